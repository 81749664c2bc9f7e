// Stands in for the image loaders the app names (Glide, Picasso and their invented names): one small loader.
package imageloader;

import android.content.Context;

public class ImageLoader {

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageRequest load(String source) {
        return new ImageRequest(source);
    }
}
