/*
 * Starts a TestServer over the folder named by the media property, launches the splash activity,
 * and lets nine seconds of main-looper time pass. It then draws the window's decor view into a
 * bitmap, writes it as a PNG to the shot path, and prints every visible non-empty text. NATIVE
 * graphics mode lets drawing produce real pixels.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_SplashScreenActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start: the server stand-in over the folder -Dmedia names, the launcher activity through
 * its splash, a screenshot (-Dshot, default target/screen.png) and the visible texts.
 * Run: mvn -B -q test -Dtest=AppStart -Dmedia=&lt;folder&gt;
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        try (TestServer server = new TestServer(new File(System.getProperty("media", "media")))) {
            Tok_SplashScreenActivity splash = Robolectric.buildActivity(Tok_SplashScreenActivity.class).setup().get();
            // Advances the main looper clock by nine seconds, running any tasks the splash posted
            // with delays within that span before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));

            View root = splash.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File shot = new File(System.getProperty("shot", "target/screen.png"));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + shot.getAbsolutePath());
            printTexts(root);
        }
    }

    private static void printTexts(View view) {
        // Depth-first walk; a view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
