// Stands in for ExoPlayer 2.11's LeastRecentlyUsedCacheEvictor: the cache's size limit.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
    final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
