// Stands in for ExoPlayer 2.11's PlaybackParameters (only a listener parameter type here).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
