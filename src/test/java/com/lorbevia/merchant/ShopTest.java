package com.lorbevia.merchant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.android.material.tabs.TabLayout;
import com.lorbevia.merchant.activity.GoodsDetailsActivity;
import com.lorbevia.merchant.activity.LedgerActivity;
import com.lorbevia.merchant.activity.PayOrderActivity;
import com.lorbevia.merchant.activity.RechargeActivity;
import com.lorbevia.merchant.activity.RedPacketActivity;
import com.lorbevia.merchant.activity.SearchActivity;
import com.lorbevia.merchant.activity.SpikeActivity;
import com.lorbevia.merchant.activity.SubmitOrderActivity;
import com.lorbevia.merchant.activity.WebActivity;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.common.StaticSP;
import com.lorbevia.merchant.fragment.CartFragment;
import com.lorbevia.merchant.fragment.ListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The main version's shopping, from MainActivity's tabs against the stand-in server. */
public class ShopTest extends AppTest {

    private static final String SHOP = "1";

    /** Logs the seeded shop in as the login screen leaves it, and shows the main screen. */
    private static ActivityController<MainActivity> openMain() {
        String token = server.newToken(server.store.getJSONArray("users").getJSONObject(0).getString("phone"));
        SPStaticUtils.put(StaticSP.token, token);
        SPStaticUtils.put(StaticSP.baseUrl, server.url());
        SPStaticUtils.put(StaticSP.isLogin, true);
        ApiData.token = token;
        return Robolectric.buildActivity(MainActivity.class).setup().visible();
    }

    private static void tab(Activity main, int id) {
        main.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row (direct child) of a list that shows the text. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static boolean shows(ViewGroup list, String... texts) {
        return texts(list).containsAll(asList(texts));
    }

    private static int cartNum(String productId) {
        for (Object o : cart()) {
            if (((JSONObject) o).getString("productId").equals(productId)) {
                return ((JSONObject) o).getIntValue("num");
            }
        }
        return 0;
    }

    private static JSONArray cart() {
        JSONArray cart = server.store.getJSONObject("carts").getJSONArray(SHOP);
        return cart == null ? new JSONArray() : cart;
    }

    /** Puts lines in the shop's cart on the server: productId, num, productId, num, … */
    private static void inCart(Object... lines) {
        JSONArray cart = new JSONArray();
        for (int i = 0; i < lines.length; i += 2) {
            JSONObject line = new JSONObject();
            line.put("productId", lines[i]);
            line.put("num", lines[i + 1]);
            cart.add(line);
        }
        server.store.getJSONObject("carts").put(SHOP, cart);
    }

    private static String startedClass() {
        return nextStarted().getComponent().getClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsItsContentAndAddsAGoodsCardToTheCart() {
        MainActivity main = openMain().get();
        RecyclerView goods = main.findViewById(R.id.rvCategoryGoods);
        waitFor(() -> shows(goods, "菠菜", "生菜", "猪五花", "东北大米"));
        assertEquals(8, ((GridView) main.findViewById(R.id.gvTreasureChest)).getAdapter().getCount());
        assertEquals("距结束还剩", text(main, R.id.cvSpikeStatus));
        assertTrue(shows(main.findViewById(R.id.tlCategory), "全部", "蔬菜", "肉禽", "粮油"));

        row(goods, "菠菜").findViewById(R.id.ivAddCart).performClick();
        waitFor(() -> cartNum("p1") == 2);
        row(goods, "菠菜").findViewById(R.id.ivAddCart).performClick();
        waitFor(() -> cartNum("p1") == 3);
        assertEquals("已加入购物车", lastToast());

        ((TabLayout) main.findViewById(R.id.tlCategory)).getTabAt(2).view.performClick();
        waitFor(() -> shows(goods, "猪五花", "鸡胸肉") && !shows(goods, "菠菜"));
    }

    @Test
    public void homeContentJumpsOpenWhatTheirTypeNames() {
        MainActivity main = openMain().get();
        GridView chests = main.findViewById(R.id.gvTreasureChest);
        waitFor(() -> chests.getChildCount() == 8);
        Object[][] jumps = {{1, SpikeActivity.class}, {2, RechargeActivity.class}, {3, RedPacketActivity.class},
                {4, LedgerActivity.class}, {5, WebActivity.class}, {6, WebActivity.class}};
        for (Object[] jump : jumps) {
            int at = (Integer) jump[0];
            chests.performItemClick(chests.getChildAt(at), at, at);
            assertEquals(((Class<?>) jump[1]).getName(), startedClass());
        }
        // the lottery page (the last web page) names the shop
        assertTrue(CacheDiskStaticUtils.getString("Url").contains("shopid=" + SHOP));
        chests.performItemClick(chests.getChildAt(7), 7, 7);
        assertEquals("供应商详情页暂无", lastToast());

        RecyclerView ads = main.findViewById(R.id.rvAdvertising);
        waitFor(() -> ads.getChildCount() == 1);
        ads.getChildAt(0).performClick();
        assertEquals(GoodsDetailsActivity.class.getName(), startedClass());
        assertEquals("p6", CacheDiskStaticUtils.getString("GoodsId"));

        chests.performItemClick(chests.getChildAt(0), 0, 0);
        waitFor(() -> shown(main) instanceof ListFragment);
    }

    @Test
    public void categoryTabChangesQuantitiesAndChoosesASpecInThePopup() {
        MainActivity main = openMain().get();
        tab(main, R.id.category);
        RecyclerView second = main.findViewById(R.id.rvSecondCategory);
        RecyclerView goods = main.findViewById(R.id.rvCategoryGoods);
        waitFor(() -> shows(goods, "菠菜", "土豆") && shows(second, "精选蔬菜", "叶菜", "根茎"));

        row(goods, "菠菜").findViewById(R.id.ibAddCart).performClick();
        waitFor(() -> cartNum("p1") == 2);
        row(goods, "菠菜").findViewById(R.id.ibAddCart).performClick();
        waitFor(() -> cartNum("p1") == 3);
        row(goods, "菠菜").findViewById(R.id.ibReduceCart).performClick();
        waitFor(() -> cartNum("p1") == 2);
        row(goods, "菠菜").findViewById(R.id.ibReduceCart).performClick();
        waitFor(() -> cart().isEmpty());

        row(second, "根茎").performClick();
        waitFor(() -> shows(goods, "土豆") && !shows(goods, "菠菜"));
        row(goods, "土豆").findViewById(R.id.ibAddCart).performClick();
        PopupWindow pop = ShadowApplication.getInstance().getLatestPopupWindow();
        RecyclerView specs = pop.getContentView().findViewById(R.id.rvGoodsSpec);
        waitFor(() -> shows(specs, "散装1kg", "整箱10kg"));
        row(specs, "整箱10kg").performClick();
        pop.getContentView().findViewById(R.id.ibAddCart).performClick();
        pop.getContentView().findViewById(R.id.btSubmit).performClick();
        waitFor(() -> cartNum("p3b") == 1 && !pop.isShowing());
        waitFor(() -> "1".equals(((TextView) row(goods, "土豆").findViewById(R.id.tvNum)).getText().toString()));
    }

    @Test
    public void frequentListShowsTheFavouritesByCategory() {
        JSONArray favourites = JSONArray.parseArray("[{\"id\":\"col1\",\"proId\":\"p1\",\"lastBuyNum\":4},"
                + "{\"id\":\"col2\",\"proId\":\"p4\",\"lastBuyNum\":2}]");
        server.store.getJSONObject("collections").put(SHOP, favourites);
        MainActivity main = openMain().get();
        tab(main, R.id.list);
        RecyclerView list = main.findViewById(R.id.rvCategoryGoods);
        waitFor(() -> shows(list, "蔬菜", "菠菜", "肉禽", "猪五花"));
        assertEquals(asList("蔬菜", "肉禽"), texts(main.findViewById(R.id.tlCategory)));
    }

    @Test
    public void searchFindsGoodsByNameAndKeepsTheHistory() {
        MainActivity main = openMain().get();
        main.findViewById(R.id.btSearch).performClick();
        SearchActivity search = start(nextStarted());
        ((SearchView) search.findViewById(R.id.svSearch)).setQuery("菜", false);
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = search.findViewById(R.id.rvGoods);
        waitFor(() -> shows(found, "菠菜", "生菜") && !shows(found, "土豆"));
        row(found, "生菜").findViewById(R.id.ibAddCart).performClick();
        waitFor(() -> cartNum("p2") == 1);

        ((SearchView) search.findViewById(R.id.svSearch)).setQuery("牛肉", false);
        search.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> search.findViewById(R.id.llEmptyStatusSearch).getVisibility() == View.VISIBLE);

        SearchActivity again = start(SearchActivity.class);
        ViewGroup history = again.findViewById(R.id.flexbox_layout);
        assertEquals(asList("菜", "牛肉"), texts(history));
        row(history, "菜").performClick();
        assertEquals("菜", ((SearchView) again.findViewById(R.id.svSearch)).getQuery().toString());
    }

    @Test
    public void goodsDetailsAddsStepsFavouritesAndGoesToTheCart() {
        ActivityController<MainActivity> mainController = openMain();
        MainActivity main = mainController.get();
        tab(main, R.id.category);
        RecyclerView goods = main.findViewById(R.id.rvCategoryGoods);
        waitFor(() -> shows(goods, "菠菜"));
        row(goods, "菠菜").findViewById(R.id.img).performClick();
        Intent details = nextStarted();
        mainController.pause().stop();
        GoodsDetailsActivity d = start(details);
        waitFor(() -> "菠菜".equals(text(d, R.id.tvName)) && "鲜达蔬菜".equals(text(d, R.id.tvShopName)));
        assertEquals("500g/份   2份起售", text(d, R.id.tvSpec));
        assertEquals("4.5", text(d, R.id.tvActivityPrice));

        d.findViewById(R.id.btSubmit).performClick();
        waitFor(() -> cartNum("p1") == 2 && "2".equals(text(d, R.id.tvCartNum)));
        d.findViewById(R.id.ivAdd).performClick();
        waitFor(() -> cartNum("p1") == 3);
        d.findViewById(R.id.ivReduce).performClick();
        waitFor(() -> cartNum("p1") == 2);

        d.findViewById(R.id.tvStar).performClick();
        waitFor(() -> server.store.getJSONObject("collections").getJSONArray(SHOP).size() == 1);
        d.findViewById(R.id.tvStar).performClick();
        waitFor(() -> server.store.getJSONObject("collections").getJSONArray(SHOP).isEmpty());

        d.findViewById(R.id.tvCart).performClick();
        assertTrue(d.isFinishing());
        mainController.restart().start().resume();
        waitFor(() -> shown(main) instanceof CartFragment && shows(main.findViewById(R.id.elGoods), "菠菜"));
    }

    @Test
    public void flashSaleFromTheHomeStripAddsSpikeGoods() {
        MainActivity main = openMain().get();
        RecyclerView strip = main.findViewById(R.id.rvSpikeGoods);
        waitFor(() -> strip.getChildCount() == 1);
        strip.getChildAt(0).performClick();
        SpikeActivity spike = start(nextStarted());
        ExpandableListView groups = spike.findViewById(R.id.elGoods);
        waitFor(() -> shows(groups, "秒杀中", "预热中", "猪五花", "鸡胸肉"));

        for (int num = 1; num <= 4; num++) {
            row(groups, "猪五花").findViewById(R.id.ibAddCart).performClick();
            int expected = num;
            waitFor(() -> cartNum("p4") == expected);
        }
        assertEquals("此商品最多优惠3件， 超出部分商品将按原价购买。", lastToast());
        row(groups, "鸡胸肉").findViewById(R.id.ibAddCart).performClick();
        waitFor(() -> cartNum("p5") == 2);
        assertEquals("活动未开始按照原价加购。", lastToast());
    }

    @Test
    public void cartTotalsStepsDeletesAndClearsInvalidGoods() {
        inCart("p1", 2, "p2", 1, "p4", 4, "p7", 1);
        MainActivity main = openMain().get();
        tab(main, R.id.cart);
        ExpandableListView list = main.findViewById(R.id.elGoods);
        waitFor(() -> shows(list, "鲜达蔬菜", "安心肉业", "失效商品", "花生油"));
        // 4.5×2 + 3×1 + 26.8×3 + 32×1: three of the pork at the flash-sale price
        assertEquals("合计:￥124.40", text(main, R.id.tvCountPrice));
        assertEquals("去结算(7)", text(main, R.id.btSettlement));
        waitFor(() -> "满99元免运费(粮油除外)".equals(text(main, R.id.tvShipping)));

        ViewGroup stepper = row(list, "生菜").findViewById(R.id.etNum);
        stepper.getChildAt(2).performClick();
        waitFor(() -> cartNum("p2") == 2 && "合计:￥127.40".equals(text(main, R.id.tvCountPrice)));
        row(list, "生菜").findViewById(R.id.tvDelete).performClick();
        waitFor(() -> cartNum("p2") == 0 && !shows(list, "生菜"));

        row(list, "失效商品").findViewById(R.id.tvClear).performClick();
        waitFor(() -> cartNum("p7") == 0 && !shows(list, "花生油"));

        row(list, "安心肉业").findViewById(R.id.ivCheck).performClick();
        waitFor(() -> "合计:￥9.00".equals(text(main, R.id.tvCountPrice)));
        main.findViewById(R.id.tvDelete).performClick();
        waitFor(() -> cart().size() == 1 && cartNum("p4") == 4 && !shows(list, "菠菜") && shows(list, "猪五花"));
    }

    @Test
    public void settlingTheCartSubmitsAnOrderPricedByTheServer() {
        inCart("p1", 2, "p4", 4);
        MainActivity main = openMain().get();
        tab(main, R.id.cart);
        waitFor(() -> shows(main.findViewById(R.id.elGoods), "菠菜", "猪五花"));
        main.findViewById(R.id.btSettlement).performClick();
        SubmitOrderActivity submit = start(nextStarted());
        // 121.40 of goods, and 8 + 10 freight: both suppliers stay under their free-shipping sums
        waitFor(() -> "¥139.40".equals(text(submit, R.id.tvTotal)) && text(submit, R.id.tvUserName).length() > 4);
        assertEquals("(含运费18.00元)", text(submit, R.id.tvMinusShipping));
        assertTrue(shows(submit.findViewById(R.id.rvGoods), "鲜达蔬菜", "安心肉业", "菠菜", "猪五花"));
        if (!((android.widget.CheckBox) submit.findViewById(R.id.cbXy)).isChecked()) {
            submit.findViewById(R.id.cbXy).performClick();
        }
        submit.findViewById(R.id.btSubmit).performClick();
        assertEquals(PayOrderActivity.class.getName(), startedClass());
        JSONObject pay = JSONObject.parseObject(CacheDiskStaticUtils.getString("PayOrder"));
        assertEquals(139.40, pay.getDoubleValue("superAmount"), 0.001);
        assertTrue(cart().isEmpty());
    }

    @Test
    public void rulesMinimumQuantityStockAndAnEmptySettlement() {
        inCart("p1", 2, "p6", 3);
        MainActivity main = openMain().get();
        tab(main, R.id.cart);
        ExpandableListView list = main.findViewById(R.id.elGoods);
        waitFor(() -> shows(list, "菠菜", "东北大米"));
        // the stepper stops at the minimum quantity
        ((ViewGroup) row(list, "菠菜").findViewById(R.id.etNum)).getChildAt(0).performClick();
        assertEquals("不能低于最小购买数", lastToast());
        // the server sells no more than it has
        ((ViewGroup) row(list, "东北大米").findViewById(R.id.etNum)).getChildAt(2).performClick();
        assertEquals("库存不足，仅剩3袋", lastToast());
        assertEquals(3, cartNum("p6"));
        // nothing ticked, nothing to settle
        main.findViewById(R.id.ivCheckAll).performClick();
        main.findViewById(R.id.btSettlement).performClick();
        assertEquals("请先选择商品。", lastToast());
        assertNull(ShadowApplication.getInstance().getNextStartedActivity());

        // the details screen stops at the minimum too
        CacheDiskStaticUtils.put("GoodsId", "p1", 60);
        GoodsDetailsActivity d = start(GoodsDetailsActivity.class);
        waitFor(() -> "2".equals(text(d, R.id.tvCartNum)));
        d.findViewById(R.id.ivReduce).performClick();
        assertEquals("不能低于最小购买数量", lastToast());
        assertEquals(2, cartNum("p1"));
        assertFalse(d.isFinishing());
    }
}
