/*
 * Server stand-in for the Welroto backend, which can't be had here (shared/survey/server.md).
 * One dispatcher, Backend.handle(path, query), reached two ways as the real service is:
 * HTTPS GET/POST (legacy RequestBuilder, Retrofit) and the "WSP" WebSocket gateway, which runs the
 * message's "resource", answers with the same JSON plus the echoed "wsp_request", relays "do" commands
 * to the users in "to" and delivers "timer" commands back to the sender after "after" seconds.
 * TLS with a self-signed certificate made with keytool at start. Runs in-process for tests (start()) or
 * alone (main: prints the two base URLs to type into the app's custom-server setting).
 */
package nabi.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public final Backend backend = new Backend(this);
    private HttpsServer https;
    private Gateway wsp;
    private final Map<WebSocket, String> tokens = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("http: " + server.httpUrl());
        System.out.println("wsp:  " + server.wsUrl());
    }

    public StandInServer start() throws Exception {
        return start(0, 0);
    }

    public StandInServer start(int httpPort, int wsPort) throws Exception {
        SSLContext ssl = serverSsl();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        https = HttpsServer.create(new InetSocketAddress(loopback, httpPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::serveHttp);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        wsp = new Gateway(new InetSocketAddress(loopback, wsPort));
        wsp.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl));
        wsp.setReuseAddr(true);
        wsp.start();
        if (!wsp.started.await(10, TimeUnit.SECONDS)) throw new IOException("WSP gateway did not start");
        return this;
    }

    public void stop() {
        try {
            if (wsp != null) wsp.stop(1000);
        } catch (InterruptedException ignored) {
        }
        if (https != null) https.stop(0);
        timers.shutdownNow();
    }

    /** The app's `ip_http` setting: https://host:port/ */
    public String httpUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    /** The app's `ip_ws` setting: wss://host:port/ */
    public String wsUrl() {
        return "wss://127.0.0.1:" + wsp.getPort() + "/";
    }

    /** Pushes {"cmd":cmd,"payload":payload} to every socket the customer with this token has open. */
    public void push(String token, String cmd, JSONObject payload) {
        JSONObject message = Backend.o("cmd", cmd, "payload", payload == null ? "{}" : payload.toString());
        for (Map.Entry<WebSocket, String> e : tokens.entrySet()) {
            if (e.getValue().equals(token) && e.getKey().isOpen()) e.getKey().send(message.toString());
        }
    }

    public boolean isConnected(String token) {
        for (Map.Entry<WebSocket, String> e : tokens.entrySet()) {
            if (e.getValue().equals(token) && e.getKey().isOpen()) return true;
        }
        return false;
    }

    private void serveHttp(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = Backend.parseQuery(query);
        String path = exchange.getRequestURI().getRawPath();
        JSONObject answer = backend.handle(path, params, null);
        // Retrofit callers (AuthHttpApi) take errors from a non-2xx answer's body
        int status = answer.has("ERROR") && Backend.isRetrofitPath(path, params) ? 400 : 200;
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void onWspMessage(WebSocket socket, String text) throws JSONException {
        JSONObject message = new JSONObject(text);
        String token = tokens.get(socket);
        JSONObject answer;
        if (message.has("resource")) {
            String resource = message.getString("resource");
            int q = resource.indexOf('?');
            answer = backend.handle(q < 0 ? resource : resource.substring(0, q),
                    Backend.parseQuery(q < 0 ? null : resource.substring(q + 1)), token);
        } else {
            answer = new JSONObject();
        }
        JSONObject command = message.optJSONObject("do");
        JSONArray to = message.optJSONArray("to");
        if (command != null && command.has("cmd") && to != null) {
            for (int i = 0; i < to.length(); i++) backend.relay(token, to.getJSONObject(i), command.getString("cmd"));
        }
        JSONObject timer = message.optJSONObject("timer");
        if (timer != null && timer.optJSONObject("do") != null) {
            String cmd = timer.getJSONObject("do").optString("cmd");
            timers.schedule(() -> push(token, cmd, null), Math.max(0, timer.optLong("after")), TimeUnit.SECONDS);
        }
        if (message.has("wsp_request")) answer.put("wsp_request", message.get("wsp_request"));
        socket.send(answer.toString());
    }

    private class Gateway extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Gateway(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String descriptor = handshake.getResourceDescriptor();
            int q = descriptor.indexOf('?');
            String token = Backend.parseQuery(q < 0 ? null : descriptor.substring(q + 1)).get("customer.token");
            if (token == null || backend.userByToken(token) == null) {
                conn.send(Backend.error("AUTH").toString());
                conn.close();
                return;
            }
            tokens.put(conn, token);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            tokens.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            try {
                onWspMessage(conn, message);
            } catch (JSONException e) {
                conn.send(Backend.error("FORMAT").toString());
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn != null) tokens.remove(conn);
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static SSLContext serverSsl() throws Exception {
        File keystore = File.createTempFile("standin", ".p12");
        keystore.delete();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", keystore.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        readAll(keytool.getInputStream());
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        keystore.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }
}
