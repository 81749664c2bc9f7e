// Stands in for ExoPlayer 2.11's Timeline (only a listener parameter type here).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
