// Stands in for an image loader's request (Glide/Picasso request builder): decodes a URL or a file path off the main thread.
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageRequest {
    private static final ExecutorService pool = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "imageloader");
        thread.setDaemon(true);
        return thread;
    });
    private static final OkHttpClient client = new OkHttpClient();
    private final String source;
    private int placeholder;

    ImageRequest(String source) {
        this.source = source;
    }

    public ImageRequest placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    /**
     * Unlike Glide or Picasso, nothing is cached or resized here. An earlier request for the same
     * view is not cancelled, so a late result can replace a newer image.
     */
    public void into(ImageView view) {
        view.setImageResource(placeholder);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        pool.execute(() -> {
            Bitmap bitmap = decode();
            if (bitmap != null) {
                mainHandler.post(() -> view.setImageBitmap(bitmap));
            }
        });
    }

    private Bitmap decode() {
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                try (Response response = client.newCall(new Request.Builder().url(source).build()).execute()) {
                    return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                }
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source);
            return bitmap != null ? bitmap : ThumbnailUtils.createVideoThumbnail(source, MediaStore.Video.Thumbnails.MINI_KIND);
        } catch (Exception e) {
            return null;
        }
    }
}
