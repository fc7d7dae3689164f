// Stand-in for the Tequila Planet server (news, game items, ranking, login and registration),
// which can't be had. Plain HTTP on localhost; run with: java stubs/server/TqpServer.java [port] [--version V]
// It reads the game's request (si, req, ver in clear; enc = Base64 of the AES-encrypted JSON) and answers
// the encrypted <update> document, with the same cipher, key and zero padding as unnamed.Tools.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TqpServer {
    // the secretkey of src/main/resources/config.cfg
    static final String SECRET_KEY = "3f8a1c5e9b2d47f0a6c3e1b58d9f2a74";
    // the ranking's title comes in the game's six languages only, fewer than the game asks for
    static final String[] GAME_LANGS = { "en", "es", "de", "it", "fr", "pt" };
    static final Path DATA = Paths.get(System.getProperty("tqp.data", "stubs/tqp"));

    static String version = "1.0.0";
    static int port = 8977;
    // e-mail -> password, for as long as the server runs
    static final Map<String, String> users = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--version")) version = args[++i];
            else port = Integer.parseInt(args[i]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/gdc", TqpServer::update);
        server.createContext("/img/", TqpServer::image);
        server.createContext("/", ex -> send(ex, 200, "text/plain", "Tequila Planet stand-in".getBytes(StandardCharsets.UTF_8)));
        server.start();
        System.out.println("Tequila Planet stand-in on http://localhost:" + port + "/gdc, version " + version);
    }

    static void update(HttpExchange ex) throws java.io.IOException {
        try {
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (ex.getRequestURI().getQuery() != null) form.putAll(parseForm(ex.getRequestURI().getQuery()));
            if (!form.containsKey("enc")) {
                send(ex, 200, "text/plain", ("Download version " + version).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> json = new HashMap<>();
            Matcher m = Pattern.compile("\"(\\w+)\":\"([^\"]*)\"").matcher(new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(form.get("enc"))), StandardCharsets.UTF_8));
            while (m.find()) json.put(m.group(1), m.group(2));
            System.out.println("request " + form.get("req") + " " + json.keySet());
            String[] langs = json.getOrDefault("lang", "en").split(",");
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><update><settings><version>").append(version).append("</version>");
            String path = null;
            if (json.containsKey("ud")) {
                String[] login = new String(Base64.getDecoder().decode(json.get("ud")), StandardCharsets.UTF_8).split(":", 2);
                String known = users.putIfAbsent(login[0], login[1]);
                if (known != null && !known.equals(login[1])) {
                    send(ex, 200, "text/xml", "<error code=\"101\"/>".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                path = known == null ? "G6" : "E4";
                xml.append("<nick>").append(login[0].substring(0, login[0].indexOf('@'))).append("</nick>");
            }
            xml.append("</settings>");
            xml.append("<news>").append(item(langs, "0", "news.png", "Poker news", "The winter poker contest has started: play and send your score!")).append("</news>");
            xml.append("<games>").append(item(langs, "3", "game.png", "More games", "Try the other Tequila Planet games on your phone."))
               .append(item(langs, "1", "news.png", "Poker contest", "The best scores of the month win a prize.")).append("</games>");
            xml.append("<ranking>").append(ranking()).append("</ranking>");
            if (path != null) xml.append("<path seq=\"").append(path).append("\"/>");
            xml.append("</update>");
            send(ex, 200, "application/octet-stream", cipher(Cipher.ENCRYPT_MODE, xml.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    static String langs(String[] langs, String text) {
        StringBuilder b = new StringBuilder();
        for (String l : langs) b.append("<lang name=\"").append(l).append("\">").append(text).append("</lang>");
        return b.toString();
    }

    static String item(String[] langs, String weight, String image, String title, String text) {
        return "<item weight=\"" + weight + "\" date=\"2026-12-01\"><img>http://localhost:" + port + "/img/" + image + "</img>"
            + "<title>" + langs(langs, title) + "</title><text>" + langs(langs, text) + "</text>"
            + "<url>http://localhost:" + port + "/</url><urltext>" + langs(langs, "Open") + "</urltext></item>";
    }

    // the ranking table of stubs/tqp/ranking.txt: one "name score" a line, best first
    static String ranking() throws Exception {
        List<String> lines = Files.readAllLines(DATA.resolve("ranking.txt"));
        StringBuilder b = new StringBuilder("<table size=\"").append(lines.size()).append("\"><title>").append(langs(GAME_LANGS, "Poker contest")).append("</title>");
        for (int i = 0; i < lines.size(); i++) {
            String[] f = lines.get(i).trim().split("\\s+");
            b.append("<result rank=\"").append(i + 1).append("\" name=\"").append(f[0]).append("\">").append(f[1]).append("</result>");
        }
        return b.append("</table>").toString();
    }

    static void image(HttpExchange ex) throws java.io.IOException {
        Path file = DATA.resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
        if (Files.exists(file)) send(ex, 200, "image/png", Files.readAllBytes(file));
        else send(ex, 404, "text/plain", new byte[0]);
    }

    static byte[] cipher(int mode, byte[] data) throws Exception {
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) key[i] = (byte) Integer.parseInt(SECRET_KEY.substring(2 * i, 2 * i + 2), 16);
        Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
        c.init(mode, new SecretKeySpec(key, "AES"));
        byte[] out = c.doFinal(mode == Cipher.ENCRYPT_MODE ? java.util.Arrays.copyOf(data, (data.length + 15) / 16 * 16) : data);
        int n = out.length;
        while (mode == Cipher.DECRYPT_MODE && n > 0 && out[n - 1] == 0) n--;
        return java.util.Arrays.copyOf(out, n);
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
