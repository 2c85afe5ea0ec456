/*
 * Stand-in for the app's server, which can't be had: answers each endpoint path from a JSON file
 * under the data folder (data/<path>/<value>.json for a request value, else data/<path>.json), and
 * a 404 with {"msg": ...} where it has none. HTTP for the app's API, HTTPS for the config host.
 * Usage: java StubServer.java <data dir> <keystore> [http port] [https port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args[0]);
        HttpServer http = HttpServer.create(new InetSocketAddress(args.length > 2 ? Integer.parseInt(args[2]) : 8080), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(args.length > 3 ? Integer.parseInt(args[3]) : 443), 0);
        KeyStore keyStore = KeyStore.getInstance("JKS");
        keyStore.load(new FileInputStream(args[1]), "changeit".toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", exchange -> answer(data, exchange));
            server.start();
        }
        System.out.println("stub server: http " + http.getAddress().getPort() + ", https " + https.getAddress().getPort());
    }

    private static void answer(Path data, HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Path file = data.resolve(path.endsWith(".json") ? path : path + ".json");
        for (String pair : (form + "&" + (query == null ? "" : query)).split("&")) {
            String value = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
            Path byValue = data.resolve(path).resolve(value + ".json");
            if (!value.isEmpty() && !value.contains("/") && Files.isRegularFile(byValue)) {
                file = byValue;
            }
        }
        boolean found = file.normalize().startsWith(data) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : ("{\"msg\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " /" + path + " " + form + " -> " + (found ? data.relativize(file) : "404"));
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
