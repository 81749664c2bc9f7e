// Stands in for ExoPlayer 2.11's SimpleCache: a media cache in one folder.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;

import java.io.File;

public final class SimpleCache {
    final File cacheDir;
    final LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor, ExoDatabaseProvider databaseProvider) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
    }
}
