// Stand-in for the phone-number lookup service (an outside server that cannot be had): a small
// local HTTP server that answers from the number-prefix table next to it (prefixes.csv) as the
// app's MobileResponse reads it: {"code":0,"data":{"number","province","city","sp"}}.
package server.telecom;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.telecom.TelecomIdentifier;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Start with {@link #start()}: it listens on this machine's loopback address at a free port and
 * points the app's setting (the system property {@link TelecomIdentifier#SERVER_URL_PROPERTY}) at
 * itself. {@link #stop()} stops it and leaves the setting as it is, so that requests then fail.
 * <p>
 * Request: JSON {"mobile": number}. The number's province, city and carrier come from the longest
 * prefix of it in the table; a number no prefix covers (or no number) gets code 1 and no data.
 */
public class NumberLookupServer {

    /** The prefix table, relative to the project directory (the working directory of the tests). */
    public static final String DATA_FILE = "stubs/server/telecom/prefixes.csv";

    public static final String PATH = "/telecom/identify";

    private static HttpServer server;

    public static synchronized String start() throws IOException {
        stop();
        Map<String, String[]> prefixes = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] columns = line.split(",");
            prefixes.put(columns[0].trim(), columns);
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext(PATH, exchange -> answer(exchange, prefixes));
        server.start();
        String url = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + PATH;
        System.setProperty(TelecomIdentifier.SERVER_URL_PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, Map<String, String[]> prefixes) throws IOException {
        String number = "";
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JsonElement mobile = body.isJsonObject() ? body.getAsJsonObject().get("mobile") : null;
            if (mobile != null && !mobile.isJsonNull()) {
                number = mobile.getAsString().trim();
            }
        } catch (RuntimeException e) {
            number = "";
        }
        String[] found = null;
        for (int length = number.length(); length > 0 && found == null; length--) {
            found = prefixes.get(number.substring(0, length));
        }
        JsonObject response = new JsonObject();
        if (found == null) {
            response.addProperty("code", 1);
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("number", number);
            data.addProperty("province", found[1].trim());
            data.addProperty("city", found[2].trim());
            data.addProperty("sp", found[3].trim());
            response.addProperty("code", 0);
            response.add("data", data);
        }
        byte[] bytes = new Gson().toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
