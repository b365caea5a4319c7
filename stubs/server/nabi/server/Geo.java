/*
 * Part of the server stand-in (see StandInServer): places and routes (customer/geo). The service's map is a
 * small gazetteer of Kyiv places: text search, place by id, places near a point, and a route through points
 * (straight legs at Orders.SPEED; duration in ms, as the app reads it).
 */
package nabi.server;

import nabi.server.Backend.Fail;
import nabi.server.Backend.User;

import org.json.*;

import java.util.*;

import static nabi.server.Backend.list;
import static nabi.server.Backend.o;

class Geo {
    static final Object[][] PLACES = {
            {"Maidan Nezalezhnosti", "Kyiv", 50.4501, 30.5234}, {"Khreshchatyk St, 22", "Kyiv", 50.4476, 30.5215},
            {"Kyiv-Pasazhyrskyi railway station", "Vokzalna Sq, 1, Kyiv", 50.4407, 30.4890},
            {"Boryspil International Airport", "Boryspil", 50.3450, 30.8947},
            {"Kyiv Pechersk Lavra", "Lavrska St, 15, Kyiv", 50.4346, 30.5574},
            {"Olympic Stadium", "Velyka Vasylkivska St, 55, Kyiv", 50.4334, 30.5219},
            {"Saint Sophia Cathedral", "Volodymyrska St, 24, Kyiv", 50.4529, 30.5143},
            {"Kontraktova Square", "Podil, Kyiv", 50.4651, 30.5159},
            {"Ocean Plaza", "Antonovycha St, 176, Kyiv", 50.4124, 30.5226},
            {"Lybidska metro station", "Kyiv", 50.4130, 30.5250}};

    Geo(Backend backend) {
        backend.resources.put("customer/geo", this::geo);
    }

    static JSONObject address(int i, boolean exact) {
        Object[] p = PLACES[i];
        return o("address_primary", p[0], "address_secondary", p[1], "full_address", p[0] + ", " + p[1],
                "is_exact", exact, "place_id", "p" + i, "point", o("latitude", p[2], "longitude", p[3]),
                "search_type", "place", "type_object", "place", "weight", PLACES.length - i);
    }

    private JSONObject geo(User me, Map<String, String> q) throws JSONException {
        if (q.containsKey("way")) return route(new JSONObject(q.get("way")).getJSONArray("points"));
        if (q.containsKey("place_id")) {
            String id = q.get("place_id");
            if (!id.matches("p\\d+") || Integer.parseInt(id.substring(1)) >= PLACES.length) throw new Fail("NO_SUCH");
            return o("address", address(Integer.parseInt(id.substring(1)), true));
        }
        List<JSONObject> found = new ArrayList<>();
        if (q.containsKey("address")) {
            String text = q.get("address").trim().toLowerCase();
            for (int i = 0; i < PLACES.length; i++) {
                if ((PLACES[i][0] + " " + PLACES[i][1]).toLowerCase().contains(text)) found.add(address(i, false));
            }
            return o("addresses", list(found));
        }
        double lat = Double.parseDouble(q.get("latitude")), lon = Double.parseDouble(q.get("longitude"));
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) order.add(i);
        order.sort((a, c) -> Double.compare(far(a, lat, lon), far(c, lat, lon)));
        for (int i : order.subList(0, 5)) found.add(address(i, far(i, lat, lon) < 100));
        return o("addresses", list(found));
    }

    private static double far(int i, double lat, double lon) {
        return Orders.distance(lat, lon, (Double) PLACES[i][2], (Double) PLACES[i][3]);
    }

    private static JSONObject route(JSONArray points) throws JSONException {
        if (points.length() < 2) throw new Fail("ROUTE");
        JSONArray path = new JSONArray();
        double meters = 0;
        for (int i = 0; i < points.length(); i++) {
            JSONObject p = points.getJSONObject(i);
            path.put(o("latitude", p.getDouble("latitude"), "longitude", p.getDouble("longitude")));
            if (i > 0) {
                JSONObject prev = points.getJSONObject(i - 1);
                meters += Orders.distance(prev.getDouble("latitude"), prev.getDouble("longitude"),
                        p.getDouble("latitude"), p.getDouble("longitude"));
            }
        }
        return o("routes", new JSONArray().put(o("distance", (int) meters,
                "duration", (int) (meters / Orders.SPEED * 1000), "path", path)));
    }
}
