package com.lorbevia.stub;

import static com.lorbevia.stub.OldApi.fmt;
import static com.lorbevia.stub.OldApi.nextId;
import static com.lorbevia.stub.OldApi.now;
import static com.lorbevia.stub.OldApi.num;
import static com.lorbevia.stub.OldApi.page;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Routes of the stand-in server for the older API's personal centre: profile, passwords, phone, bank card, withdrawal, wallet, bills.
 * All under /grxy, form posts, replies {resCode, resDesc, data}. The shop is old-start's record in
 * "oldShops" (found by {@link OldStartRoutes#shop}); the personal centre adds img/charge/contact/email
 * to it. Its own store keys are documented in seed/old-personal.json ("oldPersonalFields").
 */
final class OldPersonalRoutes {

    private static final String[] PROFILE = {"img", "charge", "contact", "email"};

    private OldPersonalRoutes() {
    }

    static void register(StandInServer s) {
        // the shop's profile, bank card and wallet; viewredmoney = its usable red envelopes
        s.route("POST", "/grxy/app/supshop/getuser", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            JSONObject w = wallet(s, shop);
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"id", "account", "name", "status", "img", "charge", "contact", "email", "region", "address"}) {
                d.put(k, shop.containsKey(k) ? shop.get(k) : "");
            }
            d.put("amount", w.getString("amount"));
            d.put("frozenamount", w.getString("frozen"));
            d.put("frozenAmount2", w.getString("frozen"));
            d.put("viewredmoney", fmt(usableEnvelopes(s, shop.getIntValue("id"))));
            for (String k : new String[]{"banktype", "bankname", "banktruename", "bankaccount", "isfrozen"}) {
                d.put(k, w.getString(k));
            }
            return StandInServer.old("0", "", d);
        });

        // order badges: the shop's orders (old-shop's "oldOrders") by status
        s.route("POST", "/grxy/app/supshop/ordercorner", req -> {
            int id = OldStartRoutes.shop(s, req.p("userId")).getIntValue("id");
            int[] n = new int[4];
            JSONArray orders = s.store.getJSONArray("oldOrders");
            for (Object o : orders == null ? new JSONArray() : orders) {
                JSONObject order = (JSONObject) o;
                int status = order.getIntValue("status");
                if (order.getIntValue("shopId") == id && order.get("status") != null && status >= 0 && status < 4) {
                    n[status]++;
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("unPayNum", n[0]);
            d.put("unBackNum", n[1]);
            d.put("unCarryNum", n[2]);
            d.put("unSignNum", n[3]);
            return StandInServer.old("0", "", d);
        });

        s.route("*", "/grxy/html/view/gethelpcenter", req ->
                new StandInServer.Raw(200, "text/html;charset=utf-8", s.store.getString("oldHelpCenter")));

        // one or more of img, charge, contact, email
        s.route("POST", "/grxy/app/supshop/modifyuser", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            boolean any = false;
            for (String k : PROFILE) {
                if (req.p(k) != null) {
                    shop.put(k, req.p(k));
                    any = true;
                }
            }
            return any ? StandInServer.old("0", "修改成功", null) : StandInServer.old("1", "没有要修改的信息", null);
        });

        // the texted code of the shop's own number (before a new phone or bank card)
        s.route("POST", "/grxy/app/supshop/checkmobile", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            if (!shop.getString("account").equals(req.p("mobile"))) {
                return StandInServer.old("1", "手机号与当前账号不符", null);
            }
            return s.checkCode(req.p("mobile"), req.p("checkCode")) ? StandInServer.old("0", "验证成功", null)
                    : StandInServer.old("1", "验证码错误", null);
        });

        s.route("POST", "/grxy/app/supshop/changeaccount", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            String mobile = req.p("mobile");
            if (OldStartRoutes.byAccount(s, mobile) != null) {
                return StandInServer.old("1", "该手机号已注册", null);
            }
            if (!s.checkCode(mobile, req.p("checkCode"))) {
                return StandInServer.old("1", "验证码错误", null);
            }
            shop.put("account", mobile);
            return StandInServer.old("0", "手机号更换成功", null);
        });

        s.route("POST", "/grxy/app/supshop/resetpassword", req -> {
            JSONObject shop = OldStartRoutes.byAccount(s, req.p("phone"));
            if (shop == null) {
                return StandInServer.old("1", "该手机号未注册", null);
            }
            if (!s.checkCode(req.p("phone"), req.p("checkCode"))) {
                return StandInServer.old("1", "验证码错误", null);
            }
            shop.put("password", req.p("newPassword"));
            return StandInServer.old("0", "密码重置成功", null);
        });

        s.route("POST", "/grxy/app/utils/getbanktype", req -> StandInServer.old("0", "", s.store.getJSONArray("oldBankTypes")));

        // paranId "" the provinces, else the cities of that province
        s.route("POST", "/grxy/app/utils/findregion", req -> {
            String parent = req.p("paranId") == null ? "" : req.p("paranId");
            JSONArray out = new JSONArray();
            for (Object o : s.store.getJSONArray("oldRegions")) {
                if (parent.equals(((JSONObject) o).getString("parentId"))) {
                    out.add(o);
                }
            }
            return StandInServer.old("0", "", out);
        });

        s.route("POST", "/grxy/app/utils/findbank", req -> {
            JSONArray out = new JSONArray();
            for (Object o : s.store.getJSONArray("oldBankBranches")) {
                JSONObject b = (JSONObject) o;
                if (b.getString("regionId").equals(req.p("regionId")) && b.getString("typeId").equals(req.p("typeId"))) {
                    out.add(b);
                }
            }
            return StandInServer.old("0", "", out);
        });

        s.route("POST", "/grxy/app/supshop/changebank", req -> {
            JSONObject w = wallet(s, OldStartRoutes.shop(s, req.p("shopId")));
            for (String k : new String[]{"banktype", "bankname", "banktruename", "bankaccount"}) {
                if (req.p(k) == null || req.p(k).isEmpty()) {
                    return StandInServer.old("1", "请完善银行卡信息", null);
                }
            }
            for (String k : new String[]{"banktype", "bankname", "banktruename", "bankaccount"}) {
                w.put(k, req.p(k));
            }
            return StandInServer.old("0", "银行卡绑定成功", null);
        });

        s.route("POST", "/grxy/app/supshop/addaccountpassword", req -> {
            JSONObject w = wallet(s, OldStartRoutes.shop(s, req.p("shopId")));
            if (!w.getString("accountPassword").isEmpty()) {
                return StandInServer.old("1", "提现密码已设置,如需修改请重置", null);
            }
            w.put("accountPassword", req.p("accountPassword"));
            return StandInServer.old("0", "提现密码设置成功", null);
        });

        s.route("POST", "/grxy/app/supshop/resetaccountpassword", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            if (!shop.getString("account").equals(req.p("phone"))) {
                return StandInServer.old("1", "手机号与当前账号不符", null);
            }
            if (!s.checkCode(req.p("phone"), req.p("checkCode"))) {
                return StandInServer.old("1", "验证码错误", null);
            }
            wallet(s, shop).put("accountPassword", req.p("newAccountPassword"));
            return StandInServer.old("0", "提现密码重置成功", null);
        });

        s.route("POST", "/grxy/app/supshop/checkaccountpassword", req -> {
            String wrong = wrongPassword(wallet(s, OldStartRoutes.shop(s, req.p("userId"))), req.p("accountPassword"));
            return StandInServer.old(wrong == null ? "0" : "1", wrong == null ? "验证成功" : wrong, null);
        });

        s.route("POST", "/grxy/app/utils/getcashrate", req -> {
            String rate = s.store.getJSONObject("oldCashRates").getString(req.p("type"));
            if (rate == null) {
                return StandInServer.old("1", "没有该费率", null);
            }
            JSONObject d = new JSONObject();
            d.put("提现手续费率", rate);
            return StandInServer.old("0", "", d);
        });

        // a withdrawal: the money leaves the available amount and waits, frozen, to be paid out
        s.route("POST", "/grxy/app/supshop/createcash", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            JSONObject w = wallet(s, shop);
            BigDecimal money;
            try {
                money = new BigDecimal(req.p("money"));
            } catch (RuntimeException e) {
                return StandInServer.old("1", "提现金额有误", null);
            }
            if (money.signum() <= 0) {
                return StandInServer.old("1", "提现金额有误", null);
            }
            if (w.getString("bankaccount").isEmpty()) {
                return StandInServer.old("1", "请先绑定银行卡", null);
            }
            String wrong = wrongPassword(w, req.p("accountPassword"));
            if (wrong != null) {
                return StandInServer.old("1", wrong, null);
            }
            if (money.compareTo(num(w.getString("amount"))) > 0) {
                return StandInServer.old("1", "提现金额超过可提现金额", null);
            }
            w.put("amount", fmt(num(w.getString("amount")).subtract(money)));
            w.put("frozen", fmt(num(w.getString("frozen")).add(money)));
            JSONObject cash = new JSONObject(true);
            cash.put("id", nextId(s.store.getJSONArray("oldCashes")));
            cash.put("shopId", shop.getIntValue("id"));
            cash.put("money", fmt(money));
            cash.put("fee", fmt(money.multiply(num(s.store.getJSONObject("oldCashRates").getString("1")))));
            cash.put("status", "0");
            cash.put("createDate", now());
            s.store.getJSONArray("oldCashes").add(cash);
            record(s, shop, money, "提现", 4);
            return StandInServer.old("0", "提现申请已提交", null);
        });

        s.route("POST", "/grxy/app/supshop/findrecord", req -> {
            int id = OldStartRoutes.shop(s, req.p("shopId")).getIntValue("id");
            List<JSONObject> rows = mine(s, "oldRecords", id);
            rows.sort(Comparator.comparing((JSONObject r) -> r.getString("updateDate")).thenComparing(r -> r.getIntValue("id")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject r : page(rows, req)) {
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"updateDate", "value", "remark", "type", "thirdtype"}) {
                    d.put(k, r.get(k));
                }
                out.add(d);
            }
            return StandInServer.old("0", "", out);
        });

        // the credit summary: limit, what is left of it, the current period's last day
        s.route("POST", "/grxy/app/supshop/accountcount", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("shopId"));
            BigDecimal max = num(wallet(s, shop).getString("accountmax"));
            if (max.signum() <= 0) {
                return StandInServer.old("1", "未开通账期", null);
            }
            long end = 0;
            for (JSONObject p : mine(s, "oldAccountPeriods", shop.getIntValue("id"))) {
                end = Math.max(end, p.getLongValue("endDate"));
            }
            JSONObject d = new JSONObject(true);
            d.put("endDate", end);
            d.put("accountmax", max.doubleValue());
            d.put("accountlimit", max.subtract(owed(s, shop.getIntValue("id"))).doubleValue());
            return StandInServer.old("0", "", d);
        });

        // the bills paid on credit, newest first, each with its period's totals
        s.route("POST", "/grxy/app/supshop/findaccount", req -> {
            int id = OldStartRoutes.shop(s, req.p("shopId")).getIntValue("id");
            List<JSONObject> bills = mine(s, "oldAccountBills", id);
            bills.sort(Comparator.comparing((JSONObject b) -> b.getString("paytime")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject b : page(bills, req)) {
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"paytime", "amount", "shopjstatus", "orderno", "freight", "refundmoney", "redptMoney"}) {
                    d.put(k, b.get(k));
                }
                d.put("accountEntity", period(s, id, b.getIntValue("periodId")));
                out.add(d);
            }
            return StandInServer.old("0", "", out);
        });

        // paying the bills back: 3 from the wallet (oldest bills first), 2 WeChat and 1 Alipay hand
        // back what their SDKs start with; those are settled only when a payment is reported
        s.route("POST", "/grxy/app/shopofpurch/repayment", req -> {
            JSONObject shop = OldStartRoutes.shop(s, req.p("userId"));
            int id = shop.getIntValue("id");
            BigDecimal amounts;
            try {
                amounts = new BigDecimal(req.p("amounts"));
            } catch (RuntimeException e) {
                return StandInServer.old("1", "还款金额有误", null);
            }
            if (amounts.signum() <= 0 || owed(s, id).signum() == 0) {
                return StandInServer.old("1", "没有待还款的账单", null);
            }
            String no = "RP" + System.currentTimeMillis();
            if ("2".equals(req.p("payType"))) {
                return StandInServer.old("0", "", StandInServer.wxPayRequest(no, fmt(amounts)));
            }
            if ("1".equals(req.p("payType"))) {
                JSONObject d = new JSONObject();
                d.put("ORDER_INFO", StandInServer.alipayOrderInfo(no, fmt(amounts), "账期还款"));
                return StandInServer.old("0", "", d);
            }
            if (!"3".equals(req.p("payType"))) {
                return StandInServer.old("1", "不支持的支付方式", null);
            }
            JSONObject w = wallet(s, shop);
            if (amounts.compareTo(num(w.getString("amount"))) > 0) {
                return StandInServer.old("1", "余额不足", null);
            }
            List<JSONObject> bills = mine(s, "oldAccountBills", id);
            bills.sort(Comparator.comparing(b -> b.getString("paytime")));
            BigDecimal left = amounts;
            for (JSONObject b : bills) {
                if ("0".equals(b.getString("shopjstatus")) && owed(b).compareTo(left) <= 0) {
                    left = left.subtract(owed(b));
                    b.put("shopjstatus", "1");
                }
            }
            BigDecimal paid = amounts.subtract(left);
            w.put("amount", fmt(num(w.getString("amount")).subtract(paid)));
            record(s, shop, paid, "账期还款", 6);
            return StandInServer.old("0", "还款成功", null);
        });
    }

    /** The shop's wallet; a shop without one gets an empty one. */
    static JSONObject wallet(StandInServer s, JSONObject shop) {
        int id = shop.getIntValue("id");
        JSONArray wallets = s.store.getJSONArray("oldWallets");
        for (Object o : wallets) {
            if (((JSONObject) o).getIntValue("shopId") == id) {
                return (JSONObject) o;
            }
        }
        JSONObject w = new JSONObject(true);
        w.put("shopId", id);
        w.put("amount", "0.00");
        w.put("frozen", "0.00");
        w.put("accountPassword", "");
        for (String k : new String[]{"banktype", "bankname", "banktruename", "bankaccount"}) {
            w.put(k, "");
        }
        w.put("isfrozen", "0");
        w.put("accountmax", "0");
        wallets.add(w);
        return w;
    }

    private static String wrongPassword(JSONObject w, String given) {
        if (w.getString("accountPassword").isEmpty()) {
            return "请先设置提现密码";
        }
        return w.getString("accountPassword").equals(given) ? null : "提现密码错误";
    }

    private static BigDecimal usableEnvelopes(StandInServer s, int id) {
        String now = now();
        BigDecimal sum = BigDecimal.ZERO;
        for (Object o : s.store.getJSONArray("oldEnvelopes")) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("shopId") == id && "2".equals(e.getString("status"))
                    && "1".equals(e.getJSONObject("even").getString("status")) && e.getString("endtime").compareTo(now) >= 0) {
                sum = sum.add(num(e.getJSONObject("even").getString("tolmoney")));
            }
        }
        return sum;
    }

    private static BigDecimal owed(JSONObject bill) {
        return num(bill.getString("freight")).add(num(bill.getString("amount")))
                .subtract(num(bill.getString("refundmoney"))).subtract(num(bill.getString("redptMoney")));
    }

    private static BigDecimal owed(StandInServer s, int id) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject b : mine(s, "oldAccountBills", id)) {
            if ("0".equals(b.getString("shopjstatus"))) {
                sum = sum.add(owed(b));
            }
        }
        return sum;
    }

    private static JSONObject period(StandInServer s, int id, int periodId) {
        JSONObject d = new JSONObject(true);
        for (JSONObject p : mine(s, "oldAccountPeriods", id)) {
            if (p.getIntValue("id") == periodId) {
                d.put("startDate", p.getLongValue("startDate"));
                d.put("endDate", p.getLongValue("endDate"));
            }
        }
        BigDecimal yes = BigDecimal.ZERO;
        BigDecimal not = BigDecimal.ZERO;
        for (JSONObject b : mine(s, "oldAccountBills", id)) {
            if (b.getIntValue("periodId") == periodId) {
                if ("1".equals(b.getString("shopjstatus"))) {
                    yes = yes.add(owed(b));
                } else {
                    not = not.add(owed(b));
                }
            }
        }
        d.putIfAbsent("startDate", "");
        d.putIfAbsent("endDate", "");
        d.put("tatolAmount", fmt(yes.add(not)));
        d.put("yesAmount", fmt(yes));
        d.put("notAmount", fmt(not));
        return d;
    }

    private static void record(StandInServer s, JSONObject shop, BigDecimal value, String remark, int type) {
        JSONObject r = new JSONObject(true);
        r.put("id", nextId(s.store.getJSONArray("oldRecords")));
        r.put("shopId", shop.getIntValue("id"));
        r.put("updateDate", now());
        r.put("value", fmt(value));
        r.put("remark", remark);
        r.put("type", type);
        r.put("thirdtype", "");
        s.store.getJSONArray("oldRecords").add(r);
    }

    private static List<JSONObject> mine(StandInServer s, String key, int id) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.store.getJSONArray(key)) {
            if (((JSONObject) o).getIntValue("shopId") == id) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }
}
