/*
 * The state and the resource scripts of the server stand-in (see StandInServer): customers with their
 * PINs and tokens, drivers (other users of the service, acted for through the public methods at the end),
 * and the resources the app calls, each answering from that state as shared/survey/server.md describes.
 */
package nabi.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {
    /** What the service offers, as its settings resource lists them. */
    static final String[][] CURRENCIES = {
            {"UAH", "₴", "Hryvnia", "UA", "20", "0"}, {"USD", "$", "US dollar", "US", "2", "2"}};
    static final String[][] LANGUAGES = {
            {"en", "English", "English"}, {"ru", "Russian", "Русский"}, {"uk", "Ukrainian", "Українська"}};

    public static class User {
        public long id;
        public String phone, token, name = "", surname = "", email = "", avatar = "", promocode;
        public boolean hidePhone;
        public String lang = "en";
        public double latitude, longitude;
        public String pin;
        /** Commands relayed to this user ("do" of a WSP message naming it in "to"). */
        public final List<String> received = new ArrayList<>();
        boolean driver;

        JSONObject toJson() {
            return o("id", id, "token", token, "phone", phone, "platform", "android", "promocode", promocode,
                    "name", name, "surname", surname, "avatar", avatar, "email", email, "hide_phone", hidePhone);
        }
    }

    interface Resource {
        JSONObject run(User me, Map<String, String> q);
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Resource> resources = new LinkedHashMap<>();
    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private final List<User> drivers = new ArrayList<>();
    private long nextId = 1;

    Backend(StandInServer server) {
        this.server = server;
        resources.put("customer/login", this::login);
        resources.put("customer/register/update/regular", this::updateProfile);
        resources.put("customer/settings", this::settings);
        resources.put("customer/ping", this::ping);
        resources.put("customer/wrap", this::driversAround);
    }

    /** Runs a resource: path as the app writes it (`//customer/x/index.pl`, `customer/x`), query decoded. */
    public synchronized JSONObject handle(String path, Map<String, String> q, String socketToken) {
        String name = resourceName(path);
        Resource resource = resources.get(name);
        if (resource == null) return error("NOT_EXISTS");
        String token = q.containsKey("customer.token") ? q.get("customer.token") : socketToken;
        User me = token == null ? null : userByToken(token);
        if (me == null && !name.equals("customer/login")) return error("AUTH");
        return resource.run(me, q);
    }

    static String resourceName(String path) {
        String name = path.replaceAll("^/+", "").replaceAll("/+", "/");
        if (name.endsWith("/index.pl")) name = name.substring(0, name.length() - "/index.pl".length());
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
        for (User u : byPhone.values()) if (token.equals(u.token)) return u;
        return null;
    }

    // --- resources ---------------------------------------------------------------------------------

    /** phone -> a new PIN (the "SMS"); phone + PIN -> the user, with a token on first login. */
    private JSONObject login(User ignored, Map<String, String> q) {
        String phone = q.get("phone");
        if (phone == null || phone.isEmpty()) return error("KEY");
        User user = byPhone.get(phone);
        if (!q.containsKey("pin")) {
            if (user == null) {
                user = new User();
                user.id = nextId++;
                user.phone = phone;
                user.promocode = "C" + user.id;
                byPhone.put(phone, user);
            }
            user.pin = String.format("%04d", random.nextInt(10000));
            return o("delay", 0);
        }
        if (user == null || user.pin == null || !user.pin.equals(q.get("pin"))) return error("AUTH");
        user.pin = null;
        if (user.token == null) user.token = UUID.randomUUID().toString().replace("-", "");
        if (q.containsKey("lang")) user.lang = q.get("lang");
        return o("user", user.toJson());
    }

    private JSONObject updateProfile(User me, Map<String, String> q) {
        if (q.containsKey("recent.name")) me.name = q.get("recent.name");
        if (q.containsKey("recent.surname")) me.surname = q.get("recent.surname");
        if (q.containsKey("recent.email")) me.email = q.get("recent.email");
        if (q.containsKey("recent.hide_phone")) me.hidePhone = "1".equals(q.get("recent.hide_phone"));
        return o("customer", o("token", me.token), "recent", o("name", me.name, "surname", me.surname,
                "email", me.email), "settings", me.toJson());
    }

    private JSONObject settings(User me, Map<String, String> q) {
        if (q.containsKey("lang")) me.lang = q.get("lang");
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
            for (String[] l : LANGUAGES) {
                list.put(o("code", l[0], "localized_name", l[1], "self_name", l[2]));
            }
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

    /** Free drivers inside the box start (north-west) .. finish (south-east). */
    private JSONObject driversAround(User me, Map<String, String> q) {
        double north = Double.parseDouble(q.get("start.latitude")), west = Double.parseDouble(q.get("start.longitude"));
        double south = Double.parseDouble(q.get("finish.latitude")), east = Double.parseDouble(q.get("finish.longitude"));
        JSONArray wrapped = new JSONArray();
        for (User d : drivers) {
            if (d.latitude <= Math.max(north, south) && d.latitude >= Math.min(north, south)
                    && d.longitude >= Math.min(west, east) && d.longitude <= Math.max(west, east)) {
                wrapped.put(o("id_driver", d.id, "latitude", d.latitude, "longitude", d.longitude,
                        "bearing", 0, "ctime", Clock.now()));
            }
        }
        return o("wrapped", wrapped);
    }

    /** A "do" command relayed to a user named in "to" ({"driver": id} or {"channel": id}). */
    void relay(String fromToken, JSONObject recipient, String cmd) {
        for (User d : drivers) {
            if (recipient.optLong("driver", -1) == d.id) d.received.add(cmd);
        }
    }

    // --- acting for the service's other users (tests and runs) --------------------------------------

    /** The PIN the service "sent by SMS" to this phone, or null. */
    public synchronized String pinFor(String phone) {
        User u = byPhone.get(phone);
        return u == null ? null : u.pin;
    }

    public synchronized User customer(String phone) {
        return byPhone.get(phone);
    }

    /** A driver goes on line at this place. */
    public synchronized User addDriver(String name, double latitude, double longitude) {
        User d = new User();
        d.id = nextId++;
        d.driver = true;
        d.name = name;
        d.latitude = latitude;
        d.longitude = longitude;
        drivers.add(d);
        return d;
    }
}
