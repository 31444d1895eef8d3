/*
 * Drives the shopping screens reached from HomeActivity's tabs under Robolectric, then checks both
 * what they show and what they write into server.store, whose old* arrays hold products, basket
 * rows, orders, wallets, messages and envelopes. The helpers build a logged-in HomeActivity for
 * shop 1, find views in the newest basket fragment, wait for list reloads by adapter identity and
 * read store rows by id, so each test acts through the UI and asserts on live store objects.
 * Clicks are followed by waits because the screens answer asynchronously, and tap adds a
 * half-second sleep before throttled order controls. Pay tests call wallet() first so a pay
 * password is in place before any payment.
 */
package com.lorbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lorbevia.merchant.Activity.BaseSearch;
import com.lorbevia.merchant.Activity.EnvelopeActivity;
import com.lorbevia.merchant.Activity.Message;
import com.lorbevia.merchant.Activity.Shop_details;
import com.lorbevia.merchant.Activity.SureOrder;
import com.lorbevia.merchant.Fragment.Basket_Activity;
import com.lorbevia.merchant.Goods_details.Goods_datails;
import com.lorbevia.merchant.Login.Login;
import com.lorbevia.merchant.Order_activity.OrderActivity;
import com.lorbevia.merchant.Welcome.Weicome;
import com.lorbevia.merchant.advertisement.AdvertisementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The older version's shopping from HomeActivity's tabs, against the stand-in server's older API. */
public class OldShopTest extends AppTest {

    /**
     * The tests use this application for shared preferences, the shadow's granted permissions, the
     * latest popup window and values the app caches, such as getMobile and getShopid.
     */
    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** The row of a store list with that id. */
    private static JSONObject row(String key, int id) {
        // A linear search that returns the live JSONObject, not a copy, so asserts made later
        // still see what the server writes after the call; it returns null when no row has the id.
        for (Object o : server.store.getJSONArray(key)) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The basket row of shop 1 holding the spec, or null. */
    private static JSONObject bill(int specId) {
        // Only shop 1's rows count, the shop that home() logs in; null means the spec is not in
        // the basket, which the tests use to wait for deletions.
        for (Object o : server.store.getJSONArray("oldBills")) {
            JSONObject b = (JSONObject) o;
            if (b.getIntValue("shopId") == 1 && b.getIntValue("specId") == specId) {
                return b;
            }
        }
        return null;
    }

    /** HomeActivity of shop 1, kept logged in as Login keeps it, its storage permission granted earlier. */
    private static HomeActivity home() {
        return homeController().get();
    }

    /**
     * Order matters: permissions, the token and the ischecked flag are in place before
     * buildActivity, because setup() runs onCreate through onResume at once; tests that pause and
     * restart HomeActivity keep this controller instead of calling home().
     */
    private static ActivityController<HomeActivity> homeController() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        // commit writes synchronously, so both values are readable as soon as the activity starts.
        app().getSp().edit().putString("token", "1").putBoolean("ischecked", true).commit();
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app(), HomeActivity.class)).setup().visible();
    }

    /** A view of the basket tab's newest fragment (the earlier ones stay added, hidden). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T basket(HomeActivity home, int id) {
        // Waits for both the field and its view, then looks up through that view rather than the
        // activity, whose findViewById could return the same id from an earlier hidden fragment
        // first.
        waitFor(() -> home.basketFragment != null && home.basketFragment.getView() != null);
        return (T) home.basketFragment.getView().findViewById(id);
    }

    /** A click, then the main looper runs (ButterKnife's listeners take one click per turn of it). */
    private static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /** The view once the tab's fragment has put it on screen. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(Activity a, int id) {
        // Polls the whole activity tree, so the first view carrying the id is returned once any
        // exists.
        waitFor(() -> a.findViewById(id) != null);
        return (T) a.findViewById(id);
    }

    /** The row view of a list adapter holding that text. */
    private static View rowWith(ListView list, String text) {
        // Each getView call gets a null convertView, so every row is inflated and bound afresh
        // from the adapter's current data; the first matching position wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no row " + text + " in " + list.getAdapter().getCount());
    }

    /** The wallet of shop 1 (old-personal's record), with a pay password. */
    private static JSONObject wallet() {
        // Changes the first wallet record in place and returns that same object, so a test holding
        // it sees the amounts the payment code writes, e.g. 1500.00 falling to 1380.00 after a
        // 120.00 payment.
        JSONObject w = server.store.getJSONArray("oldWallets").getJSONObject(0);
        w.put("accountPassword", "123456");
        return w;
    }

    /** From the basket tab, everything chosen and settled: the confirm screen. */
    private static SureOrder settleAll(HomeActivity home) {
        // performClick rather than click: each later step waits for its own view instead of
        // running one looper turn.
        home.findViewById(R.id.btn_Basket).performClick();
        ExpandableListView basket = basket(home, R.id.listView_basket);
        waitFor(() -> basket.getExpandableListAdapter() != null);
        // Every basket row is selected, so the confirm screen receives them all.
        basket(home, R.id.all_checkBox).performClick();
        basket(home, R.id.go_pay).performClick();
        SureOrder sure = start(nextStarted());
        // Waiting for the contact name to read 联系人:鲜味小馆 means the screen's shop data is filled in
        // before callers read its totals.
        waitFor(() -> "联系人:鲜味小馆".equals(((TextView) sure.findViewById(R.id.morder_Name)).getText().toString()));
        return sure;
    }

    /** The pay sheet after the order is placed, once its envelope is in. */
    private static View placeOrder(Activity sure, String due) {
        // click, not performClick, so the order request's posts run before the popup is looked
        // for.
        click(sure.findViewById(R.id.mShow_btn));
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null);
        View sheet = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The text must equal due exactly, with the ￥ prefix and no space; in the confirm test
        // 130.00 of goods shows 120.00 here once the envelope is applied.
        waitFor(() -> ("￥" + due).equals(((TextView) sheet.findViewById(R.id.mMoney1)).getText().toString()));
        return sheet;
    }

    private static void typePassword(String psw) {
        // Reads the latest popup, so this must follow the click that opens the password popup; it
        // only sets the text, and callers then wait for the payment result.
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.pop_pwd_input)).setText(psw);
    }

    /** A tap on an order row's control: Single lets one tap through per half second. */
    private static void tap(View v) {
        // The sleep comes before the click, so every tap, the first of a test included, waits 500
        // ms of real time; an interrupt fails the test rather than tapping early.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(v);
    }

    private static View dialogView(int id) {
        // Reads only the dialog shown last, so this must follow the tap that opens the wanted
        // dialog.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Ten more greens of supplier 1 like 菠菜, 青菜k at (31 - k).00 with k * 10 sold; returns all greens' names by id. */
    private static List<String> moreGreens() {
        // The list starts with the two existing greens in id order, 小白菜 then 菠菜, so byId is the
        // default order the tests expect.
        List<String> byId = new ArrayList<>(Arrays.asList("小白菜", "菠菜"));
        for (int k = 1; k <= 10; k++) {
            // Each new product is a deep copy of product 2 made through a JSON round trip, so
            // changing its id, name and sales leaves 菠菜's own row untouched: k = 1 gives id 101,
            // 青菜1, sales 10; k = 10 gives id 110, 青菜10, sales 100.
            JSONObject p = JSON.parseObject(row("oldProducts", 2).toJSONString()).fluentPut("id", 100 + k).fluentPut("name", "青菜" + k).fluentPut("sales", 10 * k);
            // The first spec takes the same id and the price (31 - k).00, which is 30.00 for k = 1
            // down to 21.00 for k = 10, so an ascending price sort puts 青菜10 before 青菜1, the
            // reverse of id order.
            p.getJSONArray("specs").getJSONObject(0).fluentPut("id", 100 + k).fluentPut("saleprice", (31 - k) + ".00");
            server.store.getJSONArray("oldProducts").add(p);
            byId.add("青菜" + k);
        }
        return byId;
    }

    /** A tap on a control that reloads the list, until the new rows are in. */
    private static void reload(View control, ListView list) {
        // The adapter is compared by reference, so the wait ends only when the screen sets a
        // different adapter object; a reply that updated the same adapter in place would leave it
        // waiting.
        Object shownBefore = list.getAdapter();
        control.performClick();
        waitFor(() -> list.getAdapter() != shownBefore);
    }

    /** The product names in the rows the list has laid out, top to bottom. */
    private static List<String> names(ListView list) {
        // Waits for layout first, because getChildCount and getChildAt cover only laid-out rows;
        // unlike the adapter count, this checks the names actually placed on screen.
        waitFor(() -> !list.isLayoutRequested());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.typename)).getText().toString());
        }
        return out;
    }

    @Test
    public void homeTabShowsTheContentAndOpensItsScreens() {
        // The full way in: the welcome screen, two seconds of looper time before Login is started,
        // then a login with phone and password.
        start(Weicome.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Login login = start(nextStarted());
        ((EditText) login.findViewById(R.id.mLogin_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.mLogin_Pwd)).setText("123456");
        login.findViewById(R.id.mHome_MainActivity).performClick();
        HomeActivity home = start(nextStarted());

        ExpandableListView suppliers = home.findViewById(R.id.mItem_ExpandableListView);
        waitFor(() -> suppliers.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter sa = suppliers.getExpandableListAdapter();
        assertEquals("鲜达肉禽", texts(sa.getGroupView(1, true, null, suppliers)).get(0));
        ExpandableListView picks = home.findViewById(R.id.mMy_ExpandableListView);
        waitFor(() -> picks.getExpandableListAdapter().getGroupCount() == 3);
        // getMobile is filled from a reply, so seeing 400-800-0000 shows that request has
        // finished.
        waitFor(() -> "400-800-0000".equals(app().getMobile()));
        waitFor(() -> home.findViewById(R.id.id_num).getVisibility() == View.VISIBLE);

        // the second supplier's strip: 五花肉 into the basket at its minimum quantity
        RecyclerView strip = (RecyclerView) sa.getChildView(1, 0, true, null, suppliers);
        // The strip is not attached to any window, so the test creates and binds the first card
        // itself instead of relying on layout.
        RecyclerView.ViewHolder card = strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(card, 0);
        assertTrue(texts(card.itemView).contains("五花肉"));
        card.itemView.findViewById(R.id.add_addbill).performClick();
        waitFor(() -> bill(6) != null);
        // One add click puts 5 of spec 6 in the basket, not 1.
        assertEquals(5, bill(6).getIntValue("num"));

        // the message icon reads all, then opens the messages
        home.findViewById(R.id.mMess).performClick();
        assertEquals(Message.class.getName(), nextStarted().getComponent().getClassName());
        // Opening messages marks message 3 read in the store, watched through the live row.
        waitFor(() -> "1".equals(row("oldMessages", 3).getString("isRead")));

        // the tool grid (OldToolsTest and OldToolsRecordsTest open every tool from it)
        GridView tools = home.findViewById(R.id.mGridView);
        waitFor(() -> tools.getAdapter().getCount() == 11);
        // performItemClick with a null view still reaches the item listener with position and id
        // 1.
        tools.performItemClick(null, 1, 1);
        assertEquals(AdvertisementActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void procurementTabListsSortsAndPutsIntoTheBasket() {
        // A third second-level class 菌菇 under parent "1" with no products, so the tab row grows to
        // three and the last tab gives an empty list.
        server.store.getJSONArray("oldClasses").add(new JSONObject().fluentPut("id", 13).fluentPut("classname", "菌菇").fluentPut("parentId", "1"));
        HomeActivity home = home();
        home.findViewById(R.id.btn_Procurement).performClick();
        ListView goods = shown(home, R.id.listViews);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        assertEquals("菠菜", texts(goods.getAdapter().getView(1, null, goods)).get(0));

        // second-level tab 根茎, price high to low: the box of 土豆 first
        LinearLayout tabs = home.findViewById(R.id.tools);
        waitFor(() -> tabs.getChildCount() == 3);
        tabs.getChildAt(1).performClick();
        // The wait needs both the count and the 10斤/袋 spec in row 0, because the count alone is 2
        // before and after the tab switch.
        waitFor(() -> goods.getAdapter().getCount() == 2 && texts(goods.getAdapter().getView(0, null, goods)).contains("10斤/袋"));
        // The first press of mJiage sorts low to high and the second high to low; each press is
        // awaited through a new adapter.
        for (int press = 0; press < 2; press++) {
            reload(home.findViewById(R.id.mJiage), goods);
        }
        assertTrue(texts(goods.getAdapter().getView(0, null, goods)).contains("50斤/箱"));

        // One row view is built once and clicked three times, so every click acts on spec 4; its
        // num goes 1, 2, then 1 again.
        View box = goods.getAdapter().getView(0, null, goods);
        box.findViewById(R.id.mAdd_pro).performClick();
        waitFor(() -> bill(4) != null);
        box.findViewById(R.id.mAdd_pro).performClick();
        waitFor(() -> bill(4).getIntValue("num") == 2);
        box.findViewById(R.id.iv_remove).performClick();
        waitFor(() -> bill(4).getIntValue("num") == 1);
        TextView badge = home.findViewById(R.id.mLanzi_Count);
        waitFor(() -> "4".equals(badge.getText().toString()));

        // a third press: the neutral icon, the default order again
        reload(home.findViewById(R.id.mJiage), goods);
        assertTrue(texts(goods.getAdapter().getView(0, null, goods)).contains("10斤/袋"));

        // 菌菇 has nothing on sale: the hint instead of the spinner
        tabs.getChildAt(2).performClick();
        // The spinner turning GONE marks the reply; only then are the empty adapter and the
        // visible mNull checked.
        waitFor(() -> home.findViewById(R.id.progressBars).getVisibility() == View.GONE);
        assertEquals(0, goods.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.mNull).getVisibility());
    }

    @Test
    public void procurementTabLeavesGroupedModeAtTheFirstPageAndSalesComeBackToDefault() {
        // Twelve greens now share class 1 while a page holds ten, so the first page is byId's
        // first ten.
        List<String> byId = moreGreens();
        HomeActivity home = home();
        home.findViewById(R.id.btn_Procurement).performClick();
        ListView goods = shown(home, R.id.listViews);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 10);

        // grouped by supplier, then more: all twelve; back to the plain list: its first page
        reload(home.findViewById(R.id.mClass_Layout), goods);
        pull(home.findViewById(R.id.mBG_refresh), -400);
        assertEquals(byId, names(goods));
        // Toggling back must restart at the first page, not keep the twelve rows loaded while
        // grouped.
        reload(home.findViewById(R.id.mClass_Layout), goods);
        assertEquals(byId.subList(0, 10), names(goods));

        // sales up, down, then the neutral icon: the default order again
        for (int press = 0; press < 3; press++) {
            reload(home.findViewById(R.id.mXiaoliang), goods);
        }
        assertEquals(byId.subList(0, 10), names(goods));
    }

    @Test
    public void basketClearsInvalidEditsDeletesAndSettles() {
        // one row taken off sale, one sold out
        server.store.getJSONArray("oldBills").add(new JSONObject().fluentPut("id", 8).fluentPut("shopId", 1).fluentPut("specId", 5).fluentPut("num", 1));
        server.store.getJSONArray("oldBills").add(new JSONObject().fluentPut("id", 9).fluentPut("shopId", 1).fluentPut("specId", 7).fluentPut("num", 1));
        HomeActivity home = home();
        home.findViewById(R.id.btn_Basket).performClick();
        ExpandableListView basket = shown(home, R.id.listView_basket);
        waitFor(() -> basket.getExpandableListAdapter() != null);
        ExpandableListAdapter rows = basket.getExpandableListAdapter();
        assertEquals(3, rows.getChildrenCount(0));
        assertEquals(1, ((ListView) home.findViewById(R.id.mBask_Listview1)).getAdapter().getCount());
        assertEquals(1, ((ListView) home.findViewById(R.id.mBask_Listview2)).getAdapter().getCount());
        // mEmptyunbill removes both rows from the store; the wait needs both gone.
        home.findViewById(R.id.mEmptyunbill).performClick();
        waitFor(() -> bill(5) == null && bill(7) == null);

        // Child rows are built with a null convertView and clicked directly; the increase takes
        // spec 1 to 3.
        rows.getChildView(0, 0, false, null, basket).findViewById(R.id.increase_goods_Num).performClick();
        waitFor(() -> bill(1).getIntValue("num") == 3);
        // Toggling row 1's checkbox changes the total to ￥15.00, read at once without a wait.
        rows.getChildView(0, 1, false, null, basket).findViewById(R.id.single_checkBox).performClick();
        assertEquals("￥15.00", ((TextView) home.findViewById(R.id.total_price)).getText().toString());
        // bt_header_right switches the header into editing, where del_goods2 deletes spec 2's row
        // from the store.
        home.findViewById(R.id.bt_header_right).performClick();
        home.findViewById(R.id.del_goods2).performClick();
        waitFor(() -> bill(2) == null);

        // the basket again: everything chosen, then settled
        waitFor(() -> basket(home, R.id.listView_basket) != basket);
        ExpandableListView again = basket(home, R.id.listView_basket);
        waitFor(() -> again.getExpandableListAdapter() != null && again.getExpandableListAdapter().getChildrenCount(0) == 2);
        basket(home, R.id.all_checkBox).performClick();
        // With all selected, the total covers the two rows left: ￥127.50.
        assertEquals("￥127.50", ((TextView) basket(home, R.id.total_price)).getText().toString());
        basket(home, R.id.go_pay).performClick();
        Intent settle = nextStarted();
        assertEquals(SureOrder.class.getName(), settle.getComponent().getClassName());
        // The count extra is 2, one per row passed on.
        assertEquals(2, settle.getIntExtra("count", 0));
    }

    @Test
    public void searchFindsSortsKeepsHistoryAndOpensProductsAndShops() {
        HomeActivity home = home();
        shown(home, R.id.mBase_search).performClick();
        BaseSearch search = start(nextStarted());
        EditText box = search.findViewById(R.id.mEditText_search);
        ListView found = search.findViewById(R.id.game_listviews1);
        // The activity's current focus is set to the search box before Enter is dispatched to it.
        shadowOf(search).setCurrentFocus(box);
        box.setText("菜");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Searching 菜 gives three products in the list and one shop in the grid.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 3);
        assertEquals(1, ((GridView) search.findViewById(R.id.game_listviews)).getAdapter().getCount());

        // price low to high: 小白菜 first; its spec goes into the basket
        search.findViewById(R.id.mJiage).performClick();
        // settle lets the sort request run; the wait then needs both ends of the sorted list, 小白菜
        // at 0 and 菜籽油 at 2.
        settle();
        waitFor(() -> texts(found.getAdapter().getView(0, null, found)).contains("小白菜")
                && texts(found.getAdapter().getView(2, null, found)).contains("菜籽油"));
        // Row 2's add puts spec 9 in the basket; clicking that row opens product 8, passed as the
        // string "8".
        found.getAdapter().getView(2, null, found).findViewById(R.id.mAdd_pro).performClick();
        waitFor(() -> bill(9) != null);
        found.performItemClick(null, 2, 2);
        Intent goods = nextStarted();
        assertEquals(Goods_datails.class.getName(), goods.getComponent().getClassName());
        assertEquals("8", goods.getStringExtra("uid"));

        // Switching to suppliers reloads the same list with shops: one row, 绿源蔬菜批发, whose click
        // passes id "1" as a string.
        search.findViewById(R.id.mSupplier_Lin).performClick();
        waitFor(() -> found.getAdapter().getCount() == 1 && texts(found.getAdapter().getView(0, null, found)).contains("绿源蔬菜批发"));
        found.performItemClick(null, 0, 0);
        Intent shop = nextStarted();
        assertEquals(Shop_details.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));
    }

    @Test
    public void supplierShopListsItsClassesAndFillsTheBasket() {
        HomeActivity home = home();
        ExpandableListView suppliers = shown(home, R.id.mItem_ExpandableListView);
        waitFor(() -> suppliers.getExpandableListAdapter().getGroupCount() == 2);
        // A fresh header view is built for group 0 and its mShopNext clicked directly.
        suppliers.getExpandableListAdapter().getGroupView(0, true, null, suppliers).findViewById(R.id.mShopNext).performClick();
        Shop_details shop = start(nextStarted());
        TextView name = shop.findViewById(R.id.mShop_Name);
        waitFor(() -> "绿源蔬菜批发".equals(name.getText().toString()));
        // The basket badge shows 3, the three rows shop 1 has in the untouched store.
        waitFor(() -> "3".equals(((TextView) shop.findViewById(R.id.mLanzi_Count)).getText().toString()));

        ListView goods = shop.findViewById(R.id.listViews);
        LinearLayout tabs = shop.findViewById(R.id.tools);
        waitFor(() -> tabs.getChildCount() == 2 && goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        // 叶菜 then 根茎 before 叶菜's reply: only 根茎's rows
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(1).performClick();
        // settle runs both replies; names reads what is laid out, so a late 叶菜 reply overwriting
        // the list would show here.
        settle();
        assertEquals(Arrays.asList("土豆", "土豆"), names(goods));
        // Row 1 is spec 4; adding then removing takes its row from num 1 to gone.
        View box = goods.getAdapter().getView(1, null, goods);
        box.findViewById(R.id.mAdd_pro).performClick();
        waitFor(() -> bill(4) != null && bill(4).getIntValue("num") == 1);
        box.findViewById(R.id.iv_remove).performClick();
        waitFor(() -> bill(4) == null);

        // The basket icon finishes the shop screen and leaves 3 as the app's shop id.
        shop.findViewById(R.id.mShop_Basket).performClick();
        assertTrue(shop.isFinishing());
        assertEquals(3, app().getShopid());
    }

    @Test
    public void supplierShopKeepsItsSortAndPageThroughLoadMoreRefreshAndGrouping() {
        List<String> byId = moreGreens();
        // byPrice keeps 小白菜 and 菠菜 first and reverses the ten new greens, since their price falls
        // as k rises: 青菜10 at 21.00 first, 青菜1 at 30.00 last.
        List<String> byPrice = new ArrayList<>(byId);
        Collections.reverse(byPrice.subList(2, 12));
        // Only the token is set: this screen is started alone, without HomeActivity.
        app().getSp().edit().putString("token", "1").commit();
        Shop_details shop = start(new Intent(app(), Shop_details.class).putExtra("id", "1"));
        ListView goods = shop.findViewById(R.id.listViews);
        PullToRefreshScrollView refresh = shop.findViewById(R.id.mBG_refresh);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 10);

        // price low to high, then more: the next page by price; so again after a pull-down
        reload(shop.findViewById(R.id.mJiage1), goods);
        pull(refresh, -400);
        assertEquals(byPrice, names(goods));
        // Pulling down by 400 refreshes to the first page of the same sort, byPrice's first ten.
        pull(refresh, 400);
        assertEquals(byPrice.subList(0, 10), names(goods));
        pull(refresh, -400);
        assertEquals(byPrice, names(goods));

        // price and sales each up, down, then the neutral icon: the default order again
        for (int press = 0; press < 2; press++) {
            reload(shop.findViewById(R.id.mJiage1), goods);
        }
        assertEquals(byId.subList(0, 10), names(goods));
        // Sales starts from neutral, so it needs all three presses.
        for (int press = 0; press < 3; press++) {
            reload(shop.findViewById(R.id.mXiaoliang1), goods);
        }
        assertEquals(byId.subList(0, 10), names(goods));

        // grouped by supplier, then more: all twelve shown once
        reload(shop.findViewById(R.id.mShop_Layout), goods);
        pull(refresh, -400);
        assertEquals(byId, names(goods));
    }

    @Test
    public void goodsDetailsShowTheProductAndPutItIntoTheBasket() {
        HomeActivity home = home();
        home.findViewById(R.id.btn_Procurement).performClick();
        ListView goods = shown(home, R.id.listViews);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        // Item 0 is 小白菜, spec 1; one add from the detail screen takes its basket row to 3.
        goods.performItemClick(null, 0, 0);
        Goods_datails details = start(nextStarted());
        waitFor(() -> "小白菜".equals(((TextView) details.findViewById(R.id.mGoods_Title)).getText().toString()));
        assertEquals("剩余200件", ((TextView) details.findViewById(R.id.mCount)).getText().toString());
        assertEquals("共3件商品", ((TextView) details.findViewById(R.id.mProCount)).getText().toString());
        GridView related = details.findViewById(R.id.mGoods_Gridview);
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getCount() == 2);

        // click rather than performClick, so the looper runs between these controls' clicks.
        click(details.findViewById(R.id.mNext_Basket));
        waitFor(() -> bill(1).getIntValue("num") == 3);
        click(details.findViewById(R.id.mGoods_Share2));
        // The share popup's WxShare button is pressed; no assertion follows it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.WxShare).performClick();
        click(details.findViewById(R.id.mIcon2));
        assertEquals(Basket_Activity.class.getName(), nextStarted().getComponent().getClassName());
        click(details.findViewById(R.id.mDianpuLin));
        Intent shop = nextStarted();
        assertEquals(Shop_details.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));
    }

    @Test
    public void confirmOrderPlacesItAndPaysFromTheBalanceWithTheEnvelope() {
        // wallet() comes first, so the pay password is set before the payment below.
        JSONObject wallet = wallet();
        // The controller is kept so HomeActivity can be paused, stopped and restarted around the
        // confirm screen.
        ActivityController<HomeActivity> home = homeController();
        // Back from the confirm screen: the basket tab again, its goods there to settle
        SureOrder back = settleAll(home.get());
        // HomeActivity is stopped while SureOrder is in front, so the later restart runs its
        // restart and resume paths.
        home.pause().stop();
        // a line's delete, confirmed, leaves the screen up with its total
        ExpandableListView lines = back.findViewById(R.id.mOrder_ListView);
        lines.getExpandableListAdapter().getChildView(0, 0, false, null, lines).findViewById(R.id.del_goods).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("￥130.00", ((TextView) back.findViewById(R.id.mHeji_price)).getText().toString());
        // Back is sent as a down then an up key event, and the screen must finish.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        // After the restart the basket still holds three rows, so deleting a line on the confirm
        // screen did not remove it from the store.
        home.restart().start().resume();
        ExpandableListView basket = basket(home.get(), R.id.listView_basket);
        waitFor(() -> basket.getExpandableListAdapter() != null && basket.getExpandableListAdapter().getChildrenCount(0) == 3);

        SureOrder sure = settleAll(home.get());
        home.pause().stop();
        assertEquals("￥130.00", ((TextView) sure.findViewById(R.id.mHeji_price)).getText().toString());
        // Placing the order creates order 5 at 130.00 with 0.00 freight and empties oldBills,
        // while the sheet asks 120.00.
        View sheet = placeOrder(sure, "120.00");
        JSONObject order = row("oldOrders", 5);
        assertEquals("130.00", order.getString("amount"));
        assertEquals("0.00", order.getString("freight"));
        assertTrue(server.store.getJSONArray("oldBills").isEmpty());

        // No other payment is chosen here, so mPay_success leads to the password popup and the
        // balance.
        sheet.findViewById(R.id.mPay_success).performClick();
        typePassword("123456");
        // The screen finishing marks the payment reply: order 5 at status 1, the balance 1500.00 -
        // 120.00 = 1380.00, envelope 1 at status "1".
        waitFor(sure::isFinishing);
        assertEquals(1, order.getIntValue("status"));
        assertEquals("1380.00", wallet.getString("amount"));
        assertEquals("1", row("oldEnvelopes", 1).getString("status"));
        assertEquals("支付成功", lastToast());
        // paid: back on the basket tab, now empty, the order list opens
        home.restart().start().resume();
        // Restarting HomeActivity after payment starts OrderActivity.
        assertEquals(OrderActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(() -> basket(home.get(), R.id.mLin).getVisibility() == View.VISIBLE);
    }

    @Test
    public void ordersArePaidCancelledReceivedAndLeadToProductsShopsAndTheHotline() {
        JSONObject wallet = wallet();
        // Order 1 is kept live; its status goes 0, then 1 once paid, then 5 once cancelled.
        JSONObject unpaid = row("oldOrders", 1);
        HomeActivity home = home();
        // The hotline must be loaded before the dial check at the end.
        waitFor(() -> "400-800-0000".equals(app().getMobile()));
        home.findViewById(R.id.btn_personal).performClick();
        shown(home, R.id.mDaifukuan).performClick();
        OrderActivity orders = start(nextStarted());
        ListView list = orders.findViewById(R.id.mOrder_Listview);
        waitFor(() -> texts(list.getAdapter().getView(0, null, list)).contains("订单编号:GR202505200001"));

        // Alipay through its SDK stand-in stays unpaid; the balance pays
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.mType));
        View sheet = shadowOf(app()).getLatestPopupWindow().getContentView();
        waitFor(() -> "￥ 42.50".equals(((TextView) sheet.findViewById(R.id.mMoney)).getText().toString()));
        // mZFB picks Alipay; the reply toasts 支付失败 and status stays 0.
        sheet.findViewById(R.id.mZFB).performClick();
        sheet.findViewById(R.id.mPay_success).performClick();
        waitFor(() -> "支付失败".equals(lastToast()));
        assertEquals(0, unpaid.getIntValue("status"));
        // Without mZFB the sheet's pay button opens the password popup, which shows ￥42.50 without
        // the space the sheet uses.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.mType));
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.mPay_success).performClick();
        assertEquals("￥42.50", ((TextView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_pwd_amount)).getText().toString());
        typePassword("123456");
        waitFor(() -> "支付成功".equals(lastToast()));
        assertEquals(1, unpaid.getIntValue("status"));
        // 1500.00 - 42.50 = 1457.50.
        assertEquals("1457.50", wallet.getString("amount"));

        // all orders: the paid one cancelled with the first reason, the money back
        click(orders.findViewById(R.id.Order_1));
        waitFor(() -> list.getAdapter().getCount() == 4);
        // rowWith finds the order by its number, since its position in the full list is not fixed
        // here.
        tap(rowWith(list, "订单编号:GR202505200001").findViewById(R.id.mClear));
        // mShi4 is the first reason; the cancel stores status 5 and 我不想买了 and returns 42.50, back
        // to 1500.00.
        dialogView(R.id.mShi4).performClick();
        waitFor(() -> "订单已取消".equals(lastToast()));
        assertEquals(5, unpaid.getIntValue("status"));
        assertEquals("我不想买了", unpaid.getString("remarks"));
        assertEquals("1500.00", wallet.getString("amount"));

        // to receive: a line opens its product, the header its shop, the hotline is dialled, receipt confirmed
        click(orders.findViewById(R.id.Order_5));
        waitFor(() -> list.getAdapter().getCount() == 1 && texts(list.getAdapter().getView(0, null, list)).contains("订单编号:GR202505150003"));
        View shipped = list.getAdapter().getView(0, null, list);
        ((ListView) shipped.findViewById(R.id.mListview)).performItemClick(null, 0, 0);
        assertEquals("7", nextStarted().getStringExtra("uid"));
        shipped.findViewById(R.id.mSj_Lin).performClick();
        assertEquals("3", nextStarted().getStringExtra("id"));
        // mClear on this order opens a dialog whose mShi1 dials the hotline loaded earlier.
        tap(shipped.findViewById(R.id.mClear));
        dialogView(R.id.mShi1).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0000", dial.getDataString());
        // mType then mShi confirms receipt, taking order 3's status to 4.
        tap(shipped.findViewById(R.id.mType));
        dialogView(R.id.mShi).performClick();
        waitFor(() -> row("oldOrders", 3).getIntValue("status") == 4);
    }

    @Test
    public void messagesListTheShopsNewestFirst() {
        HomeActivity home = home();
        shown(home, R.id.mMess).performClick();
        Message messages = start(nextStarted());
        ListView list = messages.findViewById(R.id.mMessage_Listview);
        // Three messages, newest first; row 0's texts are title, time and body in that order.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("过期消息", "2025-05-19 08:00:00", "您有一个红包即将过期"), texts(list.getAdapter().getView(0, null, list)));
        assertEquals("订单消息", texts(list.getAdapter().getView(1, null, list)).get(0));
    }

    @Test
    public void envelopesFromTheHomePopupShowEachState() {
        // Starting HomeActivity shows dialogs; the one holding mH_Env leads to the envelopes.
        home();
        Dialog popup = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last shown dialog holding mH_Env and passes over the rest; popup stays
            // null if none has it.
            popup = d.findViewById(R.id.mH_Env) != null ? d : popup;
        }
        popup.findViewById(R.id.mH_Env).performClick();
        EnvelopeActivity envelopes = start(nextStarted());
        ListView list = envelopes.findViewById(R.id.mEnvMyListView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 0's texts in order: value, validity range, state, then the spending threshold.
        assertEquals(Arrays.asList("5元", "2024-01-01~2099-12-31", "已使用", "满50可用"), texts(list.getAdapter().getView(0, null, list)));
        assertTrue(texts(list.getAdapter().getView(1, null, list)).contains("未使用"));
        assertTrue(texts(list.getAdapter().getView(2, null, list)).contains("已过期"));
    }

    @Test
    public void settlingNothingAWrongPayPasswordAndTooLittleBalanceAreRefused() {
        JSONObject wallet = wallet();
        HomeActivity home = home();
        home.findViewById(R.id.btn_Basket).performClick();
        ExpandableListView basket = shown(home, R.id.listView_basket);
        waitFor(() -> basket.getExpandableListAdapter() != null);
        // With no row selected, go_pay only toasts 请选择商品.
        home.findViewById(R.id.go_pay).performClick();
        assertEquals("请选择商品", lastToast());

        SureOrder sure = settleAll(home);
        placeOrder(sure, "120.00").findViewById(R.id.mPay_success).performClick();
        // A wrong password toasts 提现密码错误; the confirm screen still finishes and order 5 stays at
        // status 0.
        typePassword("654321");
        waitFor(() -> "提现密码错误".equals(lastToast()));
        assertTrue(sure.isFinishing());
        assertEquals(0, row("oldOrders", 5).getIntValue("status"));

        // back on the basket tab the unpaid order waits in the order list; 100.00 doesn't pay 120.00
        wallet.put("amount", "100.00");
        home.findViewById(R.id.btn_Basket).performClick();
        OrderActivity orders = start(nextStarted());
        ListView list = orders.findViewById(R.id.mOrder_Listview);
        // Five rows: the four seeded orders and order 5, shown first.
        waitFor(() -> list.getAdapter().getCount() == 5);
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.mType));
        View sheet = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The sheet shows ￥120.00, the amount set when the order was placed.
        waitFor(() -> "￥120.00".equals(((TextView) sheet.findViewById(R.id.mMoney)).getText().toString()));
        sheet.findViewById(R.id.mPay_success).performClick();
        typePassword("123456");
        // 余额不足 is toasted, the status stays 0 and the balance stays 100.00.
        waitFor(() -> "余额不足".equals(lastToast()));
        assertEquals(0, row("oldOrders", 5).getIntValue("status"));
        assertEquals("100.00", wallet.getString("amount"));
    }
}
