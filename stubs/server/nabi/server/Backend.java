/*
 * Part of the server stand-in (see StandInServer): the service's state and its resource scripts. Backend holds
 * the users (customers with PINs and tokens; drivers, who are other users of the service acted for through
 * StandInServer's public methods), dispatches a resource path to its script and answers customers, settings,
 * promo codes, links, cards and images itself; Orders, Chat, Drivers and Geo hold the rest (shared/survey/server.md).
 */
package nabi.server;

import org.json.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.*;

import javax.imageio.ImageIO;

public class Backend {
    /** What the service offers, as its settings resource lists them. */
    static final String[][] CURRENCIES = {
            {"UAH", "₴", "Hryvnia", "UA", "20", "0"}, {"USD", "$", "US dollar", "US", "2", "2"}};
    static final String[][] LANGUAGES = {
            {"en", "English", "English"}, {"ru", "Russian", "Русский"}, {"uk", "Ukrainian", "Українська"}};
    static final String CURRENCY = "UAH", SYMBOL = "₴";

    public static class User {
        public long id;
        public String phone, token, name = "", surname = "", email = "", avatar = "", promocode, pushToken = "";
        public boolean hidePhone, blocked;
        public String lang = "en";
        public double latitude, longitude;
        /** Commands relayed to this driver ("do" of a WSP message naming it in "to", or the service's own). */
        public final List<String> received = new ArrayList<>();
        boolean driver;
        // a customer's
        final Map<Long, String> favourites = new LinkedHashMap<>(); // driver id -> the customer's note
        final Set<Long> blacklist = new LinkedHashSet<>();
        final List<Card> cards = new ArrayList<>();
        final Set<String> usedPromos = new HashSet<>();
        String promo, pendingPhone; // promo given by a referral / gift, for the next orders; phone being changed to
        String earlierToken; // the token before a phone change: requests already on their way with it still count
        boolean referralUsed;
        // a driver's
        String carBrand = "", carModel = "", carNumber = "", message = "";
        int carColor, year = 2018;
        double priceBoarding = 40, priceKm = 10, priceMinute = 2;

        JSONObject toJson() {
            return o("id", id, "token", token, "phone", phone, "platform", "android", "promocode", promocode,
                    "name", name, "surname", surname, "avatar", avatar, "email", email, "hide_phone", hidePhone,
                    "status", "customer", "version", "", "nickname", "");
        }
    }

    static class Card {
        int n;
        String pan = "", type = "";
        boolean entered, confirmed;

        JSONObject toJson() {
            return o("n_card", n, "pan", pan, "type", type, "num", n);
        }
    }

    static class Promo {
        final int id, discount, maxRide;
        final String code, title, description;

        Promo(int id, String code, int discount, int maxRide, String title, String description) {
            this.id = id; this.code = code; this.discount = discount; this.maxRide = maxRide; this.title = title; this.description = description;
        }

        JSONObject toJson() {
            return o("id", id, "promo", code, "title", title, "description", description, // a percentage: no money "discount"
                    "proportion", discount / 100.0, "display", 1, "max_ride", maxRide, "currency_symbol", SYMBOL);
        }
    }

    /** A resource's refusal: answered as {"ERROR":{code:1}}. */
    static class Fail extends IllegalStateException {
        final String code;

        Fail(String code) {
            super(code);
            this.code = code;
        }
    }

    interface Resource {
        JSONObject run(User me, Map<String, String> q) throws JSONException;
    }

    final StandInServer server;
    final SecureRandom random = new SecureRandom();
    final Map<String, Resource> resources = new LinkedHashMap<>();
    final Map<String, User> byPhone = new LinkedHashMap<>();
    final Map<Long, User> drivers = new LinkedHashMap<>();
    final Map<String, String> sms = new LinkedHashMap<>(); // phone -> the last PIN "sent by SMS"
    final Map<String, Promo> promos = new LinkedHashMap<>();
    final Map<String, JSONObject> links = new LinkedHashMap<>(); // link code -> what it shares
    final Map<String, byte[]> images = new LinkedHashMap<>(); // uploaded images by name
    final Set<String> pictures = new HashSet<>(); // names of the service's own pictures (drawn on demand)
    /** Receipts "sent by e-mail" and feedback texts the service got. */
    public final List<String> mailbox = new ArrayList<>(), feedback = new ArrayList<>();
    final Orders orders;
    final Chat chat;
    private long nextId = Chat.SUPPORT + 1; // no customer or driver has the support channel's id
    private int nextCard = 1;

    Backend(StandInServer server) {
        this.server = server;
        promos.put("WELCOME", new Promo(1, "WELCOME", 10, 3, "Welcome", "10% off your first three rides"));
        promos.put("GIFT", new Promo(2, "GIFT", 20, 1, "Gift", "20% off one ride"));
        resources.put("customer/login", this::login);
        resources.put("customer/register", this::register);
        resources.put("customer/register/update/regular", this::updateProfile);
        resources.put("customer/register/update/phone", this::changePhone);
        resources.put("customer/settings", this::settings);
        resources.put("customer/ping", this::ping);
        resources.put("customer/info", this::referral);
        resources.put("customer/card", this::cards);
        resources.put("user", this::user);
        resources.put("user/link", this::link);
        orders = new Orders(this);
        chat = new Chat(this);
        new Drivers(this);
        new Geo(this);
    }

    /** Runs a resource: path as the app writes it (`//customer/x/index.pl`, `customer/x`), query decoded. */
    public synchronized JSONObject handle(String path, Map<String, String> q, String socketToken) {
        String name = resourceName(path);
        Resource resource = resources.get(name);
        if (resource == null) return error("NOT_EXISTS");
        String token = q.containsKey("customer.token") ? q.get("customer.token") : socketToken;
        User me = token == null ? null : userByToken(token);
        boolean open = name.equals("customer/login") || name.equals("customer/register");
        if (me == null && !open) return error("AUTH");
        if (me != null && me.blocked) return error("BLOCK");
        try {
            return resource.run(me, q);
        } catch (Fail f) {
            return error(f.code);
        } catch (JSONException | RuntimeException e) { // a missing or malformed parameter
            return error("KEY");
        }
    }

    static String resourceName(String path) {
        String name = path.replaceAll("^/+", "").replaceAll("/+", "/");
        if (name.endsWith("/index.pl")) name = name.substring(0, name.length() - "/index.pl".length());
        if (name.equals("index.pl")) name = "";
        return name.replaceAll("/$", "");
    }

    static boolean isRetrofitPath(String path, Map<String, String> q) {
        // legacy URLs are the base URL + "/customer/...": their path starts with "//"
        return !path.startsWith("//") && resourceName(path).equals("customer/login");
    }

    static JSONObject error(String code) {
        return o("ERROR", o(code, 1));
    }

    /** A JSON object of key, value pairs (org.json's checked exceptions can't happen here). */
    static JSONObject o(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    static JSONArray list(Collection<JSONObject> items) {
        JSONArray a = new JSONArray();
        for (JSONObject item : items) a.put(item);
        return a;
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    static long num(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? -1 : Long.parseLong(v.trim());
    }

    static boolean flag(Map<String, String> q, String key) {
        String v = q.get(key);
        return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> q = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return q;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    synchronized User userByToken(String token) {
        for (User u : byPhone.values()) if (token.equals(u.token) || token.equals(u.earlierToken)) return u;
        return null;
    }

    User customer(String phone) {
        User u = byPhone.get(phone);
        if (u == null) throw new Fail("NO_SUCH");
        return u;
    }

    User driver(long id) {
        User d = drivers.get(id);
        if (d == null) throw new Fail("NO_SUCH");
        return d;
    }

    long newId() {
        return nextId++;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String sendPin(String phone) {
        String pin = String.format("%04d", random.nextInt(10000));
        sms.put(phone, pin);
        return pin;
    }

    private boolean pinMatches(String phone, String pin) {
        return pin != null && pin.equals(sms.get(phone));
    }

    /** Pushes a command to the customer's sockets. */
    void push(User customer, String cmd, JSONObject payload) {
        if (customer.token != null) server.push(customer.token, cmd, payload);
        if (customer.earlierToken != null) server.push(customer.earlierToken, cmd, payload); // a socket opened before a phone change
    }

    // --- customers -----------------------------------------------------------------------------------

    /** phone -> a new PIN (the "SMS"); phone + PIN -> the user, with a token on first login. */
    private JSONObject login(User ignored, Map<String, String> q) {
        String phone = q.get("phone");
        if (phone == null || phone.isEmpty()) throw new Fail("KEY");
        User user = byPhone.get(phone);
        if (!q.containsKey("pin")) {
            if (user == null) {
                user = new User();
                user.id = newId();
                user.phone = phone;
                user.promocode = "C" + user.id;
                byPhone.put(phone, user);
            }
            if (user.blocked) throw new Fail("BLOCK");
            sendPin(phone);
            return o("delay", 0);
        }
        if (user == null || !pinMatches(phone, q.get("pin"))) throw new Fail("AUTH");
        if (user.blocked) throw new Fail("BLOCK");
        sms.remove(phone);
        if (user.token == null) user.token = newToken();
        if (q.containsKey("lang")) user.lang = q.get("lang");
        return o("user", user.toJson());
    }

    /** The legacy registration by phone: like the first login step. */
    private JSONObject register(User ignored, Map<String, String> q) throws JSONException {
        Map<String, String> login = new LinkedHashMap<>();
        login.put("phone", q.get("customer.phone"));
        return login(null, login);
    }

    private JSONObject updateProfile(User me, Map<String, String> q) {
        if (q.containsKey("recent.name")) me.name = q.get("recent.name");
        if (q.containsKey("recent.surname")) me.surname = q.get("recent.surname");
        if (q.containsKey("recent.email")) me.email = q.get("recent.email");
        if (q.containsKey("recent.avatar")) me.avatar = q.get("recent.avatar");
        if (q.containsKey("recent.hide_phone")) me.hidePhone = flag(q, "recent.hide_phone");
        if (q.containsKey("recent.pushtoken")) me.pushToken = q.get("recent.pushtoken");
        return o("customer", o("token", me.token), "recent", o("name", me.name, "surname", me.surname,
                "email", me.email, "avatar", me.avatar), "settings", me.toJson());
    }

    /** phone -> PIN by SMS to the new phone and a new token; phone + PIN -> the phone is changed. */
    private JSONObject changePhone(User me, Map<String, String> q) {
        String phone = q.get("phone");
        User other = byPhone.get(phone);
        if (other != null && other != me) throw new Fail("USER_EXISTS");
        if (!q.containsKey("pin")) {
            me.pendingPhone = phone;
            me.earlierToken = me.token;
            me.token = newToken();
            sendPin(phone);
            return o("customer", o("token", me.token));
        }
        if (!phone.equals(me.pendingPhone) || !pinMatches(phone, q.get("pin"))) throw new Fail("AUTH");
        sms.remove(phone);
        byPhone.remove(me.phone);
        me.phone = phone;
        me.pendingPhone = null;
        byPhone.put(phone, me);
        return o("customer", o("token", me.token, "phone", phone));
    }

    private JSONObject settings(User me, Map<String, String> q) {
        if (q.containsKey("lang")) me.lang = q.get("lang");
        if (q.containsKey("gift") || q.containsKey("gift.latitude")) {
            return o("status", me.referralUsed ? "hidden" : "available");
        }
        if (q.containsKey("currency")) {
            JSONArray list = new JSONArray();
            for (String[] c : CURRENCIES) {
                list.put(o("code", c[0], "currency_symbol", c[1], "description", c[2], "country", c[3],
                        "min_customer_offer", Integer.parseInt(c[4]), "accuracy", Integer.parseInt(c[5])));
            }
            return o("currency", list);
        }
        if (q.containsKey("language")) {
            JSONArray list = new JSONArray();
            for (String[] l : LANGUAGES) list.put(o("code", l[0], "localized_name", l[1], "self_name", l[2]));
            return o("languages", list);
        }
        return o("user", me.toJson());
    }

    private JSONObject ping(User me, Map<String, String> q) {
        if (q.containsKey("coord.latitude")) {
            me.latitude = Double.parseDouble(q.get("coord.latitude"));
            me.longitude = Double.parseDouble(q.get("coord.longitude"));
        }
        return new JSONObject();
    }

    /** /user: logout=1, or history.id_request=N (a past trip's figures). */
    private JSONObject user(User me, Map<String, String> q) {
        if (flag(q, "logout")) {
            me.token = me.earlierToken = null;
            return new JSONObject();
        }
        if (q.containsKey("history.id_request")) return orders.tripDetails(me, num(q, "history.id_request"));
        throw new Fail("KEY");
    }

    // --- promo, referral and gift codes ---------------------------------------------------------------

    /** A promo code this customer may still use, or the error the app shows. */
    Promo promo(User me, String code) {
        Promo p = promos.get(code.trim().toUpperCase());
        if (p == null) throw new Fail("PROMOSERIES"); // the order's promo check (WRONG_PROMO answers a driver's code)
        if (me.usedPromos.contains(p.code)) throw new Fail("PROMOUTIL");
        return p;
    }

    /** referral=<driver's code | service promo | empty for the gift>: {"message","promo"}. */
    private JSONObject referral(User me, Map<String, String> q) {
        String code = text(q.get("referral")).trim();
        for (User d : drivers.values()) {
            if (d.promocode.equalsIgnoreCase(code)) {
                if (me.blacklist.contains(d.id)) throw new Fail("DRIVER_BLOCKED");
                me.favourites.putIfAbsent(d.id, "");
                Promo p = me.promo == null ? null : promos.get(me.promo);
                return o("message", d.name + " is now one of your drivers", "promo", p == null ? null : p.toJson());
            }
        }
        if (me.referralUsed) throw new Fail("REFERRAL");
        Promo p = code.isEmpty() ? promos.get("GIFT") : promos.get(code.toUpperCase());
        if (p == null) throw new Fail("NO_SUCH");
        me.referralUsed = true;
        me.promo = p.code;
        return o("message", "Promo code " + p.code + " accepted: " + p.description, "promo", p.toJson());
    }

    // --- share links ----------------------------------------------------------------------------------

    /** share.id_driver=1,2 / share.id_customer=<me> -> a new link; url=<link> -> what it opens. */
    private JSONObject link(User me, Map<String, String> q) {
        String url = q.get("url");
        if (url != null) {
            JSONObject shared = links.get(url.replaceAll(".*/standin/link/", ""));
            if ("preview".equals(q.get("method"))) return o("type", shared != null ? "share" : "webview");
            return o("type", "webview", "params", o("source", url));
        }
        JSONObject shared;
        if (q.containsKey("share.id_driver")) {
            JSONArray ids = new JSONArray();
            for (String id : q.get("share.id_driver").split(",")) if (!id.trim().isEmpty()) ids.put(driver(Long.parseLong(id.trim())).id);
            shared = o("drivers", ids, "by", me.id);
        } else {
            shared = o("customer", me.id, "promocode", me.promocode, "using_app", text(q.get("share.using_app")));
        }
        String code = newToken().substring(0, 10);
        links.put(code, shared);
        return o("url", server.httpUrl() + "standin/link/" + code);
    }

    /** The page a share link opens (plain HTML): what it shares. */
    synchronized String linkPage(String code) {
        JSONObject shared = links.get(code);
        return shared == null ? null : "<html><body><h1>Welroto</h1><p>" + shared + "</p></body></html>";
    }

    // --- cards ----------------------------------------------------------------------------------------

    private Card card(User me, long n) {
        for (Card c : me.cards) if (c.n == n) return c;
        throw new Fail("NO_SUCH");
    }

    boolean hasCard(User me, long n) {
        for (Card c : me.cards) if (c.confirmed && c.n == n) return true;
        return false;
    }

    JSONObject cardList(User me) {
        List<JSONObject> list = new ArrayList<>();
        for (Card c : me.cards) if (c.confirmed) list.add(c.toJson());
        return o("card", list(list));
    }

    /** list=1 / id_request / bind=1 (gateway page) / confirm=1&n_card / n_card&unbind=1. */
    private JSONObject cards(User me, Map<String, String> q) {
        if (flag(q, "bind")) {
            Card c = new Card();
            c.n = nextCard++;
            me.cards.add(c);
            // the gateway is another host than the backend (the app takes a page under its base URL for the return)
            return o("n_card", c.n, "url", server.httpUrl().replace("127.0.0.1", "localhost") + "standin/card/pay?n_card=" + c.n + "&customer.token=" + me.token);
        }
        if (flag(q, "confirm")) {
            Card c = card(me, num(q, "n_card"));
            if (!c.entered) throw new Fail("PAY");
            c.confirmed = true;
            return cardList(me);
        }
        if (flag(q, "unbind")) {
            me.cards.remove(card(me, num(q, "n_card")));
            return new JSONObject();
        }
        return cardList(me);
    }

    /** The payment gateway's page: a card number form, or an error text above it. */
    synchronized String cardPage(Map<String, String> q, String problem) {
        String n = text(q.get("n_card")), token = text(q.get("customer.token"));
        return "<html><body><h1>Card binding</h1>" + (problem == null ? "" : "<p id=\"error\">" + problem + "</p>")
                + "<form action=\"/standin/card/enter\" method=\"get\"><input type=\"hidden\" name=\"n_card\" value=\"" + n
                + "\"><input type=\"hidden\" name=\"customer.token\" value=\"" + token + "\">"
                + "<input name=\"number\" id=\"number\" placeholder=\"Card number\"><button type=\"submit\" id=\"bind\">Bind</button>"
                + "</form></body></html>";
    }

    /** The number typed on the gateway page: binds the card, answering where the web view goes next. */
    synchronized String cardEnter(Map<String, String> q) {
        User me = userByToken(text(q.get("customer.token")));
        if (me == null) throw new Fail("AUTH");
        Card c = card(me, num(q, "n_card"));
        String number = text(q.get("number")).replaceAll("[ -]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) throw new Fail("PAY");
        c.pan = number.substring(0, 4) + "********" + number.substring(number.length() - 4);
        c.type = number.startsWith("4") ? "VISA" : number.matches("5[1-5].*|2[2-7].*") && !number.matches("220[0-4].*")
                ? "MASTERCARD" : number.matches("220[0-4].*") ? "MIR" : "MAESTRO";
        c.entered = true;
        return server.httpUrl() + "customer/card/bind/success/?n_card=" + c.n;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    // --- images ---------------------------------------------------------------------------------------

    /** /images/<name>[_200x200]: an uploaded image, or one of the service's pictures drawn as a PNG; null = none. */
    synchronized byte[] image(String name) throws IOException {
        name = name.replaceAll("^(/?images/)+", "");
        int size = 400;
        if (name.matches(".*_\\d+x\\d+")) {
            size = Integer.parseInt(name.replaceAll(".*_(\\d+)x\\d+", "$1"));
            name = name.replaceAll("_\\d+x\\d+$", "");
        }
        if (images.containsKey(name)) return images.get(name);
        if (!pictures.contains(name)) return null;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.WHITE);
        g.fillOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Keeps an uploaded file (an avatar) under a new name, which the form field then carries. */
    synchronized String saveImage(byte[] bytes) {
        String name = "upload" + newToken().substring(0, 8) + ".jpg";
        images.put(name, bytes);
        return name;
    }

    /** A "do" command relayed to a user named in "to" ({"driver": id}; the support channel needs none). */
    synchronized void relay(JSONObject recipient, String cmd) {
        User d = drivers.get(recipient.optLong("driver", -1));
        if (d != null) d.received.add(cmd);
    }

    // --- acting for the service (tests and runs; StandInServer exposes these) ------------------------

    synchronized String pinFor(String phone) {
        return sms.get(phone);
    }

    synchronized long addDriver(String name, double latitude, double longitude) {
        User d = new User();
        d.id = newId();
        d.driver = true;
        d.name = name;
        d.surname = "Driver";
        d.phone = "+38050" + (1000000 + d.id);
        d.promocode = "D" + d.id;
        d.carBrand = "Skoda";
        d.carModel = "Octavia";
        d.carNumber = "AA" + (1000 + d.id) + "KA";
        d.carColor = (int) (d.id % 8);
        d.avatar = "driver" + d.id + ".png";
        d.latitude = latitude;
        d.longitude = longitude;
        pictures.add(d.avatar);
        pictures.add("car" + d.id + ".png");
        pictures.add("caricon" + d.id + ".png");
        drivers.put(d.id, d);
        return d.id;
    }

    synchronized void moveDriver(long driverId, double latitude, double longitude) {
        User d = driver(driverId);
        d.latitude = latitude;
        d.longitude = longitude;
    }

    synchronized void block(String phone, boolean blocked) {
        customer(phone).blocked = blocked;
    }
}
