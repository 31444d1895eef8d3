/*
 * Drives the Mine tab of MainActivity, and each screen it opens, against the test server. It
 * checks both what the screens show and what the server stores after a submit. Each test logs the
 * seeded shop in through mineTab, which writes the token and flags the app reads at start. The
 * test then taps through views and waits on the main looper for replies. Started screens are read
 * off the application shadow as intents and built by AppTest.start, so a result going back to a
 * screen is delivered by hand. The last test checks the input rules and that nothing reached the
 * server.
 */
package com.lorbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lorbevia.merchant.activity.AboutActivity;
import com.lorbevia.merchant.activity.BillingActivity;
import com.lorbevia.merchant.activity.FeedbackActivity;
import com.lorbevia.merchant.activity.LedgerActivity;
import com.lorbevia.merchant.activity.LoginActivity;
import com.lorbevia.merchant.activity.OrderListActivity;
import com.lorbevia.merchant.activity.RechargeActivity;
import com.lorbevia.merchant.activity.ResetPasswordActivity;
import com.lorbevia.merchant.activity.SecurityCenterActivity;
import com.lorbevia.merchant.activity.WebActivity;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.common.StaticSP;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

/** The Mine tab of the main version against the stand-in server: one test per job, from the tab, then the rules the code checks. */
public class MineTest extends AppTest {

    /**
     * Phone number of the seeded shop; mineTab logs in with it, and server.userByPhone looks up
     * its record to set or check values.
     */
    private static final String SHOP = "13800000001";
    /**
     * Kept as a controller, not just the activity, so a test can pause, stop and restart
     * MainActivity around another screen.
     */
    private ActivityController<MainActivity> main;

    /**
     * JUnit runs AppTest's reset first, so this clears preferences and the disk cache once more
     * before the test starts.
     */
    @Before
    public void clearLocalState() {
        SPStaticUtils.clear();
        CacheDiskStaticUtils.clear();
    }

    @Test
    public void mineShowsTheShopAndEachShortcutOpensItsScreen() {
        // Set before the tab loads, so the balance view shows the changed value; the server goes
        // back to its seed before the next test.
        server.userByPhone(SHOP).put("balance", 123.5);
        mineTab();
        assertTrue(text(main.get(), R.id.tvBalance).startsWith("¥123.5"));
        assertTrue(text(main.get(), R.id.tvRedPacket).startsWith("1"));
        main.get().findViewById(R.id.tvAllOrder).performClick();
        assertStarted(nextStarted(), OrderListActivity.class);
        // The order list learns which tab to open from the OrderIndex disk-cache key, not from the
        // intent: all orders writes 0, while grid cell 2 writes 3.
        assertEquals("0", CacheDiskStaticUtils.getString("OrderIndex"));
        click(((GridView) main.get().findViewById(R.id.gvOrder)).getChildAt(2));
        assertStarted(nextStarted(), OrderListActivity.class);
        assertEquals("3", CacheDiskStaticUtils.getString("OrderIndex"));
        // Indexed by service-grid position. Cell 1 only shows a toast and is checked below. Cells
        // 7 to 9 are tested after the loop or in their own tests.
        Class<?>[] screens = {RechargeActivity.class, null, BillingActivity.class, LedgerActivity.class,
                SecurityCenterActivity.class, FeedbackActivity.class, WebActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                assertStarted(service(i), screens[i]);
            }
        }
        // Cell 6 opens WebActivity with its page address handed over through the Url disk-cache
        // key.
        assertTrue(CacheDiskStaticUtils.getString("Url").endsWith("/help/index.html"));
        assertStarted(service(9), AboutActivity.class);
        serviceClick(1);
        assertEquals("鲜贝商城 暂未开发", toast());
        serviceClick(8);
        assertEquals("缓存清除成功", toast());
        // The intent uses ACTION_DIAL with a tel: URI, so the dialer opens with the number filled
        // in instead of calling.
        main.get().findViewById(R.id.customerService).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void accountSettingsShowTheShopAndLogOutReturnsToLogin() {
        mineTab();
        main.get().findViewById(R.id.userImg).performClick();
        Activity settings = start(nextStarted());
        RecyclerView rows = settings.findViewById(R.id.recyclerView);
        waitFor(() -> texts(rows).containsAll(Arrays.asList("好味小馆", "张三")));
        // RecyclerView binds only the rows in view, so the phone and address rows appear only
        // after scrolling down.
        rows.scrollToPosition(7);
        waitFor(() -> texts(rows).containsAll(Arrays.asList("13800000001", "杭州市西湖路1号")));
        // Logging out must clear the token both in memory (ApiData) and in preferences, together
        // with the login flag.
        settings.findViewById(R.id.btQuit).performClick();
        assertStarted(nextStarted(), LoginActivity.class);
        assertNull(ApiData.token);
        assertFalse(SPStaticUtils.contains(StaticSP.token));
        assertFalse(SPStaticUtils.contains(StaticSP.isLogin));
    }

    @Test
    public void balanceShowsTheFlowFilteredByTypeAndGoesToRecharge() {
        mineTab();
        main.get().findViewById(R.id.tvBalance).performClick();
        Activity balance = start(nextStarted());
        RecyclerView flow = balance.findViewById(R.id.recyclerView);
        // The unfiltered flow holds three entries; the balance and account limit come from the
        // seeded shop.
        waitFor(() -> flow.getAdapter().getItemCount() == 3);
        assertEquals("510.0", text(balance, R.id.tvPrice));
        assertEquals("500.0", text(balance, R.id.tvAccountLimit));
        balance.findViewById(R.id.type).performClick();
        // The type chooser is a dialog holding a NumberPicker. Value 2 picks the type that leaves
        // one entry, and that type's name then replaces the label.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, NumberPicker.class)).setValue(2);
        clickText(picker, "确定");
        waitFor(() -> flow.getAdapter().getItemCount() == 1);
        waitFor(() -> texts(flow).contains("支付宝充值"));
        assertEquals("充值", text(balance, R.id.type));
        balance.findViewById(R.id.btImmediatePayment).performClick();
        assertStarted(nextStarted(), RechargeActivity.class);
    }

    @Test
    public void rechargeMakesAnUnpaidRechargeAndTheBalanceStays() {
        mineTab();
        Activity recharge = start(service(0));
        RecyclerView money = recharge.findViewById(R.id.rvMoney);
        waitFor(() -> money.getChildCount() == 3);
        // The second amount and the second pay type are picked; the server record shows them as
        // rechargeId 2 and paymentMethod 1.
        money.getChildAt(1).performClick();
        ((RecyclerView) recharge.findViewById(R.id.rvPayType)).getChildAt(1).performClick();
        recharge.findViewById(R.id.btImmediatePayment).performClick();
        // Payment cannot complete in the test, so the toast reports failure. The recharge is still
        // stored unpaid (status 0), and the balance stays at 500.0.
        waitFor(() -> "支付失败".equals(toast()));
        JSONObject made = server.store.getJSONArray("recharges").getJSONObject(0);
        assertEquals("2", made.getString("rechargeId"));
        assertEquals(1, made.getIntValue("paymentMethod"));
        assertEquals(0, made.getIntValue("status"));
        assertEquals(500.0, server.userByPhone(SHOP).getDoubleValue("balance"), 0);
    }

    @Test
    public void billingShowsTheOpenAmountAndRepaysThroughThePopup() {
        mineTab();
        Activity billing = start(service(2));
        // Waiting on the formatted total makes sure the bill has loaded before its rows are
        // counted.
        waitFor(() -> "515.00".equals(text(billing, R.id.tvPrice)));
        assertEquals("最后结算日2024-04-10", text(billing, R.id.tvLastSettlementDay));
        assertEquals(2, ((RecyclerView) billing.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        billing.findViewById(R.id.btImmediatePayment).performClick();
        View pop = popup().getContentView();
        waitFor(() -> ((RecyclerView) pop.findViewById(R.id.rvPayType)).getChildCount() == 2);
        ((RecyclerView) pop.findViewById(R.id.rvPayType)).getChildAt(1).performClick();
        pop.findViewById(R.id.btSubmit).performClick();
        waitFor(() -> "支付失败".equals(toast()));
        JSONObject repayment = server.store.getJSONArray("repayments").getJSONObject(0);
        // Compared with compareTo so that 515.0 and 515.00 count as equal; BigDecimal.equals would
        // also compare the scale.
        assertEquals(0, new BigDecimal("515.00").compareTo(repayment.getBigDecimal("repaymentAmount")));
        assertEquals(1, repayment.getIntValue("paymentMethod"));
        assertEquals(0, repayment.getIntValue("status"));
    }

    @Test
    public void redPacketsListMineAndUseOpensTheCategoryTab() {
        mineTab();
        main.get().findViewById(R.id.tvRedPacket).performClick();
        Activity packets = start(nextStarted());
        RecyclerView list = packets.findViewById(R.id.rvRedPacket);
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(texts(list).contains("满100.0元减"));
        // MainActivity is stopped while the packets screen is in front, and brought back after the
        // tap finishes that screen.
        main.pause().stop();
        list.getChildAt(0).findViewById(R.id.tvToUse).performClick();
        assertTrue(packets.isFinishing());
        main.restart().resume();
        // Using a packet switches MainActivity's navigation to the category destination once it
        // resumes.
        waitFor(() -> NavHostFragment.findNavController(main.get().getSupportFragmentManager().findFragmentById(R.id.fragment))
                .getCurrentDestination().getId() == R.id.category);
        // Two back presses leave the category destination; the wait then checks that the Mine
        // tab's name view shows the shop again.
        main.get().onBackPressed();
        main.get().onBackPressed();
        waitFor(() -> main.get().findViewById(R.id.userName) != null
                && server.userByPhone(SHOP).getString("name").equals(text(main.get(), R.id.userName)));
    }

    @Test
    public void messagesArePagedNewestFirst() {
        JSONArray messages = server.store.getJSONArray("messages");
        // Twelve notices dated 2024-04-11 to 2024-04-22 (day 10 + i), so notice 12 is the newest
        // and must head the list.
        for (int i = 1; i <= 12; i++) {
            messages.add(JSONObject.parseObject("{\"id\":\"m" + i + "\",\"shopId\":\"1\",\"type\":1,\"typeName\":\"系统通知\","
                    + "\"content\":\"通知" + i + "\",\"isRead\":false,\"createDate\":\"2024-04-" + (10 + i) + " 08:00:00\"}"));
        }
        mineTab();
        main.get().findViewById(R.id.ivMessage).performClick();
        Activity page = start(nextStarted());
        RecyclerView list = page.findViewById(R.id.rvMessage);
        // The first page holds 10 rows; loading more brings the list to 15.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        waitFor(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("通知12"));
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 15);
    }

    @Test
    public void feedbackUploadsThePickedImageThenSendsTheEntry() throws IOException {
        // A small file in the public DCIM folder, where the image picker lists it; the granted
        // permission lets the app read it.
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "shelf.jpg");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mineTab();
        Activity feedback = start(service(5));
        itemClick(feedback.findViewById(R.id.gvType), 3);
        EditText suggest = feedback.findViewById(R.id.etSuggest);
        // Typing past 300 characters leaves the field at 300: the appended character is dropped.
        suggest.setText(String.join("", java.util.Collections.nCopies(300, "菜")));
        suggest.setSelection(300);
        suggest.getText().append("菜");
        assertEquals(300, suggest.length());
        suggest.setText("周三的蔬菜送晚了");
        // Cell 0 of the image grid starts the picker. The picker is built on its own, so its
        // result is handed back to the feedback screen with receiveResult.
        itemClick(feedback.findViewById(R.id.gvImage), 0);
        Intent pick = nextStarted();
        Activity picker = start(pick);
        itemClick(find(picker.getWindow().getDecorView(), ListView.class), 0);
        clickText(picker.getWindow().getDecorView(), "完成");
        shadowOf(feedback).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        feedback.findViewById(R.id.btSubmit).performClick();
        // Submit uploads the image, sends the entry with the returned file address, then finishes
        // the screen.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        JSONObject entry = server.store.getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("配送问题", entry.getString("feedbackType"));
        assertEquals("周三的蔬菜送晚了", entry.getString("feedbackOpinion"));
        // The image address points at the server's file route, and the stored upload equals the
        // file's bytes in Base64, so the picked file arrived unchanged.
        assertTrue(entry.getJSONArray("urls").getString(0).startsWith(server.url() + "/feedback/file/"));
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(image.toPath())),
                server.store.getJSONArray("feedbackFiles").getJSONObject(0).getString("content"));
    }

    @Test
    public void ledgerShowsThisMonthsPurchasesAndTheTotals() {
        // Dated now so the purchase falls in the current month. The month's figure is this 32.00
        // alone, while the grand totals also count the seeded purchases.
        server.store.getJSONArray("purchaseLedger").add(JSONObject.parseObject("{\"shopId\":\"1\",\"name\":\"土豆\",\"specName\":\"散装1kg\","
                + "\"specUnit\":\"kg\",\"price\":3.2,\"count\":10,\"amount\":32.00,\"discountAmount\":1.00,\"payTime\":\""
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\"}"));
        mineTab();
        Activity ledger = start(service(3));
        waitFor(() -> "32.00".equals(text(ledger, R.id.tvPrice)));
        assertEquals("累计采购总支付352.00元，累计为您节省17.50元", text(ledger, R.id.tvGrandTotal));
        RecyclerView lines = ledger.findViewById(R.id.recyclerView);
        waitFor(() -> lines.getChildCount() == 1);
        assertTrue(texts(lines).contains("土豆"));
    }

    @Test
    public void securityCentreRowOpensThePasswordReset() {
        mineTab();
        Activity security = start(service(4));
        RecyclerView rows = security.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        assertStarted(nextStarted(), ResetPasswordActivity.class);
    }

    @Test
    public void aboutShowsTheServersVersionAndOpensTheAgreement() {
        // The version comes from the server and shows after the app name with a V prefix.
        server.store.getJSONObject("version").put("versionNo", "1.2.0");
        mineTab();
        Activity about = start(service(9));
        waitFor(() -> "优品商户 V1.2.0".equals(text(about, R.id.version)));
        RecyclerView rows = about.findViewById(R.id.rvList);
        rows.getChildAt(2).performClick();
        assertStarted(nextStarted(), WebActivity.class);
        assertTrue(CacheDiskStaticUtils.getString("Url").endsWith("/app/register.html"));
        // Row 2 opens the registration page through the Url cache key; row 0 only shows a toast.
        rows.getChildAt(0).performClick();
        assertEquals("暂未开发", toast());
    }

    @Test
    public void shareGoesToTheShareServiceWhichDoesNotShare() {
        mineTab();
        serviceClick(7);
        View share = popup().getContentView();
        share.findViewById(R.id.shareWechat).performClick();
        assertEquals("分享失败", toast());
        // Cleared between the two taps so the second check cannot pass on the first toast.
        ShadowToast.reset();
        share.findViewById(R.id.shareQQ).performClick();
        assertEquals("分享失败", toast());
    }

    @Test
    public void rulesTheCodeChecks() {
        mineTab();
        Activity recharge = start(service(0));
        RecyclerView money = recharge.findViewById(R.id.rvMoney);
        waitFor(() -> money.getChildCount() == 3);
        // Checks run in order, amount first and then pay type, so each tap reports only the first
        // missing choice.
        recharge.findViewById(R.id.btImmediatePayment).performClick();
        assertEquals("请选择充值面额", toast());
        money.getChildAt(0).performClick();
        recharge.findViewById(R.id.btImmediatePayment).performClick();
        assertEquals("请选择充值方式", toast());

        Activity billing = start(service(2));
        waitFor(() -> "515.00".equals(text(billing, R.id.tvPrice)));
        billing.findViewById(R.id.btImmediatePayment).performClick();
        popup().getContentView().findViewById(R.id.btSubmit).performClick();
        assertEquals("请选择一种支付方式", toast());

        Activity feedback = start(service(5));
        feedback.findViewById(R.id.btSubmit).performClick();
        assertEquals("请选择反馈类型", toast());
        itemClick(feedback.findViewById(R.id.gvType), 0);
        feedback.findViewById(R.id.btSubmit).performClick();
        assertEquals("请输入建议", toast());
        waitFor(() -> true);
        // None of the refused submits reached the server.
        assertTrue(server.store.getJSONArray("recharges").isEmpty());
        assertTrue(server.store.getJSONArray("repayments").isEmpty());
        assertTrue(server.store.getJSONArray("feedbacks").isEmpty());
    }

    // ---- helpers -------------------------------------------------------------------------

    /** Logs the seeded shop in as LoginActivity leaves it, opens MainActivity and its Mine tab. */
    private void mineTab() {
        // The server issues a token for SHOP. It is put where the app reads it: ApiData in memory,
        // plus preferences along with the base URL and the login flag.
        ApiData.token = server.newToken(SHOP);
        SPStaticUtils.put(StaticSP.token, ApiData.token);
        SPStaticUtils.put(StaticSP.baseUrl, server.url());
        SPStaticUtils.put(StaticSP.isLogin, true);
        // Built visible so clicks and layout work on its views.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main.get().findViewById(R.id.mine).performClick();
        // The user name view exists only once the Mine tab shows, and it matches the server's name
        // only after the profile reply arrives.
        waitFor(() -> main.get().findViewById(R.id.userName) != null
                && server.userByPhone(SHOP).getString("name").equals(text(main.get(), R.id.userName)));
    }

    /** Taps a cell of the Mine tab's service grid and returns the screen it starts. */
    private Intent service(int position) {
        serviceClick(position);
        return nextStarted();
    }

    private void serviceClick(int position) {
        click(((GridView) main.get().findViewById(R.id.gvService)).getChildAt(position));
    }

    /** The grids' clicks are debounced app-wide for a second: let it pass before anything else clicks. */
    private static void click(View cell) {
        cell.performClick();
        // Advances the main looper's clock by a second, which closes the debounce window and runs
        // whatever was posted during it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void itemClick(AdapterView<?> list, int position) {
        // AdapterViews create children only on layout, so this waits until the cell exists; the
        // position is also passed as the row id.
        waitFor(() -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static PopupWindow popup() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    private static String toast() {
        waitFor(() -> true);
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has been shown in this test; otherwise the visible texts of the
        // toast's own view, joined.
        return t == null ? null : String.join("", texts(t.getView()));
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // activity lacks it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertStarted(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void clickText(View root, String text) {
        View v = findText(root, text);
        // A text that is not found gives a NullPointerException here, failing the test at the
        // click.
        v.performClick();
    }

    private static View findText(View v, String text) {
        // contentEquals compares against any CharSequence, so styled texts match too. The search
        // is depth-first in child order and returns the first match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // The root itself counts, so a matching view passed in directly is returned at once.
        if (type.isInstance(v)) {
            return (T) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
