// Stand-in for the app's servers (wallpapers :1545, videos :1452, URL provider :1133, app list :80), serving a media folder.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves a folder: {@code wallpapers/<category>/<image>}, {@code videos/<category>/<video>} (with an optional
 * same-named image beside a video as its thumb) and {@code apps/<package name>/} holding {@code icon.png} and
 * {@code name.txt}. Listens on 127.0.0.1 only; every answer is computed from the folder.
 */
public class ApiServer {

    private static final String HOST = "127.0.0.1";
    private static final List<String> IMAGES = List.of("jpg", "jpeg", "png", "webp", "gif", "bmp");
    private static final List<String> VIDEOS = List.of("mp4", "webm", "3gp", "mkv", "m4v", "mov");

    /** The app's ports: wallpapers, videos, the provider list, the app list. */
    private static final int[] PORTS = {1545, 1452, 1133, 80};
    private static final int PAGE_SIZE = 20;

    private final File dir;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private HttpServer wallpapers, videos, provider, apps;
    private ExecutorService executor;

    /** On the app's ports, 20 items a page. */
    public ApiServer(File dir) {
        this.dir = dir;
    }

    public ApiServer start() throws IOException {
        executor = Executors.newCachedThreadPool();
        File wallpaperDir = new File(dir, "wallpapers");
        File videoDir = new File(dir, "videos");
        File appDir = new File(dir, "apps");

        wallpapers = open(PORTS[0], wallpaperDir);
        wallpapers.createContext("/token", this::token);
        wallpapers.createContext("/catlist", ex -> catlist(ex, wallpaperDir, "IndexNumber"));
        wallpapers.createContext("/wallpapers", ex -> page(ex, wallpapers, wallpaperDir, false));

        videos = open(PORTS[1], videoDir);
        videos.createContext("/token", this::token);
        videos.createContext("/catlist", ex -> catlist(ex, videoDir, "Index Number"));
        videos.createContext("/videostatus", ex -> page(ex, videos, videoDir, true));

        provider = open(PORTS[2], dir);
        provider.createContext("/videostatusprovider", this::urls);

        apps = open(PORTS[3], appDir);
        apps.createContext("/console/api/api.php", ex -> appList(ex, appDir));

        for (HttpServer server : List.of(wallpapers, videos, provider, apps)) {
            server.start();
        }
        return this;
    }

    public void stop() {
        for (HttpServer server : new HttpServer[]{wallpapers, videos, provider, apps}) {
            if (server != null) {
                server.stop(0);
            }
        }
        executor.shutdownNow();
    }

    public String wallpaperBaseUrl() {
        return baseUrl(wallpapers);
    }

    public String videoBaseUrl() {
        return baseUrl(videos);
    }

    public String providerBaseUrl() {
        return baseUrl(provider);
    }

    public String appListBaseUrl() {
        return baseUrl(apps);
    }

    /** Binds 127.0.0.1:port; GET /files/<path> serves the file at <root>/<path>. */
    private HttpServer open(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        server.setExecutor(executor);
        server.createContext("/files/", ex -> file(ex, root));
        return server;
    }

    private static String baseUrl(HttpServer server) {
        return "http://" + HOST + ":" + server.getAddress().getPort() + "/";
    }

    private static String fileUrl(HttpServer server, File root, File file) {
        String path = "/files/" + root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        try {
            return new URI("http", null, HOST, server.getAddress().getPort(), path, null, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void token(HttpExchange ex) throws IOException {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        json(ex, answer);
    }

    private boolean authorized(HttpExchange ex) throws IOException {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Bearer ") && tokens.contains(header.substring(7))) {
            return true;
        }
        ex.getRequestBody().readAllBytes();
        ex.sendResponseHeaders(401, -1);
        ex.close();
        return false;
    }

    private void catlist(HttpExchange ex, File root, String indexKey) throws IOException {
        if (!authorized(ex)) {
            return;
        }
        List<File> categories = list(root, File::isDirectory);
        JsonArray data = new JsonArray();
        for (int i = 0; i < categories.size(); i++) {
            JsonObject category = new JsonObject();
            category.addProperty("Category", categories.get(i).getName());
            category.addProperty(indexKey, i + 1);
            data.add(category);
        }
        JsonObject answer = new JsonObject();
        answer.add("Data", data);
        answer.addProperty("Total Category", categories.size());
        answer.addProperty("Message", categories.isEmpty() ? "No categories" : "Success");
        json(ex, answer);
    }

    /** Header indexnumber picks the category (0 = all), currentpage the 1-based page; ID counts over all categories. */
    private void page(HttpExchange ex, HttpServer server, File root, boolean video) throws IOException {
        if (!authorized(ex)) {
            return;
        }
        int index = intHeader(ex, "indexnumber", 0);
        int page = intHeader(ex, "currentpage", 1);
        List<File> categories = list(root, File::isDirectory);
        JsonArray all = new JsonArray();
        int id = 0;
        for (int c = 1; c <= categories.size(); c++) {
            File category = categories.get(c - 1);
            for (File file : list(category, f -> f.isFile() && (video ? VIDEOS : IMAGES).contains(extension(f)))) {
                id++;
                if (index != 0 && index != c) {
                    continue;
                }
                String url = fileUrl(server, root, file);
                JsonObject item = new JsonObject();
                item.addProperty("Category", category.getName());
                item.addProperty("Index Number", c);
                item.addProperty("ID", id);
                item.addProperty("Title", baseName(file));
                if (video) {
                    File thumb = thumb(file);
                    item.addProperty("Thumb", thumb == null ? url : fileUrl(server, root, thumb));
                    item.addProperty("Video", url);
                } else {
                    item.addProperty("Small", url);
                    item.addProperty("Large", url);
                }
                all.add(item);
            }
        }
        int total = all.size();
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(total, page * PAGE_SIZE); i++) {
            data.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("Data", data);
        answer.addProperty("Total Records", total);
        answer.addProperty("Total Pages", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.addProperty("Current Page", page);
        answer.addProperty("Records/Page", PAGE_SIZE);
        answer.addProperty("Message", data.isEmpty() ? "No records" : "Success");
        json(ex, answer);
    }

    private void urls(HttpExchange ex) throws IOException {
        JsonObject link = new JsonObject();
        link.addProperty("VideoStatusAPI", providerBaseUrl());
        link.add("APIlinks", new JsonArray());
        JsonArray links = new JsonArray();
        links.add(link);
        JsonObject answer = new JsonObject();
        answer.addProperty("VideoStatusAPI", providerBaseUrl());
        answer.add("APIlinks", links);
        json(ex, answer);
    }

    /** One sub-folder per app, named by its package name, holding icon.png and name.txt (the shown name). */
    private void appList(HttpExchange ex, File root) throws IOException {
        List<File> packages = list(root, File::isDirectory);
        JsonArray data = new JsonArray();
        for (int i = 0; i < packages.size(); i++) {
            File app = packages.get(i);
            File name = new File(app, "name.txt");
            JsonObject item = new JsonObject();
            item.addProperty("Icon", fileUrl(apps, root, new File(app, "icon.png")));
            item.addProperty("Name", name.isFile() ? Files.readString(name.toPath()).trim() : app.getName());
            item.addProperty("PackageName", app.getName());
            item.addProperty("ID", i + 1);
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("MESSAGE", packages.isEmpty() ? "No apps" : "Success");
        answer.add("DATA", data);
        json(ex, answer);
    }

    private void file(HttpExchange ex, File root) throws IOException {
        Path base = root.toPath().toAbsolutePath().normalize();
        Path path = base.resolve(ex.getRequestURI().getPath().substring("/files/".length())).normalize();
        ex.getRequestBody().readAllBytes();
        if (!path.startsWith(base) || !Files.isRegularFile(path)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = Files.probeContentType(path);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, Files.size(path));
        Files.copy(path, ex.getResponseBody());
        ex.close();
    }

    private static void json(HttpExchange ex, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getRequestBody().readAllBytes();
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static int intHeader(HttpExchange ex, String name, int missing) {
        String value = ex.getRequestHeaders().getFirst(name);
        return value == null ? missing : Integer.parseInt(value.trim());
    }

    /** The visible entries of a folder that pass the filter, sorted by name. */
    private static List<File> list(File folder, java.io.FileFilter filter) {
        File[] files = folder.listFiles(f -> !f.isHidden() && filter.accept(f));
        List<File> list = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        list.sort(Comparator.comparing(File::getName));
        return list;
    }

    private static File thumb(File video) {
        for (String extension : IMAGES) {
            File image = new File(video.getParentFile(), baseName(video) + "." + extension);
            if (image.isFile()) {
                return image;
            }
        }
        return null;
    }

    private static String baseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static String extension(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    }

    /** Usage: ApiServer <dir>. */
    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.err.println("usage: apiserver.ApiServer <dir>");
            System.exit(2);
        }
        ApiServer server = new ApiServer(new File(args[0])).start();
        System.out.println("wallpapers " + server.wallpaperBaseUrl() + ", videos " + server.videoBaseUrl()
                + ", provider " + server.providerBaseUrl() + ", app list " + server.appListBaseUrl());
    }
}
