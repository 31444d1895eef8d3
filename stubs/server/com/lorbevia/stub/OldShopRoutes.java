/*
 * Serves the older shopping API from the server's JSON store, with handlers that read form
 * parameters, scan the store's arrays one row at a time and change the matching JSON objects in
 * place, so later calls see those changes. Basket rows, orders, envelopes, wallets, credit bills
 * and messages are tied to a shop by its numeric id and to goods by spec id. A purchase runs
 * through addbill, then applyorder, which removes the basket rows and lowers spec stock, then
 * payamount, which moves a balance or credit payment from status 0 to 1, and then cancelorder,
 * which puts stock back. A store key that is missing is created as an empty array the first time
 * it is read.
 */
package com.lorbevia.stub;

import static com.lorbevia.stub.OldApi.fmt;
import static com.lorbevia.stub.OldApi.nextId;
import static com.lorbevia.stub.OldApi.now;
import static com.lorbevia.stub.OldApi.num;
import static com.lorbevia.stub.OldApi.page;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the stand-in server for the older API's shopping: content, suppliers, products, basket,
 * orders, wallet payments, messages, red envelopes. All under /grxy, form posts, replies
 * {resCode, resDesc, data}. Store keys are documented in seed/old-shop.json ("oldShopFields"); the
 * shop is old-start's record ({@link OldStartRoutes#shop}), the basket rows are old-start's
 * "oldBills", the envelopes old-start's "oldEnvelopes", the wallet, fund records and credit bills
 * old-personal's "oldWallets", "oldRecords", "oldAccountBills" (read with defaults).
 */
final class OldShopRoutes {

    private static final String P = "/grxy/app/shopofpurch/";
    private static final String S = "/grxy/app/supshop/";

    private OldShopRoutes() {
    }

    static void register(StandInServer s) {
        // home content by position; A4/A5 rows carry the products of their supplier or product
        s.route("POST", P + "findspreadcontent", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : rows(s, "oldSpreads")) {
                if (!c.getString("position").equals(req.p("position"))) {
                    continue;
                }
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"url", "contenttitle", "link", "linkType", "param"}) {
                    d.put(k, c.getString(k));
                }
                JSONArray proLi = new JSONArray();
                String supId = "";
                if ("GYSXQ".equals(c.getString("linkType"))) {
                    supId = c.getString("param");
                    for (JSONObject p : onSale(s)) {
                        if (p.getString("supplierid").equals(supId)) {
                            proLi.add(brief(p));
                        }
                    }
                } else if ("SPXQ".equals(c.getString("linkType"))) {
                    JSONObject p = byId(s, "oldProducts", c.getString("param"));
                    if (p != null) {
                        proLi.add(brief(p));
                        supId = p.getString("supplierid");
                    }
                }
                d.put("proLi", proLi.isEmpty() ? "" : proLi);
                d.put("supEn", new JSONObject().fluentPut("id", supId));
                out.add(d);
            }
            return StandInServer.old("0", "", new JSONObject().fluentPut("conentLi", out));
        });

        // recommended suppliers, each with its products on sale
        s.route("POST", P + "firstsuplier", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject sup : rows(s, "oldSuppliers")) {
                if (!"1".equals(sup.getString("recommend"))) {
                    continue;
                }
                JSONObject d = pick(sup, "id", "name", "img", "region", "address");
                JSONArray proLi = new JSONArray();
                for (JSONObject p : onSale(s)) {
                    if (p.getString("supplierid").equals(sup.getString("id"))) {
                        proLi.add(brief(p));
                    }
                }
                d.put("proLi", proLi);
                out.add(d);
            }
            return StandInServer.old("0", "", out);
        });

        // first-level classes, paged, each with the products on sale under it
        s.route("POST", P + "firstclass", req -> {
            List<JSONObject> firsts = new ArrayList<>();
            for (JSONObject c : rows(s, "oldClasses")) {
                if (c.getString("parentId").isEmpty()) {
                    firsts.add(c);
                }
            }
            JSONArray out = new JSONArray();
            for (JSONObject c : page(firsts, req)) {
                JSONArray children = new JSONArray();
                for (JSONObject p : onSale(s)) {
                    if (inClass(s, p, c.getString("id"))) {
                        children.add(brief(p));
                    }
                }
                out.add(new JSONObject(true).fluentPut("id", c.get("id")).fluentPut("classname", c.get("classname"))
                        .fluentPut("pic", c.getString("pic")).fluentPut("chilenList", children));
            }
            return StandInServer.old("0", "", out);
        });

        s.route("POST", P + "findproclassnew", req -> {
            String parent = req.p("parentId") == null ? "" : req.p("parentId");
            JSONArray out = new JSONArray();
            for (JSONObject c : rows(s, "oldClasses")) {
                if (c.getString("parentId").equals(parent)) {
                    out.add(pick(c, "id", "classname", "icon"));
                }
            }
            return StandInServer.old("0", "", out);
        });

        // the second-level classes a supplier sells in
        s.route("POST", P + "findclass", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : rows(s, "oldClasses")) {
                for (JSONObject p : onSale(s)) {
                    if (p.getString("supplierid").equals(req.p("supplierId")) && p.getString("classId").equals(c.getString("id"))) {
                        out.add(pick(c, "id", "classname"));
                        break;
                    }
                }
            }
            return StandInServer.old("0", "", out);
        });

        // one row per spec on sale; filters classId / supplierId / searchText; sort -1 default,
        // 3/-3 price up/down, 4/-4 sales up/down, -5 by supplier; billEn.count = the shop's basket
        s.route("POST", P + "findproducts", req -> {
            String shopId = req.p("shopId");
            int shop = shopId == null || shopId.isEmpty() ? 0 : OldStartRoutes.shop(s, shopId).getIntValue("id");
            String text = req.p("searchText");
            List<JSONObject[]> found = new ArrayList<>();
            for (JSONObject p : onSale(s)) {
                if ((req.p("classId") != null && !inClass(s, p, req.p("classId")))
                        || (req.p("supplierId") != null && !p.getString("supplierid").equals(req.p("supplierId")))
                        || (text != null && !p.getString("name").contains(text))) {
                    continue;
                }
                for (Object o : p.getJSONArray("specs")) {
                    if ("1".equals(((JSONObject) o).getString("status"))) {
                        found.add(new JSONObject[]{p, (JSONObject) o});
                    }
                }
            }
            int sort = Integer.parseInt(req.params.getOrDefault("sort", "-1"));
            Comparator<JSONObject[]> by = Comparator.comparingInt(r -> r[0].getIntValue("id"));
            if (Math.abs(sort) == 3) {
                by = Comparator.comparing(r -> num(r[1].getString("saleprice")));
            } else if (Math.abs(sort) == 4) {
                by = Comparator.comparingInt(r -> r[0].getIntValue("sales"));
            } else if (sort == -5) {
                by = Comparator.comparingInt(r -> r[0].getIntValue("supplierid"));
            }
            found.sort(sort == -3 || sort == -4 ? by.reversed() : by);
            JSONArray out = new JSONArray();
            for (JSONObject[] r : page(found, req)) {
                JSONObject sup = byId(s, "oldSuppliers", r[0].getString("supplierid"));
                JSONObject bill = shop == 0 ? null : bill(s, shop, r[1].getString("id"));
                JSONObject d = new JSONObject(true);
                d.put("proEn", pick(r[0], "id", "name", "img"));
                d.put("specEn", pick(r[1], "id", "specname", "minquantity", "saleprice", "unit"));
                d.put("supEn", pick(sup, "id", "name"));
                d.put("billEn", new JSONObject().fluentPut("count", bill == null ? "" : bill.get("num")));
                out.add(d);
            }
            return StandInServer.old("0", "", out);
        });

        s.route("POST", P + "findsuplier", req -> {
            String text = req.p("search") == null ? "" : req.p("search");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject sup : rows(s, "oldSuppliers")) {
                if (sup.getString("name").contains(text)) {
                    found.add(pick(sup, "id", "name", "img", "region", "distribution", "isfrozen"));
                }
            }
            return StandInServer.old("0", "", new JSONArray(new ArrayList<>(page(found, req))));
        });

        s.route("POST", P + "findtosuppler", req -> {
            JSONObject sup = byId(s, "oldSuppliers", req.p("supplierId"));
            return sup == null ? StandInServer.old("1", "供应商不存在", null)
                    : StandInServer.old("0", "", pick(sup, "id", "name", "img", "region", "address", "accountbegin", "distribution"));
        });

        // picType 1: the product, its first spec on sale and its supplier; 2: detail pictures; 3: certificates
        s.route("POST", P + "findProductalbum", req -> {
            JSONObject p = byId(s, "oldProducts", req.p("proId"));
            if (p == null) {
                return StandInServer.old("1", "商品不存在", null);
            }
            String kind = "2".equals(req.p("picType")) ? "details" : "3".equals(req.p("picType")) ? "certs" : "albums";
            JSONArray albums = new JSONArray();
            for (Object url : p.getJSONArray(kind)) {
                albums.add(new JSONObject().fluentPut("url", url));
            }
            JSONObject d = new JSONObject(true);
            d.put("albums", albums);
            if (kind.equals("albums")) {
                JSONObject sup = byId(s, "oldSuppliers", p.getString("supplierid"));
                int count = 0;
                for (JSONObject q : onSale(s)) {
                    count += q.getString("supplierid").equals(sup.getString("id")) ? 1 : 0;
                }
                d.putAll(pick(p, "id", "supplierid", "name", "img"));
                d.put("specEn", pick(firstSpec(p), "id", "specname", "minquantity", "count", "saleprice"));
                d.put("supplier", pick(sup, "id", "name").fluentPut("productCount", count));
            }
            return StandInServer.old("0", "", d);
        });

        // the supplier's other products on sale
        s.route("POST", P + "findprobysupid", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject p : onSale(s)) {
                if (p.getString("supplierid").equals(req.p("supplierId")) && !p.getString("id").equals(req.p("proId"))) {
                    out.add(brief(p));
                }
            }
            return StandInServer.old("0", "", out);
        });

        // type 1: one more of the spec (a new row starts at its minimum quantity); type 2: one
        // less (below the minimum the row goes)
        s.route("POST", P + "addbill", req -> {
            int shop = OldStartRoutes.shop(s, req.p("shopid")).getIntValue("id");
            JSONObject p = productOfSpec(s, req.p("specEn.id"));
            if (p == null || !p.getString("id").equals(req.p("id")) || state(s, p, req.p("specEn.id")) == 1) {
                return StandInServer.old("1", "该商品已下架", null);
            }
            JSONObject spec = spec(p, req.p("specEn.id"));
            JSONObject bill = bill(s, shop, spec.getString("id"));
            if ("2".equals(req.p("type"))) {
                if (bill == null) {
                    return StandInServer.old("1", "进货单中没有该商品", null);
                }
                bill.put("num", bill.getIntValue("num") - 1);
                if (bill.getIntValue("num") < Math.max(1, spec.getIntValue("minquantity"))) {
                    rows(s, "oldBills").remove(bill);
                }
                return StandInServer.old("0", "移除成功", null);
            }
            int n = bill == null ? Math.max(1, spec.getIntValue("minquantity")) : bill.getIntValue("num") + 1;
            if (n > spec.getIntValue("count")) {
                return StandInServer.old("1", "库存不足", null);
            }
            if (bill == null) {
                rows(s, "oldBills").add(new JSONObject(true).fluentPut("id", nextId(rows(s, "oldBills"))).fluentPut("shopId", shop)
                        .fluentPut("specId", spec.getIntValue("id")).fluentPut("num", n));
            } else {
                bill.put("num", n);
            }
            return StandInServer.old("0", "加入成功", null);
        });

        // the basket by supplier; error1 = taken off sale, error2 = sold out
        s.route("POST", P + "findbill", req -> {
            int shop = OldStartRoutes.shop(s, req.p("shopid")).getIntValue("id");
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            JSONArray error1 = new JSONArray();
            JSONArray error2 = new JSONArray();
            for (JSONObject b : rows(s, "oldBills")) {
                if (b.getIntValue("shopId") != shop) {
                    continue;
                }
                JSONObject p = productOfSpec(s, b.getString("specId"));
                JSONObject spec = p == null ? null : spec(p, b.getString("specId"));
                int state = p == null ? 1 : state(s, p, b.getString("specId"));
                if (state != 0) {
                    JSONObject e = new JSONObject(true);
                    e.put("proEn", p == null ? new JSONObject().fluentPut("supplierid", "").fluentPut("name", "").fluentPut("img", "")
                            : pick(p, "supplierid", "name", "img"));
                    e.put("pecEn", new JSONObject().fluentPut("specname", spec == null ? "" : spec.getString("specname")));
                    (state == 1 ? error1 : error2).add(e);
                    continue;
                }
                JSONObject sup = byId(s, "oldSuppliers", p.getString("supplierid"));
                JSONObject g = groups.computeIfAbsent(sup.getString("id"), k -> new JSONObject(true)
                        .fluentPut("supEn", pick(sup, "id", "name", "freight", "offerprice", "distribution"))
                        .fluentPut("billLi", new JSONArray()));
                g.getJSONArray("billLi").add(new JSONObject(true)
                        .fluentPut("billEn", new JSONObject(true).fluentPut("id", b.get("id")).fluentPut("count", b.get("num")))
                        .fluentPut("proEn", pick(p, "id", "name", "img"))
                        .fluentPut("pecEn", pick(spec, "id", "specname", "saleprice", "minquantity")));
            }
            JSONObject d = new JSONObject(true);
            d.put("normal", new JSONArray(new ArrayList<>(groups.values())));
            d.put("error1", error1);
            d.put("error2", error2);
            return StandInServer.old("0", "", d);
        });

        s.route("POST", P + "editbillnum", req -> {
            JSONObject b = byId(s, "oldBills", req.p("id"));
            if (b == null) {
                return StandInServer.old("1", "进货单不存在", null);
            }
            JSONObject spec = spec(productOfSpec(s, b.getString("specId")), b.getString("specId"));
            int n = Integer.parseInt(req.p("count"));
            if (n < Math.max(1, spec.getIntValue("minquantity"))) {
                return StandInServer.old("1", "不能低于起批量" + spec.getIntValue("minquantity") + "份", null);
            }
            if (n > spec.getIntValue("count")) {
                return StandInServer.old("1", "库存不足", null);
            }
            b.put("num", n);
            return StandInServer.old("0", "修改成功", null);
        });

        s.route("POST", P + "delbill", req -> {
            JSONObject b = byId(s, "oldBills", req.p("id"));
            return b != null && rows(s, "oldBills").remove(b) ? StandInServer.old("0", "删除成功", null)
                    : StandInServer.old("1", "进货单不存在", null);
        });

        s.route("POST", P + "delbills", req -> {
            JSONArray ids = JSON.parseArray(req.p("ids") == null ? "[]" : req.p("ids"));
            if (ids.isEmpty()) {
                return StandInServer.old("1", "请选择要删除的商品", null);
            }
            for (Object id : ids) {
                rows(s, "oldBills").remove(byId(s, "oldBills", String.valueOf(id)));
            }
            return StandInServer.old("0", "删除成功", null);
        });

        // drops the shop's rows that can't be bought any more
        s.route("POST", P + "emptyunbill", req -> {
            int shop = OldStartRoutes.shop(s, req.p("userId")).getIntValue("id");
            List<JSONObject> gone = new ArrayList<>();
            for (JSONObject b : rows(s, "oldBills")) {
                JSONObject p = productOfSpec(s, b.getString("specId"));
                if (b.getIntValue("shopId") == shop && (p == null || state(s, p, b.getString("specId")) != 0)) {
                    gone.add(b);
                }
            }
            if (gone.isEmpty()) {
                return StandInServer.old("1", "没有失效商品", null);
            }
            rows(s, "oldBills").removeAll(gone);
            return StandInServer.old("0", "清空成功", null);
        });

        // bills = [{price, num, id (basket row)}]: one unpaid order per supplier, priced from the
        // store; the rows leave the basket and the stock is held
        s.route("POST", P + "applyorder", req -> {
            JSONArray bills = JSON.parseArray(req.p("bills") == null ? "[]" : req.p("bills"));
            if (bills.isEmpty()) {
                return StandInServer.old("1", "请选择商品", null);
            }
            Map<String, List<JSONObject[]>> bySupplier = new LinkedHashMap<>();
            int shop = 0;
            for (Object o : bills) {
                JSONObject line = (JSONObject) o;
                JSONObject b = byId(s, "oldBills", line.getString("id"));
                if (b == null || (shop != 0 && b.getIntValue("shopId") != shop)) {
                    return StandInServer.old("1", "进货单已变更,请刷新后重试", null);
                }
                shop = b.getIntValue("shopId");
                JSONObject p = productOfSpec(s, b.getString("specId"));
                JSONObject spec = p == null ? null : spec(p, b.getString("specId"));
                int n = line.getIntValue("num");
                if (p == null || state(s, p, b.getString("specId")) == 1) {
                    return StandInServer.old("1", "商品已下架", null);
                }
                if (n < Math.max(1, spec.getIntValue("minquantity")) || n > spec.getIntValue("count")) {
                    return StandInServer.old("1", p.getString("name") + "库存不足或低于起批量", null);
                }
                bySupplier.computeIfAbsent(p.getString("supplierid"), k -> new ArrayList<>()).add(new JSONObject[]{b, p, spec, line});
            }
            JSONArray out = new JSONArray();
            for (Map.Entry<String, List<JSONObject[]>> e : bySupplier.entrySet()) {
                JSONObject sup = byId(s, "oldSuppliers", e.getKey());
                BigDecimal amount = BigDecimal.ZERO;
                int units = 0;
                JSONArray details = new JSONArray();
                for (JSONObject[] r : e.getValue()) {
                    int n = r[3].getIntValue("num");
                    amount = amount.add(num(r[2].getString("saleprice")).multiply(BigDecimal.valueOf(n)));
                    units += n;
                    r[2].put("count", r[2].getIntValue("count") - n);
                    rows(s, "oldBills").remove(r[0]);
                    details.add(new JSONObject(true).fluentPut("productId", r[1].getIntValue("id"))
                            .fluentPut("specId", r[2].getIntValue("id")).fluentPut("count", n).fluentPut("price", r[2].getString("saleprice")));
                }
                String offer = sup.getString("offerprice");
                boolean free = num(offer).signum() > 0 && amount.compareTo(num(offer)) >= 0;
                JSONObject order = new JSONObject(true);
                int id = nextId(rows(s, "oldOrders"));
                order.put("id", id);
                order.put("orderno", "GR" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
                order.put("shopId", shop);
                order.put("supplierId", sup.getIntValue("id"));
                order.put("createDate", now());
                order.put("amount", fmt(amount));
                order.put("freight", free ? "0.00" : fmt(num(sup.getString("freight"))));
                order.put("count", units);
                order.put("status", 0);
                for (String k : new String[]{"shopjstatus", "paytype", "paytime", "payamount", "redevnid", "remarks"}) {
                    order.put(k, "");
                }
                order.put("details", details);
                rows(s, "oldOrders").add(order);
                message(s, shop, "订单" + order.getString("orderno") + "已提交,请尽快支付");
                out.add(new JSONObject(true).fluentPut("id", id).fluentPut("orderno", order.get("orderno")));
            }
            return StandInServer.old("0", "下单成功", out);
        });

        // status "0"/"" all, "10" unpaid, "6" to pick, "7" to ship, "3" to receive, "4" received, "5" cancelled
        s.route("POST", P + "findorderbystatus", req -> {
            int shop = OldStartRoutes.shop(s, req.p("shopId")).getIntValue("id");
            String filter = req.p("status") == null ? "" : req.p("status");
            Integer status = filter.isEmpty() || filter.equals("0") ? null
                    : filter.equals("10") ? 0 : filter.equals("6") ? 1 : filter.equals("7") ? 2 : Integer.valueOf(filter);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : rows(s, "oldOrders")) {
                if (o.getIntValue("shopId") == shop && (status == null || o.getIntValue("status") == status)) {
                    found.add(o);
                }
            }
            found.sort(Comparator.comparing((JSONObject o) -> o.getString("createDate")).thenComparingInt(o -> o.getIntValue("id")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject o : page(found, req)) {
                JSONObject sup = byId(s, "oldSuppliers", o.getString("supplierId"));
                JSONObject en = pick(o, "id", "orderno", "createDate", "amount", "freight", "count", "status", "shopjstatus");
                JSONArray lines = new JSONArray();
                for (Object l : o.getJSONArray("details")) {
                    JSONObject line = (JSONObject) l;
                    JSONObject p = byId(s, "oldProducts", line.getString("productId"));
                    lines.add(new JSONObject(true).fluentPut("count", line.get("count")).fluentPut("price", line.get("price"))
                            .fluentPut("productEn", pick(p, "id", "name", "img")
                                    .fluentPut("specEn", pick(spec(p, line.getString("specId")), "specname"))));
                }
                en.put("orderDetailLi", lines);
                out.add(new JSONObject(true).fluentPut("supEn", pick(sup, "id", "name", "offerprice", "distribution")).fluentPut("orderEn", en));
            }
            return StandInServer.old("0", "", out);
        });

        // pays unpaid orders: 3 from the balance, 4 on credit (both after checkaccountpassword);
        // 2 WeChat and 1 Alipay hand back what their SDKs start with, the orders stay unpaid
        s.route("POST", P + "payamount", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("userId"));
            List<JSONObject> orders = new ArrayList<>();
            BigDecimal due = BigDecimal.ZERO;
            for (Object id : JSON.parseArray(req.p("orderIds") == null ? "[]" : req.p("orderIds"))) {
                JSONObject o = byId(s, "oldOrders", String.valueOf(id));
                if (o == null || o.getIntValue("shopId") != shop.getIntValue("id") || o.getIntValue("status") != 0) {
                    return StandInServer.old("1", "订单状态已改变", null);
                }
                orders.add(o);
                due = due.add(num(o.getString("amount"))).add(num(o.getString("freight")));
            }
            if (orders.isEmpty()) {
                return StandInServer.old("1", "请选择订单", null);
            }
            JSONObject env = null;
            String redevnid = req.p("redevnid") == null ? "" : req.p("redevnid");
            if (!redevnid.isEmpty()) {
                env = byId(s, "oldEnvelopes", redevnid);
                if (env == null || !usable(shop, env) || due.compareTo(num(env.getJSONObject("even").getString("beginmoney"))) < 0) {
                    return StandInServer.old("1", "红包不可用", null);
                }
                due = due.subtract(num(env.getJSONObject("even").getString("tolmoney")));
            }
            BigDecimal amounts;
            try {
                amounts = new BigDecimal(req.p("amounts"));
            } catch (RuntimeException e) {
                return StandInServer.old("1", "支付金额有误", null);
            }
            if (amounts.compareTo(due) != 0) {
                return StandInServer.old("1", "支付金额有误", null);
            }
            String payType = req.p("payType") == null ? "" : req.p("payType");
            String no = "PY" + System.currentTimeMillis();
            if (payType.equals("2")) {
                return StandInServer.old("0", "", StandInServer.wxPayRequest(no, fmt(due)));
            }
            if (payType.equals("1")) {
                return StandInServer.old("0", "", new JSONObject().fluentPut("ORDER_INFO",
                        StandInServer.alipayOrderInfo(no, fmt(due), "采购订单")));
            }
            JSONObject w = wallet(s, shop);
            if (payType.equals("3")) {
                if (due.compareTo(num(w.getString("amount"))) > 0) {
                    return StandInServer.old("1", "余额不足", null);
                }
                w.put("amount", fmt(num(w.getString("amount")).subtract(due)));
                rows(s, "oldRecords").add(new JSONObject(true).fluentPut("id", nextId(rows(s, "oldRecords")))
                        .fluentPut("shopId", shop.getIntValue("id")).fluentPut("updateDate", now()).fluentPut("value", fmt(due))
                        .fluentPut("remark", "订单支付").fluentPut("type", 1).fluentPut("thirdtype", ""));
            } else if (payType.equals("4")) {
                if (!"1".equals(w.getString("isfrozen")) || due.compareTo(num(w.getString("accountmax")).subtract(owed(s, shop))) > 0) {
                    return StandInServer.old("1", "账期额度不足", null);
                }
            } else {
                return StandInServer.old("1", "不支持的支付方式", null);
            }
            BigDecimal red = env == null ? BigDecimal.ZERO : num(env.getJSONObject("even").getString("tolmoney"));
            for (JSONObject o : orders) {
                BigDecimal paid = num(o.getString("amount")).add(num(o.getString("freight"))).subtract(red);
                o.put("status", 1);
                o.put("paytype", payType);
                o.put("paytime", now());
                o.put("payamount", fmt(paid));
                o.put("redevnid", env == null ? "" : redevnid);
                o.put("redptMoney", fmt(red));
                if (payType.equals("4")) {
                    o.put("shopjstatus", "0");
                    rows(s, "oldAccountBills").add(new JSONObject(true).fluentPut("id", nextId(rows(s, "oldAccountBills")))
                            .fluentPut("shopId", shop.getIntValue("id")).fluentPut("periodId", period(s, shop))
                            .fluentPut("orderno", o.get("orderno")).fluentPut("paytime", o.get("paytime")).fluentPut("amount", o.get("amount"))
                            .fluentPut("freight", o.get("freight")).fluentPut("refundmoney", "").fluentPut("redptMoney", fmt(red))
                            .fluentPut("shopjstatus", "0"));
                }
                message(s, shop.getIntValue("id"), "订单" + o.getString("orderno") + "支付成功,等待配货");
                red = BigDecimal.ZERO;
            }
            if (env != null) {
                env.put("status", "1");
            }
            return StandInServer.old("0", "支付成功", null);
        });

        // unpaid or waiting to be picked: the money goes back where it came from, the stock and
        // the envelope too
        s.route("POST", P + "cancelorder", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            JSONObject o = byId(s, "oldOrders", req.p("orderId"));
            if (o == null || o.getIntValue("shopId") != shop.getIntValue("id") || o.getIntValue("status") > 1) {
                return StandInServer.old("1", "该订单不能取消", null);
            }
            if (o.getIntValue("status") == 1 && "3".equals(o.getString("paytype"))) {
                JSONObject w = wallet(s, shop);
                w.put("amount", fmt(num(w.getString("amount")).add(num(o.getString("payamount")))));
            } else if (o.getIntValue("status") == 1 && "4".equals(o.getString("paytype"))) {
                for (JSONObject b : rows(s, "oldAccountBills")) {
                    if (o.getString("orderno").equals(b.getString("orderno"))) {
                        b.put("refundmoney", fmt(num(b.getString("amount")).add(num(b.getString("freight"))).subtract(num(b.getString("redptMoney")))));
                    }
                }
            }
            JSONObject env = byId(s, "oldEnvelopes", o.getString("redevnid"));
            if (env != null) {
                env.put("status", "2");
            }
            for (Object l : o.getJSONArray("details")) {
                JSONObject line = (JSONObject) l;
                JSONObject spec = spec(byId(s, "oldProducts", line.getString("productId")), line.getString("specId"));
                spec.put("count", spec.getIntValue("count") + line.getIntValue("count"));
            }
            o.put("status", 5);
            o.put("remarks", req.p("remarks"));
            message(s, shop.getIntValue("id"), "订单" + o.getString("orderno") + "已取消");
            return StandInServer.old("0", "订单已取消", null);
        });

        s.route("POST", P + "signorder", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            JSONObject o = byId(s, "oldOrders", req.p("orderId"));
            if (o == null || o.getIntValue("shopId") != shop.getIntValue("id") || o.getIntValue("status") != 3) {
                return StandInServer.old("1", "该订单不能确认收货", null);
            }
            o.put("status", 4);
            for (Object l : o.getJSONArray("details")) {
                JSONObject p = byId(s, "oldProducts", ((JSONObject) l).getString("productId"));
                p.put("sales", p.getIntValue("sales") + ((JSONObject) l).getIntValue("count"));
            }
            return StandInServer.old("0", "确认收货成功", null);
        });

        // all the shop's envelopes, newest first; an unused one past its end shows expired ("-1")
        s.route("POST", S + "findredeven", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject e : rows(s, "oldEnvelopes")) {
                if (e.getIntValue("shopId") == shop.getIntValue("id")) {
                    JSONObject d = (JSONObject) e.clone();
                    if ("2".equals(e.getString("status")) && e.getString("endtime").compareTo(now()) < 0) {
                        d.put("status", "-1");
                    }
                    mine.add(d);
                }
            }
            mine.sort(Comparator.comparing((JSONObject e) -> e.getString("begintime")).thenComparingInt(e -> e.getIntValue("id")).reversed());
            return StandInServer.old("0", "", new JSONArray(new ArrayList<>(page(mine, req))));
        });

        s.route("POST", S + "unreadmsgnum", req -> {
            int n = 0;
            for (JSONObject m : messages(s, OldStartRoutes.shop(s, req.p("shopId")))) {
                n += "0".equals(m.getString("isRead")) ? 1 : 0;
            }
            return StandInServer.old("0", "", n);
        });

        s.route("POST", S + "readallmsg", req -> {
            for (JSONObject m : messages(s, OldStartRoutes.shop(s, req.p("shopId")))) {
                m.put("isRead", "1");
            }
            return StandInServer.old("0", "", null);
        });

        s.route("POST", S + "findmsg", req -> {
            List<JSONObject> mine = messages(s, OldStartRoutes.shop(s, req.p("shopId")));
            mine.sort(Comparator.comparing((JSONObject m) -> m.getString("createDate")).thenComparingInt(m -> m.getIntValue("id")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject m : page(mine, req)) {
                out.add(pick(m, "id", "type", "content", "createDate"));
            }
            return StandInServer.old("0", "", out);
        });

        s.route("POST", "/grxy/app/utils/getcompanyinfo", req -> StandInServer.old("0", "", s.store.getJSONObject("oldCompanyInfo")));
    }

    /** Goods plus freight of the orders named "[id,…]", for findordereven; null when none are named. */
    static BigDecimal ordersTotal(StandInServer s, String orderIds) {
        if (orderIds == null || orderIds.isEmpty()) {
            return null;
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Object id : JSON.parseArray(orderIds)) {
            JSONObject o = byId(s, "oldOrders", String.valueOf(id));
            total = o == null ? total : total.add(num(o.getString("amount"))).add(num(o.getString("freight")));
        }
        return total;
    }

    private static List<JSONObject> rows(StandInServer s, String key) {
        JSONArray a = s.store.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            s.store.put(key, a);
        }
        @SuppressWarnings("unchecked")
        List<JSONObject> list = (List<JSONObject>) (List<?>) a;
        return list;
    }

    private static JSONObject byId(StandInServer s, String key, String id) {
        for (JSONObject o : rows(s, key)) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject d = new JSONObject(true);
        for (String k : keys) {
            d.put(k, from.containsKey(k) ? from.get(k) : "");
        }
        return d;
    }

    /** A product as the lists show it: id, name, img and its first spec on sale. */
    private static JSONObject brief(JSONObject p) {
        return pick(p, "id", "name", "img").fluentPut("specEn", pick(firstSpec(p), "id", "specname", "unit", "saleprice"));
    }

    private static JSONObject firstSpec(JSONObject p) {
        for (Object o : p.getJSONArray("specs")) {
            if ("1".equals(((JSONObject) o).getString("status"))) {
                return (JSONObject) o;
            }
        }
        return new JSONObject();
    }

    private static List<JSONObject> onSale(StandInServer s) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : rows(s, "oldProducts")) {
            if ("1".equals(p.getString("status")) && !firstSpec(p).isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }

    /** In the class itself or in one of its second-level classes. */
    private static boolean inClass(StandInServer s, JSONObject p, String classId) {
        JSONObject c = byId(s, "oldClasses", p.getString("classId"));
        return p.getString("classId").equals(classId) || (c != null && c.getString("parentId").equals(classId));
    }

    private static JSONObject productOfSpec(StandInServer s, String specId) {
        for (JSONObject p : rows(s, "oldProducts")) {
            if (spec(p, specId) != null) {
                return p;
            }
        }
        return null;
    }

    private static JSONObject spec(JSONObject p, String specId) {
        for (Object o : p.getJSONArray("specs")) {
            if (((JSONObject) o).getString("id").equals(specId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** 0 can be bought, 1 off sale, 2 sold out (less stock than its minimum quantity). */
    private static int state(StandInServer s, JSONObject p, String specId) {
        JSONObject spec = spec(p, specId);
        if (!"1".equals(p.getString("status")) || !"1".equals(spec.getString("status"))
                || byId(s, "oldSuppliers", p.getString("supplierid")) == null) {
            return 1;
        }
        return spec.getIntValue("count") < Math.max(1, spec.getIntValue("minquantity")) ? 2 : 0;
    }

    private static JSONObject bill(StandInServer s, int shop, String specId) {
        for (JSONObject b : rows(s, "oldBills")) {
            if (b.getIntValue("shopId") == shop && b.getString("specId").equals(specId)) {
                return b;
            }
        }
        return null;
    }

    private static boolean usable(JSONObject shop, JSONObject e) {
        return e.getIntValue("shopId") == shop.getIntValue("id") && "2".equals(e.getString("status"))
                && "1".equals(e.getJSONObject("even").getString("status")) && e.getString("endtime").compareTo(now()) >= 0;
    }

    /** The shop's wallet (old-personal's record); a shop without one starts empty. */
    private static JSONObject wallet(StandInServer s, JSONObject shop) {
        for (JSONObject w : rows(s, "oldWallets")) {
            if (w.getIntValue("shopId") == shop.getIntValue("id")) {
                return w;
            }
        }
        JSONObject w = new JSONObject(true).fluentPut("shopId", shop.getIntValue("id")).fluentPut("amount", "0.00")
                .fluentPut("frozen", "0.00").fluentPut("accountPassword", "").fluentPut("isfrozen", "0").fluentPut("accountmax", "0");
        rows(s, "oldWallets").add(w);
        return w;
    }

    /** What the shop owes on credit: its unsettled credit bills. */
    private static BigDecimal owed(StandInServer s, JSONObject shop) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject b : rows(s, "oldAccountBills")) {
            if (b.getIntValue("shopId") == shop.getIntValue("id") && "0".equals(b.getString("shopjstatus"))) {
                sum = sum.add(num(b.getString("freight"))).add(num(b.getString("amount")))
                        .subtract(num(b.getString("refundmoney"))).subtract(num(b.getString("redptMoney")));
            }
        }
        return sum;
    }

    /** The shop's latest credit period (0: none yet). */
    private static int period(StandInServer s, JSONObject shop) {
        int id = 0;
        for (JSONObject p : rows(s, "oldAccountPeriods")) {
            id = p.getIntValue("shopId") == shop.getIntValue("id") ? Math.max(id, p.getIntValue("id")) : id;
        }
        return id;
    }

    private static List<JSONObject> messages(StandInServer s, JSONObject shop) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : rows(s, "oldMessages")) {
            if (m.getIntValue("shopId") == shop.getIntValue("id")) {
                out.add(m);
            }
        }
        return out;
    }

    /** An order message (type 2) for the shop. */
    private static void message(StandInServer s, int shop, String content) {
        rows(s, "oldMessages").add(new JSONObject(true).fluentPut("id", nextId(rows(s, "oldMessages"))).fluentPut("shopId", shop)
                .fluentPut("type", 2).fluentPut("content", content).fluentPut("createDate", now()).fluentPut("isRead", "0"));
    }
}
