// Stands in for ExoPlayer 2.11's ExoDatabaseProvider (the cache's index database).
package com.google.android.exoplayer2.database;

import android.content.Context;

public final class ExoDatabaseProvider {
    public ExoDatabaseProvider(Context context) {
    }
}
