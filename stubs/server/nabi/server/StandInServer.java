/*
 * Server stand-in for the Welroto backend, which can't be had here (shared/survey/server.md).
 * One dispatcher, Backend.handle(path, query), reached two ways as the real service is:
 * HTTPS GET/POST (legacy RequestBuilder, Retrofit) and the "WSP" WebSocket gateway, which runs the
 * message's "resource", answers with the same JSON plus the echoed "wsp_request", relays "do" commands
 * to the users in "to" and delivers "timer" commands back to the sender after "after" seconds.
 * TLS with a self-signed certificate made with keytool at start. Runs in-process for tests (start()) or
 * alone (main: prints the two base URLs to type into the app's custom-server setting, and starts 3 drivers).
 * HTTP and WebSocket (RFC 6455) are served by a small server of its own, one thread a connection: the JDK's
 * HttpServer refuses the app's "//customer/..." paths, and Java-WebSocket's server-side TLS now and then
 * holds a received message back until the next one comes.
 *
 * Besides the service's resources it serves /images/<name>, the payment gateway's card page
 * (/standin/card/pay, /standin/card/enter, then <base>customer/card/bind/success/), share-link pages
 * (/standin/link/<code>), and, for acting by hand in a run, the public methods below as GET paths
 * answering JSON ({"ok":1,...} or {"ERROR":{code:1}}):
 *   /standin/pin?phone                                     the PIN "sent by SMS" -> {"pin"}
 *   /standin/driver/add?name&latitude&longitude            a driver goes on line -> {"id_driver"}
 *   /standin/driver/move?id_driver&latitude&longitude
 *   /standin/orders                                        orders waiting for offers -> {"orders":[ids]}
 *   /standin/driver/respond?id_request&id_driver[&price]   (no price: the driver's tariff estimate)
 *   /standin/driver/decline?id_request&id_driver           offer withdrawn, or the chosen driver gives up
 *   /standin/driver/arrive|start|finish?id_request
 *   /standin/driver/chat?id_driver&phone&message           /standin/driver/read?id_driver&phone
 *   /standin/driver/received?id_driver                     commands relayed to the driver
 *   /standin/support/chat?phone&message                    /standin/clock/advance?seconds
 */
package nabi.server;

import org.json.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public final Backend backend = new Backend(this);
    private ServerSocket https, wsp;
    private final Map<Socket, String> sockets = new ConcurrentHashMap<>(); // open WebSockets -> the customer's token
    private final ExecutorService connections = Executors.newCachedThreadPool();
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();
    private SSLContext ssl;

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("http: " + server.httpUrl());
        System.out.println("wsp:  " + server.wsUrl());
        for (String name : new String[]{"Taras", "Oksana", "Petro"}) { // on line in central Kyiv
            System.out.println("driver " + name + ": " + server.addDriver(name, 50.445 + Math.random() * 0.01,
                    30.515 + Math.random() * 0.01));
        }
    }

    public StandInServer start() throws Exception {
        return start(0, 0);
    }

    public StandInServer start(int httpPort, int wsPort) throws Exception {
        Clock.advance(-1); // a new service starts at the real time
        if (ssl == null) ssl = serverSsl(); // a restart keeps the certificate, as a real service does
        InetAddress loopback = InetAddress.getLoopbackAddress();
        https = ssl.getServerSocketFactory().createServerSocket(httpPort, 50, loopback);
        wsp = ssl.getServerSocketFactory().createServerSocket(wsPort, 50, loopback);
        for (ServerSocket server : new ServerSocket[]{https, wsp}) { // both serve HTTP and WebSocket alike
            connections.execute(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket socket = server.accept();
                        connections.execute(() -> serveConnection(socket));
                    } catch (IOException ignored) { // closed
                    }
                }
            });
        }
        timers.scheduleAtFixedRate(() -> {
            synchronized (backend) {
                backend.orders.tick();
            }
        }, 5, 5, TimeUnit.SECONDS);
        return this;
    }

    public void stop() {
        try {
            if (wsp != null) wsp.close();
            if (https != null) https.close();
            for (Socket socket : sockets.keySet()) socket.close();
        } catch (IOException ignored) {
        }
        connections.shutdownNow();
        timers.shutdownNow();
    }

    /** The app's `ip_http` setting: https://host:port/ */
    public String httpUrl() {
        return "https://127.0.0.1:" + https.getLocalPort() + "/";
    }

    /** The app's `ip_ws` setting: wss://host:port/ */
    public String wsUrl() {
        return "wss://127.0.0.1:" + wsp.getLocalPort() + "/";
    }

    /** The service restarts: every connection drops, then it listens again on the same ports, its state kept. */
    public void restart() throws Exception {
        int httpPort = https.getLocalPort(), wsPort = wsp.getLocalPort();
        https.close();
        wsp.close();
        for (Socket socket : sockets.keySet()) socket.close();
        for (int port : new int[]{httpPort, wsPort}) { // a listening socket is let go once its accepting thread wakes
            for (int i = 0; ; i++) {
                try (ServerSocket probe = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
                    break;
                } catch (BindException e) {
                    if (i == 100) throw e;
                    Thread.sleep(50);
                }
            }
        }
        start(httpPort, wsPort);
    }

    /** The language the customer's app last set (a `lang` sent to settings or login). */
    public String languageOf(String phone) { synchronized (backend) { return backend.customer(phone).lang; } }
    /** The push token the customer's app last uploaded (`recent.pushtoken`). */
    public String pushTokenOf(String phone) { synchronized (backend) { return backend.customer(phone).pushToken; } }

    /** Pushes {"cmd":cmd,"payload":payload} to every socket the customer with this token has open. */
    public void push(String token, String cmd, JSONObject payload) {
        JSONObject message = Backend.o("cmd", cmd, "payload", payload == null ? "{}" : payload.toString());
        for (Map.Entry<Socket, String> e : sockets.entrySet()) {
            if (e.getValue().equals(token)) sendFrame(e.getKey(), 1, message.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // --- acting for the service's other users (drivers, support) in tests and runs -----------------
    // Each changes the state and pushes to the customer's socket what the real service would; a refused act
    // throws IllegalStateException with the service's error code (NO_SUCH, BUSY, DENIED, DRIVER_BLOCKED, ...).

    /** The PIN last "sent by SMS" to this phone (login, phone change), or null. */
    public String pinFor(String phone) { return backend.pinFor(phone); }
    /** A driver goes on line at this place; answers his id (his promo code is "D" + id). */
    public long addDriver(String name, double latitude, double longitude) { return backend.addDriver(name, latitude, longitude); }
    public void driverMoveTo(long driverId, double latitude, double longitude) { backend.moveDriver(driverId, latitude, longitude); }
    /** Orders waiting for offers (open, no driver chosen), oldest first. */
    public List<Long> searchingOrders() { synchronized (backend) { return backend.orders.searching(); } }
    /** The driver offers to take the order at this price (<= 0: his tariff's estimate for the way). */
    public void driverRespond(long orderId, long driverId, double price) { synchronized (backend) { backend.orders.respond(orderId, driverId, price); } }
    /** The driver withdraws his offer; if he was the chosen one, the order is searching again. */
    public void driverDecline(long orderId, long driverId) { synchronized (backend) { backend.orders.withdraw(orderId, driverId); } }
    /** The chosen driver is at the pickup point. */
    public void driverArrive(long orderId) { synchronized (backend) { backend.orders.arrive(orderId); } }
    /** The customer is on board: the trip (and its trace) runs. */
    public void driverStart(long orderId) { synchronized (backend) { backend.orders.start(orderId); } }
    /** The trip is over: the order is done and its summary is the customer's last trip. */
    public void driverFinish(long orderId) { synchronized (backend) { backend.orders.finish(orderId); } }
    /** A chat message from the driver to the customer; answers its id. */
    public long driverSendChat(long driverId, String customerPhone, String text) {
        synchronized (backend) { return backend.chat.sendToCustomer("driver", backend.driver(driverId).id, customerPhone, text); }
    }
    /** The driver's app got and read the customer's messages to him (receipts go to the customer). */
    public void driverReadChat(long driverId, String customerPhone) { synchronized (backend) { backend.chat.driverRead(driverId, customerPhone); } }
    /** A message from the support channel to the customer; answers its id. */
    public long supportSendChat(String customerPhone, String text) {
        synchronized (backend) { return backend.chat.sendToCustomer("channel", Chat.SUPPORT, customerPhone, text); }
    }
    /** The conversation of a driver and a customer, as "customer: text" / "driver: text". */
    public List<String> chat(long driverId, String customerPhone) { synchronized (backend) { return backend.chat.conversation(driverId, customerPhone); } }
    /** Commands relayed to the driver so far (checkCurrentRequestStatus, checkChatMessage, ...). */
    public List<String> driverReceived(long driverId) { synchronized (backend) { return new ArrayList<>(backend.driver(driverId).received); } }
    public void blockCustomer(String phone, boolean blocked) { backend.block(phone, blocked); }
    /** Moves the service's clock on (trip time, pre-order times; shared by the servers of one JVM, reset by start). */
    public void advanceClock(long seconds) { Clock.advance(seconds); }
    /** A card bound by the customer as the gateway page binds it (bind, number typed, confirm); answers its n_card. */
    public long addCard(String token, String number) {
        synchronized (backend) {
            Map<String, String> q = new HashMap<>();
            q.put("customer.token", token);
            q.put("bind", "1");
            long n = backend.handle("customer/card", q, null).optLong("n_card");
            q.remove("bind");
            q.put("n_card", String.valueOf(n));
            q.put("number", number);
            backend.cardEnter(q);
            q.put("confirm", "1");
            backend.handle("customer/card", q, null);
            return n;
        }
    }

    // --- HTTPS ----------------------------------------------------------------------------------------

    /** One request: path and query raw (as sent), headers by lower-case name, the body. */
    static class Request {
        String method, path, query;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
    }

    private void serveConnection(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(120_000);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                Request r = new Request();
                String[] parts = line.split(" ");
                r.method = parts[0];
                int q = parts[1].indexOf('?');
                r.path = q < 0 ? parts[1] : parts[1].substring(0, q);
                r.query = q < 0 ? null : parts[1].substring(q + 1);
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int colon = h.indexOf(':');
                    // A header sent more than once keeps only its last value, whereas HTTP lets
                    // repeated fields be joined into one comma-separated list.
                    if (colon > 0) r.headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                if ("websocket".equalsIgnoreCase(r.headers.get("upgrade"))) {
                    serveWebSocket(s, r, in);
                    return;
                }
                // When a request sends both headers, Content-Length is used here, whereas HTTP/1.1
                // has Transfer-Encoding take precedence over Content-Length.
                if (r.headers.containsKey("content-length")) {
                    r.body = new byte[Integer.parseInt(r.headers.get("content-length"))];
                    in.readFully(r.body);
                } else if ("chunked".equalsIgnoreCase(r.headers.get("transfer-encoding"))) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                        byte[] chunk = new byte[size];
                        in.readFully(chunk);
                        body.write(chunk);
                    }
                    while (!readLine(in).isEmpty()) ; // trailers
                    r.body = body.toByteArray();
                }
                try {
                    out.write(serveHttp(r));
                } catch (RuntimeException | JSONException e) {
                    out.write(reply(500, "text/plain", String.valueOf(e)));
                }
                out.flush();
                if ("close".equalsIgnoreCase(r.headers.get("connection"))) return;
            }
        } catch (IOException | RuntimeException ignored) { // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return line.size() == 0 ? null : line.toString("UTF-8");
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }

    /** An HTTP answer: status, content type, body, and where to go next (a redirect) if anywhere. */
    private static byte[] reply(int status, String type, byte[] body, String location) {
        // Every status gets the reason phrase "OK" below 400 and "Error" from 400 on (a 302 also
        // says "OK"), whereas HTTP clients go by the status number and ignore the phrase.
        String head = "HTTP/1.1 " + status + (status < 400 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\n" + (location == null ? "" : "Location: " + location + "\r\n") + "\r\n";
        byte[] answer = Arrays.copyOf(head.getBytes(StandardCharsets.UTF_8), head.length() + body.length);
        System.arraycopy(body, 0, answer, head.length(), body.length);
        return answer;
    }

    private static byte[] reply(int status, String type, String body) {
        return reply(status, type, body.getBytes(StandardCharsets.UTF_8), null);
    }

    private byte[] serveHttp(Request r) throws IOException, JSONException {
        Map<String, String> params = Backend.parseQuery(r.query);
        if ("POST".equals(r.method)) readForm(r, params);
        String path = URLDecoder.decode(r.path, "UTF-8").replaceAll("^/+", "/");
        if (path.startsWith("/standin/")) return serveStandIn(path, params);
        if (path.startsWith("/images/")) {
            byte[] image = backend.image(path.substring(1));
            if (image == null) return reply(404, "text/plain", "no such image");
            return reply(200, image[0] == (byte) 0x89 ? "image/png" : "image/jpeg", image, null);
        }
        if (Backend.resourceName(path).equals("customer/card/bind/success")) {
            return reply(200, "text/html", "<html><body><h1>The card is bound</h1></body></html>");
        }
        JSONObject answer = backend.handle(r.path, params, null);
        // Retrofit callers (AuthHttpApi) take errors from a non-2xx answer's body
        int status = answer.has("ERROR") && Backend.isRetrofitPath(r.path, params) ? 400 : 200;
        return reply(status, "application/json; charset=utf-8", answer.toString());
    }

    /** A POST body's fields (url-encoded or multipart; an uploaded file is kept as an image, named in its field). */
    private void readForm(Request r, Map<String, String> params) {
        String type = String.valueOf(r.headers.get("content-type"));
        if (!type.startsWith("multipart/")) {
            params.putAll(Backend.parseQuery(new String(r.body, StandardCharsets.UTF_8)));
            return;
        }
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            byte[] value = part.substring(split + 4).replaceAll("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1);
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            params.put(name, headers.contains("filename=") ? backend.saveImage(value) : new String(value, StandardCharsets.UTF_8));
        }
    }

    /** The /standin/ paths: the methods above, the payment gateway page and share-link pages. */
    private byte[] serveStandIn(String path, Map<String, String> q) throws JSONException {
        if (path.startsWith("/standin/link/")) {
            String page = backend.linkPage(path.substring("/standin/link/".length()));
            return page == null ? reply(404, "text/plain", "no such link") : reply(200, "text/html", page);
        }
        if (path.equals("/standin/card/pay")) return reply(200, "text/html", backend.cardPage(q, null));
        if (path.equals("/standin/card/enter")) {
            try {
                return reply(302, "text/html", new byte[0], backend.cardEnter(q));
            } catch (IllegalStateException e) {
                return reply(200, "text/html", backend.cardPage(q, "The card number is not valid"));
            }
        }
        JSONObject answer = Backend.o("ok", 1);
        try {
            long driver = Backend.num(q, "id_driver"), order = Backend.num(q, "id_request");
            switch (path.substring("/standin/".length())) {
                case "pin": answer.put("pin", pinFor(q.get("phone"))); break;
                case "driver/add": answer.put("id_driver", addDriver(q.get("name"), Double.parseDouble(q.get("latitude")),
                        Double.parseDouble(q.get("longitude")))); break;
                case "driver/move": driverMoveTo(driver, Double.parseDouble(q.get("latitude")),
                        Double.parseDouble(q.get("longitude"))); break;
                case "orders": answer.put("orders", new JSONArray(searchingOrders())); break;
                case "driver/respond": driverRespond(order, driver, q.containsKey("price") ? Double.parseDouble(q.get("price")) : 0); break;
                case "driver/decline": driverDecline(order, driver); break;
                case "driver/arrive": driverArrive(order); break;
                case "driver/start": driverStart(order); break;
                case "driver/finish": driverFinish(order); break;
                case "driver/chat": answer.put("id", driverSendChat(driver, q.get("phone"), q.get("message"))); break;
                case "driver/read": driverReadChat(driver, q.get("phone")); break;
                case "driver/received": answer.put("received", new JSONArray(driverReceived(driver))); break;
                case "support/chat": answer.put("id", supportSendChat(q.get("phone"), q.get("message"))); break;
                case "clock/advance": advanceClock(Long.parseLong(q.get("seconds"))); break;
                default: answer = Backend.error("NOT_EXISTS");
            }
        } catch (IllegalStateException e) {
            answer = Backend.error(e.getMessage());
        } catch (RuntimeException e) {
            answer = Backend.error("KEY");
        }
        return reply(200, "application/json; charset=utf-8", answer.toString());
    }

    // --- WSP ------------------------------------------------------------------------------------------

    /** The WSP gateway: a WebSocket opened with the customer's token; each text message runs onWspMessage. */
    private void serveWebSocket(Socket s, Request r, DataInputStream in) throws IOException {
        String accept;
        try {
            // The Sec-WebSocket-Version header is not looked at; RFC 6455 has a server refuse a
            // handshake whose version is not 13.
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                    (r.headers.get("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        String token = Backend.parseQuery(r.query).get("customer.token");
        if (token == null || backend.userByToken(token) == null) {
            sendFrame(s, 1, Backend.error("AUTH").toString().getBytes(StandardCharsets.UTF_8));
            sendFrame(s, 8, new byte[0]);
            return;
        }
        sockets.put(s, token);
        try {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int head = in.readUnsignedByte(), second = in.readUnsignedByte(), opcode = head & 0x0f;
                long length = second & 0x7f;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = in.readLong();
                byte[] mask = new byte[4], data = new byte[(int) length];
                // Unmasked frames from the client are read as they come; RFC 6455 has a server
                // close the connection when a client frame is not masked.
                if ((second & 0x80) != 0) in.readFully(mask);
                in.readFully(data);
                for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                if (opcode == 8) { // close
                    sendFrame(s, 8, new byte[0]);
                    return;
                }
                if (opcode == 9) sendFrame(s, 10, data); // ping -> pong
                if (opcode >= 8) continue;
                // Binary frames are gathered and read as UTF-8 text just as text frames are,
                // whereas RFC 6455 leaves a binary payload's meaning to the application.
                message.write(data);
                if ((head & 0x80) == 0) continue; // more fragments to come
                try {
                    onWspMessage(s, token, message.toString("UTF-8"));
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                    sendFrame(s, 1, Backend.error("FORMAT").toString().getBytes(StandardCharsets.UTF_8));
                }
                message.reset();
            }
        } finally {
            sockets.remove(s);
        }
    }

    /** One unmasked WebSocket frame (1 text, 8 close, 10 pong), whole, whatever thread sends it. */
    private static void sendFrame(Socket s, int opcode, byte[] data) {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (data.length < 126) {
            frame.write(data.length);
        } else if (data.length < 65536) {
            frame.write(126);
            frame.write(data.length >> 8);
            frame.write(data.length);
        } else {
            frame.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) frame.write(shift > 24 ? 0 : data.length >>> shift);
        }
        frame.write(data, 0, data.length);
        synchronized (s) {
            try {
                s.getOutputStream().write(frame.toByteArray());
                s.getOutputStream().flush();
            } catch (IOException ignored) { // the client went away
            }
        }
    }

    private void onWspMessage(Socket socket, String token, String text) throws JSONException {
        JSONObject message = new JSONObject(text);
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
            for (int i = 0; i < to.length(); i++) backend.relay(to.getJSONObject(i), command.getString("cmd"));
        }
        JSONObject timer = message.optJSONObject("timer");
        if (timer != null && timer.optJSONObject("do") != null) {
            String cmd = timer.getJSONObject("do").optString("cmd");
            timers.schedule(() -> push(token, cmd, null), Math.max(0, timer.optLong("after")), TimeUnit.SECONDS);
        }
        if (message.has("wsp_request")) answer.put("wsp_request", message.get("wsp_request"));
        sendFrame(socket, 1, answer.toString().getBytes(StandardCharsets.UTF_8));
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
