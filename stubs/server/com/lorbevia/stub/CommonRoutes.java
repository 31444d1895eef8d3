package com.lorbevia.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Routes of the stand-in server for the start: version, sites, log in, register, SMS codes, reset
 * password, shop authentication. A user is the shop record in store "users" (fields in
 * seed/common.json "_users"); its dataStatus is the review state: 0 not authenticated, 1 under
 * review, 2 review failed, 3 passed. Authenticating puts it under review (1); the review result
 * (2 or 3) is set in the store by whoever reviews.
 */
final class CommonRoutes {

    private CommonRoutes() {
    }

    static void register(StandInServer s) {
        // the newest Android release the server knows of; a url starting with "/" is on this server
        s.route("GET", "/shop/getAndroidVersionInfo", req -> {
            JSONObject v = (JSONObject) s.store.getJSONObject("version").clone();
            if (v.getString("url").startsWith("/")) {
                v.put("url", s.url() + v.getString("url"));
            }
            return StandInServer.ok(v);
        });
        // files kept in store "downloads" (name to content), e.g. the package of a new release
        s.route("GET", "/download/{name}", req -> {
            String text = s.store.getJSONObject("downloads").getString(req.vars.get("name"));
            return text == null ? new StandInServer.Raw(404, "text/plain", "no file")
                    : new StandInServer.Raw(200, "application/vnd.android.package-archive",
                    text.getBytes(StandardCharsets.UTF_8));
        });

        // the web pages the app opens (agreements, help, certificates, red packet, lottery), kept in
        // store "pages" (path to HTML)
        for (String path : s.store.getJSONObject("pages").keySet()) {
            s.route("GET", path, req ->
                    new StandInServer.Raw(200, "text/html;charset=utf-8", s.store.getJSONObject("pages").getString(path)));
        }

        s.route("POST", "/appLogin", req -> {
            JSONObject body = req.json();
            JSONObject user = s.userByPhone(String.valueOf(body.getString("userName")));
            if (user == null) {
                return StandInServer.fail("该手机号未注册");
            }
            if (!user.getString("password").equals(body.getString("passWord"))) {
                return StandInServer.fail("密码错误");
            }
            JSONObject dto = new JSONObject();
            for (String k : new String[]{"id", "dataStatus", "deviceCode", "userName", "shopStatus", "phone",
                    "isUsual", "name", "siteId"}) {
                dto.put(k, user.get(k));
            }
            JSONObject data = new JSONObject();
            data.put("token", s.newToken(user.getString("phone")));
            data.put("userDto", dto);
            return StandInServer.ok(data);
        });
        // a new token for a known one; the reply is bare {token}, an unknown token is refused (401)
        s.route("GET", "/refreshToken", req -> {
            String phone = s.tokens.get(req.p("token"));
            if (phone == null) {
                return new StandInServer.Raw(401, "text/plain", "登录已失效");
            }
            JSONObject r = new JSONObject();
            r.put("token", s.newToken(phone));
            return r;
        });

        s.route("GET", "/findSiteList", req -> {
            JSONArray list = new JSONArray();
            for (Object o : s.store.getJSONArray("sites")) {
                list.add(site(s, (JSONObject) o));
            }
            return StandInServer.ok(list);
        });
        s.route("GET", "/getSiteById", req -> {
            JSONObject site = siteById(s, req.p("siteId"));
            return site == null ? StandInServer.fail("站点不存在") : StandInServer.ok(site(s, site));
        });

        // type 1 registration (the phone must be new), 2 the others (the phone must be registered)
        s.route("GET", "/getMsgCode", req -> {
            String phone = req.p("phone");
            boolean known = phone != null && s.userByPhone(phone) != null;
            if ("1".equals(req.p("type")) && known) {
                return StandInServer.fail("该手机号已注册");
            }
            if (!"1".equals(req.p("type")) && !known) {
                return StandInServer.fail("该手机号未注册");
            }
            s.sendCode(phone);
            return StandInServer.ok(null);
        });
        s.route("POST", "/msgCodeRegister", req -> {
            JSONObject body = req.json();
            String phone = body.getString("phone");
            if (phone == null || s.userByPhone(phone) != null) {
                return StandInServer.fail("该手机号已注册");
            }
            if (!s.checkCode(phone, body.getString("msgCode"))) {
                return StandInServer.fail("验证码错误");
            }
            JSONObject user = new JSONObject(true);
            int id = 0;
            for (Object o : s.store.getJSONArray("users")) {
                id = Math.max(id, ((JSONObject) o).getIntValue("id"));
            }
            user.put("id", String.valueOf(id + 1));
            user.put("phone", phone);
            user.put("password", body.getString("passWord"));
            user.put("userName", phone);
            user.put("deviceCode", body.getString("deviceCode"));
            user.put("dataStatus", 0);
            s.store.getJSONArray("users").add(user);
            JSONObject r = StandInServer.ok(s.newToken(phone));
            r.put("msg", "注册成功");
            return r;
        });
        s.route("POST", "/resetPasswordByMsgCode", req -> {
            JSONObject body = req.json();
            JSONObject user = s.userByPhone(String.valueOf(body.getString("phone")));
            if (user == null) {
                return StandInServer.fail("该手机号未注册");
            }
            if (!s.checkCode(user.getString("phone"), body.getString("msgCode"))) {
                return StandInServer.fail("验证码错误");
            }
            user.put("password", body.getString("passWord"));
            JSONObject r = StandInServer.ok(null);
            r.put("msg", "密码已重置");
            return r;
        });

        // the token's shop: its site, name and address are recorded and it goes under review
        s.route("POST", "/shop/createShop", req -> {
            JSONObject shop = s.shop(req);
            JSONObject body = req.json();
            JSONObject site = siteById(s, body.getString("citySiteId"));
            if (site == null) {
                return StandInServer.fail("站点不存在");
            }
            shop.put("siteId", site.getInteger("id"));
            shop.put("citySiteId", site.getString("id"));
            shop.put("citySiteName", site.getString("siteName"));
            shop.put("name", body.getString("name"));
            shop.put("address", body.getString("address"));
            shop.put("dataStatus", 1);
            JSONObject r = StandInServer.ok(null);
            r.put("msg", "提交成功，请等待审核");
            return r;
        });
    }

    private static JSONObject siteById(StandInServer s, String id) {
        for (Object o : s.store.getJSONArray("sites")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A site as the app gets it: its mobileUrl is this server. */
    private static JSONObject site(StandInServer s, JSONObject site) {
        JSONObject r = (JSONObject) site.clone();
        r.put("mobileUrl", s.url());
        return r;
    }
}
