package com.lorbevia.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the stand-in server for the main version's orders and payment: order list and detail,
 * making an order from cart lines, paying, cancelling, confirming receipt, returns, red packets at
 * payment, the lottery chance after a payment.
 * <p>
 * Store keys (seed/order.json): "orders" = sub-orders, one per supplier, each naming its super-order
 * (superOrderId, superOrderNo: what is paid or cancelled together) and its shop (shopId = the user
 * record's id), with lines, amounts (totalAmount at sale price, promoAmount, amount = goods after
 * promotion, freight, redEnvelopeAmount, payAmount), status (0 to pay, 1 to pick, 2 to ship, 3 to
 * receive, 4 done, 5 cancelled) and refundStatus (0 none, 1 return being handled, 2 returned);
 * "orderReturns" = return applications; "lotteryChances" {shopId: chances}. Paying changes the
 * mine routes' records: the user's "balance" and "balanceFlow", "redPackets", "billAccounts" /
 * "billOrders", "purchaseLedger"; making an order prices it with ShopRoutes and takes its lines out
 * of the cart.
 */
final class OrderRoutes {

    private static final String[] STATUS = {"待支付", "待配货", "待发货", "待收货", "已完成", "已取消"};

    private OrderRoutes() {
    }

    static void register(StandInServer s) {
        // the shop's orders by status, newest first, paged; cancelled ones are no longer listed
        s.route("GET", "/order", req -> {
            String shopId = s.shop(req).getString("id");
            String status = req.p("status");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : orders(s, shopId)) {
                if (o.getIntValue("status") != 5 && (isBlank(status) || status.equals(o.getString("status")))) {
                    found.add(record(s, o));
                }
            }
            found.sort((a, b) -> b.getString("createDate").compareTo(a.getString("createDate")));
            int size = num(req.p("size"), 10);
            int current = num(req.p("current"), 1);
            int from = Math.min(found.size(), (current - 1) * size);
            JSONObject page = new JSONObject(true);
            page.put("records", new JSONArray(new ArrayList<Object>(found.subList(from, Math.min(found.size(), from + size)))));
            page.put("total", found.size());
            page.put("size", size);
            page.put("current", current);
            page.put("pages", (found.size() + size - 1) / size);
            return StandInServer.ok(page);
        });

        // an order from cart lines [{count, productId}]: one sub-order per supplier, priced from the
        // product store, stock taken, the lines taken out of the cart
        s.route("POST", "/order/create-order", req -> {
            JSONObject user = s.shop(req);
            String shopId = user.getString("id");
            JSONArray lines = req.jsonArray();
            if (lines.isEmpty()) {
                return StandInServer.fail("请选择商品");
            }
            Map<String, JSONArray> bySupplier = new LinkedHashMap<>();
            for (Object o : lines) {
                JSONObject line = (JSONObject) o;
                JSONObject p = ShopRoutes.product(s, line.getString("productId"));
                int count = line.getIntValue("count");
                if (p == null) {
                    return StandInServer.fail("商品不存在");
                }
                JSONObject spec = p.getJSONObject("spec");
                if (p.getIntValue("status") != 1) {
                    return StandInServer.fail(p.getString("name") + "已下架");
                }
                if (count <= 0 || count < spec.getIntValue("minQuantity")) {
                    return StandInServer.fail(p.getString("name") + "不能低于最小购买数量" + spec.getIntValue("minQuantity"));
                }
                if (count > spec.getIntValue("stock")) {
                    return StandInServer.fail(p.getString("name") + "库存不足");
                }
                bySupplier.computeIfAbsent(p.getString("supplierId"), k -> new JSONArray()).add(line);
            }
            String now = now();
            int superId = s.nextId("superOrder");
            String superOrderId = "SO" + superId;
            String superOrderNo = "SO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + superId;
            BigDecimal superAmount = BigDecimal.ZERO;
            BigDecimal superFreight = BigDecimal.ZERO;
            int index = 0;
            for (Map.Entry<String, JSONArray> e : bySupplier.entrySet()) {
                int id = s.nextId("order");
                JSONObject order = new JSONObject(true);
                order.put("id", "O" + id);
                order.put("superOrderId", superOrderId);
                order.put("superOrderNo", superOrderNo);
                order.put("shopId", shopId);
                order.put("orderNo", "DD" + superOrderNo.substring(2) + String.format("%03d", ++index));
                order.put("supplierId", e.getKey());
                order.put("supplierName", supplier(s, e.getKey()).getString("name"));
                order.put("status", 0);
                order.put("refundStatus", 0);
                order.put("createDate", now);
                order.put("zslCode", "ZS" + order.getString("orderNo").substring(2));
                order.put("charge", user.getString("charge") != null ? user.getString("charge") : user.getString("name"));
                order.put("phone", user.getString("phone"));
                order.put("address", user.getString("address"));
                BigDecimal total = BigDecimal.ZERO;
                BigDecimal amount = BigDecimal.ZERO;
                JSONArray orderLines = new JSONArray();
                for (Object o : e.getValue()) {
                    JSONObject item = (JSONObject) o;
                    JSONObject p = ShopRoutes.product(s, item.getString("productId"));
                    JSONObject spec = p.getJSONObject("spec");
                    int count = item.getIntValue("count");
                    BigDecimal lineAmount = ShopRoutes.lineAmount(s, shopId, p.getString("id"), count);
                    BigDecimal atSale = spec.getBigDecimal("salePrice").multiply(BigDecimal.valueOf(count));
                    JSONObject line = new JSONObject(true);
                    line.put("id", "OD" + s.nextId("orderLine"));
                    line.put("productId", p.getString("id"));
                    line.put("proName", p.getString("name"));
                    line.put("specName", spec.getString("specName"));
                    line.put("unit", spec.getString("unit"));
                    line.put("originalPrice", spec.getBigDecimal("salePrice"));
                    line.put("price", lineAmount.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP));
                    line.put("count", count);
                    line.put("promoAmount", atSale.subtract(lineAmount).setScale(2, RoundingMode.HALF_UP));
                    line.put("amount", lineAmount);
                    orderLines.add(line);
                    total = total.add(atSale);
                    amount = amount.add(lineAmount);
                    takeFromStock(s, shopId, p, count, atSale.subtract(lineAmount));
                    ShopRoutes.cart(s, shopId).removeIf(c -> ((JSONObject) c).getString("productId").equals(p.getString("id")));
                }
                BigDecimal freight = ShopRoutes.deliveryFee(s, shopId, e.getValue());
                order.put("totalAmount", total.setScale(2, RoundingMode.HALF_UP));
                order.put("promoAmount", total.subtract(amount).setScale(2, RoundingMode.HALF_UP));
                order.put("amount", amount.setScale(2, RoundingMode.HALF_UP));
                order.put("freight", freight);
                order.put("redEnvelopeAmount", BigDecimal.ZERO);
                order.put("payAmount", BigDecimal.ZERO);
                order.put("lines", orderLines);
                list(s, "orders").add(order);
                superAmount = superAmount.add(amount).add(freight);
                superFreight = superFreight.add(freight);
            }
            JSONObject data = new JSONObject(true);
            data.put("id", superOrderId);
            data.put("superAmount", superAmount.setScale(2, RoundingMode.HALF_UP));
            data.put("superFreight", superFreight.setScale(2, RoundingMode.HALF_UP));
            return StandInServer.ok(data);
        });

        // the red packets of the shop usable now, those the order reaches (canUse 1) first
        s.route("GET", "/order/red-envelope", req -> {
            JSONObject user = s.shop(req);
            List<JSONObject> subs = superOrder(s, user.getString("id"), req.p("superOrderId"));
            if (subs.isEmpty()) {
                return StandInServer.fail("订单不存在");
            }
            BigDecimal goods = goods(subs);
            List<JSONObject> packets = new ArrayList<>();
            for (JSONObject p : ofShop(s, "redPackets", user)) {
                if (usable(p)) {
                    JSONObject shown = (JSONObject) p.clone();
                    shown.put("canUse", goods.compareTo(p.getJSONObject("redPacketMobileVo").getBigDecimal("beginMoney")) >= 0 ? 1 : 0);
                    packets.add(shown);
                }
            }
            packets.sort((a, b) -> a.getIntValue("canUse") != b.getIntValue("canUse") ? b.getIntValue("canUse") - a.getIntValue("canUse")
                    : b.getJSONObject("redPacketMobileVo").getBigDecimal("money").compareTo(a.getJSONObject("redPacketMobileVo").getBigDecimal("money")));
            return StandInServer.ok(packets);
        });

        // paying a super-order: balance (3) and bill (4) are settled here; Alipay (1) and WeChat (2)
        // get what their SDK needs and the order stays unpaid until they report, which they never do here
        s.route("POST", "/order/pay-order", req -> {
            JSONObject user = s.shop(req);
            JSONObject body = req.json();
            List<JSONObject> subs = superOrder(s, user.getString("id"), body.getString("superOrderId"));
            if (subs.isEmpty()) {
                return StandInServer.fail("订单不存在");
            }
            for (JSONObject o : subs) {
                if (o.getIntValue("status") != 0) {
                    return StandInServer.fail("订单已支付或已取消");
                }
            }
            JSONObject packet = null;
            if (!isBlank(body.getString("redEnvelopeId"))) {
                for (JSONObject p : ofShop(s, "redPackets", user)) {
                    if (p.getString("id").equals(body.getString("redEnvelopeId")) && usable(p)
                            && goods(subs).compareTo(p.getJSONObject("redPacketMobileVo").getBigDecimal("beginMoney")) >= 0) {
                        packet = p;
                    }
                }
                if (packet == null) {
                    return StandInServer.fail("红包不可用");
                }
            }
            BigDecimal money = packet == null ? BigDecimal.ZERO : packet.getJSONObject("redPacketMobileVo").getBigDecimal("money");
            BigDecimal due = superAmount(subs).subtract(money).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
            BigDecimal amount = body.getBigDecimal("amount");
            if (amount == null || amount.setScale(2, RoundingMode.HALF_UP).compareTo(due) != 0) {
                return StandInServer.fail("支付金额有误");
            }
            String superOrderNo = subs.get(0).getString("superOrderNo");
            int payType = body.getIntValue("payType");
            switch (payType) {
                case 1:
                case 2:
                    return StandInServer.ok(MineRoutes.payInfo(payType, superOrderNo, due, "订单支付"));
                case 3:
                    BigDecimal balance = user.getBigDecimal("balance") == null ? BigDecimal.ZERO : user.getBigDecimal("balance");
                    if (balance.compareTo(due) < 0) {
                        return StandInServer.fail("余额不足");
                    }
                    user.put("balance", balance.subtract(due));
                    flow(s, user, due.negate(), "订单支付 " + superOrderNo);
                    break;
                case 4:
                    JSONObject account = null;
                    for (JSONObject a : ofShop(s, "billAccounts", user)) {
                        account = a;
                    }
                    BigDecimal open = BigDecimal.ZERO;
                    for (JSONObject b : ofShop(s, "billOrders", user)) {
                        open = b.getIntValue("shopJStatus") == 1 ? open : open.add(b.getBigDecimal("payAmount"));
                    }
                    if (account == null || account.getIntValue("isOnline") != 1) {
                        return StandInServer.fail("未开通账期支付");
                    }
                    if (open.add(due).compareTo(account.getBigDecimal("accountLimit")) > 0) {
                        return StandInServer.fail("账期额度不足");
                    }
                    JSONObject bill = new JSONObject(true);
                    bill.put("shopId", user.getString("id"));
                    bill.put("orderNo", superOrderNo);
                    bill.put("payTime", now());
                    bill.put("shopJStatus", 0);
                    bill.put("payAmount", due);
                    list(s, "billOrders").add(bill);
                    break;
                default:
                    return StandInServer.fail("请选择支付方式");
            }
            paid(s, user, subs, payType, packet, money);
            return msg(StandInServer.ok(superOrderNo), "支付成功");
        });

        // the super-order as paid or cancelled together: its sub-orders and what is left to pay
        s.route("GET", "/order/{superOrderId}", req -> {
            List<JSONObject> subs = superOrder(s, s.shop(req).getString("id"), req.vars.get("superOrderId"));
            if (subs.isEmpty()) {
                return StandInServer.fail("订单不存在");
            }
            JSONArray list = new JSONArray();
            for (JSONObject o : subs) {
                JSONObject item = new JSONObject(true);
                item.put("id", o.getString("id"));
                item.put("supplierId", o.getString("supplierId"));
                item.put("supplierName", o.getString("supplierName"));
                item.put("orderNo", o.getString("orderNo"));
                item.put("amount", o.getBigDecimal("amount").add(o.getBigDecimal("freight")));
                item.put("count", units(o));
                list.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("superOrderId", req.vars.get("superOrderId"));
            data.put("superAmount", superAmount(subs));
            data.put("orderList", list);
            return StandInServer.ok(data);
        });

        s.route("GET", "/order/order-detail/{orderId}", req -> {
            JSONObject o = order(s, s.shop(req).getString("id"), req.vars.get("orderId"));
            if (o == null) {
                return StandInServer.fail("订单不存在");
            }
            JSONObject d = record(s, o);
            for (String k : new String[]{"totalAmount", "promoAmount", "charge", "phone", "address", "payTime",
                    "assembleTime", "deliveryTime", "cancelTime", "paymentName"}) {
                d.put(k, o.get(k));
            }
            d.put("superPayAmount", superAmount(superOrder(s, o.getString("shopId"), o.getString("superOrderId"))));
            JSONArray lines = new JSONArray();
            for (Object l : o.getJSONArray("lines")) {
                JSONObject line = (JSONObject) ((JSONObject) l).clone();
                line.put("proImg", img(s, line));
                lines.add(line);
            }
            d.put("orderDetailList", lines);
            return StandInServer.ok(d);
        });

        // cancels every sub-order of the super-order with the reason; what was paid and the stock go back
        s.route("POST", "/order/cancel", req -> {
            JSONObject user = s.shop(req);
            JSONObject body = req.json();
            List<JSONObject> subs = superOrder(s, user.getString("id"), body.getString("superOrderId"));
            if (subs.isEmpty()) {
                return StandInServer.fail("订单不存在");
            }
            if (isBlank(body.getString("remark"))) {
                return StandInServer.fail("请选择取消原因");
            }
            for (JSONObject o : subs) {
                if (o.getIntValue("status") > 1) {
                    return StandInServer.fail(o.getIntValue("status") == 5 ? "订单已取消" : "订单已发货，不能取消");
                }
            }
            JSONObject first = subs.get(0);
            if (first.getIntValue("status") == 1) {
                BigDecimal paid = BigDecimal.ZERO;
                for (JSONObject o : subs) {
                    paid = paid.add(o.getBigDecimal("payAmount"));
                }
                if (first.getIntValue("payType") == 3) {
                    user.put("balance", (user.getBigDecimal("balance") == null ? BigDecimal.ZERO : user.getBigDecimal("balance")).add(paid));
                    flow(s, user, paid, "订单取消退款 " + first.getString("superOrderNo"));
                } else {
                    list(s, "billOrders").removeIf(b -> first.getString("superOrderNo").equals(((JSONObject) b).getString("orderNo")));
                }
                for (JSONObject p : ofShop(s, "redPackets", user)) {
                    if (first.getString("superOrderId").equals(p.getString("usedBy"))) {
                        p.put("status", 0);
                        p.remove("usedBy");
                    }
                }
            }
            for (JSONObject o : subs) {
                for (Object l : o.getJSONArray("lines")) {
                    JSONObject p = ShopRoutes.product(s, ((JSONObject) l).getString("productId"));
                    p.getJSONObject("spec").put("stock", p.getJSONObject("spec").getIntValue("stock") + ((JSONObject) l).getIntValue("count"));
                }
                o.put("status", 5);
                o.put("cancelTime", now());
                o.put("remark", body.getString("remark"));
            }
            return msg(StandInServer.ok(null), "取消成功");
        });

        s.route("POST", "/order/signorder", req -> {
            JSONObject o = order(s, s.shop(req).getString("id"), req.json().getString("orderId"));
            if (o == null) {
                return StandInServer.fail("订单不存在");
            }
            if (o.getIntValue("status") != 3) {
                return StandInServer.fail("订单当前不能确认收货");
            }
            o.put("status", 4);
            o.put("signTime", now());
            return msg(StandInServer.ok(null), "确认收货成功");
        });

        // a return of chosen lines of a received order; it is handled from the moment it is made
        s.route("POST", "/order/applyOrder", req -> {
            JSONObject user = s.shop(req);
            JSONObject body = req.json();
            JSONObject o = order(s, user.getString("id"), body.getString("orderId"));
            if (o == null) {
                return StandInServer.fail("订单不存在");
            }
            if ((o.getIntValue("status") != 3 && o.getIntValue("status") != 4) || o.getIntValue("refundStatus") > 0) {
                return StandInServer.fail("该订单不能申请退货");
            }
            if (isBlank(body.getString("applyType"))) {
                return StandInServer.fail("请选择退货原因");
            }
            JSONArray products = body.getJSONArray("refundProduct");
            if (products == null || products.isEmpty()) {
                return StandInServer.fail("请选择退货商品");
            }
            JSONArray reProLi = new JSONArray();
            for (Object p : products) {
                JSONObject wanted = (JSONObject) p;
                JSONObject line = null;
                for (Object l : o.getJSONArray("lines")) {
                    if (((JSONObject) l).getString("id").equals(wanted.getString("orderDetailId"))) {
                        line = (JSONObject) l;
                    }
                }
                int num = wanted.getIntValue("applyNum");
                if (line == null || num <= 0 || num > line.getIntValue("count")) {
                    return StandInServer.fail("退货商品或数量有误");
                }
                JSONObject pro = new JSONObject(true);
                pro.put("orderDetailId", line.getString("id"));
                pro.put("productId", line.getString("productId"));
                pro.put("proName", line.getString("proName"));
                pro.put("specName", line.getString("specName"));
                pro.put("unit", line.getString("unit"));
                pro.put("count", line.getIntValue("count"));
                pro.put("applyNum", num);
                reProLi.add(pro);
            }
            String now = now();
            JSONObject r = new JSONObject(true);
            r.put("id", "R" + s.nextId("orderReturn"));
            r.put("shopId", user.getString("id"));
            r.put("orderId", o.getString("id"));
            r.put("orderNo", o.getString("orderNo"));
            r.put("supplierName", o.getString("supplierName"));
            r.put("applyType", body.getString("applyType"));
            r.put("applyRemarks", body.getString("applyReMarks"));
            r.put("applyDate", now);
            r.put("handleDate", now);
            r.put("status", 1);
            r.put("statusName", "处理中");
            r.put("reProLi", reProLi);
            list(s, "orderReturns").add(r);
            o.put("refundStatus", 1);
            return msg(StandInServer.ok(null), "申请成功，请等待处理");
        });

        // the latest return of an order (the app sends the order id), or the return of that id
        s.route("GET", "/order/return/progress/{id}", req -> {
            String shopId = s.shop(req).getString("id");
            String id = req.vars.get("id");
            JSONObject found = null;
            for (Object o : s.store.getJSONArray("orderReturns")) {
                JSONObject r = (JSONObject) o;
                if (shopId.equals(r.getString("shopId")) && (id.equals(r.getString("orderId")) || id.equals(r.getString("id")))) {
                    found = r;
                }
            }
            return found == null ? StandInServer.fail("暂无退货记录") : StandInServer.ok(found);
        });

        // the page the order's QR code opens: where its goods come from
        s.route("GET", "/order/trace/{zslCode}", req -> {
            for (Object x : s.store.getJSONArray("orders")) {
                JSONObject o = (JSONObject) x;
                if (o.getString("zslCode").equals(req.vars.get("zslCode"))) {
                    StringBuilder html = new StringBuilder("<html><body><h3>溯源码 " + o.getString("zslCode") + "</h3><p>"
                            + o.getString("supplierName") + " · 订单号 " + o.getString("orderNo") + "</p><ul>");
                    for (Object l : o.getJSONArray("lines")) {
                        html.append("<li>").append(((JSONObject) l).getString("proName")).append(' ')
                                .append(((JSONObject) l).getString("specName")).append("</li>");
                    }
                    return new StandInServer.Raw(200, "text/html;charset=utf-8", html.append("</ul></body></html>").toString());
                }
            }
            return new StandInServer.Raw(404, "text/plain", "no such code");
        });

        // the shop id the lottery page plays for while the shop has a chance from a payment, else ""
        s.route("GET", "/lottery/getShopId", req -> {
            String shopId = s.shop(req).getString("id");
            return StandInServer.ok(s.store.getJSONObject("lotteryChances").getIntValue(shopId) > 0 ? shopId : "");
        });
    }

    // ---- orders ---------------------------------------------------------------------------

    static List<JSONObject> orders(StandInServer s, String shopId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.store.getJSONArray("orders")) {
            if (shopId.equals(((JSONObject) o).getString("shopId"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONObject order(StandInServer s, String shopId, String id) {
        for (JSONObject o : orders(s, shopId)) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static List<JSONObject> superOrder(StandInServer s, String shopId, String superOrderId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : orders(s, shopId)) {
            if (o.getString("superOrderId").equals(superOrderId)) {
                out.add(o);
            }
        }
        return out;
    }

    /** A sub-order as the list shows it. */
    private static JSONObject record(StandInServer s, JSONObject o) {
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"id", "superOrderId", "orderNo", "supplierId", "supplierName", "amount", "freight",
                "redEnvelopeAmount", "payAmount", "payType", "status", "refundStatus", "zslCode", "createDate"}) {
            r.put(k, o.get(k));
        }
        r.put("statusName", STATUS[o.getIntValue("status")]);
        r.put("count", units(o));
        r.put("url", s.url() + "/order/trace/" + o.getString("zslCode"));
        JSONArray imgs = new JSONArray();
        for (Object l : o.getJSONArray("lines")) {
            imgs.add(img(s, (JSONObject) l));
        }
        r.put("imgList", imgs);
        return r;
    }

    /** The product picture the shopping routes serve. */
    private static String img(StandInServer s, JSONObject line) {
        return s.url() + "/files/shop/" + line.getString("productId") + ".png";
    }

    private static int units(JSONObject o) {
        int n = 0;
        for (Object l : o.getJSONArray("lines")) {
            n += ((JSONObject) l).getIntValue("count");
        }
        return n;
    }

    private static BigDecimal goods(List<JSONObject> subs) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject o : subs) {
            sum = sum.add(o.getBigDecimal("amount"));
        }
        return sum;
    }

    private static BigDecimal superAmount(List<JSONObject> subs) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject o : subs) {
            sum = sum.add(o.getBigDecimal("amount")).add(o.getBigDecimal("freight"));
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** Marks the sub-orders paid: the red packet's money is shared out by amount, the goods go to the ledger. */
    private static void paid(StandInServer s, JSONObject user, List<JSONObject> subs, int payType, JSONObject packet, BigDecimal money) {
        String now = now();
        BigDecimal goods = goods(subs);
        BigDecimal left = money;
        for (int i = 0; i < subs.size(); i++) {
            JSONObject o = subs.get(i);
            BigDecimal share = i == subs.size() - 1 ? left
                    : money.multiply(o.getBigDecimal("amount")).divide(goods, 2, RoundingMode.HALF_UP);
            left = left.subtract(share);
            o.put("status", 1);
            o.put("payType", payType);
            o.put("paymentName", payType == 3 ? "余额支付" : "账期支付");
            o.put("payTime", now);
            o.put("redEnvelopeAmount", share);
            o.put("payAmount", o.getBigDecimal("amount").add(o.getBigDecimal("freight")).subtract(share).max(BigDecimal.ZERO));
            for (Object l : o.getJSONArray("lines")) {
                JSONObject line = (JSONObject) l;
                JSONObject entry = new JSONObject(true);
                entry.put("shopId", user.getString("id"));
                entry.put("name", line.getString("proName"));
                entry.put("specName", line.getString("specName"));
                entry.put("specUnit", line.getString("unit"));
                entry.put("price", line.getBigDecimal("price"));
                entry.put("count", line.getIntValue("count"));
                entry.put("amount", line.getBigDecimal("amount"));
                entry.put("discountAmount", line.getBigDecimal("promoAmount"));
                entry.put("payTime", now);
                list(s, "purchaseLedger").add(entry);
            }
        }
        if (packet != null) {
            packet.put("status", 1);
            packet.put("usedBy", subs.get(0).getString("superOrderId"));
        }
        JSONObject chances = s.store.getJSONObject("lotteryChances");
        chances.put(user.getString("id"), chances.getIntValue(user.getString("id")) + 1);
    }

    /** Stock goes down; units bought at a flash-sale price count against its quota and stock. */
    private static void takeFromStock(StandInServer s, String shopId, JSONObject p, int count, BigDecimal saved) {
        JSONObject spec = p.getJSONObject("spec");
        spec.put("stock", spec.getIntValue("stock") - count);
        if (saved.signum() <= 0) {
            return;
        }
        for (Object a : s.store.getJSONArray("activities")) {
            for (Object x : ((JSONObject) a).getJSONArray("pros")) {
                JSONObject pro = (JSONObject) x;
                BigDecimal cut = spec.getBigDecimal("salePrice").subtract(pro.getBigDecimal("actPrice"));
                if (pro.getString("productId").equals(p.getString("id")) && cut.signum() > 0
                        && saved.remainder(cut).signum() == 0) {
                    int units = saved.divide(cut, 0, RoundingMode.HALF_UP).intValue();
                    pro.put("actSold", pro.getIntValue("actSold") + units);
                    pro.put("actStock", pro.getIntValue("actStock") - units);
                    JSONObject bought = s.store.getJSONObject("actBought");
                    if (!bought.containsKey(shopId)) {
                        bought.put(shopId, new JSONObject());
                    }
                    bought.getJSONObject(shopId).put(pro.getString("id"), bought.getJSONObject(shopId).getIntValue(pro.getString("id")) + units);
                    return;
                }
            }
        }
    }

    private static JSONObject supplier(StandInServer s, String id) {
        for (Object o : s.store.getJSONArray("suppliers")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return new JSONObject();
    }

    private static boolean usable(JSONObject packet) {
        return packet.getIntValue("status") == 0 && packet.getString("endDate").compareTo(now()) >= 0
                && packet.getString("startDate").compareTo(now()) <= 0;
    }

    private static void flow(StandInServer s, JSONObject user, BigDecimal value, String remark) {
        JSONObject f = new JSONObject(true);
        f.put("id", String.valueOf(s.nextId("balanceFlow")));
        f.put("shopId", user.getString("id"));
        f.put("value", (value.signum() > 0 ? "+" : "") + value.setScale(2, RoundingMode.HALF_UP).toPlainString());
        f.put("type", 1);
        f.put("typeName", "订单");
        f.put("remark", remark);
        f.put("createDate", now());
        list(s, "balanceFlow").add(f);
    }

    /** The records of the store list `key` that belong to the user's shop. */
    private static List<JSONObject> ofShop(StandInServer s, String key, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(s, key)) {
            if (user.getString("id").equals(((JSONObject) o).getString("shopId"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The store list `key`, made on first use. */
    private static JSONArray list(StandInServer s, String key) {
        if (!s.store.containsKey(key)) {
            s.store.put(key, new JSONArray());
        }
        return s.store.getJSONArray(key);
    }

    private static JSONObject msg(JSONObject reply, String msg) {
        reply.put("msg", msg);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int num(String v, int otherwise) {
        return isBlank(v) ? otherwise : Integer.parseInt(v);
    }

    private static boolean isBlank(String v) {
        return v == null || v.trim().isEmpty();
    }
}
