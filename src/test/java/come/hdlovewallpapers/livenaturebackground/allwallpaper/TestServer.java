package come.hdlovewallpapers.livenaturebackground.allwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import apiserver.ApiServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_SplashScreenActivity;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Points the app at the server stand-in on loopback, over a media folder a test fills; and the host's helpers. */
public final class TestServer implements AutoCloseable {
    static {
        // Retrofit delivers its callbacks on the main looper only when it sees Android.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("app.server.host", "127.0.0.1");
        System.setProperty("app.apps.host", "127.0.0.1");
    }

    public final File dir;
    private ApiServer server;
    private final List<HttpServer> trouble = new ArrayList<>();
    private final AtomicInteger answered = new AtomicInteger();

    public TestServer(File dir) throws IOException {
        this.dir = dir;
        this.server = new ApiServer(dir).start();
    }

    public static TestServer start() throws IOException {
        return new TestServer(Files.createTempDirectory("media").toFile());
    }

    /** Writes a file of the media folder, e.g. file("wallpapers/Love/rose.jpg", bytes). */
    public File file(String path, byte[] bytes) throws IOException {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Override
    public void close() {
        if (trouble.isEmpty()) {
            server.stop();
        }
        trouble.forEach(http -> http.stop(0));
    }

    /**
     * Stops the stand-in and answers on the wallpaper, video and URL-list ports in its place, as a server in trouble:
     * /token with tokenStatus (when 200, a token that nothing accepts), the URL list as usual, and every other request
     * with status, or by dropping the connection when status is 0. {@link #recover()} brings the stand-in back.
     */
    public void misbehave(int tokenStatus, int status) throws IOException {
        misbehave(tokenStatus, 200, status);
    }

    /** As {@link #misbehave(int, int)}, with the URL list answered with urlStatus. */
    public void misbehave(int tokenStatus, int urlStatus, int status) throws IOException {
        close();
        trouble.clear();
        for (int port : new int[]{1545, 1452, 1133}) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", ex -> {
                String path = ex.getRequestURI().getPath();
                answered.incrementAndGet();
                if (path.equals("/token")) {
                    answer(ex, tokenStatus, "{\"token\":\"expired\"}");
                } else if (path.endsWith("videostatusprovider")) {
                    answer(ex, urlStatus, "{\"APIlinks\":[{\"VideoStatusAPI\":\"http://127.0.0.1:1133/\"}]}");
                } else if (status == 0) {
                    throw new IOException("connection dropped");
                } else {
                    answer(ex, status, "{}");
                }
            });
            http.start();
            trouble.add(http);
        }
    }

    /** Runs the main looper until the server in trouble has had count requests in all, and a while after, for the answers. */
    public void idleUntilAnswered(int count) {
        idleUntil(() -> answered.get() >= count);
        long end = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    public void recover() throws IOException {
        trouble.forEach(http -> http.stop(0));
        trouble.clear();
        server = new ApiServer(dir).start();
    }

    private static void answer(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getRequestBody().readAllBytes();
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the launcher's splash until the app list (count apps) has arrived from the server, as the app does. */
    public static void runSplashForAppList(int count) {
        Robolectric.buildActivity(Tok_SplashScreenActivity.class).setup();
        idleUntil(() -> Tok_SplashScreenActivity.appList.size() == count);
    }

    /** Returns the network that was active, for a test that goes online again. */
    public static NetworkInfo goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return online;
    }

    public static void installWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
    }

    /** The SEND intent inside the chooser the activity started last. */
    public static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) throw new AssertionError("no chooser: " + chooser);
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The Uri the app's FileProvider gives for a file. */
    public static Uri providerUri(File file) {
        return Uri.parse("content://come.hdlovewallpapers.livenaturebackground.allwallpaper.provider" + file.getAbsolutePath());
    }

    /** Counts the rows a list puts in from now on: each load of the list puts in all its rows again. */
    public static int[] rowsAdded(RecyclerView list) {
        int[] added = {0};
        list.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return added;
    }

}
