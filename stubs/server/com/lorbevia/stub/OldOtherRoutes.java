/*
 * Registers older-API handlers that wrap their results through StandInServer.old, with code "0" on
 * success and "1" with a message on failure, working on store arrays fetched through rows, which
 * adds an empty array for a missing key. Orders paid together are found through bySuperNo:
 * cancelling sets them to status 5, and paying from the balance subtracts from the wallet and sets
 * them to status 1. Returns, favourites and proposals add or remove rows, and isSatisfy answers
 * with its own code 200 or 500 object.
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
import java.util.List;

/**
 * Routes of the stand-in server for the older API's remaining screens: order details, returns,
 * membership cards, favourites, promotions, statements, recharge, feedback. Orders are old-shop's
 * "oldOrders" rows (with its "oldProducts" / "oldSuppliers"), the shop is old-start's "oldShops"
 * record and its balance old-personal's wallet. Own store keys: seed/old-other.json ("oldOtherFields").
 */
final class OldOtherRoutes {

    private static final String P = "/grxy/app/shopofpurch/";
    private static final String S = "/grxy/app/supshop/";
    private static final String U = "/grxy/app/utils/";

    private OldOtherRoutes() {
    }

    static void register(StandInServer s) {
        s.route("POST", P + "getorderdetails", req -> {
            JSONObject o = byId(s, "oldOrders", req.p("orderId"));
            if (o == null) {
                return StandInServer.old("1", "订单不存在", null);
            }
            JSONObject shop = OldStartRoutes.shop(s, o.getString("shopId"));
            JSONObject shopEn = new JSONObject(true);
            for (String k : new String[]{"charge", "contact", "region", "address"}) {
                shopEn.put(k, shop.containsKey(k) ? shop.get(k) : "");
            }
            return StandInServer.old("0", "", new JSONObject(true).fluentPut("shopEn", shopEn).fluentPut("orderEn", orderEn(s, o)));
        });

        // the orders paid together under one superNo (an order's own number when it has none)
        s.route("POST", P + "getorderdetailsnew", req -> {
            List<JSONObject> orders = bySuperNo(s, req.p("superNo"));
            if (orders.isEmpty()) {
                return StandInServer.old("1", "订单不存在", null);
            }
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal freight = BigDecimal.ZERO;
            BigDecimal red = BigDecimal.ZERO;
            JSONArray orderLi = new JSONArray();
            for (JSONObject o : orders) {
                amount = amount.add(num(o.getString("amount")));
                freight = freight.add(num(o.getString("freight")));
                red = red.add(num(o.getString("redptMoney")));
                orderLi.add(new JSONObject().fluentPut("orderEn", orderEn(s, o)));
            }
            JSONObject sup = new JSONObject(true);
            sup.put("superno", req.p("superNo"));
            sup.put("superamount", fmt(amount));
            sup.put("superfreight", fmt(freight));
            sup.put("superredptmoney", red.signum() == 0 ? "" : fmt(red));
            sup.put("createDate", orders.get(0).getString("createDate"));
            return StandInServer.old("0", "", new JSONObject(true).fluentPut("superOrderEn", sup).fluentPut("orderLi", orderLi));
        });

        s.route("POST", P + "cancelordernew", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            List<JSONObject> orders = bySuperNo(s, req.p("superNo"));
            for (JSONObject o : orders) {
                if (o.getIntValue("shopId") != shop.getIntValue("id") || o.getIntValue("status") != 0) {
                    return StandInServer.old("1", "订单状态已改变", null);
                }
            }
            if (orders.isEmpty()) {
                return StandInServer.old("1", "订单不存在", null);
            }
            for (JSONObject o : orders) {
                o.put("status", 5);
                o.put("remarks", req.p("remarks") == null ? "" : req.p("remarks"));
            }
            return StandInServer.old("0", "取消成功", null);
        });

        // payType1 1 = the balance pays its part; payType2 2 WeChat / 1 Alipay (an order to pay
        // outside, nothing paid here), 4 credit, 0 none
        s.route("POST", P + "payamountnew", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("userId"));
            List<JSONObject> orders = bySuperNo(s, req.p("superNo"));
            BigDecimal due = BigDecimal.ZERO;
            for (JSONObject o : orders) {
                if (o.getIntValue("shopId") != shop.getIntValue("id") || o.getIntValue("status") != 0) {
                    return StandInServer.old("1", "订单状态已改变", null);
                }
                due = due.add(num(o.getString("amount"))).add(num(o.getString("freight")));
            }
            if (orders.isEmpty()) {
                return StandInServer.old("1", "订单不存在", null);
            }
            String t1 = String.valueOf(req.p("payType1"));
            String t2 = String.valueOf(req.p("payType2"));
            String no = "PY" + System.currentTimeMillis();
            if (t2.equals("2")) {
                return StandInServer.old("0", "", StandInServer.wxPayRequest(no, fmt(due)));
            }
            if (t2.equals("1")) {
                return StandInServer.old("0", "", new JSONObject().fluentPut("ORDER_INFO",
                        StandInServer.alipayOrderInfo(no, fmt(due), "采购订单")));
            }
            JSONObject w = OldPersonalRoutes.wallet(s, shop);
            String paytype;
            if (t2.equals("4")) {
                if (!"1".equals(w.getString("isfrozen"))) {
                    return StandInServer.old("1", "账期额度不足", null);
                }
                paytype = "4";
            } else if (t1.equals("1")) {
                if (due.compareTo(num(w.getString("amount"))) > 0) {
                    return StandInServer.old("1", "余额不足", null);
                }
                w.put("amount", fmt(num(w.getString("amount")).subtract(due)));
                paytype = "3";
            } else {
                return StandInServer.old("1", "请选择支付方式", null);
            }
            for (JSONObject o : orders) {
                o.put("status", 1);
                o.put("paytype", paytype);
                o.put("paytime", now());
                o.put("payamount", fmt(num(o.getString("amount")).add(num(o.getString("freight")))));
            }
            return StandInServer.old("0", "支付成功", null);
        });

        // the lucky draw: open to a shop with a received order (code 200), else 500
        s.route("POST", P + "isSatisfy", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("id"));
            for (Object x : rows(s, "oldOrders")) {
                JSONObject o = (JSONObject) x;
                if (o.getIntValue("shopId") == shop.getIntValue("id") && o.getIntValue("status") == 4) {
                    return new JSONObject().fluentPut("code", 200).fluentPut("msg", "满足抽奖条件");
                }
            }
            return new JSONObject().fluentPut("code", 500).fluentPut("msg", "暂不满足抽奖条件");
        });

        s.route("GET", "/grxy/lottery/index.html", req -> {
            OldStartRoutes.shop(s, req.p("shopid"));
            return new StandInServer.Raw(200, "text/html;charset=utf-8", s.store.getString("oldLotteryPage"));
        });

        s.route("POST", U + "getapplytypeli", req -> StandInServer.old("0", "", s.store.getJSONArray("oldApplyTypes")));

        // a return of a received or shipped order: reProLi [{productId, count, ...}]
        s.route("POST", P + "refundorder", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("applyUserId"));
            JSONObject o = byId(s, "oldOrders", req.p("orderId"));
            if (o == null || o.getIntValue("shopId") != shop.getIntValue("id") || o.getIntValue("status") < 3
                    || o.getIntValue("status") > 4) {
                return StandInServer.old("1", "该订单不能退货", null);
            }
            if (refund(s, o.getString("id")) != null) {
                return StandInServer.old("1", "已申请退货", null);
            }
            JSONObject r = new JSONObject(true);
            r.put("id", nextId(rows(s, "oldRefunds")));
            r.put("orderId", o.get("id"));
            r.put("applyType", req.p("applyType"));
            r.put("applyremarks", req.p("applyremarks"));
            r.put("reProLi", JSON.parseArray(req.p("reProLi") == null ? "[]" : req.p("reProLi")));
            r.put("status", 1);
            r.put("applyDate", now());
            r.put("handleDate", "");
            r.put("endDate", "");
            r.put("solveAmount", "");
            rows(s, "oldRefunds").add(r);
            return StandInServer.old("0", "", "申请成功");
        });

        s.route("POST", P + "getrefundorder", req -> {
            JSONObject r = refund(s, req.p("orderId"));
            return r == null ? StandInServer.old("1", "没有退货申请", null) : StandInServer.old("0", "", r);
        });

        s.route("POST", S + "getrights", req -> {
            OldStartRoutes.shop(s, req.p("shopId"));
            return StandInServer.old("0", "", s.store.getJSONArray("oldRights"));
        });

        // favourites: the shop's collected products with their specs, grouped by first-level class
        s.route("POST", P + "findcollect", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            JSONArray collectLi = new JSONArray();
            JSONArray classLi = new JSONArray();
            for (Object x : rows(s, "oldCollects")) {
                JSONObject c = (JSONObject) x;
                JSONObject p = byId(s, "oldProducts", c.getString("proId"));
                if (c.getIntValue("shopId") != shop.getIntValue("id") || p == null) {
                    continue;
                }
                JSONObject cls = byId(s, "oldClasses", p.getString("classId"));
                JSONObject parent = cls == null ? null : byId(s, "oldClasses", cls.getString("parentId"));
                JSONObject par = parent == null ? new JSONObject().fluentPut("id", "").fluentPut("classname", "") : parent;
                if (!classLi.contains(par)) {
                    classLi.add(par.clone());
                }
                for (Object y : p.getJSONArray("specs")) {
                    JSONObject spec = (JSONObject) y;
                    JSONObject pec = new JSONObject(true);
                    for (String k : new String[]{"id", "specname", "unit", "saleprice", "minquantity"}) {
                        pec.put(k, spec.get(k));
                    }
                    pec.put("marketprice", spec.get("saleprice"));
                    pec.put("count", spec.getIntValue("count"));
                    pec.put("promoType", "");
                    pec.put("isPromo", 0);
                    pec.put("promoCount", "");
                    pec.put("buyCount", "");
                    pec.put("buyMax", "");
                    collectLi.add(new JSONObject(true).fluentPut("parClass", par.clone()).fluentPut("count", basket(s, shop, spec))
                            .fluentPut("proEn", new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("name", p.get("name"))
                                    .fluentPut("img", p.get("img"))).fluentPut("pecEn", pec));
                }
            }
            return StandInServer.old("0", "", new JSONObject(true).fluentPut("collectLi", collectLi).fluentPut("classLi", classLi));
        });

        // adds the product to the favourites, or takes it off when it is there
        s.route("POST", P + "changcollect", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            if (byId(s, "oldProducts", req.p("proId")) == null) {
                return StandInServer.old("1", "商品不存在", null);
            }
            JSONArray rows = rows(s, "oldCollects");
            for (Object x : rows) {
                JSONObject c = (JSONObject) x;
                if (c.getIntValue("shopId") == shop.getIntValue("id") && c.getString("proId").equals(req.p("proId"))) {
                    rows.remove(c);
                    return StandInServer.old("0", "取消收藏成功", null);
                }
            }
            rows.add(new JSONObject(true).fluentPut("shopId", shop.getIntValue("id")).fluentPut("proId", req.p("proId")));
            return StandInServer.old("0", "收藏成功", null);
        });

        s.route("POST", P + "getPromo", req -> {
            JSONObject p = promo(s, req.p("promoCode"));
            return p == null ? StandInServer.old("1", "活动不存在", null) : StandInServer.old("0", "", p);
        });

        s.route("POST", P + "findClassToPromo", req -> {
            JSONObject p = promo(s, req.p("promoCode"));
            JSONArray d = new JSONArray();
            for (Object id : p == null ? new JSONArray() : p.getJSONArray("classIds")) {
                JSONObject c = byId(s, "oldClasses", String.valueOf(id));
                if (c != null) {
                    d.add(new JSONObject(true).fluentPut("id", c.get("id")).fluentPut("classname", c.get("classname")));
                }
            }
            return StandInServer.old("0", "", d);
        });

        // the promotion's products on sale, by class and search text; sort 1 by sales, 3 / -3 by price up / down
        s.route("POST", P + "findProductsToPromo", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            JSONObject p = promo(s, req.p("promoCode"));
            String classId = req.p("classId") == null ? "" : req.p("classId");
            String text = req.p("searchText") == null ? "" : req.p("searchText");
            List<JSONObject> found = new ArrayList<>();
            for (Object id : p == null ? new JSONArray() : p.getJSONArray("productIds")) {
                JSONObject pr = byId(s, "oldProducts", String.valueOf(id));
                if (pr != null && "1".equals(pr.getString("status")) && (classId.isEmpty() || pr.getString("classId").equals(classId))
                        && pr.getString("name").contains(text)) {
                    found.add(pr);
                }
            }
            if ("1".equals(req.p("sort"))) {
                found.sort((a, b) -> b.getIntValue("sales") - a.getIntValue("sales"));
            } else if ("3".equals(req.p("sort")) || "-3".equals(req.p("sort"))) {
                int dir = "3".equals(req.p("sort")) ? 1 : -1;
                found.sort((a, b) -> dir * num(a.getJSONArray("specs").getJSONObject(0).getString("saleprice"))
                        .compareTo(num(b.getJSONArray("specs").getJSONObject(0).getString("saleprice"))));
            }
            JSONArray d = new JSONArray();
            for (JSONObject pr : page(found, req)) {
                JSONObject sup = byId(s, "oldSuppliers", pr.getString("supplierid"));
                int count = 0;
                for (Object y : pr.getJSONArray("specs")) {
                    count += basket(s, shop, (JSONObject) y);
                }
                d.add(new JSONObject(true)
                        .fluentPut("proEn", new JSONObject(true).fluentPut("id", pr.get("id")).fluentPut("name", pr.get("name")).fluentPut("img", pr.get("img")))
                        .fluentPut("supEn", new JSONObject(true).fluentPut("id", pr.get("supplierid")).fluentPut("name", sup == null ? "" : sup.get("name")))
                        .fluentPut("billEn", new JSONObject().fluentPut("countTotal", String.valueOf(count)))
                        .fluentPut("specEn", promoSpec(pr.getJSONArray("specs").getJSONObject(0))));
            }
            return StandInServer.old("0", "", d);
        });

        s.route("POST", S + "getstaff", req -> {
            JSONObject st = byId(s, "oldSalesStaff", req.p("staffId"));
            return st == null ? StandInServer.old("1", "没有该销售人员", null) : StandInServer.old("0", "", st);
        });

        s.route("POST", U + "getproposaltype", req -> StandInServer.old("0", "", s.store.getJSONArray("oldProposalTypes")));

        s.route("POST", S + "saveproposal", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopid"));
            if (req.p("content") == null || req.p("content").trim().isEmpty()) {
                return StandInServer.old("1", "请输入反馈内容", new JSONObject().fluentPut("resDesc", "请输入反馈内容"));
            }
            rows(s, "oldProposals").add(new JSONObject(true).fluentPut("id", nextId(rows(s, "oldProposals")))
                    .fluentPut("shopId", shop.getIntValue("id")).fluentPut("type", req.p("type")).fluentPut("content", req.p("content"))
                    .fluentPut("pics", req.p("pics") == null ? "" : req.p("pics")).fluentPut("createDate", now()));
            return StandInServer.old("0", "提交成功", new JSONObject().fluentPut("resDesc", "提交成功"));
        });

        // the statement: what the shop's paid orders came to
        s.route("POST", S + "gettotalaccount", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal red = BigDecimal.ZERO;
            for (JSONObject o : paid(s, shop)) {
                amount = amount.add(num(o.getString("payamount")));
                red = red.add(num(o.getString("redptMoney")));
            }
            return StandInServer.old("0", "", new JSONObject(true).fluentPut("amount", fmt(amount)).fluentPut("redMoney", fmt(red))
                    .fluentPut("promoAmount", "0.00"));
        });

        // the statement's lines: each bought spec of the paid orders, by classes, supplier name and dates
        s.route("POST", S + "getaccounts", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            String classIds = req.p("classIds") == null ? "" : req.p("classIds").replaceAll("[\\[\\] ]", "");
            String supplierName = req.p("supplierName") == null ? "" : req.p("supplierName");
            String start = req.p("startTime") == null ? "" : req.p("startTime");
            String end = req.p("endTime") == null ? "" : req.p("endTime");
            BigDecimal total = BigDecimal.ZERO;
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject o : paid(s, shop)) {
                String day = o.getString("paytime").length() >= 10 ? o.getString("paytime").substring(0, 10) : "";
                JSONObject sup = byId(s, "oldSuppliers", o.getString("supplierId"));
                String supName = sup == null ? "" : sup.getString("name");
                if (!supName.contains(supplierName) || (!start.isEmpty() && day.compareTo(start) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)) {
                    continue;
                }
                for (Object x : o.getJSONArray("details")) {
                    JSONObject d = (JSONObject) x;
                    JSONObject p = byId(s, "oldProducts", d.getString("productId"));
                    JSONObject cls = p == null ? null : byId(s, "oldClasses", p.getString("classId"));
                    if (!classIds.isEmpty() && (cls == null || !(("," + classIds + ",").contains("," + cls.getString("parentId") + ",")
                            || ("," + classIds + ",").contains("," + cls.getString("id") + ",")))) {
                        continue;
                    }
                    JSONObject spec = spec(p, d.getString("specId"));
                    BigDecimal amt = num(d.getString("price")).multiply(new BigDecimal(d.getIntValue("count")));
                    total = total.add(amt);
                    lines.add(new JSONObject(true).fluentPut("proName", p == null ? "" : p.get("name"))
                            .fluentPut("SpecName", spec == null ? "" : spec.get("specname")).fluentPut("unit", spec == null ? "" : spec.get("unit"))
                            .fluentPut("Count", d.get("count")).fluentPut("Price", d.get("price")).fluentPut("Amount", fmt(amt))
                            .fluentPut("supplierName", supName).fluentPut("PayTime", millis(o.getString("paytime"))));
                }
            }
            return StandInServer.old("0", "", new JSONObject(true).fluentPut("totalAmount", fmt(total)).fluentPut("list", new JSONArray(new ArrayList<Object>(page(lines, req)))));
        });

        s.route("POST", S + "getchargemoneylist", req -> StandInServer.old("0", "", s.store.getJSONArray("oldChargeOffers")));

        // recharging goes through WeChat (payType 2) or Alipay (1): an order to pay outside, nothing credited here
        s.route("POST", S + "chargemoney", req -> {
            OldStartRoutes.shop(s, req.p("userId"));
            String money = req.p("money");
            try {
                if (money == null || new BigDecimal(money).signum() <= 0) {
                    return StandInServer.old("1", "请输入充值金额", null);
                }
            } catch (NumberFormatException e) {
                return StandInServer.old("1", "请输入充值金额", null);
            }
            String no = "CZ" + System.currentTimeMillis();
            if ("2".equals(req.p("payType"))) {
                return StandInServer.old("0", "", StandInServer.wxPayRequest(no, money));
            }
            return StandInServer.old("0", "", new JSONObject().fluentPut("ORDER_INFO",
                    StandInServer.alipayOrderInfo(no, money, "余额充值")));
        });
    }

    private static JSONObject orderEn(StandInServer s, JSONObject o) {
        JSONObject e = new JSONObject(true);
        for (String k : new String[]{"id", "orderno", "status", "createDate", "paytime", "paytype", "amount", "freight"}) {
            e.put(k, o.get(k));
        }
        e.put("payamount", o.getString("payamount").isEmpty() ? "0" : o.getString("payamount"));
        e.put("redptMoney", o.getString("redptMoney") == null ? "" : o.getString("redptMoney"));
        e.put("promoAmount", "0.00");
        e.put("assembletime", o.getString("assembletime") == null ? "" : o.getString("assembletime"));
        e.put("deliverytime", o.getString("deliverytime") == null ? "" : o.getString("deliverytime"));
        JSONObject r = refund(s, o.getString("id"));
        e.put("refundstatus", r == null ? -1 : r.getIntValue("status"));
        JSONObject sup = byId(s, "oldSuppliers", o.getString("supplierId"));
        JSONObject supEn = new JSONObject(true).fluentPut("id", o.get("supplierId")).fluentPut("name", sup == null ? "" : sup.get("name"));
        e.put("supplierName", supEn.get("name"));
        e.put("shopName", supEn.get("name"));
        e.put("contact", sup == null ? "" : sup.getString("contact") == null ? "" : sup.get("contact"));
        e.put("shopAddress", sup == null ? "" : sup.getString("region") + sup.getString("address"));
        JSONArray li = new JSONArray();
        for (Object x : o.getJSONArray("details")) {
            JSONObject d = (JSONObject) x;
            JSONObject p = byId(s, "oldProducts", d.getString("productId"));
            JSONObject spec = spec(p, d.getString("specId"));
            JSONObject specEn = new JSONObject(true);
            specEn.put("id", d.get("specId"));
            specEn.put("specname", spec == null ? "" : spec.get("specname"));
            specEn.put("unit", spec == null ? "" : spec.get("unit"));
            specEn.put("val", "1");
            specEn.put("marketprice", spec == null ? d.get("price") : spec.get("saleprice"));
            specEn.put("buyMax", "");
            specEn.put("isPromo", spec == null ? 0 : spec.getIntValue("isPromo"));
            JSONObject productEn = new JSONObject(true).fluentPut("id", d.get("productId")).fluentPut("name", p == null ? "" : p.get("name"))
                    .fluentPut("img", p == null ? "" : p.get("img")).fluentPut("specEn", specEn).fluentPut("supplier", supEn.clone());
            li.add(new JSONObject(true).fluentPut("id", o.getString("id") + "-" + (li.size() + 1)).fluentPut("promoAmount", "0.00")
                    .fluentPut("count", d.get("count")).fluentPut("price", d.get("price"))
                    .fluentPut("specunit", specEn.get("unit")).fluentPut("specval", 1)
                    .fluentPut("amount", fmt(num(d.getString("price")).multiply(new BigDecimal(d.getIntValue("count")))))
                    .fluentPut("productEn", productEn));
        }
        e.put("orderDetailLi", li);
        return e;
    }

    static List<JSONObject> bySuperNo(StandInServer s, String superNo) {
        List<JSONObject> found = new ArrayList<>();
        for (Object x : rows(s, "oldOrders")) {
            JSONObject o = (JSONObject) x;
            String no = o.getString("superNo") == null ? o.getString("orderno") : o.getString("superNo");
            if (no.equals(superNo)) {
                found.add(o);
            }
        }
        return found;
    }

    private static List<JSONObject> paid(StandInServer s, JSONObject shop) {
        List<JSONObject> found = new ArrayList<>();
        for (Object x : rows(s, "oldOrders")) {
            JSONObject o = (JSONObject) x;
            if (o.getIntValue("shopId") == shop.getIntValue("id") && o.getIntValue("status") >= 1 && o.getIntValue("status") <= 4) {
                found.add(o);
            }
        }
        return found;
    }

    private static JSONObject refund(StandInServer s, String orderId) {
        for (Object x : rows(s, "oldRefunds")) {
            if (((JSONObject) x).getString("orderId").equals(orderId)) {
                return (JSONObject) x;
            }
        }
        return null;
    }

    private static JSONObject promo(StandInServer s, String code) {
        for (Object x : rows(s, "oldPromos")) {
            if (((JSONObject) x).getString("promoCode").equals(code)) {
                return (JSONObject) x;
            }
        }
        return null;
    }

    /** A product's spec as the promotion list reads it (no promotion rules kept for a spec here). */
    private static JSONObject promoSpec(JSONObject spec) {
        JSONObject e = new JSONObject(true);
        for (String k : new String[]{"id", "specname", "unit", "saleprice"}) {
            e.put(k, spec.get(k));
        }
        e.put("minquantity", spec.getIntValue("minquantity"));
        e.put("count", spec.getIntValue("count"));
        e.put("marketprice", spec.get("saleprice"));
        e.put("promoType", "");
        e.put("isPromo", 0);
        e.put("promoCount", "");
        e.put("buyCount", "");
        e.put("buyMax", "");
        return e;
    }

    private static JSONObject spec(JSONObject p, String specId) {
        for (Object y : p == null ? new JSONArray() : p.getJSONArray("specs")) {
            if (((JSONObject) y).getString("id").equals(specId)) {
                return (JSONObject) y;
            }
        }
        return null;
    }

    /** How many of the spec the shop has in its basket (old-start's "oldBills"). */
    private static int basket(StandInServer s, JSONObject shop, JSONObject spec) {
        for (Object x : rows(s, "oldBills")) {
            JSONObject b = (JSONObject) x;
            if (b.getIntValue("shopId") == shop.getIntValue("id") && b.getString("specId").equals(spec.getString("id"))) {
                return b.getIntValue("num");
            }
        }
        return 0;
    }

    private static JSONArray rows(StandInServer s, String key) {
        if (s.store.getJSONArray(key) == null) {
            s.store.put(key, new JSONArray());
        }
        return s.store.getJSONArray(key);
    }

    private static JSONObject byId(StandInServer s, String key, String id) {
        for (Object x : rows(s, key)) {
            if (((JSONObject) x).getString("id").equals(id)) {
                return (JSONObject) x;
            }
        }
        return null;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
