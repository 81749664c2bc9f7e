/*
 * Enqueues a GET on a shared OkHttp client and streams the response body into a cache-folder file
 * on OkHttp's threads. Every outcome goes through report, which posts it to the listener on the
 * main looper. getInstance rebuilds the instance only when the application context differs, so
 * callers share one client.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.bizs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL in the background into the app's cache folder, named after the URL's last path
 * segment, and tells the listener (if any) on the main thread when it is done or has failed.
 */
public class DLManager {

    public interface DLListener {
        void onFinish(File file);

        void onError(String url, Exception e);
    }

    private static DLManager instance;
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DLManager(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized DLManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DLManager(app);
        }
        return instance;
    }

    public void dlStart(final String url, final DLListener listener) {
        // HttpUrl.parse returns null for text that is not an http or https URL, so that case fails
        // before any network call.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            report(listener, url, null, new IOException("Not an http(s) URL: " + url));
            return;
        }
        final File file = new File(context.getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(listener, url, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status becomes an IOException, so it reaches onError through the
                    // catch below.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // Both streams close before report runs, so onFinish sees the whole file.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at the end of the body and may fill only n bytes, hence
                        // the write uses n.
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    report(listener, url, file, null);
                } catch (IOException e) {
                    report(listener, url, null, e);
                }
            }
        });
    }

    private void report(final DLListener listener, final String url, final File file, final Exception e) {
        if (listener == null) {
            return;
        }
        // The result is always posted, even for the URL-parse failure reported on the caller's
        // thread. So the listener never runs inside dlStart.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    listener.onFinish(file);
                } else {
                    listener.onError(url, e);
                }
            }
        });
    }
}
