/*
 * Registers JSON handlers on the StandInServer that read and write its in-memory store, picking
 * each list's rows for the caller's shop through mine and appending new rows through record. Lists
 * such as balance flow, red packets, messages and the ledger are sorted newest first by comparing
 * time strings, then cut into pages by page. Recharge, repayment and feedback add records without
 * touching the balance, and the uploaded images are kept in the store as Base64 so the file route
 * can serve them back.
 */
package com.lorbevia.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Routes of the stand-in server for the main version's Mine tab: shop, balance, recharge, billing, red packets, messages, feedback, ledger.
 * Store keys (seed/mine.json): rechargeOffers, recharges, balanceFlow, redPackets, messages, billAccounts,
 * billOrders, repayments, feedbacks, feedbackFiles, purchaseLedger. Records name their shop by "shopId"
 * (the user record's id); the shop itself is the user record of the token (store "users", with "balance").
 * Recharges and repayments are made with status 0 (not paid): only a paid one (1) would change the balance
 * or settle bill orders, and the pay stand-ins never report one paid.
 */
final class MineRoutes {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private MineRoutes() {
    }

    static void register(StandInServer s) {
        // the token's shop as ShopResult reads it: amount is the balance, redPacketNum the usable packets
        s.route("GET", "/shop/getShop", req -> {
            JSONObject user = s.shop(req);
            JSONObject shop = new JSONObject(true);
            for (String k : new String[]{"id", "name", "img", "charge", "contact", "region", "address", "email",
                    "account", "status", "isFrozen", "isFirstPurchase", "citySiteId", "citySiteName", "leaguerId", "frozenAmount"}) {
                if (user.containsKey(k)) {
                    shop.put(k, user.get(k));
                }
            }
            shop.putIfAbsent("account", user.getString("phone"));
            shop.putIfAbsent("isFrozen", 0);
            // a shop that has ordered nothing yet makes its first purchase
            shop.putIfAbsent("isFirstPurchase", OrderRoutes.orders(s, user.getString("id")).isEmpty() ? 1 : 0);
            shop.put("amount", balance(user));
            shop.put("redPacketNum", usablePackets(s, user).size());
            shop.put("currencyNum", user.getIntValue("currencyNum"));
            return StandInServer.ok(shop);
        });

        // balance flow, newest first; type 0 all, 1 orders, 2 recharges; totals beside data
        s.route("GET", "/shop/balance/flow", req -> {
            JSONObject user = s.shop(req);
            int type = num(req.p("type"), 0);
            List<JSONObject> flow = new ArrayList<>();
            for (JSONObject f : mine(s, "balanceFlow", user)) {
                if (type == 0 || f.getIntValue("type") == type) {
                    flow.add(f);
                }
            }
            flow.sort(newest("createDate"));
            JSONObject reply = StandInServer.ok(page(flow, num(req.p("current"), 1), num(req.p("size"), 10)));
            reply.put("availableBalance", balance(user));
            BigDecimal packets = BigDecimal.ZERO;
            for (JSONObject p : usablePackets(s, user)) {
                packets = packets.add(p.getJSONObject("redPacketMobileVo").getBigDecimal("money"));
            }
            reply.put("redEnvelopeAmount", packets);
            return reply;
        });

        s.route("GET", "/recharge/findRechargeMsg", req -> {
            s.shop(req);
            return StandInServer.ok(s.store.getJSONArray("rechargeOffers"));
        });

        // a recharge order; the balance grows only when it is paid, which the pay stand-ins never report
        s.route("POST", "/recharge", req -> {
            JSONObject user = s.shop(req);
            JSONObject body = req.json();
            JSONObject offer = null;
            for (Object o : s.store.getJSONArray("rechargeOffers")) {
                if (((JSONObject) o).getString("id").equals(body.getString("rechargeId"))) {
                    offer = (JSONObject) o;
                }
            }
            if (offer == null) {
                return StandInServer.fail("请选择充值面额");
            }
            int method = body.getIntValue("paymentMethod");
            if (method != 1 && method != 2) {
                return StandInServer.fail("请选择充值方式");
            }
            JSONObject recharge = record(s, "recharges", user);
            recharge.put("outTradeNo", "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + recharge.getString("id"));
            recharge.put("rechargeId", offer.getString("id"));
            recharge.put("money", offer.getBigDecimal("money"));
            recharge.put("paymentMethod", method);
            recharge.put("status", 0);
            return StandInServer.ok(payInfo(method, recharge.getString("outTradeNo"), offer.getBigDecimal("money"), "充值"));
        });

        // the bill account: its orders grouped by month into periods, open amounts still to settle
        s.route("GET", "/shop/billing/period", req -> {
            JSONObject user = s.shop(req);
            JSONObject account = billAccount(s, user);
            Map<String, List<JSONObject>> months = new LinkedHashMap<>();
            List<JSONObject> orders = mine(s, "billOrders", user);
            orders.sort(newest("payTime"));
            for (JSONObject o : orders) {
                months.computeIfAbsent(o.getString("payTime").substring(0, 7), k -> new ArrayList<>()).add(o);
            }
            JSONArray periods = new JSONArray();
            BigDecimal open = BigDecimal.ZERO;
            String oldestOpen = null;
            for (Map.Entry<String, List<JSONObject>> m : months.entrySet()) {
                BigDecimal total = BigDecimal.ZERO;
                BigDecimal paid = BigDecimal.ZERO;
                JSONArray list = new JSONArray();
                for (JSONObject o : m.getValue()) {
                    total = total.add(o.getBigDecimal("payAmount"));
                    if (o.getIntValue("shopJStatus") == 1) {
                        paid = paid.add(o.getBigDecimal("payAmount"));
                    }
                    list.add(o);
                }
                Calendar c = month(m.getKey());
                JSONObject period = new JSONObject(true);
                period.put("billStartTime", format(c.getTime()));
                c.add(Calendar.MONTH, 1);
                c.add(Calendar.SECOND, -1);
                period.put("billEndTime", format(c.getTime()));
                period.put("totalAmountOfCurrentPeriod", total);
                period.put("paidAmountOfCurrentPeriod", paid);
                period.put("outstandingAmountOfCurrentPeriod", total.subtract(paid));
                period.put("orderList", list);
                periods.add(period);
                open = open.add(total.subtract(paid));
                if (total.compareTo(paid) != 0) {
                    oldestOpen = m.getKey();
                }
            }
            // settled on the account's day of the month after the oldest open period (or after this month)
            Calendar due = oldestOpen == null ? month(new SimpleDateFormat("yyyy-MM").format(new Date())) : month(oldestOpen);
            due.add(Calendar.MONTH, 1);
            due.set(Calendar.DAY_OF_MONTH, account.getIntValue("settlementDay"));
            JSONObject data = new JSONObject(true);
            data.put("isOnline", account.getIntValue("isOnline"));
            data.put("accountLimit", account.getBigDecimal("accountLimit"));
            data.put("amountToBeSettled", open);
            data.put("lastSettlementDay", format(due.getTime()));
            data.put("billingPeriodList", periods);
            return StandInServer.ok(data);
        });

        // a repayment order of the open bill amount; settled orders change only once it is paid
        s.route("PUT", "/shop/account/repayment", req -> {
            JSONObject user = s.shop(req);
            JSONObject body = req.json();
            int method = body.getIntValue("paymentMethod");
            if (method != 1 && method != 2) {
                return StandInServer.fail("请选择一种支付方式");
            }
            BigDecimal open = BigDecimal.ZERO;
            for (JSONObject o : mine(s, "billOrders", user)) {
                if (o.getIntValue("shopJStatus") != 1) {
                    open = open.add(o.getBigDecimal("payAmount"));
                }
            }
            BigDecimal amount = body.getBigDecimal("repaymentAmount");
            if (amount == null || amount.signum() <= 0 || amount.compareTo(open) > 0) {
                return StandInServer.fail("当前没有需要结算的账单");
            }
            JSONObject repayment = record(s, "repayments", user);
            repayment.put("outTradeNo", "HK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + repayment.getString("id"));
            repayment.put("repaymentAmount", amount);
            repayment.put("paymentMethod", method);
            repayment.put("status", 0);
            return StandInServer.ok(payInfo(method, repayment.getString("outTradeNo"), amount, "账期还款"));
        });

        // my red packets, newest first; status 0 usable, 1 used, 2 expired (a usable one past its end date)
        s.route("GET", "/redPacket/findMyRedPackets", req -> {
            JSONObject user = s.shop(req);
            List<JSONObject> packets = new ArrayList<>();
            for (JSONObject p : mine(s, "redPackets", user)) {
                JSONObject shown = (JSONObject) p.clone();
                shown.put("status", packetStatus(p));
                packets.add(shown);
            }
            packets.sort(newest("startDate"));
            return StandInServer.ok(page(packets, num(req.p("current"), 1), num(req.p("size"), 10)));
        });

        // the account the red-packet pages know the shop by: its phone
        s.route("GET", "/redPacket/getMyAccount", req -> StandInServer.ok(s.shop(req).getString("phone")));

        s.route("GET", "/shop/message", req -> {
            List<JSONObject> messages = mine(s, "messages", s.shop(req));
            messages.sort(newest("createDate"));
            return StandInServer.ok(page(messages, num(req.p("current"), 1), num(req.p("size"), 10)));
        });

        // feedback images: the server keeps each file and answers the addresses it serves them at
        s.route("POST", "/feedback/batchUploadFeedback", req -> {
            JSONObject user = s.shop(req);
            if (req.files.isEmpty()) {
                return StandInServer.fail("请选择图片");
            }
            JSONArray urls = new JSONArray();
            for (byte[] bytes : req.files.values()) {
                JSONObject file = record(s, "feedbackFiles", user);
                String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                file.put("name", name);
                file.put("size", bytes.length);
                file.put("content", Base64.getEncoder().encodeToString(bytes));
                urls.add(s.url() + "/feedback/file/" + name);
            }
            return StandInServer.ok(urls);
        });

        s.route("GET", "/feedback/file/{name}", req -> {
            for (Object o : s.store.getJSONArray("feedbackFiles")) {
                if (((JSONObject) o).getString("name").equals(req.vars.get("name"))) {
                    return new StandInServer.Raw(200, "image/jpeg", Base64.getDecoder().decode(((JSONObject) o).getString("content")));
                }
            }
            return new StandInServer.Raw(404, "text/plain", "no file " + req.vars.get("name"));
        });

        s.route("POST", "/feedback/addFeedback", req -> {
            JSONObject user = s.shop(req);
            JSONObject body = req.json();
            if (isBlank(body.getString("feedbackType"))) {
                return StandInServer.fail("请选择反馈类型");
            }
            if (isBlank(body.getString("feedbackOpinion"))) {
                return StandInServer.fail("请输入建议");
            }
            JSONObject feedback = record(s, "feedbacks", user);
            feedback.put("feedbackType", body.getString("feedbackType"));
            feedback.put("feedbackOpinion", body.getString("feedbackOpinion"));
            feedback.put("urls", body.getJSONArray("urls") == null ? new JSONArray() : body.getJSONArray("urls"));
            return StandInServer.ok(null);
        });

        // purchase ledger: lines paid between startDate and endDate (days, inclusive), newest first, paged
        s.route("POST", "/shop/purchase/ledger", req -> {
            JSONObject user = s.shop(req);
            JSONObject body = req.json();
            String start = body.getString("startDate");
            String end = body.getString("endDate");
            BigDecimal inRange = BigDecimal.ZERO;
            BigDecimal all = BigDecimal.ZERO;
            BigDecimal saved = BigDecimal.ZERO;
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject l : mine(s, "purchaseLedger", user)) {
                all = all.add(l.getBigDecimal("amount"));
                saved = saved.add(l.getBigDecimal("discountAmount") == null ? BigDecimal.ZERO : l.getBigDecimal("discountAmount"));
                String day = l.getString("payTime").substring(0, 10);
                if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                    inRange = inRange.add(l.getBigDecimal("amount"));
                    lines.add(l);
                }
            }
            lines.sort(newest("payTime"));
            JSONObject data = new JSONObject(true);
            data.put("currentPurchaseAmount", inRange);
            data.put("cumulativeAmount", all);
            data.put("cumulativeDiscountAmount", saved);
            data.put("purchaseLedgerDetails", page(lines, body.getIntValue("current") > 0 ? body.getIntValue("current") : 1,
                    body.getIntValue("size") > 0 ? body.getIntValue("size") : 10));
            return StandInServer.ok(data);
        });
    }

    private static BigDecimal balance(JSONObject user) {
        return user.getBigDecimal("balance") == null ? BigDecimal.ZERO : user.getBigDecimal("balance");
    }

    /** The records of the store list `key` that belong to the user's shop. */
    static List<JSONObject> mine(StandInServer s, String key, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray list = s.store.getJSONArray(key);
        for (int i = 0; list != null && i < list.size(); i++) {
            if (user.getString("id").equals(list.getJSONObject(i).getString("shopId"))) {
                out.add(list.getJSONObject(i));
            }
        }
        return out;
    }

    /** A new record of the shop in the store list `key`, with id and creation time. */
    private static JSONObject record(StandInServer s, String key, JSONObject user) {
        JSONObject r = new JSONObject(true);
        int id = s.nextId(key);
        r.put("id", String.valueOf(id));
        r.put("shopId", user.getString("id"));
        r.put("createDate", format(new Date()));
        if (!s.store.containsKey(key)) {
            s.store.put(key, new JSONArray());
        }
        s.store.getJSONArray(key).add(r);
        return r;
    }

    private static List<JSONObject> usablePackets(StandInServer s, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : mine(s, "redPackets", user)) {
            if (packetStatus(p) == 0) {
                out.add(p);
            }
        }
        return out;
    }

    private static int packetStatus(JSONObject p) {
        int status = p.getIntValue("status");
        return status == 0 && p.getString("endDate").compareTo(format(new Date())) < 0 ? 2 : status;
    }

    private static JSONObject billAccount(StandInServer s, JSONObject user) {
        for (JSONObject a : mine(s, "billAccounts", user)) {
            return a;
        }
        JSONObject none = new JSONObject();
        none.put("isOnline", 0);
        none.put("accountLimit", BigDecimal.ZERO);
        none.put("settlementDay", 1);
        return none;
    }

    /**
     * What the app hands to the pay SDK for an order of the server: Alipay (1) an order-info string,
     * WeChat (2) the JSON of a pay request, both naming the server's order number and amount.
     */
    static String payInfo(int method, String outTradeNo, BigDecimal amount, String subject) {
        if (method == 1) {
            return StandInServer.alipayOrderInfo(outTradeNo, amount.toPlainString(), subject);
        }
        return StandInServer.wxPayRequest(outTradeNo, amount.toPlainString()).toJSONString();
    }

    /** A MyBatis-Plus style page: records, total, size, current, pages. */
    private static JSONObject page(List<JSONObject> all, int current, int size) {
        JSONObject page = new JSONObject(true);
        int from = Math.min(all.size(), Math.max(0, current - 1) * size);
        page.put("records", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)))));
        page.put("total", all.size());
        page.put("size", size);
        page.put("current", current);
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    private static Comparator<JSONObject> newest(String field) {
        return (a, b) -> b.getString(field).compareTo(a.getString(field));
    }

    private static Calendar month(String yyyyMM) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(yyyyMM.substring(0, 4)), Integer.parseInt(yyyyMM.substring(5, 7)) - 1, 1);
        return c;
    }

    private static String format(Date d) {
        return new SimpleDateFormat(TIME).format(d);
    }

    private static int num(String s, int otherwise) {
        return s == null || s.isEmpty() ? otherwise : Integer.parseInt(s);
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
