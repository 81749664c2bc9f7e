// Stands in for the file downloader's OkHttp transport (coolerfall OkHttpDownloader): a GET into a temp file, then moved to the destination.
package downloader;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDownloader {
    private static final long PROGRESS_INTERVAL_MILLIS = 200;
    private final OkHttpClient client;

    public HttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    void download(int id, DownloadRequest request, Handler mainHandler) {
        DownloadListener listener = request.listener;
        OkHttpClient requestClient = client.newBuilder()
                .connectTimeout(request.connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(request.readTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        File destination = new File(request.destinationPath);
        File temp = new File(request.destinationPath + ".tmp");
        // Makes retryCount + 1 attempts in all. For example, retryCount 2 gives three tries, with
        // onRetry after each of the first two failures. In onFailure the status stays -1 when no
        // HTTP response arrived.
        for (int attempt = 0; ; attempt++) {
            int status = -1;
            try (Response response = requestClient.newCall(new Request.Builder().url(request.url).build()).execute()) {
                status = response.code();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + status);
                }
                long total = response.body().contentLength();
                mainHandler.post(() -> listener.onStart(id, total));
                destination.getAbsoluteFile().getParentFile().mkdirs();
                long written = 0;
                long lastReport = System.currentTimeMillis();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        written += n;
                        if (System.currentTimeMillis() - lastReport >= PROGRESS_INTERVAL_MILLIS) {
                            lastReport = System.currentTimeMillis();
                            long bytes = written;
                            mainHandler.post(() -> listener.onProgress(id, bytes, total));
                        }
                    }
                }
                long bytes = written;
                mainHandler.post(() -> listener.onProgress(id, bytes, total));
                if (!temp.renameTo(destination)) {
                    throw new IOException("cannot move " + temp + " to " + destination);
                }
                mainHandler.post(() -> listener.onSuccess(id, destination.getPath()));
                return;
            } catch (IOException e) {
                temp.delete();
                if (attempt >= request.retryCount) {
                    int statusCode = status;
                    mainHandler.post(() -> listener.onFailure(id, statusCode, String.valueOf(e.getMessage())));
                    return;
                }
                mainHandler.post(() -> listener.onRetry(id));
            }
        }
    }
}
