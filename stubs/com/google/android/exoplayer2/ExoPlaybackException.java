// Stands in for ExoPlayer 2.11's ExoPlaybackException (only a listener parameter type here).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
