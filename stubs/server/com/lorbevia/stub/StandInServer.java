package com.lorbevia.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the merchant app's backend, which can't be had here. It answers both APIs the app
 * calls from one in-memory store seeded from the small files in seed/ beside this file: the new JSON API behind
 * ApiData (replies {code, msg, data}) and the older form API under /grxy behind BaseUrl (replies
 * {resCode, resDesc, data}). Every answer is computed from the store and the request; the routes
 * live in the *Routes classes of this folder.
 */
public class StandInServer {

    /** The new API's success code, as utils.okgo.JsonCallback reads it. */
    public static final int OK = 200;

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A parsed request: path variables, query and form fields, JSON body, uploaded files. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> vars = new HashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public Map<String, List<String>> headers;
        public String body = "";

        public String p(String name) {
            return params.get(name);
        }

        public JSONObject json() {
            return body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        }

        public JSONArray jsonArray() {
            return body.isEmpty() ? new JSONArray() : JSON.parseArray(body);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    /** A reply with its own HTTP status or content type (pages, files). */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, String text) {
            this(status, type, text.getBytes(StandardCharsets.UTF_8));
        }

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final List<Object[]> routes = new ArrayList<>();
    private HttpServer http;
    public final JSONObject store = new JSONObject();
    /** Tokens of the new API, token to phone. */
    public final Map<String, String> tokens = new HashMap<>();
    /** SMS codes "sent", phone to code, kept until used. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The pictures the seed names under /upload/; each is served as a placeholder (OldStartRoutes). */
    public final Set<String> seedPictures = new HashSet<>();

    public StandInServer() {
        reset();
        CommonRoutes.register(this);
        ShopRoutes.register(this);
        OrderRoutes.register(this);
        MineRoutes.register(this);
        OldStartRoutes.register(this);
        OldShopRoutes.register(this);
        OldPersonalRoutes.register(this);
        OldToolsRoutes.register(this);
        OldOtherRoutes.register(this);
    }

    /** Drops what the requests changed: the store goes back to the seed, tokens and codes go. */
    public synchronized void reset() {
        store.clear();
        tokens.clear();
        smsCodes.clear();
        for (String area : new String[]{"common", "shop", "order", "mine", "old-start", "old-shop",
                "old-personal", "old-tools", "old-other"}) {
            try (InputStream in = StandInServer.class.getResourceAsStream("seed/" + area + ".json")) {
                if (in != null) {
                    String seed = new String(readAll(in), StandardCharsets.UTF_8);
                    store.putAll(JSON.parseObject(seed));
                    Matcher m = Pattern.compile("\"(/upload/[^\"]+)\"").matcher(seed);
                    while (m.find()) {
                        seedPictures.add(m.group(1));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        store.putIfAbsent("ids", new JSONObject());
    }

    /** method "GET", "POST", … or "*"; path segments "{name}" match one segment. */
    public void route(String method, String path, Route route) {
        routes.add(new Object[]{method, path.split("/"), route});
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts on the port (0: a free one) and points the app's address settings here. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("merchant.commonUrl", url());
        System.setProperty("merchant.versionUrl", url());
        System.setProperty("merchant.oldUrl", url() + "/grxy");
        // the hosts of the web pages the app opens: the pages of store "pages" (CommonRoutes)
        for (String page : new String[]{"agreementUrl", "helpUrl", "aboutPagesUrl", "redPacketUrl", "lotteryUrl"}) {
            System.setProperty("merchant." + page, url());
        }
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- replies -------------------------------------------------------------------------

    public static JSONObject ok(Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", OK);
        r.put("msg", "成功");
        r.put("data", data);
        return r;
    }

    public static JSONObject fail(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("code", 500);
        r.put("msg", msg);
        return r;
    }

    /** What the app hands to Alipay's SDK for a payment: an order-info string of number, amount and subject. */
    public static String alipayOrderInfo(String no, String amount, String subject) {
        return "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + no
                + "&total_amount=" + amount + "&subject=" + subject;
    }

    /** What the app hands to WeChat's SDK for a payment: a pay request for the number, signed over number and amount. */
    public static JSONObject wxPayRequest(String no, String amount) {
        JSONObject req = new JSONObject(true);
        req.put("appid", "YOUR_WECHAT_APP_ID");
        req.put("partnerid", "stand-in");
        req.put("prepayid", no);
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.put("package", "Sign=WXPay");
        req.put("sign", Integer.toHexString((no + amount).hashCode()));
        return req;
    }

    /** The older API's envelope: "0" success, "1" a message, "-99" login lost. */
    public static JSONObject old(String resCode, String resDesc, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("resCode", resCode);
        r.put("resDesc", resDesc);
        r.put("data", data);
        return r;
    }

    public static class Denied extends RuntimeException {
        Denied(String msg) {
            super(msg);
        }
    }

    /** The shop of the new API's `token` header; an unknown token is refused. */
    public JSONObject shop(Req req) {
        String phone = tokens.get(req.header("token"));
        if (phone == null) {
            throw new Denied("登录已失效");
        }
        return userByPhone(phone);
    }

    public JSONObject userByPhone(String phone) {
        for (Object o : store.getJSONArray("users")) {
            if (phone.equals(((JSONObject) o).getString("phone"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    public String newToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    /** "Sends" a code: prints it and keeps it until checkCode uses it. */
    public String sendCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
        return code;
    }

    public boolean checkCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
    }

    public int nextId(String counter) {
        JSONObject ids = store.getJSONObject("ids");
        int id = ids.getIntValue(counter) + 1;
        ids.put(counter, id);
        return id;
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private synchronized void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        req.headers = ex.getRequestHeaders();
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] raw = readAll(ex.getRequestBody());
        String type = req.header("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8), req.params);
        } else {
            req.body = new String(raw, StandardCharsets.UTF_8);
        }
        Object reply;
        Route route = find(req);
        try {
            reply = route == null ? new Raw(404, "text/plain", "no route " + req.method + " " + req.path)
                    : route.handle(req);
        } catch (Denied e) {
            reply = req.path.startsWith("/grxy") ? old("-99", e.getMessage(), null) : fail(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain", String.valueOf(e));
        }
        Raw out = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json;charset=utf-8", JSON.toJSONString(reply));
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, out.bytes.length == 0 ? -1 : out.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.bytes);
        }
    }

    private Route find(Req req) {
        String[] segs = req.path.split("/");
        for (Object[] r : routes) {
            String[] pat = (String[]) r[1];
            if (!(r[0].equals("*") || r[0].equals(req.method)) || pat.length != segs.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < pat.length && match; i++) {
                if (pat[i].startsWith("{")) {
                    vars.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                } else {
                    match = pat[i].equals(segs[i]);
                }
            }
            if (match) {
                req.vars.putAll(vars);
                return (Route) r[2];
            }
        }
        return null;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] raw, String boundary, Req req) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String name = attr(head, "name");
            if (name == null) {
                continue;
            }
            if (attr(head, "filename") != null) {
                req.files.put(name + "#" + req.files.size(), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on its own: java … com.lorbevia.stub.StandInServer [port]. */
    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[stand-in server] " + s.url());
    }
}
