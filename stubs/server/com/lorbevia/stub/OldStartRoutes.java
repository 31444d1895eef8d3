package com.lorbevia.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Routes of the stand-in server for the older API's start: log in, register, certification,
 * HomeActivity's calls. All under /grxy, form posts, replies {resCode, resDesc, data}.
 * <p>
 * Store keys of the older version (documented in seed/old-start.json): "oldShops" (the shops of the
 * older login; the id is what the app keeps as getSp() "token" and sends as shopId/shopid/userId),
 * "oldBills" (basket rows), "oldEnvelopes" (red envelopes held by a shop), "oldVersions" (app
 * releases), "oldFiles" (uploaded and downloadable files, path to base64; a picture the seed names
 * under /upload/ and oldFiles lacks is served as a solid-colour placeholder), "oldPages" (HTML pages).
 * Other older-version routes find the shop with {@link #shop(StandInServer, String)}, which answers
 * "-99" (login lost) for an id the store doesn't hold.
 */
final class OldStartRoutes {

    private OldStartRoutes() {
    }

    static void register(StandInServer s) {
        s.route("POST", "/grxy/app/supshop/userlogin", req -> {
            JSONObject shop = byAccount(s, req.p("logininfo"));
            if (shop == null || !shop.getString("password").equals(req.p("password"))) {
                return StandInServer.old("1", "账号或密码错误", null);
            }
            shop.put("deviceinfo", req.p("deviceinfo"));
            shop.put("osType", req.p("osType"));
            return StandInServer.old("0", "登录成功", brief(shop));
        });

        // checkType 1: a number not yet registered (register, new phone); 2: the number of the
        // account userId; 3: a registered number (forgotten password)
        s.route("POST", "/grxy/app/utils/getckeckcode", req -> {
            String phone = req.p("phone");
            if (phone == null || phone.isEmpty()) {
                return StandInServer.old("1", "请输入手机号", null);
            }
            JSONObject owner = byAccount(s, phone);
            String checkType = req.p("checkType");
            if ("1".equals(checkType) && owner != null) {
                return StandInServer.old("1", "该手机号已注册", null);
            }
            if ("3".equals(checkType) && owner == null) {
                return StandInServer.old("1", "该手机号未注册", null);
            }
            if ("2".equals(checkType) && !phone.equals(shop(s, req.p("userId")).getString("account"))) {
                return StandInServer.old("1", "手机号与当前账号不符", null);
            }
            s.sendCode(phone);
            return StandInServer.old("0", "验证码已发送", null);
        });

        s.route("POST", "/grxy/app/supshop/userreg", req -> {
            String account = req.p("account");
            if (byAccount(s, account) != null) {
                return StandInServer.old("1", "该手机号已注册", null);
            }
            if (!s.checkCode(account, req.p("checkCode"))) {
                return StandInServer.old("1", "验证码错误", null);
            }
            JSONObject shop = new JSONObject(true);
            shop.put("id", nextShopId(s));
            shop.put("account", account);
            shop.put("password", req.p("password"));
            shop.put("status", "0");
            shop.put("name", "");
            s.store.getJSONArray("oldShops").add(shop);
            return StandInServer.old("0", "注册成功", brief(shop));
        });

        // the certification: all fields and an uploaded licence, then the shop waits for review
        s.route("POST", "/grxy/app/supshop/edituser", req -> {
            JSONObject shop = shop(s, req.p("id"));
            String[] fields = {"name", "corpcode", "region", "address", "licensepic"};
            for (String f : fields) {
                if (req.p(f) == null || req.p(f).isEmpty()) {
                    return StandInServer.old("1", "请完善认证信息", null);
                }
            }
            if (!s.store.getJSONObject("oldFiles").containsKey(req.p("licensepic"))) {
                return StandInServer.old("1", "请上传营业执照", null);
            }
            for (String f : fields) {
                shop.put(f, req.p(f));
            }
            shop.put("status", "1");
            return StandInServer.old("0", "提交成功,请等待审核", null);
        });

        // base64context: one or more data URIs joined by "-"; desc: their stored paths joined by ","
        s.route("POST", "/grxy/upload", req -> {
            String all = req.p("base64context");
            if (all == null || !all.contains(",")) {
                return StandInServer.old("1", "没有图片", null);
            }
            List<String> paths = new ArrayList<>();
            for (String uri : all.split("-")) {
                byte[] bytes = Base64.getMimeDecoder().decode(uri.substring(uri.indexOf(',') + 1));
                String path = "/upload/" + System.nanoTime() + ".jpg";
                s.store.getJSONObject("oldFiles").put(path, Base64.getEncoder().encodeToString(bytes));
                paths.add(path);
            }
            JSONObject r = StandInServer.old("0", "上传成功", null);
            r.put("desc", String.join(",", paths));
            return r;
        });
        s.route("GET", "/grxy/upload/{name}", req -> file(s, "/upload/" + req.vars.get("name")));
        s.route("GET", "/grxy/download/{name}", req -> file(s, "/download/" + req.vars.get("name")));
        s.route("*", "/grxy/html/view/getregisteragreement", req ->
                new StandInServer.Raw(200, "text/html;charset=utf-8", s.store.getJSONObject("oldPages").getString("getregisteragreement")));

        // basket badge: the shop's basket rows
        s.route("POST", "/grxy/app/shopofpurch/getbillnum", req -> {
            int id = shop(s, req.p("shopId")).getIntValue("id");
            int n = 0;
            for (Object o : s.store.getJSONArray("oldBills")) {
                if (((JSONObject) o).getIntValue("shopId") == id) {
                    n++;
                }
            }
            return StandInServer.old("0", "", n);
        });

        s.route("POST", "/grxy/app/utils/getnewverison", req -> {
            for (Object o : s.store.getJSONArray("oldVersions")) {
                if (((JSONObject) o).getString("verType").equals(req.p("verType"))) {
                    return StandInServer.old("0", "", o);
                }
            }
            return StandInServer.old("1", "没有版本信息", null);
        });

        // the shop's envelopes it can still use: unused (status "2"), kind in force, not expired
        s.route("POST", "/grxy/app/supshop/findordereven", req -> {
            int id = shop(s, req.p("shopId")).getIntValue("id");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JSONArray usable = new JSONArray();
            // orderIds "[…]" or superNo (paying orders): only envelopes whose minimum spend the orders
            // reach, each marked usable (isUse 1) for the order details' pay sheet
            String orderIds = req.p("orderIds");
            if (orderIds == null && req.p("superNo") != null) {
                JSONArray ids = new JSONArray();
                OldOtherRoutes.bySuperNo(s, req.p("superNo")).forEach(o -> ids.add(o.get("id")));
                orderIds = ids.toJSONString();
            }
            java.math.BigDecimal total = OldShopRoutes.ordersTotal(s, orderIds);
            for (Object o : s.store.getJSONArray("oldEnvelopes")) {
                JSONObject e = (JSONObject) o;
                if (e.getIntValue("shopId") == id && "2".equals(e.getString("status"))
                        && (total == null || total.compareTo(new java.math.BigDecimal(e.getJSONObject("even").getString("beginmoney"))) >= 0)
                        && "1".equals(e.getJSONObject("even").getString("status")) && e.getString("endtime").compareTo(now) >= 0) {
                    usable.add(new JSONObject(e).fluentPut("isUse", 1));
                }
            }
            int size = Integer.parseInt(req.params.getOrDefault("pageSize", "15"));
            int from = Math.min(usable.size(), (Integer.parseInt(req.params.getOrDefault("pageNo", "1")) - 1) * size);
            return StandInServer.old("0", "", new JSONArray(usable.subList(from, Math.min(usable.size(), from + size))));
        });
    }

    /** The older login's shop of an id the app sent; an unknown one is login lost ("-99"). */
    static JSONObject shop(StandInServer s, String id) {
        for (Object o : s.store.getJSONArray("oldShops")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.Denied("登录已失效,请重新登录");
    }

    static JSONObject byAccount(StandInServer s, String account) {
        for (Object o : s.store.getJSONArray("oldShops")) {
            if (((JSONObject) o).getString("account").equals(account)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject brief(JSONObject shop) {
        JSONObject d = new JSONObject(true);
        d.put("id", shop.get("id"));
        d.put("account", shop.get("account"));
        d.put("status", shop.get("status"));
        d.put("name", shop.get("name"));
        return d;
    }

    /** A small solid-colour JPEG standing in for a picture the seed names, its colour from the path. */
    private static byte[] placeholder(String path) {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 256f, 0.4f, 0.85f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static int nextShopId(StandInServer s) {
        int max = 0;
        for (Object o : s.store.getJSONArray("oldShops")) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        return max + 1;
    }

    private static Object file(StandInServer s, String path) {
        String b64 = s.store.getJSONObject("oldFiles").getString(path);
        if (b64 == null && s.seedPictures.contains(path)) {
            return new StandInServer.Raw(200, "image/jpeg", placeholder(path));
        }
        return b64 == null ? new StandInServer.Raw(404, "text/plain", "no file " + path)
                : new StandInServer.Raw(200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg",
                Base64.getDecoder().decode(b64));
    }
}
