package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad-config and local-ads server of adserver.example, adservice.example and
 * localads.example (not reachable from here). It serves HTTP on 127.0.0.1:80 and HTTPS on
 * 127.0.0.1:443; the hosts file and trust store that tools/resources.sh writes, named in the
 * surefire argLine, point those names here. It answers from the data file adserver.json beside it:
 * get_trendy.php gives the settings of the posted packagename ("success" 0 for an unknown one),
 * getalladsnew.php the promoted apps, updateimpression.php and updatedownloadcount.php count per
 * package and answer the count as "success", and icons/NAME.png is a plain square icon.
 */
public class AdServer {
    public static final String DATA = "stubs/host/adserver.json";
    /** The data the server answers from; tests may change it. */
    public static JSONObject data;
    /** Requests counted per page and posted package, e.g. "updateimpression.php com.example". */
    public static final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private static HttpServer http;
    private static HttpsServer https;

    /** Starts the server, or reloads its data and clears its counts if it runs already. */
    public static synchronized void start() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        counts.clear();
        if (http != null) {
            return;
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "stubpass".toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("adserver.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", AdServer::handle);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    /** The settings get_trendy.php gives for a package, to change in a test. */
    public static JSONObject settings(String packageName) throws JSONException {
        return data.getJSONObject("settings").getJSONObject(packageName);
    }

    public static int count(String page, String packageName) {
        return counts.getOrDefault(page + " " + packageName, 0);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String page = path.substring(path.lastIndexOf('/') + 1);
        String packageName = "";
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (pair.startsWith("packagename=")) {
                packageName = URLDecoder.decode(pair.substring("packagename=".length()), "UTF-8");
            }
        }
        int count = counts.merge(page + " " + packageName, 1, Integer::sum);
        byte[] body;
        int status = 200;
        try {
            if (path.startsWith("/icons/")) {
                body = icon(page);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                JSONObject answer = answer(page, packageName, count);
                if (answer == null) {
                    status = 404;
                    answer = new JSONObject().put("success", 0);
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
        } catch (JSONException e) {
            status = 500;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JSONObject answer(String page, String packageName, int count) throws JSONException {
        switch (page) {
            case "get_trendy.php":
                JSONObject settings = data.getJSONObject("settings").optJSONObject(packageName);
                if (settings == null) {
                    return new JSONObject().put("success", 0);
                }
                return new JSONObject().put("success", 1).put("data", new JSONArray().put(settings));
            case "getalladsnew.php":
                return data.getJSONObject("apps");
            case "updateimpression.php":
            case "updatedownloadcount.php":
                return new JSONObject().put("success", count);
            default:
                return null;
        }
    }

    static byte[] icon(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(name.hashCode() & 0xffffff);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
