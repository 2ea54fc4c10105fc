// Stand-in for the theme store's server, which cannot be had: a small HTTP server on loopback
// serving the theme list, the themes (each folder zipped on request) and the wallpapers from a
// folder on this machine. The app finds it through the system property s10.theme.server.
//   <folder>/themes/<Name>/theme.properties  package_name, theme_name_en, theme_name_cn, new_hot_tag
//   <folder>/themes/<Name>/...               the theme's files (wallpaper.jpg, preview.jpg, ...)
//   <folder>/wallpapers/<name>.jpg           the online wallpapers
// GET /themes, GET /wallpapers: the lists as JSON; GET /themes/<Name>.zip: a theme folder zipped;
// other paths: the files. Run alone: java themestore.ThemeStoreServer <folder> [port]
package themestore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ThemeStoreServer implements HttpHandler {
    private final File root;
    private HttpServer server;

    public ThemeStoreServer(File root) {
        this.root = root;
    }

    /** Starts on the loopback port (0: any free one); returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body;
        try {
            if (path.equals("/themes")) {
                body = themeList(base).getBytes("UTF-8");
            } else if (path.equals("/wallpapers")) {
                body = wallpaperList(base).getBytes("UTF-8");
            } else if (path.startsWith("/themes/") && path.endsWith(".zip")) {
                body = zip(new File(root, path.substring(1, path.length() - 4)));
            } else {
                body = Files.readAllBytes(file(path).toPath());
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private File file(String path) throws IOException {
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
            throw new IOException(path);
        }
        return file;
    }

    private String themeList(String base) throws Exception {
        JSONArray themes = new JSONArray();
        for (File dir : sorted(new File(root, "themes"))) {
            Properties info = new Properties();
            InputStream in = new FileInputStream(new File(dir, "theme.properties"));
            info.load(in);
            in.close();
            JSONObject theme = new JSONObject();
            for (String key : info.stringPropertyNames()) {
                theme.put(key, info.getProperty(key));
            }
            theme.put("theme_preview", base + "/themes/" + dir.getName() + "/preview.jpg");
            theme.put("apk_url", base + "/themes/" + dir.getName() + ".zip");
            themes.put(theme);
        }
        return new JSONObject().put("themes", themes).toString();
    }

    private String wallpaperList(String base) throws Exception {
        JSONArray wallpapers = new JSONArray();
        for (File file : sorted(new File(root, "wallpapers"))) {
            String name = file.getName().substring(0, file.getName().lastIndexOf('.'));
            String url = base + "/wallpapers/" + file.getName();
            wallpapers.put(new JSONObject().put("name", name).put("url", url).put("preview", url));
        }
        return new JSONObject().put("wallpapers", wallpapers).toString();
    }

    private static File[] sorted(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static byte[] zip(File dir) throws IOException {
        if (!dir.isDirectory()) {
            throw new IOException(dir.getPath());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (File file : sorted(dir)) {
            if (file.isFile()) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        zip.close();
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        String url = new ThemeStoreServer(new File(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("-Ds10.theme.server=" + url);
    }
}
