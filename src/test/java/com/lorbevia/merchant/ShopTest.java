/*
 * Drives the main screen's shopping flows, with Robolectric, against the in-process server held in
 * `server` from AppTest. `openMain` seeds a login token and opens MainActivity, and each test then
 * clicks through real views. Each test checks the outcome on the server's `store` JSON (carts,
 * collections), not only in the UI. `tap` and `toast` pace clicks whose effect arrives as a server
 * reply ending in a toast. `row` and `shows` find list rows by the text they display. Fixtures
 * such as `inCart` or a seeded favourites list must be placed before `openMain`, so the first load
 * sees them.
 */
package com.lorbevia.merchant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import com.youth.banner.Banner;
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
import com.lorbevia.merchant.fragment.CategoryFragment;
import com.lorbevia.merchant.fragment.ListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The main version's shopping, from MainActivity's tabs against the stand-in server; a tall screen, so lists lay out all their rows. */
@Config(qualifiers = "w360dp-h1600dp")
public class ShopTest extends AppTest {

    /**
     * Key of this shop's entries under "carts" and "collections" in the server store.
     */
    private static final String SHOP = "1";

    /** Logs the seeded shop in as the login screen leaves it, and shows the main screen. */
    private static ActivityController<MainActivity> openMain() {
        // The token is issued for the phone of the first seeded user. It is written both to
        // preferences and to `ApiData.token`, so screens that read either one send it. `visible()`
        // attaches the window, so lists get laid out and their rows exist as children.
        String token = server.newToken(server.store.getJSONArray("users").getJSONObject(0).getString("phone"));
        SPStaticUtils.put(StaticSP.token, token);
        SPStaticUtils.put(StaticSP.baseUrl, server.url());
        SPStaticUtils.put(StaticSP.isLogin, true);
        ApiData.token = token;
        return Robolectric.buildActivity(MainActivity.class).setup().visible();
    }

    /**
     * Bottom-bar switch. The wait that follows has an always-true condition, so it only gives
     * queued work a turn before the caller inspects the new tab.
     */
    private static void tab(Activity main, int id) {
        main.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /**
     * The tab's fragment is the primary navigation fragment of the child manager of the host at
     * `R.id.fragment`. It is null when no tab is primary, so `instanceof` checks on it read false.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row (direct child) of a list that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Only direct children are scanned, so for a RecyclerView only rows that are currently
        // laid out can match. Hence the tall screen qualifier.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every text under the list, so a missing row shows what was there
        // instead.
        throw new AssertionError(text + " not in " + texts(list));
    }

    /**
     * True only when every given text appears somewhere under the list. With no texts it is true.
     */
    private static boolean shows(ViewGroup list, String... texts) {
        return texts(list).containsAll(asList(texts));
    }

    /**
     * Reads the quantity from the server's cart, not from the UI. An absent line reads 0, so a
     * deleted line and one reduced to nothing look the same.
     */
    private static int cartNum(String productId) {
        for (Object o : cart()) {
            if (((JSONObject) o).getString("productId").equals(productId)) {
                return ((JSONObject) o).getIntValue("num");
            }
        }
        return 0;
    }

    private static JSONArray cart() {
        // The shop has no cart entry until something is added or seeded; an empty array then
        // stands in, so callers never see null.
        JSONArray cart = server.store.getJSONObject("carts").getJSONArray(SHOP);
        return cart == null ? new JSONArray() : cart;
    }

    /** Puts lines in the shop's cart on the server: productId, num, productId, num, … */
    private static void inCart(Object... lines) {
        // Replaces the whole cart rather than appending. Arguments must come in pairs: an odd
        // count throws on `lines[i + 1]`.
        JSONArray cart = new JSONArray();
        for (int i = 0; i < lines.length; i += 2) {
            JSONObject line = new JSONObject();
            line.put("productId", lines[i]);
            line.put("num", lines[i + 1]);
            cart.add(line);
        }
        server.store.getJSONObject("carts").put(SHOP, cart);
    }

    /** Clicks a control whose server reply ends in a toast, and waits for that toast. */
    private static void tap(View control) {
        // The count is taken before the click, so a toast left over from an earlier step cannot
        // end the wait. Any new toast ends it, whatever its text.
        int shown = ShadowToast.shownToastCount();
        control.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
    }

    /** Waits for the toast (the app's toasts show their text in their own view). */
    private static void toast(String text) {
        // Only the latest toast is checked. If another toast replaces it before the wait looks,
        // this keeps waiting.
        waitFor(() -> ShadowToast.getLatestToast() != null && texts(ShadowToast.getLatestToast().getView()).contains(text));
    }

    private static String startedClass() {
        // Consumes the next started intent, so successive calls see launches in order.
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
        // The treasure chest grid's adapter holds eight entries, the same count the next test
        // waits for.
        assertEquals(8, ((GridView) main.findViewById(R.id.gvTreasureChest)).getAdapter().getCount());
        assertEquals("距结束还剩", text(main, R.id.cvSpikeStatus));
        assertTrue(shows(main.findViewById(R.id.tlCategory), "全部", "蔬菜", "肉禽", "粮油"));

        // Worked trace for p1: the first click takes the cart from 0 to 2, the next raises it by
        // one to 3. The first add brings in more than one unit.
        tap(row(goods, "菠菜").findViewById(R.id.ivAddCart));
        assertEquals(2, cartNum("p1"));
        tap(row(goods, "菠菜").findViewById(R.id.ivAddCart));
        assertEquals(3, cartNum("p1"));
        toast("已加入购物车");

        ((TabLayout) main.findViewById(R.id.tlCategory)).getTabAt(2).view.performClick();
        waitFor(() -> shows(goods, "猪五花", "鸡胸肉") && !shows(goods, "菠菜"));
    }

    @Test
    public void homeContentJumpsOpenWhatTheirTypeNames() {
        MainActivity main = openMain().get();
        GridView chests = main.findViewById(R.id.gvTreasureChest);
        // `performItemClick` is given `getChildAt(at)`, so all eight cells must be laid out first.
        waitFor(() -> chests.getChildCount() == 8);
        // Pairs of grid position and the screen it starts. Positions 5 and 6 both open WebActivity
        // with different pages.
        Object[][] jumps = {{1, SpikeActivity.class}, {2, RechargeActivity.class}, {3, RedPacketActivity.class},
                {4, LedgerActivity.class}, {5, WebActivity.class}, {6, WebActivity.class}};
        for (Object[] jump : jumps) {
            int at = (Integer) jump[0];
            chests.performItemClick(chests.getChildAt(at), at, at);
            // Each launch is consumed here, so the next position's assertion sees only its own
            // intent.
            assertEquals(((Class<?>) jump[1]).getName(), startedClass());
        }
        // the lottery page (the last web page) names the shop
        assertTrue(CacheDiskStaticUtils.getString("Url").contains("shopid=" + SHOP));
        // Position 7 starts no screen and only shows a toast.
        chests.performItemClick(chests.getChildAt(7), 7, 7);
        toast("供应商详情页暂无");

        RecyclerView ads = main.findViewById(R.id.rvAdvertising);
        waitFor(() -> ads.getChildCount() == 1);
        ads.getChildAt(0).performClick();
        assertEquals(GoodsDetailsActivity.class.getName(), startedClass());
        // The goods id reaches the details screen through the disk cache under "GoodsId", not
        // through the intent.
        assertEquals("p6", CacheDiskStaticUtils.getString("GoodsId"));

        // Position 0 switches MainActivity's own tab instead of starting a screen. That is why the
        // banner part first returns to the home tab.
        chests.performItemClick(chests.getChildAt(0), 0, 0);
        waitFor(() -> shown(main) instanceof ListFragment);

        // the banner: a web page of the server, then a category
        tab(main, R.id.home);
        waitFor(() -> main.findViewById(R.id.banner) != null);
        Banner banner = main.findViewById(R.id.banner);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, which gives access to
        // the bound page views.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Waits for both banner items and for the current page to be bound, since clicking needs
        // its view holder.
        waitFor(() -> banner.getRealCount() == 2 && pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        assertEquals(WebActivity.class.getName(), startedClass());
        assertEquals(server.url() + "/content/page/h1", CacheDiskStaticUtils.getString("Url"));
        // `false` jumps without a smooth scroll, so the next page is current at once.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        waitFor(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        waitFor(() -> shown(main) instanceof CategoryFragment && shows(main.findViewById(R.id.rvSecondCategory), "猪肉", "禽类"));
    }

    @Test
    public void categoryTabChangesQuantitiesAndChoosesASpecInThePopup() {
        MainActivity main = openMain().get();
        tab(main, R.id.category);
        RecyclerView second = main.findViewById(R.id.rvSecondCategory);
        RecyclerView goods = main.findViewById(R.id.rvCategoryGoods);
        waitFor(() -> shows(goods, "菠菜", "土豆") && shows(second, "精选蔬菜", "叶菜", "根茎"));

        // Worked trace for p1: 0 → 2 → 3, then reducing gives 2, and reducing again at 2 removes
        // the line (0), not 1.
        tap(row(goods, "菠菜").findViewById(R.id.ibAddCart));
        assertEquals(2, cartNum("p1"));
        tap(row(goods, "菠菜").findViewById(R.id.ibAddCart));
        assertEquals(3, cartNum("p1"));
        tap(row(goods, "菠菜").findViewById(R.id.ibReduceCart));
        assertEquals(2, cartNum("p1"));
        tap(row(goods, "菠菜").findViewById(R.id.ibReduceCart));
        assertEquals(0, cartNum("p1"));

        // Picking the second-level category replaces the goods list with that category's items.
        row(second, "根茎").performClick();
        waitFor(() -> shows(goods, "土豆") && !shows(goods, "菠菜"));
        // Tapping add on goods with several specs opens a popup instead of calling the server. So
        // this is a plain click and no toast is awaited.
        row(goods, "土豆").findViewById(R.id.ibAddCart).performClick();
        // The popup is read from Robolectric's record of the latest popup shown by the
        // application.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView specs = pop.getContentView().findViewById(R.id.rvGoodsSpec);
        waitFor(() -> shows(specs, "散装1kg", "整箱10kg")
                && "土豆".equals(((TextView) pop.getContentView().findViewById(R.id.tvName)).getText().toString()));
        // Spec rows can be switched freely. Choosing the first one hides the old-price line, and
        // the second is chosen again before submitting.
        row(specs, "整箱10kg").performClick();
        row(specs, "散装1kg").performClick();
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.tvOldPrice).getVisibility());
        row(specs, "整箱10kg").performClick();
        // The popup's own plus sets a quantity of 1 locally. Only `btSubmit` sends it, and the
        // server line that appears is p3b.
        pop.getContentView().findViewById(R.id.ibAddCart).performClick();
        tap(pop.getContentView().findViewById(R.id.btSubmit));
        assertEquals(1, cartNum("p3b"));
        assertFalse(pop.isShowing());
        // After submit the popup is closed and the list row's count follows the new cart.
        waitFor(() -> "1".equals(((TextView) row(goods, "土豆").findViewById(R.id.tvNum)).getText().toString()));
    }

    @Test
    public void frequentListShowsTheFavouritesByCategory() {
        // Favourites are seeded before `openMain`, so the list tab's first request returns them.
        JSONArray favourites = JSONArray.parseArray("[{\"id\":\"col1\",\"proId\":\"p1\",\"lastBuyNum\":4},"
                + "{\"id\":\"col2\",\"proId\":\"p4\",\"lastBuyNum\":2}]");
        server.store.getJSONObject("collections").put(SHOP, favourites);
        MainActivity main = openMain().get();
        tab(main, R.id.list);
        RecyclerView list = main.findViewById(R.id.rvCategoryGoods);
        waitFor(() -> shows(list, "蔬菜", "菠菜", "肉禽", "猪五花"));
        // The category tabs list only categories that have favourites, in this order.
        assertEquals(asList("蔬菜", "肉禽"), texts(main.findViewById(R.id.tlCategory)));
        tap(row(list, "猪五花").findViewById(R.id.ibAddCart));
        assertEquals(1, cartNum("p4"));
        // Deleting removes favourite col1 (p1), leaving col2's p4 as the first entry on the
        // server.
        tap(row(list, "菠菜").findViewById(R.id.tvDelete));
        assertEquals("p4", server.store.getJSONObject("collections").getJSONArray(SHOP).getJSONObject(0).getString("proId"));
        waitFor(() -> !shows(list, "菠菜"));
    }

    /**
     * A short screen, so only the top rows are laid out and later categories start off screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void frequentListTabsBringTheirCategoryToTheTop() {
        JSONArray favourites = new JSONArray();
        for (String p : new String[]{"p1", "p2", "p3", "p4", "p5", "p6"}) {
            favourites.add(new JSONObject().fluentPut("id", "col" + p).fluentPut("proId", p).fluentPut("lastBuyNum", 1));
        }
        server.store.getJSONObject("collections").put(SHOP, favourites);
        MainActivity main = openMain().get();
        tab(main, R.id.list);
        RecyclerView list = main.findViewById(R.id.rvCategoryGoods);
        waitFor(() -> shows(list, "蔬菜", "菠菜"));
        assertFalse(shows(list, "东北大米"));
        ((TabLayout) main.findViewById(R.id.tlCategory)).getTabAt(2).view.performClick();
        // The tab click scrolls the list. Idling the paused main looper for two seconds lets the
        // scroll finish before the first child is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the scroll, the first laid-out row is the selected category's header.
        assertTrue(texts(list.getChildAt(0)).contains("粮油"));
    }

    @Test
    public void searchFindsGoodsByNameAndKeepsTheHistory() {
        MainActivity main = openMain().get();
        main.findViewById(R.id.btSearch).performClick();
        // `start(nextStarted())` launches the intent the search button produced.
        SearchActivity search = start(nextStarted());
        ((SearchView) search.findViewById(R.id.svSearch)).setQuery("菜", false);
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView found = search.findViewById(R.id.rvGoods);
        // A one-character query matches both goods containing it and leaves out others.
        waitFor(() -> shows(found, "菠菜", "生菜") && !shows(found, "土豆"));
        tap(row(found, "生菜").findViewById(R.id.ibAddCart));
        // From no line to 1: unlike p1, this first add puts a single unit in the cart.
        assertEquals(1, cartNum("p2"));

        ((SearchView) search.findViewById(R.id.svSearch)).setQuery("牛肉", false);
        search.findViewById(R.id.tvSearch).performClick();
        // A query with no match shows the empty-state layout instead of rows.
        waitFor(() -> search.findViewById(R.id.llEmptyStatusSearch).getVisibility() == View.VISIBLE);

        // A fresh SearchActivity reads back both earlier queries as history, in the order they
        // were searched.
        SearchActivity again = start(SearchActivity.class);
        ViewGroup history = again.findViewById(R.id.flexbox_layout);
        assertEquals(asList("菜", "牛肉"), texts(history));
        // Clicking a history entry puts its text back into the search field.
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
        // Main is paused and stopped before details opens, so it can be restarted later as a
        // background screen would be.
        mainController.pause().stop();
        GoodsDetailsActivity d = start(details);
        waitFor(() -> "菠菜".equals(text(d, R.id.tvName)) && "鲜达蔬菜".equals(text(d, R.id.tvShopName)) && !text(d, R.id.tvSpec).isEmpty());
        assertEquals("500g/份   2份起售", text(d, R.id.tvSpec));
        assertEquals("4.5", text(d, R.id.tvActivityPrice));

        // Worked trace on the details screen: 0 → 2 on submit, then +1 → 3 and −1 → 2. `tvCartNum`
        // shows the cart quantity.
        tap(d.findViewById(R.id.btSubmit));
        assertEquals(2, cartNum("p1"));
        assertEquals("2", text(d, R.id.tvCartNum));
        tap(d.findViewById(R.id.ivAdd));
        assertEquals(3, cartNum("p1"));
        tap(d.findViewById(R.id.ivReduce));
        assertEquals(2, cartNum("p1"));

        // The star toggles: the first tap stores p1 as a favourite, the second removes it, leaving
        // an empty array.
        tap(d.findViewById(R.id.tvStar));
        assertEquals("p1", server.store.getJSONObject("collections").getJSONArray(SHOP).getJSONObject(0).getString("proId"));
        tap(d.findViewById(R.id.tvStar));
        assertTrue(server.store.getJSONObject("collections").getJSONArray(SHOP).isEmpty());

        d.findViewById(R.id.tvCart).performClick();
        // The cart link finishes details. Main, once resumed, shows its cart tab with p1.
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

        // One server call per tap. p4 climbs 1 to 4 and the cart keeps every unit beyond the
        // discounted limit.
        for (int num = 1; num <= 4; num++) {
            tap(row(groups, "猪五花").findViewById(R.id.ibAddCart));
            assertEquals(num, cartNum("p4"));
        }
        toast("此商品最多优惠3件， 超出部分商品将按原价购买。");
        // Goods in the warm-up group still add, here 0 → 2, with a toast saying the original price
        // applies.
        tap(row(groups, "鸡胸肉").findViewById(R.id.ibAddCart));
        assertEquals(2, cartNum("p5"));
        toast("活动未开始按照原价加购。");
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

        // `etNum` is a stepper: child 2 raises the quantity and child 0 lowers it.
        ViewGroup stepper = row(list, "生菜").findViewById(R.id.etNum);
        stepper.getChildAt(2).performClick();
        // Worked total: 124.40 + 3 for a second lettuce gives 127.40.
        waitFor(() -> cartNum("p2") == 2 && "合计:￥127.40".equals(text(main, R.id.tvCountPrice)));
        tap(row(list, "生菜").findViewById(R.id.tvDelete));
        assertEquals(0, cartNum("p2"));
        waitFor(() -> !shows(list, "生菜"));

        // Clearing the invalid group deletes p7 on the server and removes its row.
        tap(row(list, "失效商品").findViewById(R.id.tvClear));
        assertEquals(0, cartNum("p7"));
        waitFor(() -> !shows(list, "花生油"));

        // With the meat supplier unticked, only spinach counts: 4.5 × 2 = 9.00.
        row(list, "安心肉业").findViewById(R.id.ivCheck).performClick();
        waitFor(() -> "合计:￥9.00".equals(text(main, R.id.tvCountPrice)));
        // The bottom delete removes only ticked lines. p1 goes, and p4 stays at 4 as the single
        // remaining line.
        tap(main.findViewById(R.id.tvDelete));
        assertEquals(4, cartNum("p4"));
        assertEquals(1, cart().size());
        waitFor(() -> !shows(list, "菠菜") && shows(list, "猪五花"));
    }

    @Test
    public void settlingTheCartSubmitsAnOrderPricedByTheServer() {
        inCart("p1", 2, "p4", 4);
        // a first purchase: the purchase agreement is not ticked for the shop
        server.store.getJSONArray("users").getJSONObject(0).put("isFirstPurchase", 1);
        MainActivity main = openMain().get();
        tab(main, R.id.cart);
        waitFor(() -> shows(main.findViewById(R.id.elGoods), "菠菜", "猪五花"));
        main.findViewById(R.id.btSettlement).performClick();
        SubmitOrderActivity submit = start(nextStarted());
        // 121.40 of goods, and 8 + 10 freight: both suppliers stay under their free-shipping sums
        waitFor(() -> "¥139.40".equals(text(submit, R.id.tvTotal)) && text(submit, R.id.tvUserName).length() > 4);
        assertEquals("(含运费18.00元)", text(submit, R.id.tvMinusShipping));
        waitFor(() -> shows(submit.findViewById(R.id.rvGoods), "鲜达蔬菜", "安心肉业", "菠菜", "猪五花"));
        // The first submit is refused with a toast until the agreement box is ticked.
        tap(submit.findViewById(R.id.btSubmit));
        toast("请先同意采购协议");
        submit.findViewById(R.id.cbXy).performClick();
        // A successful submit starts a screen, so no toast is awaited here.
        submit.findViewById(R.id.btSubmit).performClick();
        assertEquals(PayOrderActivity.class.getName(), startedClass());
        // The order to pay travels through the disk cache as JSON. Its amount equals the shown
        // total, and the server cart is emptied.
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
        toast("不能低于最小购买数");
        // the server sells no more than it has
        tap(((ViewGroup) row(list, "东北大米").findViewById(R.id.etNum)).getChildAt(2));
        toast("库存不足，仅剩3袋");
        assertEquals(3, cartNum("p6"));
        // nothing ticked, nothing to settle
        main.findViewById(R.id.ivCheckAll).performClick();
        main.findViewById(R.id.btSettlement).performClick();
        toast("请先选择商品。");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the details screen stops at the minimum too
        CacheDiskStaticUtils.put("GoodsId", "p1", 60);
        GoodsDetailsActivity d = start(GoodsDetailsActivity.class);
        waitFor(() -> "2".equals(text(d, R.id.tvCartNum)));
        tap(d.findViewById(R.id.ivReduce));
        toast("不能低于最小购买数量");
        assertEquals(2, cartNum("p1"));
        // A refused reduce leaves the details screen open and the cart at 2.
        assertFalse(d.isFinishing());
    }
}
