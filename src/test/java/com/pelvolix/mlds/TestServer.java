/*
 * Runs an in-process HTTP server on a free loopback port. The constructor stores the server's base
 * URL as the base RequestTask.getUrl prefixes, so the app's requests reach it. Each request path,
 * without its leading slash, selects a body set through answer. Each request is also recorded as
 * "path?decoded form body" so tests can inspect and count them. Static helpers search view trees
 * and pump the main looper so Handler results from background requests get delivered.
 */
package com.pelvolix.mlds;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolix.mlds.component.db.preferences.PreferencesDB;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** A local JSON server for tests: answers each path with the body set for it, 404 otherwise, and records each request. */
public class TestServer {

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final HttpServer server;

    public TestServer() throws Exception {
        // Port 0 lets the system choose a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Dropping the leading slash gives keys like "course/courseList", matching what getUrl
            // appends to the base.
            String path = exchange.getRequestURI().getPath().substring(1);
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            in.transferTo(form);
            // Only the request body is recorded, not the query string. A POST of course_id=k1 to
            // /course/scorm/scormCategoryList is stored as
            // "course/scorm/scormCategoryList?course_id=k1".
            requests.add(path + "?" + URLDecoder.decode(form.toString(StandardCharsets.UTF_8), StandardCharsets.UTF_8));
            String body = bodies.getOrDefault(path, "{\"msg\":\"not found\"}");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Unknown paths get 404 with a msg body. Known paths get their set status, or 200 when
            // none is set.
            exchange.sendResponseHeaders(bodies.containsKey(path) ? statuses.getOrDefault(path, 200) : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Each new server overwrites the stored base, so the most recently built server receives
        // the app's requests.
        PreferencesDB.getInstance().setMlds(url(""));
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public TestServer answer(String path, String json) {
        bodies.put(path, json);
        // Clearing an earlier status means a plain answer resets the path to 200, as a test does
        // after answering 500.
        statuses.remove(path);
        return this;
    }

    public TestServer answer(String path, int status, String json) {
        bodies.put(path, json);
        statuses.put(path, status);
        return this;
    }

    /** The requests made to a path, each as "path?form". */
    public long count(String path) {
        // The "?" suffix keeps prefixes apart: count("course/score") does not count
        // "course/scorm/savePalyInfo?..." requests.
        return requests.stream().filter(r -> r.startsWith(path + "?")).count();
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves the app's config host (config.example, port 443) over TLS with the build's keystore. */
    public static HttpsServer configHost(String configJson) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        // The keystore at the javax.net.ssl.trustStore path also supplies the server's key, so
        // that file must hold a private key entry.
        keyStore.load(new FileInputStream(System.getProperty("javax.net.ssl.trustStore")), "changeit".toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        // Binds port 443 on loopback. The server is returned already started, and the caller must
        // stop it.
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/app/android-config.json", exchange -> {
            byte[] bytes = configJson.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        https.start();
        return https;
    }

    /** The first view of a type in a view tree. */
    public static <T> T find(View root, Class<T> type) {
        // Searches depth-first, parent before children, so the root itself is returned when it
        // matches. Returns null when nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view in a view tree that shows the text. */
    public static TextView findText(View root, String text) {
        // Requires exact equality with the whole displayed text, so a view whose text has extra
        // spaces does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, while background requests finish. */
    public static void await(BooleanSupplier condition) {
        // Ten-second deadline. Each pass idles the main looper so posted results run, then sleeps
        // 10 ms while background threads work.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One final idle runs any work posted by the message that satisfied the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
