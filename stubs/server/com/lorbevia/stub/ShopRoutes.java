package com.lorbevia.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Routes of the stand-in server for the main version's shopping: home content, categories, products, favourites, flash sale, cart, shipping.
 * <p>
 * Store keys (seed/shop.json): "suppliers" (offerPrice = free shipping from, freight), "productClasses"
 * (two levels by parentId; a first-level class with freeShipping false always pays freight),
 * "products" (one spec each; specs of one product share "pid"; spec.stock is what can be sold,
 * status 0 = off the shelf), "content" (home lists), "activities" (flash sales, anchored to the
 * clock on first use after a reset from startsInMinutes/endsInMinutes; pros = activity goods),
 * "actBought" {shopId: {activityProId: units bought at the activity price}}, "carts" {shopId:
 * [{productId, supplierId, num}]}, "collections" {shopId: [{id, proId, lastBuyNum}]}.
 * The orders routes price an order with {@link #lineAmount} and {@link #deliveryFee}.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(StandInServer s) {
        // ---- home content -----------------------------------------------------------------
        s.route("GET", "/content/getContentInfo", req -> {
            JSONObject content = s.store.getJSONObject("content");
            JSONObject data = new JSONObject(true);
            for (String key : content.keySet()) {
                JSONArray items = new JSONArray();
                for (Object o : content.getJSONArray(key)) {
                    JSONObject item = (JSONObject) ((JSONObject) o).clone();
                    if (item.getIntValue("isShow") == 1) {
                        item.put("img", img(s, item.getString("img")));
                        if (item.getString("jumpUrl") != null && item.getString("jumpUrl").startsWith("/")) {
                            item.put("jumpUrl", s.url() + item.getString("jumpUrl"));
                        }
                        items.add(item);
                    }
                }
                items.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("sort")));
                data.put(key, items);
            }
            return StandInServer.ok(data);
        });
        // the page a web-page jump of the home content opens
        s.route("GET", "/content/page/{id}", req -> {
            for (String key : s.store.getJSONObject("content").keySet()) {
                for (Object o : s.store.getJSONObject("content").getJSONArray(key)) {
                    if (req.vars.get("id").equals(((JSONObject) o).getString("id"))) {
                        return new StandInServer.Raw(200, "text/html;charset=utf-8",
                                "<html><body><h1>" + ((JSONObject) o).getString("name") + "</h1></body></html>");
                    }
                }
            }
            return new StandInServer.Raw(404, "text/plain", "no page");
        });
        // product and content pictures: a small plain square, its colour taken from the name
        s.route("GET", "/files/shop/{name}", req -> {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x808080 | (req.vars.get("name").hashCode() & 0x7f7f7f);
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new StandInServer.Raw(200, "image/png", out.toByteArray());
        });

        // ---- categories and products ------------------------------------------------------
        s.route("GET", "/productClass/findFirstList", req -> StandInServer.ok(classes(s, "0")));
        s.route("GET", "/productClass/findListByPId", req -> StandInServer.ok(classes(s, req.p("pClassId"))));

        s.route("GET", "/product/findProPage", req -> {
            String shopId = shopId(s, req);
            int current = req.p("current") == null ? 1 : Integer.parseInt(req.p("current"));
            int size = req.p("size") == null ? 10 : Integer.parseInt(req.p("size"));
            List<JSONObject> found = new ArrayList<>();
            for (Object o : s.store.getJSONArray("products")) {
                JSONObject p = (JSONObject) o;
                if (p.getIntValue("status") != 1 || !p.getString("id").equals(p.getString("pid"))
                        || !blankOr(req.p("name"), n -> p.getString("name").contains(n))
                        || !blankOr(req.p("pClassId"), c -> c.equals(cls(s, p.getString("classId")).getString("parentId")))
                        || !blankOr(req.p("classId"), c -> c.equals(p.getString("classId")))
                        || !blankOr(req.p("supplierId"), c -> c.equals(p.getString("supplierId")))
                        || ("1".equals(req.p("isRec")) && p.getIntValue("isRec") != 1)
                        || ("1".equals(req.p("isFeatured")) && p.getIntValue("isFeatured") != 1)) {
                    continue;
                }
                found.add(p);
            }
            // orderRole 1: most sold first, 2: cheapest first; otherwise the class's own order
            Comparator<JSONObject> order = "1".equals(req.p("orderRole"))
                    ? Comparator.comparingInt((JSONObject p) -> -p.getIntValue("sales"))
                    : "2".equals(req.p("orderRole"))
                    ? Comparator.comparingDouble((JSONObject p) -> p.getJSONObject("spec").getDoubleValue("salePrice"))
                    : Comparator.comparing((JSONObject p) -> p.getString("classId")).thenComparingInt(p -> p.getIntValue("sort"));
            found.sort(order);
            JSONArray records = new JSONArray();
            for (int i = (current - 1) * size; i < Math.min(found.size(), current * size); i++) {
                records.add(record(s, shopId, found.get(i)));
            }
            JSONObject page = new JSONObject(true);
            page.put("current", current);
            page.put("size", size);
            page.put("total", found.size());
            page.put("pages", (found.size() + size - 1) / size);
            page.put("records", records);
            return StandInServer.ok(page);
        });

        s.route("GET", "/product/getProById", req -> {
            JSONObject p = product(s, req.p("proId"));
            return p == null ? StandInServer.fail("商品不存在") : StandInServer.ok(record(s, shopId(s, req), p));
        });

        // the specs of a product: the one asked for first, then the other specs sharing its pid
        s.route("GET", "/product/getProSpecListById", req -> {
            JSONObject asked = product(s, req.p("id"));
            if (asked == null) {
                return StandInServer.fail("商品不存在");
            }
            String shopId = shopId(s, req);
            JSONArray specs = new JSONArray();
            specs.add(spec(s, shopId, asked, true));
            for (Object o : s.store.getJSONArray("products")) {
                JSONObject p = (JSONObject) o;
                if (p != asked && p.getIntValue("status") == 1 && asked.getString("pid").equals(p.getString("pid"))) {
                    specs.add(spec(s, shopId, p, true));
                }
            }
            return StandInServer.ok(specs);
        });

        // ---- flash sale ---------------------------------------------------------------------
        s.route("GET", "/activity/findActivityProGroup", req -> {
            String shopId = s.shop(req).getString("id");
            JSONArray groups = new JSONArray();
            for (JSONObject a : activities(s)) {
                if (activityStatus(a) != 2) {
                    groups.add(activityVO(s, shopId, a));
                }
            }
            return StandInServer.ok(groups);
        });
        // the running flash sale, else the next one; an empty object when there is none
        s.route("GET", "/activity/findHomeActivity", req -> {
            String shopId = s.shop(req).getString("id");
            for (int wanted = 1; wanted >= 0; wanted--) {
                for (JSONObject a : activities(s)) {
                    if (activityStatus(a) == wanted) {
                        return StandInServer.ok(activityVO(s, shopId, a));
                    }
                }
            }
            return StandInServer.ok(new JSONObject());
        });

        // ---- favourites (the frequent-purchase list) -----------------------------------------
        s.route("GET", "/shopProCollection/findGroupCollection", req -> {
            String shopId = s.shop(req).getString("id");
            Map<String, JSONArray> byClass = new LinkedHashMap<>();
            for (Object f : classes(s, "0")) {
                byClass.put(((JSONObject) f).getString("id"), new JSONArray());
            }
            for (Object o : collections(s, shopId)) {
                JSONObject c = (JSONObject) o;
                JSONObject p = product(s, c.getString("proId"));
                JSONObject item = record(s, shopId, p);
                item.put("lastBuyNum", c.getIntValue("lastBuyNum"));
                byClass.get(cls(s, p.getString("classId")).getString("parentId")).add(item);
            }
            JSONArray groups = new JSONArray();
            for (Map.Entry<String, JSONArray> e : byClass.entrySet()) {
                if (!e.getValue().isEmpty()) {
                    JSONObject first = new JSONObject(true);
                    first.put("id", e.getKey());
                    first.put("className", cls(s, e.getKey()).getString("className"));
                    JSONObject group = new JSONObject(true);
                    group.put("firstClassVO", first);
                    group.put("proCollections", e.getValue());
                    groups.add(group);
                }
            }
            return StandInServer.ok(groups);
        });
        s.route("POST", "/shopProCollection/addProCollection", req -> {
            String shopId = s.shop(req).getString("id");
            String proId = req.json().getString("proId");
            if (product(s, proId) == null) {
                return StandInServer.fail("商品不存在");
            }
            if (collection(s, shopId, proId) != null) {
                return StandInServer.fail("已在常购清单中");
            }
            JSONObject c = new JSONObject(true);
            c.put("id", "col" + s.nextId("shopCollection"));
            c.put("proId", proId);
            c.put("lastBuyNum", 0);
            collections(s, shopId).add(c);
            return msg(StandInServer.ok(null), "已加入常购清单");
        });
        s.route("DELETE", "/shopProCollection/deleteProCollection", req -> {
            String shopId = s.shop(req).getString("id");
            JSONObject c = collection(s, shopId, req.json().getString("proId"));
            if (c == null) {
                return StandInServer.fail("不在常购清单中");
            }
            collections(s, shopId).remove(c);
            return msg(StandInServer.ok(null), "已移出常购清单");
        });

        // ---- cart -----------------------------------------------------------------------------
        // sets the quantity of a product in the cart; 0 takes it out
        s.route("POST", "/shopCart/putShopCart", req -> {
            String shopId = s.shop(req).getString("id");
            JSONObject body = req.json();
            JSONObject p = product(s, body.getString("productId"));
            if (p == null) {
                return StandInServer.fail("商品不存在");
            }
            int num = body.getIntValue("num");
            JSONArray cart = cart(s, shopId);
            JSONObject line = line(cart, p.getString("id"));
            if (num <= 0) {
                cart.remove(line);
                return msg(StandInServer.ok(null), "已移出购物车");
            }
            JSONObject spec = p.getJSONObject("spec");
            if (p.getIntValue("status") != 1) {
                return StandInServer.fail("商品已下架");
            }
            if (num < spec.getIntValue("minQuantity")) {
                return StandInServer.fail("不能低于最小购买数量" + spec.getIntValue("minQuantity"));
            }
            if (spec.getIntValue("buyMax") > 0 && num > spec.getIntValue("buyMax")) {
                return StandInServer.fail("不能超过最大购买数量" + spec.getIntValue("buyMax"));
            }
            if (num > spec.getIntValue("stock")) {
                return StandInServer.fail("库存不足，仅剩" + spec.getIntValue("stock") + spec.getString("unit"));
            }
            if (line == null) {
                line = new JSONObject(true);
                line.put("productId", p.getString("id"));
                line.put("supplierId", p.getString("supplierId"));
                cart.add(line);
            }
            line.put("num", num);
            return msg(StandInServer.ok(null), "已加入购物车");
        });

        // the cart by supplier; goods off the shelf or sold out last, under supplier "0"
        s.route("GET", "/shopCart/querycartlist", req -> {
            String shopId = s.shop(req).getString("id");
            Map<String, JSONArray> bySupplier = new LinkedHashMap<>();
            for (Object o : s.store.getJSONArray("suppliers")) {
                bySupplier.put(((JSONObject) o).getString("id"), new JSONArray());
            }
            JSONArray invalid = new JSONArray();
            for (Object o : cart(s, shopId)) {
                JSONObject line = (JSONObject) o;
                JSONObject p = product(s, line.getString("productId"));
                JSONObject item = cartItem(s, shopId, p, line.getIntValue("num"));
                if (invalid(p)) {
                    item.put("select", false);
                    item.put("remarks", p.getIntValue("status") != 1 ? "商品已下架" : "商品已售罄");
                    invalid.add(item);
                } else {
                    bySupplier.get(p.getString("supplierId")).add(item);
                }
            }
            JSONArray groups = new JSONArray();
            for (Map.Entry<String, JSONArray> e : bySupplier.entrySet()) {
                if (!e.getValue().isEmpty()) {
                    groups.add(cartGroup(supplierVO(s, e.getKey()), e.getValue()));
                }
            }
            if (!invalid.isEmpty()) {
                JSONObject none = new JSONObject(true);
                none.put("id", "0");
                none.put("name", "失效商品");
                groups.add(cartGroup(none, invalid));
            }
            return StandInServer.ok(groups);
        });

        s.route("DELETE", "/shopCart/batchDeleteShopCart", req -> {
            String shopId = s.shop(req).getString("id");
            String ids = req.json().getString("ids");
            if (ids == null || ids.trim().isEmpty()) {
                return StandInServer.fail("请选择要删除的商品");
            }
            JSONArray cart = cart(s, shopId);
            for (String id : ids.split(",")) {
                cart.remove(line(cart, id.trim()));
            }
            return msg(StandInServer.ok(null), "删除成功");
        });

        s.route("DELETE", "/shopCart/deleteFailPros", req -> {
            String shopId = s.shop(req).getString("id");
            cart(s, shopId).removeIf(o -> invalid(product(s, ((JSONObject) o).getString("productId"))));
            return msg(StandInServer.ok(null), "已清空失效商品");
        });

        // the free-shipping rule for the cart: the lowest threshold of its suppliers (of all
        // suppliers while it is empty) and the classes that always pay freight
        s.route("GET", "/shopCart/minusShipping", req -> {
            String shopId = s.shop(req).getString("id");
            JSONArray items = new JSONArray();
            for (Object o : cart(s, shopId)) {
                JSONObject line = (JSONObject) o;
                if (!invalid(product(s, line.getString("productId")))) {
                    JSONObject item = new JSONObject();
                    item.put("productId", line.getString("productId"));
                    item.put("count", line.getIntValue("num"));
                    items.add(item);
                }
            }
            return StandInServer.ok(shipping(s, shopId, items));
        });

        // the delivery fee of the goods about to be ordered: [{count, productId}]
        s.route("POST", "/shopCart/shipping", req -> {
            String shopId = s.shop(req).getString("id");
            JSONArray items = req.jsonArray();
            for (Object o : items) {
                if (product(s, ((JSONObject) o).getString("productId")) == null) {
                    return StandInServer.fail("商品不存在");
                }
            }
            return StandInServer.ok(shipping(s, shopId, items));
        });
    }

    // ---- pricing, used by the orders routes too ---------------------------------------------

    /** What count units of the product cost the shop: activity price within its remaining quota. */
    static BigDecimal lineAmount(StandInServer s, String shopId, String productId, int count) {
        JSONObject p = product(s, productId);
        BigDecimal sale = p.getJSONObject("spec").getBigDecimal("salePrice");
        JSONObject act = runningActivityPro(s, productId);
        int atActPrice = 0;
        if (act != null) {
            int quota = act.getIntValue("actLimit") - alreadyNum(s, shopId, act.getString("id"));
            atActPrice = Math.max(0, Math.min(count, Math.min(quota, act.getIntValue("actStock"))));
        }
        BigDecimal amount = sale.multiply(BigDecimal.valueOf(count - atActPrice));
        if (atActPrice > 0) {
            amount = amount.add(act.getBigDecimal("actPrice").multiply(BigDecimal.valueOf(atActPrice)));
        }
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    /** Freight of the items [{count, productId}]: per supplier, when its goods stay under its offerPrice or include a class that always pays freight. */
    static BigDecimal deliveryFee(StandInServer s, String shopId, JSONArray items) {
        Map<String, BigDecimal> subtotal = new LinkedHashMap<>();
        Map<String, Boolean> paysFreight = new LinkedHashMap<>();
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            JSONObject p = product(s, item.getString("productId"));
            String supplierId = p.getString("supplierId");
            subtotal.merge(supplierId, lineAmount(s, shopId, p.getString("id"), item.getIntValue("count")), BigDecimal::add);
            JSONObject first = cls(s, cls(s, p.getString("classId")).getString("parentId"));
            paysFreight.merge(supplierId, !first.getBooleanValue("freeShipping"), Boolean::logicalOr);
        }
        BigDecimal fee = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : subtotal.entrySet()) {
            JSONObject supplier = supplier(s, e.getKey());
            if (paysFreight.get(e.getKey()) || e.getValue().compareTo(supplier.getBigDecimal("offerPrice")) < 0) {
                fee = fee.add(supplier.getBigDecimal("freight"));
            }
        }
        return fee.setScale(2, RoundingMode.HALF_UP);
    }

    static JSONObject product(StandInServer s, String id) {
        for (Object o : s.store.getJSONArray("products")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The shop's cart lines [{productId, supplierId, num}], made on first use. */
    static JSONArray cart(StandInServer s, String shopId) {
        JSONObject carts = s.store.getJSONObject("carts");
        if (!carts.containsKey(shopId)) {
            carts.put(shopId, new JSONArray());
        }
        return carts.getJSONArray(shopId);
    }

    // ---- helpers --------------------------------------------------------------------------

    private static JSONObject shipping(StandInServer s, String shopId, JSONArray items) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal less = null;
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            total = total.add(lineAmount(s, shopId, item.getString("productId"), item.getIntValue("count")));
            BigDecimal offer = supplier(s, product(s, item.getString("productId")).getString("supplierId")).getBigDecimal("offerPrice");
            less = less == null || offer.compareTo(less) < 0 ? offer : less;
        }
        if (less == null) {
            for (Object o : s.store.getJSONArray("suppliers")) {
                BigDecimal offer = ((JSONObject) o).getBigDecimal("offerPrice");
                less = less == null || offer.compareTo(less) < 0 ? offer : less;
            }
        }
        List<String> nonFree = new ArrayList<>();
        for (Object o : classes(s, "0")) {
            if (!((JSONObject) o).getBooleanValue("freeShipping")) {
                nonFree.add(((JSONObject) o).getString("className"));
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("lessShipping", less);
        r.put("nonFreeShippingCategoryName", String.join("、", nonFree));
        r.put("deliveryFee", deliveryFee(s, shopId, items));
        r.put("todayTotal", total.setScale(2, RoundingMode.HALF_UP));
        return r;
    }

    private static JSONObject msg(JSONObject reply, String msg) {
        reply.put("msg", msg);
        return reply;
    }

    private static boolean blankOr(String value, java.util.function.Predicate<String> test) {
        return value == null || value.trim().isEmpty() || test.test(value);
    }

    /** The shop of the token when there is one: lists show cart numbers only to a shop. */
    private static String shopId(StandInServer s, StandInServer.Req req) {
        return req.header("token") == null ? null : s.shop(req).getString("id");
    }

    private static String img(StandInServer s, String name) {
        return name == null ? null : s.url() + "/files/shop/" + name + ".png";
    }

    private static JSONObject cls(StandInServer s, String id) {
        for (Object o : s.store.getJSONArray("productClasses")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return new JSONObject();
    }

    private static JSONArray classes(StandInServer s, String parentId) {
        JSONArray out = new JSONArray();
        for (Object o : s.store.getJSONArray("productClasses")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("parentId").equals(parentId)) {
                JSONObject vo = (JSONObject) c.clone();
                vo.put("icon", img(s, c.getString("icon")));
                vo.put("pic", img(s, c.getString("pic")));
                vo.put("featuredPic", img(s, c.getString("featuredPic")));
                out.add(vo);
            }
        }
        out.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("sort")));
        return out;
    }

    private static JSONObject supplier(StandInServer s, String id) {
        for (Object o : s.store.getJSONArray("suppliers")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject supplierVO(StandInServer s, String id) {
        JSONObject vo = (JSONObject) supplier(s, id).clone();
        vo.put("img", img(s, "supplier-" + id));
        return vo;
    }

    private static boolean invalid(JSONObject p) {
        return p.getIntValue("status") != 1 || p.getJSONObject("spec").getIntValue("stock") <= 0;
    }

    private static JSONObject line(JSONArray cart, String productId) {
        for (Object o : cart) {
            if (((JSONObject) o).getString("productId").equals(productId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static int cartNum(StandInServer s, String shopId, String productId) {
        JSONObject line = shopId == null ? null : line(cart(s, shopId), productId);
        return line == null ? 0 : line.getIntValue("num");
    }

    private static JSONArray tags(JSONObject p) {
        JSONArray tags = new JSONArray();
        for (Object t : p.getJSONArray("tags")) {
            JSONObject tag = new JSONObject(true);
            tag.put("id", p.getString("id") + "-" + tags.size());
            tag.put("tagName", t);
            tags.add(tag);
        }
        return tags;
    }

    private static JSONArray pics(StandInServer s, JSONObject p, String key, int picType) {
        JSONArray pics = new JSONArray();
        for (Object name : p.getJSONArray(key)) {
            JSONObject pic = new JSONObject(true);
            pic.put("id", name);
            pic.put("proId", p.getString("id"));
            pic.put("picType", picType);
            pic.put("url", img(s, (String) name));
            pics.add(pic);
        }
        return pics;
    }

    /** A product as the lists and the details read it. */
    private static JSONObject record(StandInServer s, String shopId, JSONObject p) {
        JSONObject c = cls(s, p.getString("classId"));
        JSONObject r = new JSONObject(true);
        r.put("id", p.getString("id"));
        r.put("pid", p.getString("pid"));
        r.put("name", p.getString("name"));
        r.put("img", img(s, p.getString("id")));
        r.put("supplierId", p.getString("supplierId"));
        r.put("supplierVO", supplierVO(s, p.getString("supplierId")));
        r.put("classId", c.getString("id"));
        r.put("className", c.getString("className"));
        r.put("pclassId", c.getString("parentId"));
        r.put("pclassName", cls(s, c.getString("parentId")).getString("className"));
        r.put("descr", p.getString("descr"));
        r.put("sales", p.getIntValue("sales"));
        r.put("sort", p.getIntValue("sort"));
        r.put("status", p.getIntValue("status"));
        r.put("isRec", p.getIntValue("isRec") == 1);
        r.put("isFeatured", p.getIntValue("isFeatured") == 1);
        r.put("proTagsLi", tags(p));
        r.put("minorPicLi", pics(s, p, "minorPics", 1));
        r.put("detailPicLi", pics(s, p, "detailPics", 2));
        r.put("proSpecVO", spec(s, shopId, p, true));
        int children = -1;
        int totalCartNum = 0;
        for (Object o : s.store.getJSONArray("products")) {
            JSONObject sibling = (JSONObject) o;
            if (sibling.getIntValue("status") == 1 && p.getString("pid").equals(sibling.getString("pid"))) {
                children++;
                totalCartNum += cartNum(s, shopId, sibling.getString("id"));
            }
        }
        r.put("childSize", Math.max(children, 0));
        r.put("totalCartNum", totalCartNum);
        JSONObject collected = shopId == null ? null : collection(s, shopId, p.getString("id"));
        r.put("shopCollectionId", collected == null ? null : collected.getString("id"));
        return r;
    }

    /** A product's spec with the shop's cart number and, while a flash sale holds it, the sale. */
    private static JSONObject spec(StandInServer s, String shopId, JSONObject p, boolean withActivity) {
        JSONObject spec = (JSONObject) p.getJSONObject("spec").clone();
        spec.put("proId", p.getString("id"));
        spec.put("cartNum", cartNum(s, shopId, p.getString("id")));
        if (withActivity) {
            JSONObject pro = activityPro(s, p.getString("id"));
            if (pro != null) {
                spec.put("activityProsMobileVo", activityProVO(s, shopId, pro, true));
            }
        }
        return spec;
    }

    private static JSONObject cartGroup(JSONObject supplierVO, JSONArray productList) {
        JSONObject group = new JSONObject(true);
        group.put("supplierVO", supplierVO);
        group.put("productList", productList);
        return group;
    }

    private static JSONObject cartItem(StandInServer s, String shopId, JSONObject p, int num) {
        JSONObject item = new JSONObject(true);
        item.put("id", p.getString("id"));
        item.put("name", p.getString("name"));
        item.put("img", img(s, p.getString("id")));
        item.put("supplierId", p.getString("supplierId"));
        item.put("remarks", p.getString("descr"));
        item.put("select", true);
        item.put("proTagsLi", tags(p));
        JSONObject spec = spec(s, shopId, p, false);
        spec.put("cartNum", num);
        JSONObject pro = runningActivityPro(s, p.getString("id"));
        if (pro != null) {
            spec.put("activityProsMobileVo", activityProVO(s, shopId, pro, false));
        }
        item.put("proSpecVO", spec);
        return item;
    }

    private static JSONArray collections(StandInServer s, String shopId) {
        JSONObject all = s.store.getJSONObject("collections");
        if (!all.containsKey(shopId)) {
            all.put(shopId, new JSONArray());
        }
        return all.getJSONArray(shopId);
    }

    private static JSONObject collection(StandInServer s, String shopId, String proId) {
        for (Object o : collections(s, shopId)) {
            if (((JSONObject) o).getString("proId").equals(proId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ---- flash sales ----------------------------------------------------------------------

    /** The flash sales by start time; the seed's relative times are fixed on first use. */
    private static List<JSONObject> activities(StandInServer s) {
        List<JSONObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Object o : s.store.getJSONArray("activities")) {
            JSONObject a = (JSONObject) o;
            if (!a.containsKey("startTime")) {
                a.put("startTime", now + a.getLongValue("startsInMinutes") * 60000);
                a.put("endTime", now + a.getLongValue("endsInMinutes") * 60000);
            }
            out.add(a);
        }
        out.sort(Comparator.comparingLong(a -> a.getLongValue("startTime")));
        return out;
    }

    /** 0 not started, 1 running, 2 over. */
    private static int activityStatus(JSONObject a) {
        long now = System.currentTimeMillis();
        return now < a.getLongValue("startTime") ? 0 : now < a.getLongValue("endTime") ? 1 : 2;
    }

    /** The product's entry in a flash sale that is not over. */
    private static JSONObject activityPro(StandInServer s, String productId) {
        for (JSONObject a : activities(s)) {
            for (Object o : a.getJSONArray("pros")) {
                if (activityStatus(a) != 2 && ((JSONObject) o).getString("productId").equals(productId)) {
                    JSONObject pro = (JSONObject) ((JSONObject) o).clone();
                    pro.put("activityId", a.getString("id"));
                    return pro;
                }
            }
        }
        return null;
    }

    private static JSONObject runningActivityPro(StandInServer s, String productId) {
        JSONObject pro = activityPro(s, productId);
        return pro != null && activityStatus(activity(s, pro.getString("activityId"))) == 1 ? pro : null;
    }

    private static JSONObject activity(StandInServer s, String id) {
        for (JSONObject a : activities(s)) {
            if (a.getString("id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static int alreadyNum(StandInServer s, String shopId, String activityProId) {
        JSONObject bought = s.store.getJSONObject("actBought").getJSONObject(shopId);
        return bought == null ? 0 : bought.getIntValue(activityProId);
    }

    private static JSONObject activityProVO(StandInServer s, String shopId, JSONObject pro, boolean withActivity) {
        JSONObject a = activity(s, pro.getString("activityId"));
        JSONObject vo = (JSONObject) pro.clone();
        vo.put("status", activityStatus(a));
        vo.put("actNumber", pro.getIntValue("actSold"));
        vo.put("alreadyNum", shopId == null ? 0 : alreadyNum(s, shopId, pro.getString("id")));
        if (withActivity) {
            vo.put("activityMobileVo", activityHead(a));
        }
        return vo;
    }

    private static JSONObject activityHead(JSONObject a) {
        JSONObject head = new JSONObject(true);
        head.put("id", a.getString("id"));
        head.put("name", a.getString("name"));
        head.put("type", a.getIntValue("type"));
        head.put("remarks", a.getString("remarks"));
        head.put("status", activityStatus(a));
        head.put("startTime", a.getLongValue("startTime"));
        head.put("endTime", a.getLongValue("endTime"));
        head.put("actualEnd", a.getLongValue("endTime"));
        head.put("nowTime", System.currentTimeMillis());
        return head;
    }

    private static JSONObject activityVO(StandInServer s, String shopId, JSONObject a) {
        JSONObject vo = activityHead(a);
        JSONArray goods = new JSONArray();
        List<Object> pros = new ArrayList<>(a.getJSONArray("pros"));
        pros.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("sort")));
        for (Object o : pros) {
            JSONObject pro = (JSONObject) ((JSONObject) o).clone();
            pro.put("activityId", a.getString("id"));
            JSONObject p = product(s, pro.getString("productId"));
            JSONObject item = new JSONObject(true);
            item.put("id", p.getString("id"));
            item.put("name", p.getString("name"));
            item.put("img", img(s, p.getString("id")));
            item.put("supplierId", p.getString("supplierId"));
            item.put("remarks", p.getString("descr"));
            item.put("status", p.getIntValue("status"));
            item.put("proTagsLi", tags(p));
            JSONObject spec = spec(s, shopId, p, false);
            spec.put("activityProsMobileVo", activityProVO(s, shopId, pro, false));
            item.put("proSpecVO", spec);
            goods.add(item);
        }
        vo.put("supProductVOS", goods);
        return vo;
    }
}
