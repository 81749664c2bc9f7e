// Stands in for ExoPlayer 2.11's DataSource; only its Factory type is named by the app.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
