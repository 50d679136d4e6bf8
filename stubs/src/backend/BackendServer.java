// Stand-in for the app's backend server (http://server.example/cbapp/*.do, the agreement page
// /xieyi.do and the vehicle socket on :8908): answers every request from the request and the state
// it holds (BackendState), in the JSON shapes the app's entity classes read.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import backend.BackendState.Car;
import backend.BackendState.Trip;

import static backend.BackendState.D;
import static backend.BackendState.DT;
import static backend.BackendState.IMG;
import static backend.BackendState.STAMP;
import static backend.BackendState.num;
import static backend.BackendState.obj;
import static backend.BackendState.put;
import static backend.BackendState.round;
import static backend.BackendState.str;

public final class BackendServer {
    public static final int HTTP_PORT = 80;
    public static final int SOCKET_PORT = 8908;
    private static final String RUNNING = "backend.running";
    /** System-properties entry holding the running servers' reset (a Runnable, callable from any class loader). */
    private static final String RESET = "backend.reset";
    private static final String CODE = "backend.smsCode.";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer http;
    private static VehicleSocketServer socket;
    private static ExecutorService pool;
    private static BackendState state;

    /** Thrown by an endpoint to answer {"resp": resp, "msg": msg}. */
    private static final class Fail extends RuntimeException {
        final String resp;

        Fail(String resp, String msg) {
            super(msg);
            this.resp = resp;
        }
    }

    /** Query and form parameters of one request, plus an uploaded file. */
    private static final class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;

        String plain(String k) { return p.get(k); }

        /** A parameter the app encrypted with the DES key handed out by init.do. */
        String des(String k) { return decrypt(p.get(k)); }

        int num(String k, int def) {
            try {
                return Integer.parseInt(p.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        LocalDateTime time(String k) {
            try {
                return LocalDateTime.parse(p.get(k).trim(), STAMP);
            } catch (Exception e) {
                throw new Fail("0", "时间参数错误");
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[backend] HTTP on server.example:" + HTTP_PORT + ", vehicle socket on socket.vehicle-service.example:"
                + SOCKET_PORT + "; Ctrl-C stops");
        Thread.currentThread().join();
    }

    /** Starts HTTP and socket servers once; later calls do nothing while they run (also from another class loader). */
    public static synchronized void start() {
        if (http != null || System.getProperty(RUNNING) != null) return;
        try {
            state = BackendState.load(dataFile());
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("server.example"), HTTP_PORT), 64);
            pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", BackendServer::handle);
            http.start();
            socket = new VehicleSocketServer(state, SOCKET_PORT);
            System.setProperty(RUNNING, "true");
            System.getProperties().put(RESET, (Runnable) () -> {
                try {
                    reset();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    /** Back to the seed data (tests start each job from it); the servers' own, if another class loader runs them. */
    public static synchronized void reset() throws Exception {
        Object running = System.getProperties().get(RESET);
        if (http == null && running instanceof Runnable) {
            ((Runnable) running).run();
            return;
        }
        state = BackendState.load(dataFile());
        if (socket != null) socket.state = state;
    }

    /** Stops the servers this class started (a no-op when nothing runs). */
    public static synchronized void stop() {
        boolean mine = http != null || socket != null;
        if (http != null) http.stop(0);
        if (socket != null) socket.close();
        if (pool != null) pool.shutdownNow();
        http = null;
        socket = null;
        pool = null;
        if (mine) {
            System.clearProperty(RUNNING);
            System.getProperties().remove(RESET);
        }
    }

    /** The last SMS code sent to phone (also printed to stdout when sent), or null. */
    public static String lastCode(String phone) {
        return System.getProperty(CODE + phone);
    }

    private static Path dataFile() {
        String p = System.getProperty("backend.data");
        if (p != null) return Paths.get(p);
        Path here = Paths.get("stubs", "backend-data.json");
        return Files.exists(here) ? here : Paths.get("..", "stubs", "backend-data.json");
    }

    // ---- HTTP plumbing ---------------------------------------------------------------------

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] img = path.startsWith("/cbapp/img/") ? state.images.get(path.substring(11)) : null;
            if (path.equals("/xieyi.do")) {
                reply(ex, 200, "text/html;charset=UTF-8", state.agreement);
            } else if (img != null) {
                reply(ex, 200, img.length > 2 && img[0] == (byte) 0xFF && img[1] == (byte) 0xD8 ? "image/jpeg" : "image/png", img);
            } else if (path.equals("/cbapp/activity.do")) {
                reply(ex, 200, "text/html;charset=UTF-8", promoPage(parse(ex)));
            } else if (path.startsWith("/cbapp/") && path.endsWith(".do")) {
                String name = path.substring(7);
                JsonObject out;
                try {
                    synchronized (state) {
                        out = endpoint(name, parse(ex));
                    }
                    if (!out.has("resp")) out.addProperty("resp", "2");
                } catch (Fail f) {
                    out = obj("resp", f.resp, "msg", f.getMessage());
                }
                out.addProperty("success", "2".equals(str(out, "resp")));
                System.out.println("[backend] " + ex.getRequestMethod() + " /cbapp/" + name + " -> resp " + str(out, "resp") + " " + str(out, "msg"));
                reply(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out));
            } else {
                reply(ex, 404, "text/plain", "not found: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                reply(ex, 500, "text/plain", String.valueOf(e));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String type, Object body) throws Exception {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Query string, url-encoded form body, or multipart body (its file part goes to req.file). */
    private static Req parse(HttpExchange ex) throws Exception {
        Req req = new Req();
        form(ex.getRequestURI().getRawQuery(), req.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), req.p);
        if (!type.startsWith("multipart/")) return req;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        for (int at = text.indexOf(delim); at >= 0 && !text.startsWith("--", at + delim.length()); ) {
            int head = at + delim.length(), data = text.indexOf("\r\n\r\n", head) + 4, next = text.indexOf("\r\n" + delim, data);
            if (data < 4 || next < 0) break;
            String headers = text.substring(head, data), name = headers.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
            byte[] part = Arrays.copyOfRange(body, data, next);
            if (headers.contains("filename=")) req.file = part;
            else req.p.put(name, new String(part, StandardCharsets.UTF_8));
            at = next + 2;
        }
        return req;
    }

    private static void form(String raw, Map<String, String> into) throws Exception {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** DES/ECB/PKCS5Padding with the key init.do handed out, Base64 text; a value that does not decrypt is kept as sent. */
    static String decrypt(String value) {
        if (value == null || value.isEmpty()) return value;
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(state.desKey.getBytes(StandardCharsets.UTF_8))));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(value.replace(' ', '+').trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    // ---- endpoints -------------------------------------------------------------------------

    private static JsonObject endpoint(String name, Req r) {
        switch (name) {
            case "init.do": return obj("data", obj("desKey", state.desKey));
            case "app_report.do": return appReport(r);
            case "sendMobileCode.do": return sendCode(r);
            case "valUserNo.do": return state.user(phone(r)) != null ? obj("resp", "3", "msg", "该手机号已注册") : obj("msg", "该手机号未注册");
            case "register.do": return register(r);
            case "login.do": return login(r);
            case "vlogin.do": return vlogin(r);
            case "mod_pass.do": return resetPassword(r);
            case "mod_pass3.do": {
                JsonObject u = auth(r);
                if (!str(u, "password").equals(r.des("oldPass"))) throw new Fail("0", "原密码错误");
                u.addProperty("password", password(r.des("newPass")));
                return obj("msg", "密码修改成功");
            }
            case "logout.do": {
                JsonObject u = state.userByToken(r.des("token"));
                if (u == null) throw new Fail("1", "您的账号已在其他设备登录");
                u.remove("token");
                return obj("msg", "已退出登录");
            }
            case "upload_userimg.do": return uploadImg(r);
            case "new_msg_num.do": { // more = number of cars, total = unread messages
                JsonObject u = auth(r);
                int unread = 0;
                for (JsonObject m : userMessages(mobile(u), 0)) if (num(m, "read") == 0) unread++;
                return obj("more", state.carsOf(mobile(u)).size(), "total", unread);
            }
            case "my_cars.do": {
                JsonArray list = new JsonArray();
                for (Car c : state.carsOf(mobile(auth(r)))) list.add(carJson(c, auth(r)));
                return obj("list", list);
            }
            case "car_base_info.do": return obj("data", carJson(car(r, auth(r), 0), auth(r)));
            case "delete_sq.do": return deleteGrant(r);
            case "sq_cars.do": {
                Car c = ownCar(r, auth(r));
                JsonArray list = new JsonArray();
                for (JsonObject g : state.grants) if (str(g, "vin").equals(c.vin) && !BackendState.expired(g)) list.add(grantJson(g));
                return obj("list", list);
            }
            case "sqinfo_cars.do": {
                JsonObject g = state.activeGrant(ownCar(r, auth(r)).vin, r.des("userNo"));
                return obj("list", g == null ? new JsonArray() : list(grantJson(g)));
            }
            case "add_sq_complete.do": return grant(r);
            case "my_sqcars.do": return ownCarsFor(r);
            case "caruser_list_othersq.do": return wantUsers(r);
            case "safe_monitor.do": return monitor(r);
            case "safe_monitor_info.do": {
                Car c = car(r, auth(r), 0);
                return obj("data", obj("totalMileage", round(c.mileage, 1), "remanentOilmass", (int) Math.round(c.fuel), "innerTem", round(c.innerTem, 1),
                        "averageWaste", c.averageWaste, "batteryVoltage", c.battery, "repairLampStatus", c.sii, "engineTroubleLampStatus", c.engineLamp,
                        "defaultCode", dtc(c)));
            }
            case "lock_car.do": return command(r);
            case "find_car.do": {
                Car c = car(r, auth(r), 3);
                return obj("data", obj("vin", c.vin, "latitude", String.valueOf(c.lat), "longitude", String.valueOf(c.lng)));
            }
            case "my_service.do": return service(r);
            case "code4s_info.do": return dealerInfo(r);
            case "get_items.do": { // total = number of fault codes (DTC), temp = service lamp level (SII 0/1/2)
                Car c = car(r, auth(r), 0);
                return obj("total", c.dtc.size(), "temp", String.valueOf(c.sii));
            }
            case "get_repairs.do": return obj("list", sites(dealerOf(car(r, auth(r), 4))));
            case "get_times.do": return times(r);
            case "get_advisers.do": return advisers(r);
            case "get_contactor.do": return contacts(r);
            case "save_order.do": return saveOrder(r);
            case "order_list.do": return orderList(r);
            case "view_order.do": return obj("data", orderJson(ownOrder(r, auth(r))));
            case "mod_order.do": return modifyOrder(r);
            case "my_service3.do": {
                JsonObject o = nextToRate(auth(r), r.des("vin"));
                return o == null ? obj("msg", "暂无待评价订单") : obj("data1", orderJson(o));
            }
            case "save_comment.do": return rate(r, false);
            case "save_comment1.do": return rate(r, true);
            case "couponuse_list.do": return couponList(r);
            case "receive_coupon.do": return claimCoupon(r);
            case "newcoupon_list.do": return newCoupons(r);
            case "up_notice.do": {
                for (JsonObject uc : state.userCoupons) if (str(uc, "mobile").equals(mobile(auth(r)))) uc.addProperty("noticed", true);
                return obj("msg", "已读");
            }
            case "msg_center.do": return msgCenter(r);
            case "msglist.do": return msgList(r);
            case "update_msg_read.do": return readMsg(r);
            case "batupdate_msg_read.do": {
                for (JsonObject m : userMessages(mobile(auth(r)), r.num("ptype", 0))) m.addProperty("read", 1);
                return obj("msg", "已全部标记已读");
            }
            case "carinfo_list_fd1.do": return dayTrace(r);
            case "route_rtime_infos.do": return tripList(r);
            case "stat_info.do": return statistics(r);
            case "breekrule.do": return violations(r);
            case "todayoil.do": return oilPrice(r);
            case "save_feedback.do": return saveFeedback(r);
            default: throw new Fail("0", "未知接口 " + name);
        }
    }

    /** The user whose current token came with the request; resp 1 if the token is not a current one. */
    private static JsonObject auth(Req r) {
        String token = r.des("token");
        JsonObject u = state.userByToken(token);
        if (u == null) throw new Fail("1", "您的账号已在其他设备登录");
        String ency = r.des("encyStr"), stamp = r.plain("stamp");
        if (ency != null && stamp != null && !ency.equals(token + stamp)) throw new Fail("0", "请求校验失败");
        return u;
    }

    private static String mobile(JsonObject user) {
        return str(user, "mobile");
    }

    /** The car named by the request's encrypted vin, if user may use it with permission flag perm (0 = any). */
    private static Car car(Req r, JsonObject user, int perm) {
        String vin = r.des("vin");
        Car c = vin == null ? null : state.cars.get(vin);
        if (c == null) throw new Fail("0", "车辆不存在");
        if (!state.may(c, mobile(user), 0)) throw new Fail("0", "您无权查看该车辆");
        if (!state.may(c, mobile(user), perm)) throw new Fail("0", "您没有该车辆的此项权限");
        return c;
    }

    private static JsonObject appReport(Req r) {
        auth(r);
        JsonObject p = state.promo;
        String img = IMG + str(p, "img");
        return obj("list", list(obj("uuid", str(p, "uuid"), "createTime", DT.format(LocalDateTime.now().minusDays(num(p, "daysAgo"))),
                "seqNo", 1, "name", str(p, "name"), "hurl", "http://server.example/cbapp/activity.do", "showType", 1, "ifvalid", 1,
                "gurl", str(p, "img"), "surl", str(p, "img"), "gurlUrl", img, "gurlUrl3", img, "gurlUrl4", img, "surlUrl", img)));
    }

    /** The promotion page app_report.do links to (opened with the DES-encrypted token and vin). */
    private static String promoPage(Req r) {
        JsonObject u = state.userByToken(r.des("token"));
        Car c = state.cars.get(String.valueOf(r.des("vin")));
        String car = c == null ? "" : "（" + str(c.info, "carType") + " " + str(c.info, "carBrandNum") + "）";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(state.promo, "name") + "</title></head><body>"
                + "<img src=\"" + IMG + str(state.promo, "img") + "\" style=\"width:100%\"/><h2>" + str(state.promo, "title") + "</h2><p>尊敬的"
                + (u == null ? "车主" : str(u, "name")) + car + "，活动期间到店即可参加。</p></body></html>";
    }

    // ---- account -----------------------------------------------------------------------------

    private static String phone(Req r) {
        String m = r.des("mobile");
        if (m == null || !m.matches("1\\d{10}")) throw new Fail("0", "手机号格式不正确");
        return m;
    }

    /** sendMobileCode.do: a new 4-digit code for the phone (the app compares the typed code with id). */
    private static JsonObject sendCode(Req r) {
        String phone = phone(r), code = BackendState.digits(4);
        System.setProperty(CODE + phone, code);
        state.codeTimes.put(phone, LocalDateTime.now());
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return obj("id", code, "temp", str(state.user(phone), "name"), "msg", "验证码已发送");
    }

    /** Checks that an SMS code went to phone within the last 10 minutes. */
    private static void requireCode(String phone) {
        LocalDateTime t = state.codeTimes.get(phone);
        if (t == null || t.isBefore(LocalDateTime.now().minusMinutes(10))) throw new Fail("0", "请先获取短信验证码");
    }

    private static String password(String p) {
        if (p == null || !p.matches("(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{6,16}")) throw new Fail("0", "密码须为6-16位字母和数字组合");
        return p;
    }

    private static JsonObject register(Req r) {
        String phone = phone(r), name = r.plain("name");
        if (state.user(phone) != null) throw new Fail("0", "该手机号已注册");
        requireCode(phone);
        String password = password(r.des("password"));
        if (name == null || name.trim().isEmpty()) throw new Fail("0", "请填写姓名");
        JsonObject u = obj("mobile", phone, "password", password, "name", name.trim(), "img", "", "userImg", "",
                "createTime", DT.format(LocalDateTime.now()), "token", BackendState.randomKey(32), "devices", new JsonArray());
        state.users.add(u);
        return obj("id", str(u, "token"), "msg", "注册成功");
    }

    private static JsonObject registered(String phone) {
        JsonObject u = state.user(phone);
        if (u == null) throw new Fail("0", "该手机号未注册");
        return u;
    }

    /** A successful login: a new token (the old one stops working) and the device joins the verified ones. */
    private static JsonObject loginReply(JsonObject u, String device) {
        JsonArray devices = u.getAsJsonArray("devices");
        if (device != null && !devices.contains(new JsonPrimitive(device))) devices.add(device);
        u.addProperty("token", BackendState.randomKey(32));
        return obj("id", str(u, "token"), "msg", "登录成功", "data", obj("mobile", mobile(u), "name", str(u, "name"),
                "userImg", str(u, "userImg"), "token", str(u, "token")));
    }

    /** login.do: resp 4 when the device is not one of the user's verified devices (a user with none trusts the first). */
    private static JsonObject login(Req r) {
        JsonObject u = registered(phone(r));
        String device = r.des("device");
        if (!str(u, "password").equals(r.des("password"))) throw new Fail("0", "密码错误");
        JsonArray devices = u.getAsJsonArray("devices");
        if (devices.size() > 0 && !devices.contains(new JsonPrimitive(String.valueOf(device)))) throw new Fail("4", "新设备登录，请验证手机号");
        return loginReply(u, device);
    }

    /** vlogin.do: login from a new device after the SMS check. */
    private static JsonObject vlogin(Req r) {
        JsonObject u = registered(phone(r));
        requireCode(mobile(u));
        state.codeTimes.remove(mobile(u));
        return loginReply(u, r.des("device"));
    }

    private static JsonObject resetPassword(Req r) {
        JsonObject u = registered(phone(r));
        requireCode(mobile(u));
        u.addProperty("password", password(r.des("newPass")));
        u.remove("token");
        return obj("msg", "密码已重置");
    }

    /** upload_userimg.do: stores the picture, served back under /cbapp/img/; id = its URL. */
    private static JsonObject uploadImg(Req r) {
        JsonObject u = auth(r);
        if (r.file == null || r.file.length == 0) throw new Fail("0", "未收到图片");
        boolean jpeg = r.file.length > 2 && r.file[0] == (byte) 0xFF && r.file[1] == (byte) 0xD8;
        String name = "u" + mobile(u) + "-" + STAMP.format(LocalDateTime.now()) + (jpeg ? ".jpg" : ".png");
        state.images.put(name, r.file);
        u.addProperty("userImg", IMG + name);
        return obj("id", IMG + name, "msg", "头像已更新");
    }

    // ---- cars and authorisations -------------------------------------------------------------

    /** A car as MyCars / CarDetails / SelectCarList / Server.Data1Bean read it, seen by user. */
    private static JsonObject carJson(Car c, JsonObject user) {
        JsonObject o = c.info.deepCopy();
        o.remove("state");
        boolean own = c.owner.equals(mobile(user));
        JsonObject g = own ? null : state.activeGrant(c.vin, mobile(user));
        codes(o, own ? "1#1#1#1#1" : str(g, "codes"));
        long assureDay = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(o, "assureEndDate")));
        put(o, "uuid", "CAR-" + c.vin, "createTime", str(o, "setupTime"), "assureDay", assureDay, "bind", "1", "bindDate", str(o, "setupTime"),
                "mobile", c.owner, "name", str(state.user(c.owner), "name"), "sqTime", own ? str(o, "setupTime") : str(g, "sqTime"),
                "sqTime1", own ? str(o, "setupTime") : str(g, "sqTime1"), "userNo", mobile(user), "ifrepair", c.sii > 0 ? 1 : 0,
                "ifassure", assureDay <= 30 ? 1 : 0, "ifCarOwner", own ? 1 : 0, "ruuid", own ? "OWN-" + c.vin : str(g, "uuid"),
                "yearCheckDay", ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(o, "yearCheckDate"))),
                "totalMileage", round(c.mileage, 1), "repairLampStatus", c.sii, "defaultCodeNum", c.dtc.size(),
                "carStatus", c.started ? 1 : 0, "longitude", String.valueOf(c.lng), "latitude", String.valueOf(c.lat));
        JsonArray sq = new JsonArray();
        for (JsonObject gr : state.grants) if (own && str(gr, "vin").equals(c.vin) && !BackendState.expired(gr)) sq.add(grantJson(gr));
        o.add("sqList", sq);
        return o;
    }

    /** An authorisation as EmpowerInfo / MyCars.SqListBean read it. */
    private static JsonObject grantJson(JsonObject g) {
        JsonObject u = state.user(str(g, "grantee"));
        return codes(obj("uuid", str(g, "uuid"), "createTime", str(g, "sqTime"), "mobile", str(g, "grantee"), "name", str(u, "name"),
                "userImg", str(u, "userImg"), "userNo", str(g, "grantee"), "vin", str(g, "vin"), "sqTime", str(g, "sqTime"),
                "sqTime1", str(g, "sqTime1"), "removeTime", str(g, "removeTime"), "deviceNum", u.getAsJsonArray("devices").size()), str(g, "codes"));
    }

    /** Sets sqCode1..sqCode5 from permissions like "1#1#0#1#1". */
    private static JsonObject codes(JsonObject o, String sq) {
        String[] codes = sq.split("#");
        for (int k = 0; k < 5; k++) o.addProperty("sqCode" + (k + 1), Integer.parseInt(codes[k]));
        return o;
    }

    private static Car ownCar(Req r, JsonObject u) {
        Car c = car(r, u, 0);
        if (!c.owner.equals(mobile(u))) throw new Fail("0", "只有车主可以管理授权");
        return c;
    }

    /** add_sq_complete.do: grants (or changes) permissions sq ("1#1#0#1#1") until removeTime on each "#"-joined vin. */
    private static JsonObject grant(Req r) {
        JsonObject u = auth(r);
        String grantee = r.des("mobile"), sq = r.plain("sq"), vins = r.des("vin");
        JsonObject target = state.user(grantee);
        if (target == null) throw new Fail("0", "该手机号暂未注册");
        if (grantee.equals(mobile(u))) throw new Fail("0", "不能授权给自己");
        if (sq == null || !sq.matches("[01](#[01]){4}")) throw new Fail("0", "授权权限格式错误");
        LocalDate deadline = date(r.plain("removeTime"), "请选择授权期限");
        if (deadline.isBefore(LocalDate.now())) throw new Fail("0", "授权期限不能早于今天");
        List<Car> cars = new ArrayList<>();
        for (String vin : String.valueOf(vins).split("#")) {
            Car c = state.cars.get(vin);
            if (c == null || !c.owner.equals(mobile(u))) throw new Fail("0", "请选择自己名下的车辆");
            cars.add(c);
        }
        String now = DT.format(LocalDateTime.now());
        for (Car c : cars) {
            JsonObject g = state.activeGrant(c.vin, grantee);
            boolean added = g == null;
            if (added) state.grants.add(g = obj("uuid", state.nextId("SQ"), "vin", c.vin, "grantee", grantee, "sqTime", now));
            put(g, "codes", sq, "sqTime1", now, "removeTime", D.format(deadline) + " 23:59:59");
            state.requests.removeIf(q -> str(q, "vin").equals(c.vin) && str(q, "mobile").equals(grantee));
            String plate = str(c.info, "carBrandNum");
            state.message(grantee, 3, 3, c.vin, "授权通知", str(u, "name") + (added ? "授权您使用" : "修改了您对") + plate
                    + (added ? "" : "的授权") + "，有效期至" + D.format(deadline), grantee);
            state.message(mobile(u), 3, 3, c.vin, "授权通知", "您已" + (added ? "授权" : "修改") + str(target, "name") + "使用" + plate, grantee);
        }
        return obj("msg", "授权成功");
    }

    /** delete_sq.do: the owner revokes an authorisation, or the grantee removes a car shared with them. */
    private static JsonObject deleteGrant(Req r) {
        JsonObject u = auth(r);
        String uuid = String.valueOf(r.des("uuid"));
        if (uuid.startsWith("OWN-")) throw new Fail("0", "车主不能删除自己的车辆");
        JsonObject g = BackendState.find(state.grants, "uuid", uuid);
        if (g == null) throw new Fail("0", "授权不存在或已删除");
        if (!str(g, "grantee").equals(mobile(u)) && !state.cars.get(str(g, "vin")).owner.equals(mobile(u))) throw new Fail("0", "您无权删除该授权");
        state.grants.remove(g);
        return obj("msg", "已删除");
    }

    /** my_sqcars.do: the caller's own cars, with what the phone in "mobile" may already do on each. */
    private static JsonObject ownCarsFor(Req r) {
        JsonObject u = auth(r);
        String grantee = r.des("mobile");
        JsonArray list = new JsonArray();
        for (Car c : state.cars.values()) {
            if (!c.owner.equals(mobile(u))) continue;
            JsonObject g = state.activeGrant(c.vin, grantee), o = codes(carJson(c, u), g == null ? "0#0#0#0#0" : str(g, "codes"));
            list.add(put(o, "mobile", grantee, "name", str(state.user(grantee), "name"), "userNo", grantee, "sqTime1", str(g, "removeTime")));
        }
        return obj("list", list);
    }

    /** caruser_list_othersq.do: users who asked the owner for this car and have no authorisation on it yet. */
    private static JsonObject wantUsers(Req r) {
        Car c = ownCar(r, auth(r));
        JsonArray list = new JsonArray();
        for (JsonObject q : state.requests) {
            JsonObject u = state.user(str(q, "mobile"));
            if (str(q, "vin").equals(c.vin) && u != null && state.activeGrant(c.vin, mobile(u)) == null) {
                list.add(obj("mobile", mobile(u), "name", str(u, "name"), "userImg", str(u, "userImg"), "createTime", str(q, "createTime")));
            }
        }
        return obj("list", list);
    }

    // ---- monitoring and commands -------------------------------------------------------------

    /** Mileage (km), fuel (L) and minutes of the drive going on now (engine started) or of the last one. */
    static double[] driveData(BackendState state, Car c) {
        if (c.started && c.startedAt != null) {
            double min = ChronoUnit.SECONDS.between(c.startedAt, LocalDateTime.now()) / 60.0;
            return new double[]{0.0, round(min * 0.02, 2), round(min, 1)};
        }
        Trip t = state.lastTrip(c.vin);
        return t == null ? new double[]{0, 0, 0} : new double[]{round(t.mileage, 1), round(t.waste, 2), round(t.minutes(), 1)};
    }

    private static JsonArray dtc(Car c) {
        JsonArray a = new JsonArray();
        for (String code : c.dtc) a.add(code);
        return a;
    }

    private static JsonObject monitor(Req r) {
        JsonObject u = auth(r);
        Car c = car(r, u, 0);
        double[] d = driveData(state, c);
        Trip t = c.started ? null : state.lastTrip(c.vin);
        JsonArray notes = new JsonArray();
        for (JsonObject m : userMessages(mobile(u), 3)) if (str(m, "vin").equals(c.vin)) notes.add(messageJson(m));
        return obj("data", obj("defaultCode", dtc(c), "totalMileage", (int) Math.round(c.mileage), "remanentOilmass", (int) Math.round(c.fuel),
                "innerTem", round(c.innerTem, 1), "carLockStatus", c.locked ? "0" : "1", "carDoorStatus", VehicleSocketServer.hex(c.doors),
                "carWindowStatus", VehicleSocketServer.hex(c.windows), "carWorkStatus", c.started ? 1 : 2, "repairLampStatus", c.sii,
                "engineTroubleLampStatus", c.engineLamp, "status", c.online ? 0 : 1),
                "data1", obj("vin", c.vin, "driveMileage", d[0], "driveWaste", d[1], "driveDuration", d[2], "driveAction", c.started ? 1 : 0,
                        "averageSpeed", t == null ? 0 : (int) Math.round(t.mileage / (t.minutes() / 60)), "maxSpeed", t == null ? 0 : (int) Math.round(t.maxSpeed),
                        "averageWaste", d[0] > 0 ? round(d[1] / d[0] * 100, 1) : 0, "maxRotation", t == null ? 0 : t.maxRotation,
                        "rapidSpeedupNum", t == null ? 0 : t.speedup, "rapidSpeeddownNum", t == null ? 0 : t.speeddown, "rapidSwerveNum", t == null ? 0 : t.swerve),
                "list1", notes);
    }

    /** lock_car.do: 01 start, 06 stop, 05 unlock, 02 open windows, 09 lock and close windows and sunroof, 04 horn, 03 lights. */
    private static JsonObject command(Req r) {
        JsonObject u = auth(r);
        String cmd = String.valueOf(r.plain("commandType"));
        Car c = car(r, u, 0);
        boolean find = cmd.equals("04") || cmd.equals("03");
        if (!state.may(c, mobile(u), 1) && !(find && state.may(c, mobile(u), 3))) throw new Fail("0", "您没有远程控制该车辆的权限");
        if (!c.online) throw new Fail("0", "车辆不在线");
        String msg = switch (cmd) {
            case "01" -> {
                if (c.started) throw new Fail("0", "车辆已启动");
                c.started = true;
                c.startedAt = LocalDateTime.now();
                yield "车辆已启动";
            }
            case "06" -> {
                if (!c.started) throw new Fail("0", "车辆未启动");
                Trip idle = new Trip();
                idle.vin = c.vin;
                idle.idling = ChronoUnit.SECONDS.between(c.startedAt, LocalDateTime.now()) / 60.0;
                state.addTrip(idle, c.startedAt, LocalDateTime.now(), List.of(new double[]{c.lat, c.lng}, new double[]{c.lat, c.lng}));
                c.started = false;
                yield "车辆已熄火";
            }
            case "05" -> {
                c.locked = false;
                yield "车门已解锁";
            }
            case "02" -> {
                if (c.started) throw new Fail("0", "车辆启动中，无法使用");
                c.windows |= 0x0F;
                yield "车窗已打开";
            }
            case "09" -> {
                if (c.started) throw new Fail("0", "请先熄火，再执行一键锁门关窗");
                if ((c.doors & 0x0F) != 0) throw new Fail("0", "请先关闭车门，再执行一键锁门关窗");
                if ((c.doors & 0x10) != 0) throw new Fail("0", "请先关闭后备箱，再执行一键锁门关窗");
                c.locked = true;
                c.windows = 0;
                yield "车门已上锁，车窗和天窗已关闭";
            }
            case "04" -> "车辆已鸣笛";
            case "03" -> "车辆已闪灯";
            default -> throw new Fail("0", "不支持的指令");
        };
        System.out.println("[backend] car " + c.vin + " command " + cmd + ": " + msg);
        VehicleSocketServer s = socket;
        if (s != null) new Thread(s::pushNow, "backend-socket-push").start();
        return obj("msg", msg);
    }

    // ---- dealer and booking ------------------------------------------------------------------

    /** A dealer as Server.DataBean / BusinessInfo.DataBean read it (evaluate1..5 = the rating criteria). */
    private static JsonObject dealerJson(JsonObject d) {
        JsonObject o = d.deepCopy();
        for (String k : new String[]{"items", "sites", "advisers", "evaluate"}) o.remove(k);
        JsonArray ev = d.getAsJsonArray("evaluate");
        for (int k = 0; k < ev.size(); k++) o.addProperty("evaluate" + (k + 1), ev.get(k).getAsString());
        return o;
    }

    private static JsonObject dealerOf(Car c) {
        JsonObject d = state.dealer(str(c.info, "code4s"));
        if (d == null) throw new Fail("0", "该车辆暂无服务商");
        return d;
    }

    /** my_service.do: data = the car's dealer, data1 = the car, list2 = the dealer's service items. */
    private static JsonObject service(Req r) {
        JsonObject u = auth(r);
        Car c = car(r, u, 0);
        JsonObject d = dealerOf(c);
        return obj("data", dealerJson(d), "data1", carJson(c, u), "list2", d.getAsJsonArray("items").deepCopy(), "temp", str(d, "code"));
    }

    private static JsonArray sites(JsonObject dealer) {
        JsonArray list = new JsonArray();
        for (JsonElement e : dealer.getAsJsonArray("sites")) list.add(put(e.getAsJsonObject().deepCopy(), "code4s", str(dealer, "code"), "status", "1"));
        return list;
    }

    /** code4s_info.do: the dealer, its service sites (list1) and the user's cars it looks after (list2). */
    private static JsonObject dealerInfo(Req r) {
        JsonObject u = auth(r), d = state.dealer(r.des("code4s"));
        if (d == null) throw new Fail("0", "未找到该服务商");
        JsonArray cars = new JsonArray();
        for (Car c : state.carsOf(mobile(u))) if (str(c.info, "code4s").equals(str(d, "code"))) cars.add(carJson(c, u));
        return obj("data", dealerJson(d), "list1", sites(d), "list2", cars);
    }

    private static LocalDate date(String s, String error) {
        try {
            return LocalDate.parse(s.trim().substring(0, 10));
        } catch (Exception e) {
            throw new Fail("0", error);
        }
    }

    private static int booked(String site, String date, int hour) {
        int n = 0;
        for (JsonObject o : state.orders) {
            if (str(o, "repairUuid").equals(site) && str(o, "arriveDate").equals(date) && num(o, "arriveHour") == hour && num(o, "status") != 7) n++;
        }
        return n;
    }

    /**
     * get_times.do: the site's hours on rdate, tnum = places per hour, rnum = places booked; the closing hour comes last with
     * no places (the app lists every entry but the last).
     */
    private static JsonObject times(Req r) {
        auth(r);
        JsonObject s = state.site(r.plain("repairUuid"));
        if (s == null) throw new Fail("0", "请选择服务网点");
        String day = D.format(date(r.plain("rdate"), "请选择到店日期"));
        JsonArray list = new JsonArray();
        for (int h = num(s, "startHour"); h <= num(s, "endHour"); h++) {
            int places = h < num(s, "endHour") ? num(s, "hourNum") : 0;
            list.add(obj("rdate", r.plain("rdate"), "repairUuid", str(s, "uuid"), "rtime", h, "tnum", places,
                    "rnum", Math.min(places, booked(str(s, "uuid"), day, h))));
        }
        return obj("list", list);
    }

    private static boolean onLeave(JsonObject adviser, LocalDate day) {
        for (JsonElement e : adviser.getAsJsonArray("restDays")) if (e.getAsInt() == day.getDayOfWeek().getValue()) return true;
        return false;
    }

    /** get_advisers.do: the site's advisers; leave 0 = resting on rdate. */
    private static JsonObject advisers(Req r) {
        car(r, auth(r), 4);
        LocalDate day = date(r.plain("rdate"), "请选择到店日期");
        JsonArray list = new JsonArray();
        for (JsonObject d : state.dealers) {
            for (JsonElement e : d.getAsJsonArray("advisers")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "repairUuid").equals(r.plain("repairUuid"))) continue;
                list.add(put(a.deepCopy(), "status", "1", "userImg", str(a, "img").isEmpty() ? "" : IMG + str(a, "img"), "leave", onLeave(a, day) ? 0 : 1));
            }
        }
        return obj("list", list);
    }

    /** get_contactor.do: the user, the car's owner and everyone the user booked for before. */
    private static JsonObject contacts(Req r) {
        JsonObject u = auth(r);
        Car c = car(r, u, 0);
        List<String[]> all = new ArrayList<>();
        all.add(new String[]{str(u, "name"), mobile(u)});
        all.add(new String[]{str(state.user(c.owner), "name"), c.owner});
        for (JsonObject o : state.orders) if (str(o, "mobile").equals(mobile(u))) all.add(new String[]{str(o, "contactor"), str(o, "contactMethod")});
        Set<String> seen = new LinkedHashSet<>();
        JsonArray list = new JsonArray();
        for (String[] p : all) if (!p[0].isEmpty() && seen.add(p[0] + "/" + p[1])) list.add(obj("name", p[0], "mobile", p[1]));
        return obj("list", list);
    }

    /** save_order.do: books a service (checks site hours, free places, adviser, coupons); id = the new order number. */
    private static JsonObject saveOrder(Req r) {
        JsonObject u = auth(r);
        Car c = car(r, u, 4);
        JsonObject site = state.site(r.plain("repairUuid"));
        if (site == null) throw new Fail("0", "请选择服务网点");
        JsonArray items = new JsonArray(), coupons = new JsonArray();
        for (String it : String.valueOf(r.plain("items")).split("#")) if (state.itemName(it) != null) items.add(it);
        if (items.size() == 0) throw new Fail("0", "请选择服务项目");
        LocalDate day = date(String.valueOf(r.plain("arriveDate")), "请选择到店日期");
        int hour = r.num("arriveHour", -1);
        if (day.isBefore(LocalDate.now())) throw new Fail("0", "到店日期不能早于今天");
        if (hour < num(site, "startHour") || hour >= num(site, "endHour")) throw new Fail("0", "请选择营业时间内的到店时段");
        if (booked(str(site, "uuid"), D.format(day), hour) >= num(site, "hourNum")) throw new Fail("0", "该时段已约满，请选择其他时段");
        String contactor = String.valueOf(r.plain("contactor")).trim(), phone = String.valueOf(r.plain("contactMethod")).trim();
        if (r.plain("contactor") == null || contactor.isEmpty() || r.plain("contactMethod") == null || phone.isEmpty()) {
            throw new Fail("0", "请填写联系人和联系电话");
        }
        String adviser = r.plain("adviserUuid") == null ? "" : r.plain("adviserUuid");
        JsonObject a = state.adviser(adviser);
        if (!adviser.isEmpty() && (a == null || !str(a, "repairUuid").equals(str(site, "uuid")))) throw new Fail("0", "服务顾问不存在");
        if (a != null && onLeave(a, day)) throw new Fail("0", str(a, "name") + "当天休息，请选择其他顾问");
        List<JsonObject> used = new ArrayList<>();
        for (String id : String.valueOf(r.plain("coupons")).split("#")) {
            if (r.plain("coupons") == null || id.isEmpty()) continue;
            JsonObject uc = userCoupon(id, mobile(u));
            if (uc == null || num(uc, "usestatus") != 0 || couponExpired(uc, day) || !str(uc, "vin").equals(c.vin)) throw new Fail("0", "优惠券不可用");
            used.add(uc);
        }
        for (JsonObject uc : used) {
            uc.addProperty("usestatus", 1);
            JsonObject cp = state.coupon(str(uc, "couponid"));
            cp.addProperty("usenum", num(cp, "usenum") + 1);
            coupons.add(str(uc, "cuserid"));
        }
        JsonObject o = obj("orderNo", state.nextId("R"), "mobile", mobile(u), "vin", c.vin, "repairUuid", str(site, "uuid"),
                "arriveDate", D.format(day), "arriveHour", hour, "status", 0, "adviserUuid", adviser, "contactor", contactor,
                "contactMethod", phone, "createTime", DT.format(LocalDateTime.now()), "takeCar", r.num("takeCar", 0), "puCar", r.num("puCar", 0),
                "tadress", r.plain("tadress"), "tlongitude", r.plain("tlongitude"), "tlatitude", r.plain("tlatitude"), "takeHour", r.plain("takeHour"),
                "padress", r.plain("padress"), "plongitude", r.plain("plongitude"), "platitude", r.plain("platitude"),
                "rtype", String.valueOf(r.num("rtyp", 3)), "creator", r.plain("creator") == null ? str(u, "name") : r.plain("creator"),
                "items", items, "coupons", coupons);
        state.orders.add(o);
        state.message(mobile(u), 4, 1, c.vin, "订单通知", "您已预约" + str(site, "repairName") + D.format(day) + " " + hour + ":00到店，订单号"
                + str(o, "orderNo"), null);
        return obj("id", str(o, "orderNo"), "msg", "预约成功");
    }

    /** An order as OrderList / OrderDetails / MyService3 / Evaluate read it (itemName = item names joined by spaces). */
    private static JsonObject orderJson(JsonObject o) {
        Car c = state.cars.get(str(o, "vin"));
        JsonObject d = state.dealer(str(c.info, "code4s"));
        int status = num(o, "status"), k = 0;
        JsonArray items = new JsonArray(), coupons = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("items")) {
            names.add(state.itemName(e.getAsString()));
            items.add(obj("uuid", str(o, "orderNo") + "-" + (++k), "createTime", str(o, "createTime"), "seqNo", k, "itemUuid", e.getAsString(),
                    "reservationUuid", str(o, "orderNo"), "itemName", state.itemName(e.getAsString())));
        }
        for (JsonElement e : o.getAsJsonArray("coupons")) coupons.add(couponJson(userCoupon(e.getAsString(), str(o, "mobile"))));
        JsonObject out = o.deepCopy();
        put(out, "repairName", str(state.site(str(o, "repairUuid")), "repairName"), "itemName", String.join(" ", names),
                "couponNum", coupons.size(), "code4s", str(c.info, "code4s"), "carBrandNum", str(c.info, "carBrandNum"),
                "carNo", str(c.info, "carBrandNum"), "carType", str(c.info, "carType"), "adviserName", str(state.adviser(str(o, "adviserUuid")), "name"),
                "autoComfirm", 0, "userNo", str(o, "mobile"), "openService", "1", "putHour", str(o, "takeHour"), "demos", str(o, "demo"),
                "rday", ChronoUnit.DAYS.between(LocalDate.parse(str(o, "createTime").substring(0, 10)), LocalDate.parse(str(o, "arriveDate"))),
                "userImg", str(state.user(str(o, "mobile")), "userImg"), "items", items, "coupons", coupons);
        if (status != 0 && status != 7) out.addProperty("confirmDate", str(o, "createTime"));
        if (status >= 3 && status <= 5 || status == 10) {
            out.addProperty("inShopDate", str(o, "arriveDate") + String.format(" %02d:00:00", num(o, "arriveHour")));
            out.addProperty("outShopDate", str(o, "arriveDate") + " 17:30:00");
        }
        JsonArray ev = d.getAsJsonArray("evaluate");
        for (int j = 0; j < ev.size(); j++) out.addProperty("evaluate" + (j + 1), ev.get(j).getAsString());
        return out;
    }

    private static JsonObject orderList(Req r) {
        JsonObject u = auth(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : state.orders) if (str(o, "mobile").equals(mobile(u))) mine.add(o);
        mine.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        JsonArray list = new JsonArray();
        for (JsonObject o : mine) list.add(orderJson(o));
        return obj("list", list);
    }

    private static JsonObject ownOrder(Req r, JsonObject u) {
        JsonObject o = state.order(r.des("orderNo"));
        if (o == null || !str(o, "mobile").equals(mobile(u))) throw new Fail("0", "订单不存在");
        return o;
    }

    /** mod_order.do: status 21 cancels (at once while unconfirmed, else as a request to the dealer), 4 confirms the service done. */
    private static JsonObject modifyOrder(Req r) {
        JsonObject u = auth(r), o = ownOrder(r, u);
        int now = num(o, "status"), to = r.num("status", -1);
        if (to == 21) {
            if (now != 0 && now != 1 && now != 2 && now != 8 && now != 9) throw new Fail("0", "当前订单状态无法取消");
            put(o, "status", now == 0 ? 7 : 21, "cancelDemo", r.plain("demo") == null ? "" : r.plain("demo"));
            for (JsonElement e : o.getAsJsonArray("coupons")) if (now == 0) userCoupon(e.getAsString(), mobile(u)).addProperty("usestatus", 0);
            return obj("msg", now == 0 ? "订单已取消" : "取消申请已提交");
        }
        if (to != 4) throw new Fail("0", "不支持的订单操作");
        if (now != 3 && now != 10) throw new Fail("0", "服务尚未完成，无法确认");
        o.addProperty("status", 4);
        return obj("msg", "已确认服务完成");
    }

    /** The user's oldest confirmed-done order (status 4, not yet rated), for vin if given. */
    private static JsonObject nextToRate(JsonObject u, String vin) {
        JsonObject best = null;
        for (JsonObject o : state.orders) {
            if (!str(o, "mobile").equals(mobile(u)) || num(o, "status") != 4 || (vin != null && !str(o, "vin").equals(vin))) continue;
            if (best == null || str(o, "createTime").compareTo(str(best, "createTime")) < 0) best = o;
        }
        return best;
    }

    /** save_comment(1).do: rate "5#4#3#2" and demo on a done order; save_comment1 answers the next order to rate in data2. */
    private static JsonObject rate(Req r, boolean chain) {
        JsonObject u = auth(r), o = ownOrder(r, u);
        if (num(o, "status") == 5) throw new Fail("0", "该订单已评价");
        if (num(o, "status") != 4) throw new Fail("0", "服务完成后才能评价");
        String rate = r.plain("rate");
        if (rate == null || !rate.matches("[1-5](#[1-5])*")) throw new Fail("0", "请为每一项打分");
        put(o, "status", 5, "evaluate", rate, "demo", r.plain("demo") == null ? "" : r.plain("demo"), "commentDate", DT.format(LocalDateTime.now()));
        JsonObject next = chain ? nextToRate(u, null) : null;
        return obj("msg", "评价成功", "data2", next == null ? null : orderJson(next));
    }

    // ---- coupons -----------------------------------------------------------------------------

    private static JsonObject userCoupon(String cuserid, String mobile) {
        for (JsonObject uc : state.userCoupons) if (str(uc, "cuserid").equals(cuserid) && str(uc, "mobile").equals(mobile)) return uc;
        return null;
    }

    private static boolean couponExpired(JsonObject uc, LocalDate on) {
        JsonObject c = state.coupon(str(uc, "couponid"));
        return on.isAfter(LocalDate.parse(str(c, "endDate"))) || on.isBefore(LocalDate.parse(str(c, "startDate")));
    }

    /** A user's coupon as Coupon / NewCoupon / OrderDetails.CouponsBean read it. */
    private static JsonObject couponJson(JsonObject uc) {
        JsonObject c = state.coupon(str(uc, "couponid")), o = c.deepCopy();
        Car car = state.cars.get(str(uc, "vin"));
        String sender = str(state.dealer(str(c, "code4s")), "name");
        return put(o, "car4s", str(c, "code4s"), "code", str(c, "couponid"), "status", "1", "totalNum", num(c, "totalnum"),
                "receiveNum", num(c, "receivenum"), "useNum", num(c, "usenum"), "creator", sender, "sender", sender,
                "senddate", str(c, "startDate"), "sendenddate", str(c, "endDate"), "sendDate", str(c, "startDate"), "sendEndDate", str(c, "endDate"),
                "carbrandnum", car == null ? "" : str(car.info, "carBrandNum"), "cartype", car == null ? "" : str(car.info, "carType"),
                "changecode", str(uc, "cuserid") + "-" + str(c, "couponid"), "usestatus", num(uc, "usestatus"), "cuserid", str(uc, "cuserid"),
                "itemName", str(c, "itemname"), "vin", str(uc, "vin"));
    }

    /**
     * couponuse_list.do: canUse = unused coupons valid on appointDate for this car and one of the booked items; cantUse = the
     * other unused valid ones (all of them when nothing is booked); lnvalid = used or expired.
     */
    private static JsonObject couponList(Req r) {
        JsonObject u = auth(r);
        String vin = r.des("vin"), items = r.plain("item"), day = r.plain("appointDate");
        LocalDate on = day == null || day.isEmpty() ? LocalDate.now() : date(day, "请选择到店日期");
        Set<String> booked = new LinkedHashSet<>(Arrays.asList(String.valueOf(items).split("#")));
        JsonArray can = new JsonArray(), cant = new JsonArray(), invalid = new JsonArray();
        for (JsonObject uc : state.userCoupons) {
            if (!str(uc, "mobile").equals(mobile(u))) continue;
            String item = str(state.coupon(str(uc, "couponid")), "item");
            if (num(uc, "usestatus") != 0 || couponExpired(uc, on)) invalid.add(couponJson(uc));
            else if (items != null && !items.isEmpty() && str(uc, "vin").equals(vin) && (item.isEmpty() || booked.contains(item))) can.add(couponJson(uc));
            else cant.add(couponJson(uc));
        }
        return obj("data1", obj("canUse", can, "cantUse", cant, "lnvalid", invalid));
    }

    /** receive_coupon.do: claims the scanned coupon for each "#"-joined vin the user may use at the coupon's dealer. */
    private static JsonObject claimCoupon(Req r) {
        JsonObject u = auth(r), c = state.coupon(r.plain("couponuuid"));
        if (c == null) throw new Fail("0", "无效的优惠券二维码");
        if (LocalDate.now().isAfter(LocalDate.parse(str(c, "endDate")))) throw new Fail("0", "该优惠券已过期");
        int claimed = 0;
        for (String vin : String.valueOf(r.des("vin")).split("#")) {
            Car car = state.cars.get(vin);
            if (car == null || !state.may(car, mobile(u), 0) || !str(car.info, "code4s").equals(str(c, "code4s"))) continue;
            boolean had = false;
            for (JsonObject uc : state.userCoupons) had |= str(uc, "couponid").equals(str(c, "couponid")) && str(uc, "vin").equals(vin);
            if (had) continue;
            if (num(c, "receivenum") >= num(c, "totalnum")) throw new Fail("0", "优惠券已领完");
            c.addProperty("receivenum", num(c, "receivenum") + 1);
            state.userCoupons.add(obj("cuserid", state.nextId("CU"), "couponid", str(c, "couponid"), "mobile", mobile(u), "vin", vin,
                    "usestatus", 0, "noticed", true));
            claimed++;
        }
        if (claimed == 0) throw new Fail("0", "您已领取过该优惠券");
        return obj("msg", "领取成功", "total", claimed);
    }

    /** newcoupon_list.do: coupons the user has not been told about yet (list1). */
    private static JsonObject newCoupons(Req r) {
        JsonObject u = auth(r);
        JsonArray list = new JsonArray();
        for (JsonObject uc : state.userCoupons) {
            if (str(uc, "mobile").equals(mobile(u)) && !uc.get("noticed").getAsBoolean() && !couponExpired(uc, LocalDate.now())) list.add(couponJson(uc));
        }
        return obj("list1", list);
    }

    // ---- messages ----------------------------------------------------------------------------

    /** The user's messages of type ptype (0 = all), newest first. */
    private static List<JsonObject> userMessages(String mobile, int ptype) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : state.messages) if (str(m, "to").equals(mobile) && (ptype == 0 || num(m, "ptype") == ptype)) list.add(m);
        list.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return list;
    }

    /** A message as Message / MsgCenter / MonitorInfo.List1Bean read it; complete (authorisations): 0 valid, -1 ended. */
    private static JsonObject messageJson(JsonObject m) {
        Car c = state.cars.get(str(m, "vin"));
        JsonObject o = m.deepCopy();
        put(o, "date", str(m, "createTime"), "carNo", c == null ? "" : str(c.info, "carBrandNum"), "carBrandNum", c == null ? "" : str(c.info, "carBrandNum"),
                "carBrand", c == null ? "" : str(c.info, "carType"), "repairLampStatus", c == null ? 0 : c.sii,
                "totalMileage", c == null ? "0" : String.valueOf(round(c.mileage, 1)), "status", "1");
        if (m.has("userNo")) o.addProperty("complete", state.activeGrant(str(m, "vin"), str(m, "userNo")) != null ? 0 : -1);
        return o;
    }

    /** msg_center.do: the newest message of each type; read = how many of that type are unread. */
    private static JsonObject msgCenter(Req r) {
        JsonObject u = auth(r);
        JsonArray list = new JsonArray();
        for (int type = 1; type <= 5; type++) {
            List<JsonObject> ms = userMessages(mobile(u), type);
            int unread = 0;
            for (JsonObject m : ms) if (num(m, "read") == 0) unread++;
            if (!ms.isEmpty()) list.add(put(messageJson(ms.get(0)), "read", unread));
        }
        return obj("list", list);
    }

    /** msglist.do: page pageNo (10 a page) of the user's messages of type op. */
    private static JsonObject msgList(Req r) {
        List<JsonObject> ms = userMessages(mobile(auth(r)), r.num("op", 0));
        int page = Math.max(1, r.num("pageNo", 1));
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * 10; k < Math.min(ms.size(), page * 10); k++) list.add(messageJson(ms.get(k)));
        return obj("list", list, "total", ms.size());
    }

    private static JsonObject readMsg(Req r) {
        String uuid = r.des("uuid");
        for (JsonObject m : userMessages(mobile(auth(r)), 0)) {
            if (str(m, "uuid").equals(uuid)) {
                m.addProperty("read", 1);
                return obj("msg", "已读");
            }
        }
        throw new Fail("0", "消息不存在");
    }

    // ---- trips -------------------------------------------------------------------------------

    private static long stamp(LocalDateTime t) {
        return Long.parseLong(STAMP.format(t));
    }

    /** carinfo_list_fd1.do: the track points between startTime and endTime (yyyyMMddHHmmss) and the drive totals of that span. */
    private static JsonObject dayTrace(Req r) {
        Car c = car(r, auth(r), 3);
        LocalDateTime from = r.time("startTime"), to = r.time("endTime");
        List<Trip> trips = state.trips(c.vin, from, to);
        JsonArray points = new JsonArray();
        for (Trip t : trips) {
            for (int k = 0; k < t.points.size(); k++) {
                LocalDateTime at = t.pointTime(k);
                if (!at.isBefore(from) && !at.isAfter(to)) {
                    points.add(obj("latitude", String.valueOf(t.points.get(k)[0]), "longitude", String.valueOf(t.points.get(k)[1]), "receiveTime", stamp(at)));
                }
            }
        }
        double[] t = totals(trips);
        return obj("list", points, "total", points.size(), "data1", trips.isEmpty() ? null : obj("driveMileage", round(t[0], 1),
                "driveDuration", round(t[2], 1), "driveWaste", round(t[1], 2), "averageSpeed", (int) Math.round(t[0] / (t[2] / 60)),
                "maxSpeed", (int) Math.round(t[4]), "averageWaste", t[0] > 0 ? round(t[1] / t[0] * 100, 1) : 0, "maxRotation", (int) t[5],
                "rapidSpeedupNum", (int) t[6], "rapidSpeeddownNum", (int) t[7], "rapidSwerveNum", (int) t[8]));
    }

    /** Sums over trips: km, litres, minutes, idling minutes, top speed, top rpm, rapid speed-ups, slow-downs, swerves, warm-up seconds. */
    private static double[] totals(List<Trip> trips) {
        double[] s = new double[10];
        for (Trip t : trips) {
            s[0] += t.mileage;
            s[1] += t.waste;
            s[2] += t.minutes();
            s[3] += t.idling;
            s[4] = Math.max(s[4], t.maxSpeed);
            s[5] = Math.max(s[5], t.maxRotation);
            s[6] += t.speedup;
            s[7] += t.speeddown;
            s[8] += t.swerve;
            s[9] += t.hotCarSec;
        }
        return s;
    }

    /** route_rtime_infos.do: the trips between startTime and endTime. */
    private static JsonObject tripList(Req r) {
        Car c = car(r, auth(r), 3);
        JsonArray list = new JsonArray();
        for (Trip t : state.trips(c.vin, r.time("startTime"), r.time("endTime"))) {
            double[] a = t.points.get(0), b = t.points.get(t.points.size() - 1);
            list.add(obj("createTime", DT.format(t.misfire), "uuid", t.uuid, "seqNo", list.size() + 1, "vin", c.vin, "fireTime", stamp(t.fire),
                    "fireLatitude", String.valueOf(a[0]), "fireLongitude", String.valueOf(a[1]), "misfireLatitude", String.valueOf(b[0]),
                    "misfireLongitude", String.valueOf(b[1]), "misfireTime", stamp(t.misfire), "receiveTime", stamp(t.misfire),
                    "theHotCarSec", t.hotCarSec, "theIdlingDuration", round(t.idling, 1), "theDriveDuration", round(t.minutes(), 1),
                    "theDriveMileage", round(t.mileage, 1), "theIdlingWaste", round(t.idling * 0.02, 2), "theDriveWaste", round(t.waste, 2),
                    "theMaxRotation", t.maxRotation, "theMaxSpeed", (int) Math.round(t.maxSpeed), "theRapidSpeedupNum", t.speedup,
                    "theRapidSpeeddownNum", t.speeddown, "theRapidSwerveNum", t.swerve));
        }
        return obj("list", list);
    }

    /** stat_info.do: totals over every trip the car made. */
    private static JsonObject statistics(Req r) {
        Car c = car(r, auth(r), 3);
        List<Trip> trips = state.trips(c.vin, LocalDateTime.now().minusYears(20), LocalDateTime.now());
        double[] t = totals(trips);
        int n = trips.size();
        return obj("data", obj("vin", c.vin, "totalFireNum", n, "groupDriveHour", round(t[2] / 60, 1), "groupIdlingHour", round(t[3] / 60, 1),
                "groupWaste", round(t[1], 1), "averageHotCarSec", n == 0 ? 0 : (int) t[9] / n, "averageSpeed", n > 0 ? (int) Math.round(t[0] / (t[2] / 60)) : 0,
                "hisMaxSpeed", (int) Math.round(t[4]), "hisMaxRotation", (int) t[5], "groupSpeedupNum", (int) t[6], "groupSpeeddownNum", (int) t[7],
                "groupSwerveNum", (int) t[8], "receiveTime", stamp(LocalDateTime.now()), "totalMileage", round(c.mileage, 1),
                "setupTime", str(c.info, "setupTime"), "averageWaste", t[0] > 0 ? round(t[1] / t[0] * 100, 1) : c.averageWaste));
    }

    // ---- other services ----------------------------------------------------------------------

    /** breekrule.do: violations on record for the plate; the engine number (or its last 6+ characters) must match the plate's. */
    private static JsonObject violations(Req r) {
        auth(r);
        String plate = String.valueOf(r.des("carBrandNum")).trim().toUpperCase(), engine = String.valueOf(r.des("engineno")).trim().toUpperCase();
        if (plate.length() < 7) throw new Fail("0", "车牌号格式不正确");
        String known = null;
        for (Car c : state.cars.values()) if (str(c.info, "carBrandNum").equals(plate)) known = str(c.info, "engineNo");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.violations) {
            JsonObject v = e.getAsJsonObject();
            if (!str(v, "carBrandNum").equals(plate)) continue;
            known = str(v, "engineNo");
            list.addAll(v.getAsJsonArray("list").deepCopy());
        }
        if (known != null && (engine.length() < 6 || !known.toUpperCase().endsWith(engine))) throw new Fail("0", "发动机号与车牌不匹配");
        return obj("data", obj("carBrandNum", plate, "list", list));
    }

    /** todayoil.do: today's prices in the province (prov, e.g. "广东"). */
    private static JsonObject oilPrice(Req r) {
        auth(r);
        String prov = String.valueOf(r.plain("prov")).trim();
        for (String k : state.oil.keySet()) {
            if (!prov.startsWith(k)) continue;
            JsonArray p = state.oil.getAsJsonArray(k);
            return obj("data", obj("p0", p.get(0), "p90", p.get(1), "p93", p.get(2), "p97", p.get(3), "ct", D.format(LocalDate.now()) + " 00:00:00"));
        }
        throw new Fail("0", "暂无该地区油价");
    }

    private static JsonObject saveFeedback(Req r) {
        JsonObject u = auth(r);
        String content = String.valueOf(r.plain("content")).trim();
        if (r.plain("content") == null || content.isEmpty()) throw new Fail("0", "反馈内容不能为空");
        state.feedback.add(obj("mobile", mobile(u), "contactMethod", r.plain("contactMethod"), "content", content, "ctype", r.num("ctype", 0),
                "createTime", DT.format(LocalDateTime.now())));
        System.out.println("[backend] feedback from " + mobile(u) + ": " + content);
        return obj("msg", "感谢您的反馈");
    }

    // ---- JSON helpers ------------------------------------------------------------------------

    private static JsonArray list(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
