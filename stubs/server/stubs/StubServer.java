package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the servers the app and its SDK talk to, which cannot be had here: the media feeds
 * and their images (api./img.media-service.example), the live-stream/settings JSON
 * (www.studio.example), the consent config and country check (api.gdpr-config.example) and the
 * token service (api.renterix.example). One HTTPS server on 127.0.0.1:443; stubs/hosts points the
 * names at it and build/stub-certs.sh makes its certificate. Every answer is built from
 * stubs/data/catalogue.txt by what the request asks; what the catalogue lacks gives an empty list.
 */
public class StubServer {

    private static final String MEDIA = "https://api.media-service.example/";
    private static final String IMAGES = "https://img.media-service.example/img/";
    private static final String STREAMS = "https://stream.media-service.example/vod/";
    private static final String GDPR = "https://api.gdpr-config.example/";

    private static HttpsServer server;

    private final List<String[]> items = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();

    /** Starts the server once; a server already on the port (from another class loader) is kept. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("JKS");
        char[] password = "changeit".toCharArray();
        try (FileInputStream in = new FileInputStream("target/stub-key.jks")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 16);
        } catch (BindException alreadyRunning) {
            server = null;
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StubServer stub = new StubServer();
        server.createContext("/", exchange -> {
            try {
                stub.handle(exchange);
            } catch (Exception e) {
                stub.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private StubServer() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/data/catalogue.txt"))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                items.add(line.split("\t"));
            }
        }
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/TV/TVPrimeNewsEpisodeTeasers2/")) {
            String kind = "BOLUM".equals(query.get("ArticleType")) ? "episode"
                    : "VIDEO".equals(query.get("ArticleType")) ? "song" : "";
            StringBuilder xml = new StringBuilder("<TVPrimeNewsEpisodeTeasers>");
            for (Map<String, String> item : find(kind, query.get("categoryRef"))) {
                String id = item.get("ID");
                xml.append("<TVVideoTeaser").append(attr("ID", id)).append(attr("CategoryName", query.get("categoryRef")))
                        .append(attr("Title", item.get("Title"))).append(attr("Spot", item.get("Spot")))
                        .append(attr("Type", query.get("ArticleType"))).append(attr("URL", MEDIA + "video/" + id))
                        .append(attr("ThumbImageURL", IMAGES + id + ".png"))
                        .append(attr("VideoURL", STREAMS + id + "/index.m3u8")).append("/>");
            }
            sendXml(exchange, xml.append("</TVPrimeNewsEpisodeTeasers>"));
        } else if (path.startsWith("/Gallery/GalleryAlbumTeasers/")) {
            StringBuilder xml = new StringBuilder("<GalleryAlbumTeasers>");
            for (Map<String, String> item : find("album", query.get("categoryRef"))) {
                String id = item.get("ID");
                xml.append("<GalleryAlbumTeaser").append(attr("ID", id)).append(attr("CategoryName", query.get("categoryRef")))
                        .append(attr("Title", item.get("Title"))).append(attr("Spot", item.get("Spot")))
                        .append(attr("URL", MEDIA + "album/" + id)).append(attr("ThumbImageURL", IMAGES + id + ".png")).append("/>");
            }
            sendXml(exchange, xml.append("</GalleryAlbumTeasers>"));
        } else if (path.startsWith("/Gallery/GalleryAlbumMedias/")) {
            StringBuilder xml = new StringBuilder("<GalleryAlbumMedias>");
            for (Map<String, String> item : find("photo", query.get("albumID"))) {
                xml.append("<GalleryAlbumMedia").append(attr("ID", item.get("ID"))).append(attr("Width", item.get("Width")))
                        .append(attr("Height", item.get("Height"))).append(attr("URL", IMAGES + item.get("ID") + ".png"))
                        .append(attr("CommentCount", item.get("CommentCount")))
                        .append(attr("Description", item.get("Description"))).append("/>");
            }
            sendXml(exchange, xml.append("</GalleryAlbumMedias>"));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            image(exchange, path.substring(5, path.length() - 4));
        } else if (path.startsWith("/ixtatia/Services/LiveStream/")) {
            List<Map<String, String>> channel = find("channel", query.get("channel"));
            sendJson(exchange, 200, channel.isEmpty() ? new JSONObject() : new JSONObject(channel.get(0)));
        } else if (path.startsWith("/check/")) {
            List<Map<String, String>> check = find("checkconfig", path.substring(7));
            if (check.isEmpty()) {
                sendJson(exchange, 404, new JSONObject().put("error", "not found"));
            } else {
                JSONObject json = new JSONObject(check.get(0));
                sendJson(exchange, 200, json.put("active", Boolean.parseBoolean(check.get(0).get("active"))));
            }
        } else if (path.startsWith("/config/")) {
            consent(exchange, find("consent", path.substring(8)));
        } else if (path.equals("/ip")) {
            String address = exchange.getRemoteAddress().getAddress().getHostAddress();
            List<Map<String, String>> country = find("country", address);
            String code = country.isEmpty() ? "" : country.get(0).get("CountryCode");
            sendXml(exchange, new StringBuilder("<Response><IP>" + address + "</IP><CountryCode>" + code + "</CountryCode></Response>"));
        } else if (path.equals("/token") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            List<Map<String, String>> user = find("user", body.get("username"));
            if ("password".equals(body.get("grant_type")) && !user.isEmpty()
                    && user.get(0).get("password").equals(body.get("password"))) {
                String token = UUID.randomUUID().toString();
                synchronized (tokens) {
                    tokens.add(token);
                }
                sendJson(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "bearer"));
            } else {
                sendJson(exchange, 400, new JSONObject().put("error", "invalid_grant"));
            }
        } else if (path.equals("/video/token") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> body = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            boolean known;
            synchronized (tokens) {
                known = auth.startsWith("Bearer ") && tokens.contains(auth.substring(7));
            }
            String url = body.get("url");
            if (!known || url == null) {
                sendJson(exchange, 401, new JSONObject().put("error", "unauthorized"));
            } else {
                String signed = url + (url.contains("?") ? "&" : "?") + "token=" + UUID.randomUUID();
                sendJson(exchange, 200, new JSONObject().put("data", new JSONObject().put("Url", signed)));
            }
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void consent(HttpExchange exchange, List<Map<String, String>> found) throws Exception {
        if (found.isEmpty()) {
            sendJson(exchange, 200, new JSONObject().put("meta", new JSONObject().put("status_code", 404)));
            return;
        }
        Map<String, String> c = found.get(0);
        JSONObject gdpr = new JSONObject()
                .put("countryList", new JSONArray(c.get("countryList").split(",")))
                .put("contentTitle", c.get("contentTitle"))
                .put("contentText", c.get("contentText"));
        for (String button : new String[]{"button1", "button2"}) {
            gdpr.put(button, new JSONObject().put("text", c.get(button))
                    .put("defaultValue", Boolean.parseBoolean(c.get("defaultValue")))
                    .put("status", Boolean.parseBoolean(c.get("status"))));
        }
        sendJson(exchange, 200, new JSONObject()
                .put("meta", new JSONObject().put("status_code", 200))
                .put("data", new JSONObject().put("gdpr", gdpr).put("ipCheckUrl", GDPR + "ip")));
    }

    /** A PNG of the item's size (320x240 when it has none), in a colour of its own. */
    private void image(HttpExchange exchange, String id) throws IOException {
        for (String[] item : items) {
            Map<String, String> attrs = attrs(item);
            if (id.equals(attrs.get("ID"))) {
                int width = Integer.parseInt(attrs.getOrDefault("Width", "320"));
                int height = Integer.parseInt(attrs.getOrDefault("Height", "240"));
                BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(Color.HSBtoRGB(Math.floorMod(id.hashCode() * 67, 360) / 360f, 0.5f, 0.9f)));
                g.fillRect(0, 0, width, height);
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
                return;
            }
        }
        send(exchange, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
    }

    private List<Map<String, String>> find(String kind, String key) {
        List<Map<String, String>> found = new ArrayList<>();
        for (String[] item : items) {
            if (item[0].equals(kind) && item[1].equals(key)) {
                found.add(attrs(item));
            }
        }
        return found;
    }

    private static Map<String, String> attrs(String[] item) {
        Map<String, String> attrs = new LinkedHashMap<>();
        for (int i = 2; i < item.length; i++) {
            int eq = item[i].indexOf('=');
            attrs.put(item[i].substring(0, eq), item[i].substring(eq + 1));
        }
        return attrs;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static String attr(String name, String value) {
        if (value == null) {
            return "";
        }
        return " " + name + "=\"" + value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"";
    }

    private void sendXml(HttpExchange exchange, StringBuilder body) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><XMLService>" + body + "</XMLService>";
        send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private void sendJson(HttpExchange exchange, int status, JSONObject json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
