// Stands in for the file downloader's request and its builder (coolerfall DownloadRequest).
package downloader;

import java.util.concurrent.TimeUnit;

public class DownloadRequest {
    final String url;
    final int retryCount;
    final long connectTimeoutMillis;
    final long readTimeoutMillis;
    final String destinationPath;
    final DownloadListener listener;

    DownloadRequest(Builder builder) {
        url = builder.url;
        retryCount = builder.retryCount;
        connectTimeoutMillis = builder.connectTimeoutMillis;
        readTimeoutMillis = builder.readTimeoutMillis;
        destinationPath = builder.destinationPath;
        listener = builder.listener;
    }

    public static class Builder {
        String url;
        long connectTimeoutMillis = 10000;
        long readTimeoutMillis = 10000;
        String destinationPath;
        public int retryCount;
        /**
         * Priority is kept on the builder but is not carried into the request, so here it has no
         * effect.
         */
        public Priority priority;
        public DownloadListener listener;

        public Builder(String url, int retryTime) {
            this.url = url;
            this.retryCount = retryTime;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder destinationPath(String path) {
            destinationPath = path;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
