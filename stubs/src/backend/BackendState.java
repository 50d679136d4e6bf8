// Stand-in for the app's backend server: the server's data (users, cars and their live state,
// authorisations, dealer, orders, coupons, messages, trips), seeded from stubs/backend-data.json
// and kept in memory. Callers synchronise on the instance.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class BackendState {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter D = DateTimeFormatter.ISO_LOCAL_DATE;
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final String IMG = "http://server.example/cbapp/img/";
    private static final SecureRandom RND = new SecureRandom();
    private static final Gson GSON = new Gson();

    final String desKey = randomKey(16);
    final List<JsonObject> users = new ArrayList<>(), grants = new ArrayList<>(), requests = new ArrayList<>(), dealers = new ArrayList<>();
    final List<JsonObject> coupons = new ArrayList<>(), userCoupons = new ArrayList<>(), messages = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>(), feedback = new ArrayList<>();
    final Map<String, Car> cars = new LinkedHashMap<>();
    final List<Trip> trips = new ArrayList<>();
    final Map<String, byte[]> images = new ConcurrentHashMap<>();
    final Map<String, LocalDateTime> codeTimes = new ConcurrentHashMap<>();
    JsonArray violations;
    JsonObject oil, promo;
    String agreement;
    private int seq = 1000;

    /** Live state of one car (read from the seed's "state"); info holds its fixed data. */
    static final class Car {
        transient JsonObject info;
        transient String vin, owner;
        transient LocalDateTime startedAt;
        transient double ambient;
        double lat, lng, mileage, fuel, innerTem, battery, averageWaste;
        boolean started, locked, online;
        int doors, windows, sii, engineLamp;
        List<String> dtc = new ArrayList<>();
    }

    /** One drive of a car between engine start (fire) and stop (misfire); distance, fuel and top speed come from its points. */
    static final class Trip {
        transient String uuid;
        transient LocalDateTime fire, misfire;
        transient List<double[]> points = new ArrayList<>();
        transient double mileage, waste, maxSpeed;
        String vin;
        double idling;
        int maxRotation, speedup, speeddown, swerve, hotCarSec;

        double minutes() {
            return Math.max(1, ChronoUnit.SECONDS.between(fire, misfire)) / 60.0;
        }

        LocalDateTime pointTime(int i) {
            return points.size() < 2 ? fire : fire.plusSeconds(ChronoUnit.SECONDS.between(fire, misfire) * i / (points.size() - 1));
        }
    }

    static BackendState load(Path file) throws Exception {
        BackendState s = new BackendState();
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDate today = now.toLocalDate();
        for (JsonObject u : objects(seed, "users")) {
            s.users.add(put(u, "createTime", DT.format(now.minusDays(num(u, "daysAgo"))), "userImg", str(u, "img").isEmpty() ? "" : IMG + str(u, "img")));
        }
        s.dealers.addAll(objects(seed, "dealers"));
        for (JsonObject info : objects(seed, "cars")) {
            Car c = GSON.fromJson(info.get("state"), Car.class);
            c.info = info;
            c.vin = str(info, "vin");
            c.owner = str(info, "owner");
            c.ambient = c.innerTem;
            if (c.started) c.startedAt = now;
            LocalDate buy = today.minusDays(num(info, "buyDaysAgo"));
            put(info, "buyDate", D.format(buy), "setupTime", DT.format(buy.plusDays(1).atTime(10, 0)),
                    "assureEndDate", D.format(today.plusDays(num(info, "assureInDays"))),
                    "yearCheckDate", D.format(today.plusDays(num(info, "yearCheckInDays"))),
                    "repairEndDate", D.format(today.plusDays(num(info, "repairInDays"))));
            s.cars.put(c.vin, c);
        }
        for (JsonObject g : objects(seed, "grants")) {
            String start = DT.format(now.minusDays(num(g, "daysAgo")));
            String deadline = g.has("deadline") ? str(g, "deadline") : D.format(today.plusDays(num(g, "deadlineInDays")));
            s.grants.add(put(g, "sqTime", start, "sqTime1", start, "removeTime", deadline + " 23:59:59"));
        }
        for (JsonObject q : objects(seed, "requests")) {
            q.addProperty("createTime", DT.format(now.minusMinutes(num(q, "minutesAgo"))));
            s.requests.add(q);
        }
        for (JsonObject c : objects(seed, "coupons")) {
            s.coupons.add(put(c, "startDate", D.format(today.minusDays(num(c, "startDaysAgo"))), "endDate", D.format(today.plusDays(num(c, "endInDays")))));
        }
        s.userCoupons.addAll(objects(seed, "userCoupons"));
        for (JsonObject m : objects(seed, "messages")) {
            s.messages.add(put(m, "uuid", "MSG" + (s.seq++), "createTime", DT.format(now.minusMinutes(num(m, "minutesAgo")))));
        }
        for (JsonObject o : objects(seed, "orders")) {
            put(o, "arriveDate", D.format(today.plusDays(num(o, "arriveInDays"))), "createTime", DT.format(now.minusDays(num(o, "createdDaysAgo"))),
                    "creator", str(s.user(str(o, "mobile")), "name"), "coupons", new JsonArray());
            if (num(o, "status") == 5) o.addProperty("commentDate", DT.format(now.minusDays(num(o, "createdDaysAgo") - 3)));
            s.orders.add(o);
        }
        for (JsonObject t : objects(seed, "trips")) {
            List<double[]> points = new ArrayList<>();
            for (JsonElement p : seed.getAsJsonObject("routes").getAsJsonArray(str(t, "route"))) points.add(GSON.fromJson(p, double[].class));
            if (t.has("reverse")) Collections.reverse(points);
            LocalDate day = today.minusDays(num(t, "day"));
            s.addTrip(GSON.fromJson(t, Trip.class), day.atTime(LocalTime.parse(str(t, "start"))), day.atTime(LocalTime.parse(str(t, "end"))), points);
        }
        s.violations = seed.getAsJsonArray("violations");
        s.oil = seed.getAsJsonObject("oil");
        s.promo = seed.getAsJsonObject("promo");
        s.agreement = str(seed, "agreement");
        // Placeholder pictures for every image the seed names (avatars, advisers, promotion banner).
        List<String> names = new ArrayList<>();
        for (JsonObject u : s.users) names.add(str(u, "img"));
        for (JsonObject d : s.dealers) for (JsonElement a : d.getAsJsonArray("advisers")) names.add(str(a.getAsJsonObject(), "img"));
        for (String n : names) if (!n.isEmpty()) s.images.put(n, png(96, 96, new Color(Math.abs(n.hashCode()) & 0xFFFFFF)));
        s.images.put(str(s.promo, "img"), png(720, 360, new Color(0xFF7043)));
        return s;
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    /** Records trip t driven along points between fire and misfire. */
    Trip addTrip(Trip t, LocalDateTime fire, LocalDateTime misfire, List<double[]> points) {
        t.uuid = "TR" + (seq++);
        t.fire = fire;
        t.misfire = misfire;
        t.points = points;
        for (int i = 1; i < points.size(); i++) {
            double km = km(points.get(i - 1), points.get(i)), hours = ChronoUnit.SECONDS.between(t.pointTime(i - 1), t.pointTime(i)) / 3600.0;
            t.mileage += km;
            if (hours > 0) t.maxSpeed = Math.max(t.maxSpeed, km / hours);
        }
        t.waste = t.mileage * cars.get(t.vin).averageWaste / 100 + t.idling * 0.02;
        trips.add(t);
        return t;
    }

    static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    /** One second of the cars' life: an idling engine burns fuel and its air conditioning cools the cabin to 22 degrees. */
    void tick() {
        for (Car c : cars.values()) {
            c.innerTem += ((c.started ? 22.0 : c.ambient) - c.innerTem) * 0.02;
            if (c.started) c.fuel = Math.max(0, c.fuel - 0.002);
        }
    }

    // ---- lookups -------------------------------------------------------------------------

    static JsonObject find(Iterable<?> list, String key, String value) {
        for (Object o : list) if (str(((JsonElement) o).getAsJsonObject(), key).equals(value)) return (JsonObject) o;
        return null;
    }

    JsonObject user(String mobile) { return find(users, "mobile", mobile); }
    JsonObject userByToken(String token) { return token == null || token.isEmpty() ? null : find(users, "token", token); }
    JsonObject dealer(String code) { return find(dealers, "code", code); }
    JsonObject coupon(String id) { return find(coupons, "couponid", id); }
    JsonObject order(String orderNo) { return find(orders, "orderNo", orderNo); }

    /** An entry of one of the dealers' lists ("sites", "advisers", "items") by uuid. */
    JsonObject dealerPart(String list, String uuid) {
        for (JsonObject d : dealers) {
            JsonObject o = find(d.getAsJsonArray(list), "uuid", uuid);
            if (o != null) return o;
        }
        return null;
    }

    JsonObject site(String uuid) { return dealerPart("sites", uuid); }
    JsonObject adviser(String uuid) { return dealerPart("advisers", uuid); }

    String itemName(String uuid) {
        JsonObject item = dealerPart("items", uuid);
        return item == null ? null : str(item, "name");
    }

    /** The authorisation of mobile on vin that has not passed its deadline, or null. */
    JsonObject activeGrant(String vin, String mobile) {
        for (JsonObject g : grants) if (str(g, "vin").equals(vin) && str(g, "grantee").equals(mobile) && !expired(g)) return g;
        return null;
    }

    static boolean expired(JsonObject grant) {
        return LocalDate.parse(str(grant, "removeTime").substring(0, 10)).isBefore(LocalDate.now());
    }

    /** Cars mobile may use: its own first, then the ones shared with it. */
    List<Car> carsOf(String mobile) {
        List<Car> list = new ArrayList<>();
        for (Car c : cars.values()) if (c.owner.equals(mobile)) list.add(c);
        for (Car c : cars.values()) if (!c.owner.equals(mobile) && activeGrant(c.vin, mobile) != null) list.add(c);
        return list;
    }

    /** Permission n (0 any use, 1 remote control, 2 unused, 3 position and trips, 4 dealer service, 5 push) of mobile on car. */
    boolean may(Car c, String mobile, int n) {
        JsonObject g = activeGrant(c.vin, mobile);
        return c.owner.equals(mobile) || g != null && (n == 0 || str(g, "codes").split("#")[n - 1].equals("1"));
    }

    /** The car's finished trips that overlap from..to, oldest first. */
    List<Trip> trips(String vin, LocalDateTime from, LocalDateTime to) {
        List<Trip> list = new ArrayList<>();
        for (Trip t : trips) {
            if (t.vin.equals(vin) && !t.fire.isAfter(to) && !t.misfire.isBefore(from) && !t.misfire.isAfter(LocalDateTime.now())) list.add(t);
        }
        list.sort((a, b) -> a.fire.compareTo(b.fire));
        return list;
    }

    Trip lastTrip(String vin) {
        List<Trip> list = trips(vin, LocalDateTime.now().minusYears(10), LocalDateTime.now());
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    void message(String to, int ptype, int stype, String vin, String title, String content, String userNo) {
        messages.add(obj("to", to, "ptype", ptype, "stype", stype, "vin", vin, "title", title, "content", content, "userNo", userNo,
                "read", 0, "uuid", "MSG" + (seq++), "createTime", DT.format(LocalDateTime.now())));
    }

    String nextId(String prefix) { return prefix + STAMP.format(LocalDateTime.now()) + (seq++); }

    // ---- small helpers ---------------------------------------------------------------------

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Sets key/value pairs on o; null values are left out. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k + 1 < kv.length; k += 2) {
            String key = (String) kv[k];
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else if (v != null) o.addProperty(key, v.toString());
        }
        return o;
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    static String randomKey(int n) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(abc.charAt(RND.nextInt(abc.length())));
        return b.toString();
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RND.nextInt(10));
        return b.toString();
    }

    /** A w x h PNG picture filled with the colour. */
    static byte[] png(int w, int h, Color colour) {
        try {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(colour);
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
