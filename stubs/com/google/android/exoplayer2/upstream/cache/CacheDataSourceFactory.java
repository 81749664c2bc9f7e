// Stands in for ExoPlayer 2.11's CacheDataSourceFactory: a cache in front of an upstream data source factory.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSourceFactory implements DataSource.Factory {
    final SimpleCache cache;
    final DataSource.Factory upstreamFactory;
    final int flags;

    public CacheDataSourceFactory(SimpleCache cache, DataSource.Factory upstreamFactory, int flags) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.flags = flags;
    }
}
