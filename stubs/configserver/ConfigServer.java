// Stand-in for the app's config server (a service, not rebuilt): answers the two API calls and the policy pages from a data file.
package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfigServer {
    private final HttpServer server;
    private final File dataFile;
    private final AtomicInteger requests = new AtomicInteger();

    private ConfigServer(HttpServer server, File dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    public static ConfigServer start(int port, File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ConfigServer configServer = new ConfigServer(server, dataFile);
        server.createContext("/m/", exchange -> {
            configServer.requests.incrementAndGet();
            try {
                configServer.handle(exchange);
            } catch (IOException | RuntimeException e) {
                // A missing or broken data file makes a failing server: it answers 500.
                send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return configServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/m/";
    }

    /** How many requests have come in so far. */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/m/".length());
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        if (path.startsWith("api/")) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "POST only");
                return;
            }
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            if (path.equals("api/queryConfigByKey")) {
                JsonElement config = data.getAsJsonObject("configs").get(String.valueOf(form.get("key")));
                // A config that is found replaces the whole answer, so its code field comes from
                // the data file rather than the 0 set above.
                if (config != null) answer = config.getAsJsonObject();
                else answer.addProperty("msg", "no config");
            } else if (path.equals("api/getPolicyInfo")) {
                JsonElement page = data.getAsJsonObject("policies").get(String.valueOf(form.get("umengid")));
                if (page != null) {
                    JsonObject obj = new JsonObject();
                    obj.add("pageUrl", page);
                    answer.addProperty("code", 200);
                    answer.addProperty("msg", "success");
                    answer.add("obj", obj);
                } else {
                    answer.addProperty("msg", "no policy");
                }
            } else {
                send(exchange, 404, "text/plain", "not found");
                return;
            }
            send(exchange, 200, "application/json", answer.toString());
            return;
        }
        for (Map.Entry<String, JsonElement> policy : data.getAsJsonObject("policies").entrySet()) {
            if (policy.getValue().getAsString().equals(path)) {
                File page = new File(dataFile.getAbsoluteFile().getParentFile(), path);
                send(exchange, 200, "text/html", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain", "not found");
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty name are skipped. If the key is missing, the lookups
            // use the string "null".
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/configserver/config.json");
        System.out.println("Config server at " + start(port, dataFile).baseUrl() + " serving " + dataFile);
    }
}
