package com.lorbevia.stub;

import static com.lorbevia.stub.OldApi.now;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Routes of the stand-in server for the older API's shop tools: ads, introduction, web forms, ledger,
 * staff, dishes, additives, materials, samples, reports, self-inspection. All under /grxy, form posts
 * (some with the parameters in the query), replies {resCode, resDesc, data}.
 * <p>
 * Each tool keeps its list in the store (keys documented in seed/old-tools.json, records name their
 * shop by "shopId", the id of old-start's "oldShops" that the app sends as shopid/shopId/id); saves
 * and deletes change it. The record forms the app opens in WebviewActivity (/html/view/get…) are
 * plain HTML forms built here from the store: they post their fields to the tool's save route and,
 * once saved, hand the reply's text to the page bridge "test" (hello), which closes the screen.
 * Pictures of a form go through /grxy/upload (OldStartRoutes) as base64 data URIs.
 */
final class OldToolsRoutes {

    /** A record kind saved by a web form: its store key, page, save path and fields {name, label, input}. */
    private static final class Form {
        final String key, page, title, save, required, requiredMsg;
        final String[][] fields;

        Form(String key, String page, String title, String save, String required, String requiredMsg, String... fields) {
            this.key = key;
            this.page = page;
            this.title = title;
            this.save = save;
            this.required = required;
            this.requiredMsg = requiredMsg;
            this.fields = new String[fields.length][];
            for (int i = 0; i < fields.length; i++) {
                this.fields[i] = fields[i].split(":");
            }
        }
    }

    // inputs: text, area, date (yyyy-MM-dd), datetime (kept as yyyy-MM-dd HH:mm:ss), epochdate (a day kept
    // as epoch milliseconds, as the staff list reads it), photo (an uploaded path), and the choices
    // sampletype, position (the shop's positions), supplier (the shop's ledger suppliers)
    private static final Form[] FORMS = {
            new Form("oldSamples", "getsplyjl", "食品留样", "/app/supshopself/fsamplesave", "foodname", "请填写留样食品",
                    "sampletime:留样时间:datetime", "sampletype:餐次:sampletype", "foodname:留样食品:text",
                    "sampler:留样人:text", "pic:留样照片:photo"),
            new Form("oldPoisonReports", "getspzdjl", "食品中毒记录", "/app/supshopself/freportsave", "symptom", "请填写中毒症状",
                    "happentime:发生时间:datetime", "persons:中毒人数:text", "symptom:中毒症状:area",
                    "suspectfood:可疑食品:text", "measures:处置措施:area"),
            new Form("oldSelfChecks", "getzjzc", "自查记录", "/app/supshopself/selfchecksave", "checktime", "请填写自查日期",
                    "checktime:自查日期:date", "checker:检查人:text", "content:检查内容:area",
                    "result:发现问题:area", "rectify:整改措施:area"),
            new Form("oldStaff", "getrygl", "员工", "/app/supshop/shopstaffsave", "name", "请填写员工姓名",
                    "name:姓名:text", "no:工号:text", "positionid:职务:position", "mainpic:照片:photo",
                    "icpic:健康证:photo", "positiontime:入职日期:epochdate", "endtime:健康证有效期:epochdate"),
            new Form("oldAdditives", "gettjjba", "添加剂备案", "/app/supshopself/faddtivebacksave", "tjjmc", "请填写添加剂名称",
                    "zzspmc:制作食品名称:text", "tjjmc:添加剂名称:text", "zycf:主要成分:text", "zyyt:主要用途:text",
                    "zdsyl:最大使用量:text", "ghsmc:供货商名称:text", "scqymc:生产企业名称:text",
                    "scqydz:生产企业地址:text", "scxkzhm:生产许可证号码:text", "zxbz:执行标准:text"),
            new Form("oldAccessories", "getyfllyjl", "原辅料领用", "/app/supshopself/faccessoriessave", "yflmc", "请填写原辅料名称",
                    "lyrq:领用日期:date", "yflmc:原辅料名称:text", "lyl:领用量:text", "yt:用途:text",
                    "syr:使用人:text", "yfpb:原辅料批次:text"),
            new Form("oldLedgerItems", "gettztj", "进货台账", "/app/supshopself/tzsave", "proname", "请填写商品名称",
                    "intime:到货日期:date", "supplierid:供应商:supplier", "proname:商品名称:text", "spec:规格:text",
                    "itemcount:数量:text", "manufacturetime:生产日期:date", "quatime:保质期:text",
                    "manufactureent:生产企业:text", "quapic:合格证明:photo", "billpic:票据:photo", "remarks:备注:area"),
            new Form("oldLedgerSuppliers", "gettjgys", "供应商", "/app/supshopself/tzsuppliersave", "sname", "请填写供应商名称",
                    "sname:供应商名称:text", "contact:联系人:text", "phone:联系电话:text", "address:地址:text"),
    };

    private static final String[][] SAMPLE_TYPES = {{"1", "早餐"}, {"2", "午餐"}, {"3", "晚餐"}, {"4", "上午点心"}, {"5", "下午点心"}};

    private OldToolsRoutes() {
    }

    static void register(StandInServer s) {
        registerForms(s);
        registerLists(s);
        registerStaff(s);
        registerMenus(s);
        registerShopFace(s);
    }

    // ---- the web forms and their saves ---------------------------------------------------------

    private static void registerForms(StandInServer s) {
        for (Form f : FORMS) {
            s.route("GET", "/grxy/html/view/" + f.page, req -> page(s, f, req.p("shopid"), req.p("id")));
            s.route("POST", "/grxy" + f.save, req -> save(s, f, req));
        }
    }

    /** The form page: empty for a new record, filled from the store for ?id= of the shop's record. */
    private static Object page(StandInServer s, Form f, String shopid, String id) {
        int shop = shopId(s, shopid);
        JSONObject rec = id == null || id.isEmpty() ? new JSONObject() : own(s, f.key, shop, id);
        if (rec == null) {
            return new StandInServer.Raw(404, "text/html;charset=utf-8", "<html><body><p>记录不存在</p></body></html>");
        }
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(f.title).append("</title>")
                .append("<script>").append(SCRIPT).append("</script></head><body>")
                .append("<form action=\"/grxy").append(f.save).append("\" method=\"post\" onsubmit=\"return save(this)\">")
                .append(hidden("shopid", String.valueOf(shop))).append(hidden("id", id == null ? "" : id));
        for (String[] field : f.fields) {
            String name = field[0], input = field[2];
            String value = rec.getString(name) == null ? "" : rec.getString(name);
            h.append("<p><label>").append(field[1]).append("</label><br>");
            switch (input) {
                case "area":
                    h.append("<textarea name=\"").append(name).append("\">").append(esc(value)).append("</textarea>");
                    break;
                case "datetime":
                    h.append(input(name, "datetime-local", value.replace(' ', 'T')));
                    break;
                case "date":
                    h.append(input(name, "date", value));
                    break;
                case "epochdate":
                    h.append(input(name, "date", value.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(value)))));
                    break;
                case "photo":
                    h.append("<input type=\"file\" accept=\"image/*\" onchange=\"upload(this,'").append(name).append("')\">")
                            .append(hidden(name, value));
                    break;
                case "sampletype":
                    h.append(select(name, value, SAMPLE_TYPES));
                    break;
                case "position":
                    h.append(select(name, value, choices(s, "oldPositions", shop, "name")));
                    break;
                case "supplier":
                    h.append(select(name, value, choices(s, "oldLedgerSuppliers", shop, "sname")));
                    break;
                default:
                    h.append(input(name, "text", value));
            }
            h.append("</p>");
        }
        h.append("<p id=\"msg\"></p><p><button type=\"submit\">保存</button></p></form></body></html>");
        return new StandInServer.Raw(200, "text/html;charset=utf-8", h.toString());
    }

    /** Adds (no id) or changes (the shop's record of id) a record from the form's fields. */
    private static Object save(StandInServer s, Form f, StandInServer.Req req) throws ParseException {
        int shop = shopId(s, req.p("shopid"));
        if (blank(req.p(f.required))) {
            return StandInServer.old("1", f.requiredMsg, null);
        }
        String id = req.p("id");
        JSONObject rec = blank(id) ? null : own(s, f.key, shop, id);
        if (!blank(id) && rec == null) {
            return StandInServer.old("1", "记录不存在", null);
        }
        JSONObject values = new JSONObject(true);
        for (String[] field : f.fields) {
            String v = req.params.getOrDefault(field[0], "").trim();
            if (field[2].equals("datetime")) {
                v = v.replace('T', ' ') + (v.length() == 16 ? ":00" : "");
                if (!v.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
                    return StandInServer.old("1", field[1] + "格式不正确", null);
                }
            } else if (field[2].equals("epochdate") && !v.isEmpty()) {
                v = String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(v).getTime());
            } else if (field[2].equals("position") && own(s, "oldPositions", shop, v) == null) {
                return StandInServer.old("1", "请选择职务", null);
            } else if (field[2].equals("supplier") && own(s, "oldLedgerSuppliers", shop, v) == null) {
                return StandInServer.old("1", "请选择供应商", null);
            }
            values.put(field[0], field[2].equals("position") || field[2].equals("supplier") ? Integer.valueOf(v) : v);
        }
        if (rec == null) {
            rec = new JSONObject(true);
            rec.put("id", newId(s, f.key));
            rec.put("shopId", shop);
            rec.put("createDate", now());
            rec.putAll(values);
            s.store.getJSONArray(f.key).add(rec);
        } else {
            rec.putAll(values);
        }
        return StandInServer.old("0", "保存成功", null);
    }

    // ---- the food-safety and ledger lists -----------------------------------------------------

    private static void registerLists(StandInServer s) {
        s.route("POST", "/grxy/app/supshopself/fsamplelist", req -> list(s, "oldSamples", req.p("shopid"), "sampletime"));
        s.route("POST", "/grxy/app/supshopself/freportlist", req -> list(s, "oldPoisonReports", req.p("shopid"), "createDate"));
        s.route("POST", "/grxy/app/supshopself/selfchecklist", req -> list(s, "oldSelfChecks", req.p("shopid"), "checktime"));
        s.route("POST", "/grxy/app/supshopself/faddtivebacklist", req -> list(s, "oldAdditives", req.p("shopid"), "createDate"));
        s.route("POST", "/grxy/app/supshopself/faccessorieslist", req -> list(s, "oldAccessories", req.p("shopid"), "lyrq"));
        s.route("POST", "/grxy/app/supshopself/findtzsupplier", req -> list(s, "oldLedgerSuppliers", req.p("shopId"), null));

        s.route("POST", "/grxy/app/supshopself/fsampledelete", req -> {
            JSONObject rec = byId(s, "oldSamples", req.p("id"));
            if (rec == null) {
                return StandInServer.old("1", "记录不存在", null);
            }
            remove(s, "oldSamples", rec);
            return StandInServer.old("0", "删除成功", null);
        });

        // the shop's ledger entries grouped by upload day and arrival day, newest first
        s.route("POST", "/grxy/app/supshopself/findTzByDate", req -> {
            List<JSONObject> items = mine(s, "oldLedgerItems", shopId(s, req.p("shopId")));
            items.sort((a, b) -> key(b).compareTo(key(a)));
            JSONArray days = new JSONArray();
            JSONObject day = null;
            for (JSONObject item : items) {
                String up = item.getString("createDate").split(" ")[0];
                if (day == null || !day.getString("upDate").startsWith(up) || !day.getString("inDate").equals(item.getString("intime"))) {
                    day = new JSONObject(true);
                    day.put("upDate", item.getString("createDate"));
                    day.put("inDate", item.getString("intime"));
                    day.put("infoLi", new JSONArray());
                    days.add(day);
                }
                JSONObject info = new JSONObject(true);
                for (String k : new String[]{"id", "remarks", "intime", "supplierid", "proname", "spec", "itemcount",
                        "manufacturetime", "quatime", "manufactureent", "quapic", "billpic"}) {
                    info.put(k, item.get(k));
                }
                info.put("shopid", item.get("shopId"));
                day.getJSONArray("infoLi").add(info);
            }
            return StandInServer.old("0", "", days);
        });

        s.route("POST", "/grxy/app/supshopself/gettzsupplieritem", req -> {
            JSONObject sup = byId(s, "oldLedgerSuppliers", req.p("id"));
            return sup == null ? StandInServer.old("1", "供应商不存在", null) : StandInServer.old("0", "", sup);
        });
    }

    /** Orders ledger entries by upload day, then arrival day, then upload time. */
    private static String key(JSONObject item) {
        return item.getString("createDate").substring(0, 10) + item.getString("intime") + item.getString("createDate");
    }

    // ---- staff and positions -----------------------------------------------------------------

    private static void registerStaff(StandInServer s) {
        s.route("POST", "/grxy/app/supshop/shoppostionlist", req -> list(s, "oldPositions", req.p("shopid"), null));

        // the body is "&name=…[&id=…]", the shop in the query: a new position, or a rename of the shop's one
        s.route("POST", "/grxy/app/supshop/shoppostionsave", req ->
                named(s, "oldPositions", shopId(s, req.p("shopid")), req.p("id"), req.p("name"), "请输入职务名称"));

        s.route("POST", "/grxy/app/supshop/shopstafflist", req -> {
            int shop = shopId(s, req.p("shopid"));
            JSONArray out = new JSONArray();
            for (JSONObject st : mine(s, "oldStaff", shop)) {
                if (st.getString("positionid").equals(req.p("positionid"))) {
                    out.add(st);
                }
            }
            return StandInServer.old("0", "", out);
        });

        s.route("POST", "/grxy/app/supshop/shopstaffdelete", req -> {
            JSONObject st = own(s, "oldStaff", shopId(s, req.p("shopid")), req.p("id"));
            if (st == null) {
                return StandInServer.old("1", "员工不存在", null);
            }
            remove(s, "oldStaff", st);
            return StandInServer.old("0", "删除成功", null);
        });
    }

    // ---- dishes and their categories ---------------------------------------------------------

    private static void registerMenus(StandInServer s) {
        s.route("POST", "/grxy/app/supshop/menutypelist", req -> list(s, "oldMenuTypes", req.p("shopid"), null));

        s.route("POST", "/grxy/app/supshop/menulist", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject m : mine(s, "oldMenus", shopId(s, req.p("shopid")))) {
                if (m.getString("menuid").equals(req.p("menuid"))) {
                    out.add(m);
                }
            }
            return StandInServer.old("0", "", out);
        });

        s.route("POST", "/grxy/app/supshop/menutypesave", req ->
                named(s, "oldMenuTypes", shopId(s, req.p("shopid")), req.p("id"), req.p("name"), "请输入类别名称"));

        // a category goes with its dishes
        s.route("POST", "/grxy/app/supshop/menutypedelete", req -> {
            JSONObject type = byId(s, "oldMenuTypes", req.p("id"));
            if (type == null) {
                return StandInServer.old("1", "类别不存在", null);
            }
            remove(s, "oldMenuTypes", type);
            for (JSONObject m : mine(s, "oldMenus", type.getIntValue("shopId"))) {
                if (m.getString("menuid").equals(req.p("id"))) {
                    remove(s, "oldMenus", m);
                }
            }
            return StandInServer.old("0", "删除成功", null);
        });

        s.route("POST", "/grxy/app/supshop/menudelete", req -> {
            JSONObject m = byId(s, "oldMenus", req.p("id"));
            if (m == null) {
                return StandInServer.old("1", "菜品不存在", null);
            }
            remove(s, "oldMenus", m);
            return StandInServer.old("0", "删除成功", null);
        });

        // TjxgcpActivity: name, price, category menuid, isrecommend and spicy ("1"/"0")
        s.route("POST", "/grxy/app/supshop/menusave", req -> {
            int shop = shopId(s, req.p("shopid"));
            if (blank(req.p("name"))) {
                return StandInServer.old("1", "请输入菜品名称", null);
            }
            if (blank(req.p("price")) || !req.p("price").matches("\\d+(\\.\\d{1,2})?")) {
                return StandInServer.old("1", "请输入正确的价格", null);
            }
            if (own(s, "oldMenuTypes", shop, req.p("menuid")) == null) {
                return StandInServer.old("1", "请选择菜品类别", null);
            }
            JSONObject m = new JSONObject(true);
            m.put("id", newId(s, "oldMenus"));
            m.put("shopId", shop);
            m.put("menuid", Integer.valueOf(req.p("menuid")));
            m.put("name", req.p("name").trim());
            m.put("mainpic", "");
            m.put("price", req.p("price"));
            m.put("isrecommend", "1".equals(req.p("isrecommend")) ? "1" : "0");
            m.put("spicy", "1".equals(req.p("spicy")) ? "1" : "0");
            s.store.getJSONArray("oldMenus").add(m);
            return StandInServer.old("0", "保存成功", null);
        });
    }

    // ---- the shop's ads and introduction ------------------------------------------------------

    private static void registerShopFace(StandInServer s) {
        s.route("POST", "/grxy/app/supshop/adlist", req -> list(s, "oldAds", req.p("shopid"), "sort"));

        // one ad per slot (sort 1..3): a save into a filled slot replaces its picture
        s.route("POST", "/grxy/app/supshop/adsave", req -> {
            int shop = shopId(s, req.p("shopid"));
            String sort = req.p("sort");
            if (!s.store.getJSONObject("oldFiles").containsKey(req.p("resloc"))) {
                return StandInServer.old("1", "请上传广告图片", null);
            }
            if (!"1".equals(sort) && !"2".equals(sort) && !"3".equals(sort)) {
                return StandInServer.old("1", "请选择广告位", null);
            }
            JSONObject ad = null;
            for (JSONObject a : mine(s, "oldAds", shop)) {
                if (a.getString("sort").equals(sort)) {
                    ad = a;
                }
            }
            if (ad == null) {
                ad = new JSONObject(true);
                ad.put("id", newId(s, "oldAds"));
                ad.put("shopId", shop);
                ad.put("sort", Integer.valueOf(sort));
                s.store.getJSONArray("oldAds").add(ad);
            }
            ad.put("resloc", req.p("resloc"));
            ad.put("type", req.params.getOrDefault("type", "1"));
            return StandInServer.old("0", "保存成功", null);
        });

        s.route("POST", "/grxy/app/supshop/addelete", req -> {
            JSONObject ad = own(s, "oldAds", shopId(s, req.p("shopid")), req.p("id"));
            if (ad == null) {
                return StandInServer.old("1", "广告不存在", null);
            }
            remove(s, "oldAds", ad);
            return StandInServer.old("0", "删除成功", null);
        });

        // the introduction: main picture img, text desc, detail pictures descpic (paths joined by "|")
        s.route("POST", "/grxy/app/supshop/getshopdescinfo", req -> {
            List<JSONObject> intro = mine(s, "oldIntros", shopId(s, req.p("id")));
            JSONObject d = new JSONObject(true);
            d.put("img", intro.isEmpty() ? "" : intro.get(0).getString("img"));
            d.put("desc", intro.isEmpty() ? "" : intro.get(0).getString("desc"));
            d.put("descpic", intro.isEmpty() ? "" : intro.get(0).getString("descpic"));
            return StandInServer.old("0", "", d);
        });

        s.route("POST", "/grxy/app/supshop/shopdescinfosave", req -> {
            int shop = shopId(s, req.p("id"));
            List<JSONObject> intro = mine(s, "oldIntros", shop);
            JSONObject d = intro.isEmpty() ? new JSONObject(true) : intro.get(0);
            if (intro.isEmpty()) {
                d.put("shopId", shop);
                s.store.getJSONArray("oldIntros").add(d);
            }
            d.put("img", req.params.getOrDefault("img", ""));
            d.put("desc", req.params.getOrDefault("desc", ""));
            d.put("descpic", req.params.getOrDefault("descpic", ""));
            return StandInServer.old("0", "保存成功", null);
        });
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** The id of the older login's shop the app sent; an unknown one is login lost ("-99"). */
    private static int shopId(StandInServer s, String id) {
        return OldStartRoutes.shop(s, id == null ? "" : id).getIntValue("id");
    }

    private static List<JSONObject> mine(StandInServer s, String key, int shop) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.store.getJSONArray(key)) {
            if (((JSONObject) o).getIntValue("shopId") == shop) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The shop's records, newest (or highest) first by the field, else in store order. */
    private static Object list(StandInServer s, String key, String shopid, String by) {
        List<JSONObject> out = mine(s, key, shopId(s, shopid));
        if (by != null) {
            out.sort((a, b) -> by.equals("sort") ? a.getIntValue(by) - b.getIntValue(by) : b.getString(by).compareTo(a.getString(by)));
        }
        return StandInServer.old("0", "", new JSONArray(new ArrayList<>(out)));
    }

    private static JSONObject byId(StandInServer s, String key, String id) {
        for (Object o : s.store.getJSONArray(key)) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject own(StandInServer s, String key, int shop, String id) {
        JSONObject rec = byId(s, key, id);
        return rec != null && rec.getIntValue("shopId") == shop ? rec : null;
    }

    /** Saves a {name} record of the shop: new without id, renamed with the id of one of its own. */
    private static Object named(StandInServer s, String key, int shop, String id, String name, String emptyMsg) {
        if (blank(name)) {
            return StandInServer.old("1", emptyMsg, null);
        }
        JSONObject rec = blank(id) ? null : own(s, key, shop, id);
        if (!blank(id) && rec == null) {
            return StandInServer.old("1", "记录不存在", null);
        }
        if (rec == null) {
            rec = new JSONObject(true);
            rec.put("id", newId(s, key));
            rec.put("shopId", shop);
            rec.put("name", name.trim());
            s.store.getJSONArray(key).add(rec);
        } else {
            rec.put("name", name.trim());
        }
        return StandInServer.old("0", "保存成功", null);
    }

    /** Drops a record; its id stays given out (see newId). */
    private static void remove(StandInServer s, String key, JSONObject rec) {
        s.store.getJSONArray(key).remove(rec);
        JSONObject ids = s.store.getJSONObject("ids");
        ids.put(key, Math.max(ids.getIntValue(key), rec.getIntValue("id")));
    }

    /** A new id of the list: above every id it holds and every id it gave out (deleted ones aren't reused). */
    private static int newId(StandInServer s, String key) {
        int max = s.store.getJSONObject("ids").getIntValue(key);
        for (Object o : s.store.getJSONArray(key)) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        s.store.getJSONObject("ids").put(key, max + 1);
        return max + 1;
    }

    private static String[][] choices(StandInServer s, String key, int shop, String label) {
        List<JSONObject> recs = mine(s, key, shop);
        String[][] out = new String[recs.size()][];
        for (int i = 0; i < out.length; i++) {
            out[i] = new String[]{recs.get(i).getString("id"), recs.get(i).getString(label)};
        }
        return out;
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String input(String name, String type, String value) {
        return "<input type=\"" + type + "\" name=\"" + name + "\" value=\"" + esc(value) + "\">";
    }

    private static String hidden(String name, String value) {
        return input(name, "hidden", value);
    }

    private static String select(String name, String value, String[][] options) {
        StringBuilder h = new StringBuilder("<select name=\"").append(name).append("\">");
        for (String[] o : options) {
            h.append("<option value=\"").append(esc(o[0])).append('"').append(o[0].equals(value) ? " selected" : "")
                    .append('>').append(esc(o[1])).append("</option>");
        }
        return h.append("</select>").toString();
    }

    /**
     * The pages' script: a picture is read as a data URI and posted to /grxy/upload, its stored path
     * goes into the field; the form posts its fields and, once saved, passes the reply's text to the
     * app's bridge "test" (which closes the screen); otherwise the text shows on the page.
     */
    private static final String SCRIPT =
            "function post(url,body,done){var x=new XMLHttpRequest();x.open('POST',url);"
            + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
            + "x.onload=function(){done(JSON.parse(x.responseText));};x.send(body);}"
            + "function upload(input,field){var f=input.files[0];if(!f)return;var r=new FileReader();"
            + "r.onload=function(){post('/grxy/upload','base64context='+encodeURIComponent(r.result),function(j){"
            + "if(j.resCode=='0'){input.form.elements[field].value=j.desc;}else{alert(j.resDesc);}});};r.readAsDataURL(f);}"
            + "function save(form){var p=[];for(var i=0;i<form.elements.length;i++){var e=form.elements[i];"
            + "if(e.name&&e.type!='file'){p.push(encodeURIComponent(e.name)+'='+encodeURIComponent(e.value));}}"
            + "post(form.action,p.join('&'),function(j){if(j.resCode=='0'&&window.test){test.hello(j.resDesc);}"
            + "else{document.getElementById('msg').innerText=j.resDesc;}});return false;}";
}
