/*
 * Stand-in for the app's backend server, which is not available: a small server on this machine's
 * loopback, HTTPS on port 8092 (the app's requests; the key pair that the build makes, stub.keystore,
 * which the tests trust) and HTTP on port 8093 (the pay center's notify), that keeps accounts, photos, likes, matches and
 * messages in memory (see State) and answers the app's endpoints from that state. The hosts file
 * stubs/hosts points the code's host names here. One handler serves a name under each path prefix
 * the code uses (/app/, /app_english/, /loveapk_english/).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** An endpoint: answers a JSON-able object, or a byte[] to send as it is. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    private static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    private static final String[] PREFIXES = {"/app/", "/app_english/", "/loveapk_english/", "/"};

    public static void register(String name, Endpoint endpoint) {
        ENDPOINTS.put(name, endpoint);
    }

    /**
     * Starts the server once per JVM for this copy of the classes. Robolectric loads them once per
     * sandbox, so a server that another sandbox's copy started is stopped first: the server then
     * answers from the State that the running test sees.
     */
    public static synchronized void start() throws IOException, GeneralSecurityException {
        Properties jvm = System.getProperties();
        if (jvm.get("stubserver.owner") == StubServer.class) {
            return;
        }
        if (jvm.get("stubserver.servers") != null) {
            for (HttpServer old : (HttpServer[]) jvm.get("stubserver.servers")) {
                old.stop(0);
                ((ExecutorService) old.getExecutor()).shutdownNow();
            }
        }
        List<HttpServer> servers = new ArrayList<>();
        SysEndpoints.register();
        ChatEndpoints.register();
        AccountEndpoints.register();
        CardEndpoints.register();
        PayEndpoints.register();
        ProfileEndpoints.register();
        for (int port : new int[]{8092, 8093}) {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(System.getProperty("stub.address", "127.0.0.1")), port);
            HttpServer server;
            if (port == 8093) {
                server = HttpServer.create(address, 50);
            } else {
                HttpsServer httpsServer = HttpsServer.create(address, 50);
                httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
                server = httpsServer;
            }
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            servers.add(server);
        }
        jvm.put("stubserver.servers", servers.toArray(new HttpServer[0]));
        jvm.put("stubserver.owner", StubServer.class);
    }

    /** TLS with the key pair in the key store that the build makes (stub.keystore, stub.storepass). */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("stub.storepass").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(exchange);
            Endpoint endpoint = find(exchange.getRequestURI().getPath());
            Object result = endpoint == null ? null : endpoint.handle(request);
            if (endpoint == null) {
                status = 404;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof byte[]) {
                type = "application/octet-stream";
                body = (byte[]) result;
            } else {
                body = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Endpoint find(String path) {
        byte[] file = path.startsWith("/files/") ? State.FILES.get(path.substring("/files/".length())) : null;
        if (file != null) {
            return request -> file;
        }
        for (String prefix : PREFIXES) {
            if (path.startsWith(prefix) && ENDPOINTS.containsKey(path.substring(prefix.length()))) {
                return ENDPOINTS.get(path.substring(prefix.length()));
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on 127.0.0.1:8092 (HTTPS) and :8093");
        Thread.currentThread().join();
    }
}
