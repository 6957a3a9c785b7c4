// Stand-in for the recipe service the cookbook tool asks (an outside server that cannot be had):
// a small local HTTP server that searches the recipe file next to it (recipes.json) by keyword and
// answers as the app's ResponseData reads it: {"code":0,"data":[recipe, ...]}.
package server.cookbook;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tool.cookbook.net.HttpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Start with {@link #start()}: it listens on this machine's loopback address at a free port and
 * points the app's setting (the system property {@link HttpUtil#SERVER_URL_PROPERTY}) at itself.
 * {@link #stop()} stops it and leaves the setting as it is, so that requests then fail.
 * <p>
 * Request: a form (POST body or query) with keyword, page (from 1) and size. A recipe matches
 * when its name, type, ingredients or seasonings contain the keyword. No keyword: code 1.
 */
public class RecipeServer {

    /** The recipe file, relative to the project directory (the working directory of the tests). */
    public static final String DATA_FILE = "stubs/server/cookbook/recipes.json";

    public static final String PATH = "/cookbook/search";

    private static final String[] SEARCHED_FIELDS = {"cp_name", "type_name", "yuanliao", "tiaoliao"};

    private static HttpServer server;

    public static synchronized String start() throws IOException {
        stop();
        JsonArray recipes;
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            recipes = JsonParser.parseReader(reader).getAsJsonArray();
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext(PATH, exchange -> answer(exchange, recipes));
        server.start();
        String url = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + PATH;
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange, JsonArray recipes) throws IOException {
        Map<String, String> form = new HashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), form);
        try (InputStream in = exchange.getRequestBody()) {
            readForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), form);
        }
        JsonObject response = new JsonObject();
        String keyword = form.get("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            response.addProperty("code", 1);
        } else {
            int page = Math.max(1, number(form.get("page"), 1));
            int size = Math.max(1, number(form.get("size"), 10));
            JsonArray matches = new JsonArray();
            for (JsonElement recipe : recipes) {
                if (matches(recipe.getAsJsonObject(), keyword.trim())) {
                    matches.add(recipe);
                }
            }
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(matches.size(), page * size); i++) {
                data.add(matches.get(i));
            }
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

    private static boolean matches(JsonObject recipe, String keyword) {
        for (String field : SEARCHED_FIELDS) {
            JsonElement value = recipe.get(field);
            if (value != null && !value.isJsonNull() && value.getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static void readForm(String encoded, Map<String, String> form) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
