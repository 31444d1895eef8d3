/*
 * Drives the merchant app's order screens under Robolectric the way a user would: the Mine tab's
 * order grid, the order list and its status tabs, details, cancelling, paying by balance, by bill
 * or through the WeChat SDK, returns, return progress and the customer-service call. After each
 * action it checks the records in server.store that the requests changed. Every test starts with
 * cleared preferences and disk cache and a fresh token for one shop, so any cache value a screen
 * reads (OrderIndex, OrderId, PayOrder) is put there by the test or a helper just before that
 * screen starts. Screens opened by a tap are caught with nextStarted() and brought up with
 * start(), and waitFor() polls until asynchronous answers reach the views. The helpers find rows
 * and popup or dialog buttons by their shown text, and read orders, red packets and the shop
 * directly from the store.
 */
package com.lorbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.android.material.tabs.TabLayout;
import com.lorbevia.merchant.activity.OrderDetailsActivity;
import com.lorbevia.merchant.activity.OrderListActivity;
import com.lorbevia.merchant.activity.PayOrderActivity;
import com.lorbevia.merchant.activity.ReturnActivity;
import com.lorbevia.merchant.activity.ReturnProgressActivity;
import com.lorbevia.merchant.activity.WebActivity;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.view.ShowImageDialog;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The main version's orders and payment against the stand-in server, one test per job, then the rules the code checks. */
public class OrdersTest extends AppTest {

    /**
     * Phone number of the one shop account that every test logs in as and that shop() looks up.
     */
    private static final String SHOP = "13800000001";

    @Before
    public void logIn() {
        // Keys put by one test, such as OrderIndex, OrderId, PayOrder and Url, would otherwise
        // still be there in the next test, so both stores are emptied before each test.
        SPStaticUtils.clear();
        CacheDiskStaticUtils.clear();
        // The token comes from the server for the shop and is stored in the static field, so every
        // request the screens send in this test is made as that shop.
        ApiData.token = server.newToken(SHOP);
    }

    @Test
    public void mineTabOpensTheOrdersOfAStatusAndTheTabsSwitchThem() {
        // Cell 0 of the Mine grid opens the list with two rows, one for each of the two orders
        // looked up later as O9001 and O9002.
        OrderListActivity list = ordersFromMineTab(0);
        RecyclerView rv = list.findViewById(R.id.rvOrder);
        row(rv, "DD2024040101001");
        row(rv, "DD2024040101002");
        assertEquals(2, rv.getAdapter().getItemCount());
        ((TabLayout) list.findViewById(R.id.tlOrderStatus)).getTabAt(4).select();
        row(rv, "DD2024040202001");
        assertEquals(1, rv.getAdapter().getItemCount());
        // The row under that tab is order O9003, and its stored status is 3.
        assertEquals(3, order("O9003").getIntValue("status"));
    }

    @Test
    public void aTappedOrderOpensItsDetailsWithTheQrCode() {
        // Put in the disk cache before start() so the list finds it when the screen is created,
        // the same way the Mine grid's cells set it.
        CacheDiskStaticUtils.put("OrderIndex", "0");
        RecyclerView rv = start(OrderListActivity.class).findViewById(R.id.rvOrder);
        row(rv, "DD2024040202001").performClick();
        // The row's click starts an Intent, and start() turns that Intent into a running activity.
        Activity details = start(nextStarted());
        assertTrue(details instanceof OrderDetailsActivity);
        // The details are loaded asynchronously, so the check of the shown texts waits until the
        // order number appears.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("DD2024040202001"));
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("待收货", "联系人:张三", "¥118.00", "五谷粮油", "余额支付")));
        ImageView qr = details.findViewById(R.id.ewm);
        assertNotNull(qr.getDrawable());
        // Tapping the QR image must open it enlarged in a ShowImageDialog.
        qr.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowImageDialog);
    }

    @Test
    public void cancellingAnOrderOfTwoSuppliersCancelsBothWithTheReason() {
        RecyclerView rv = ordersFromMineTab(0).findViewById(R.id.rvOrder);
        // One list row covers two supplier orders, O9001 and O9002, and one cancel must change
        // both of them.
        row(rv, "DD2024040101001").findViewById(R.id.btCancelOrder).performClick();
        popupButton(R.id.btSubmit);
        // Confirming in the dialog sends the cancel with the chosen reason. The remark checked
        // below is the reason that is saved on the order.
        dialogButton("确定");
        // Both halves reach status 5 before the toast and the shorter list are checked.
        waitFor(() -> order("O9002").getIntValue("status") == 5);
        waitFor(() -> "取消成功".equals(toast()));
        assertEquals("我不想买了", order("O9001").getString("remark"));
        assertEquals(5, order("O9001").getIntValue("status"));
        // The cancelled row leaves the list, so two rows become one.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void payingByBalanceWithARedPacketTakesTheBalanceThenOffersTheLottery() {
        RecyclerView rv = ordersFromMineTab(0).findViewById(R.id.rvOrder);
        // The pay button opens a popup first, and its submit button then starts PayOrderActivity.
        row(rv, "DD2024040101002").findViewById(R.id.btImmediatePayment).performClick();
        popupButton(R.id.btSubmit);
        PayOrderActivity pay = start(nextStarted());
        waitFor(() -> texts(pay.findViewById(R.id.tvTotalAmount)).contains("¥128.00"));
        payType(pay, "余额支付").performClick();
        pay.findViewById(R.id.btSubmit).performClick();
        // The payment screen finishes itself once the balance payment succeeds.
        waitFor(pay::isFinishing);
        assertEquals(1, order("O9001").getIntValue("status"));
        // BigDecimal.compareTo ignores scale, so 372.00 matches a stored 372, which equals() would
        // reject. The bill test leaves the balance at 500, and 500 less the ¥128.00 total gives
        // 372.00.
        assertEquals(0, new BigDecimal("372.00").compareTo(shop().getBigDecimal("balance")));
        assertEquals(1, redPacket("1").getIntValue("status"));
        // The red packet's value is split across the two supplier orders, and the two amounts must
        // add up to 10.
        assertEquals(10, order("O9001").getBigDecimal("redEnvelopeAmount").add(order("O9002").getBigDecimal("redEnvelopeAmount")).intValue());
        // After a successful payment the app opens the order list and shows a dialog over it
        // offering the lottery.
        Activity list = start(nextStarted());
        assertTrue(list instanceof OrderListActivity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Accepting the lottery puts the page address in the cache under Url, and the address must
        // carry this shop's id.
        assertTrue(CacheDiskStaticUtils.getString("Url").contains("shopid=1&"));
    }

    @Test
    public void payingOnTheBillAddsTheOrderToTheBill() {
        PayOrderActivity pay = payScreenFor("SO9001", 138.0);
        payType(pay, "账期支付").performClick();
        pay.findViewById(R.id.btSubmit).performClick();
        waitFor(pay::isFinishing);
        assertEquals(1, order("O9001").getIntValue("status"));
        // New bill entries are appended, so the newest one is the last element of billOrders.
        JSONObject bill = (JSONObject) server.store.getJSONArray("billOrders").get(server.store.getJSONArray("billOrders").size() - 1);
        assertEquals("SO2024040101", bill.getString("orderNo"));
        assertEquals(0, new BigDecimal("138.00").compareTo(bill.getBigDecimal("payAmount")));
        assertEquals("账期支付", order("O9002").getString("paymentName"));
        // Paying on the bill must leave the shop's balance at 500.
        assertEquals(0, new BigDecimal("500").compareTo(shop().getBigDecimal("balance")));
    }

    @Test
    public void confirmingReceiptFromTheListCompletesTheOrder() {
        // Cell 3 of the grid opens the list that holds O9003, the order that confirming receipt
        // completes.
        RecyclerView rv = ordersFromMineTab(3).findViewById(R.id.rvOrder);
        row(rv, "DD2024040202001").findViewById(R.id.btConfirmReceipt).performClick();
        waitFor(() -> order("O9003").getIntValue("status") == 4);
        waitFor(() -> "确认收货成功".equals(toast()));
        // The completed order leaves this list, so the list ends up empty.
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aReturnOfChosenGoodsIsAppliedForFromTheDetails() {
        Activity details = details("O9003");
        details.findViewById(R.id.btReturn).performClick();
        ReturnActivity ret = start(nextStarted());
        GridView reasons = ret.findViewById(R.id.gvReason);
        // The six reasons arrive asynchronously, and the grid is clicked only after all six cells
        // exist.
        waitFor(() -> reasons.getChildCount() == 6);
        // Position 2 and id 2 select the third reason, which the server then records as the
        // applyType checked below.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        ((EditText) ret.findViewById(R.id.etRemark)).setText("包装破损");
        View line = child(ret.findViewById(R.id.rvReturnGoods), 0);
        // A returned line counts only once its check box is ticked and a quantity is entered.
        line.findViewById(R.id.ivCheck).performClick();
        ((EditText) line.findViewById(R.id.etReturnNum)).setText("1");
        ret.findViewById(R.id.btImmediatePayment).performClick();
        waitFor(() -> order("O9003").getIntValue("refundStatus") == 1);
        // The store already holds one return (the rules test shows the count stays 1 when nothing
        // is sent), so the new application is at index 1.
        JSONObject applied = (JSONObject) server.store.getJSONArray("orderReturns").get(1);
        assertEquals("质量问题", applied.getString("applyType"));
        assertEquals("包装破损", applied.getString("applyRemarks"));
        assertEquals(1, applied.getJSONArray("reProLi").getJSONObject(0).getIntValue("applyNum"));
        // The return screen closes once the application is accepted.
        waitFor(ret::isFinishing);
    }

    @Test
    public void theReturnProgressOfAnOrderShowsItsSteps() {
        details("O9004").findViewById(R.id.btReturnProgress).performClick();
        Activity progress = start(nextStarted());
        assertTrue(progress instanceof ReturnProgressActivity);
        // The progress screen fills in asynchronously, so the check waits for the order number
        // line before it reads the step times.
        waitFor(() -> texts(progress.getWindow().getDecorView()).contains("订单号：DD2024032003001"));
        assertTrue(texts(progress.getWindow().getDecorView()).contains("2024-03-22 10:00:00"));
    }

    @Test
    public void weChatLeavesTheOrderUnpaidAndItsPaidResultGoesToTheOrderList() {
        PayOrderActivity pay = payScreenFor("SO9001", 138.0);
        payType(pay, "微信支付").performClick();
        pay.findViewById(R.id.btSubmit).performClick();
        // Robolectric has no WeChat client installed, so the SDK path ends in this toast and the
        // order stays unpaid.
        waitFor(() -> "您还未安装微信客户端".equals(toast()));
        assertEquals(0, order("O9001").getIntValue("status"));

        // errCode 0 is the SDK's success code, so the entry activity treats this response as a
        // paid result.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Together with the token key and value, the bundle has the form the SDK's entry activity
        // accepts as a message response.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        // send() starts the app's WXPayEntryActivity with this bundle, the same way the WeChat
        // client would.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity entry = start(nextStarted());
        // The entry activity opens the order list, shows the toast, and finishes both itself and
        // the payment screen.
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("支付成功", toast());
        assertTrue(entry.isFinishing());
        assertTrue(pay.isFinishing());
        // The client-side success result alone does not change the stored order, which is still
        // unpaid.
        assertEquals(0, order("O9001").getIntValue("status"));
    }

    @Test
    public void customerServiceDialsTheNumberTheCodeGives() {
        // the list's 咨询: the first tap asks for the call permission, the next one dials
        CacheDiskStaticUtils.put("OrderIndex", "0");
        OrderListActivity list = start(OrderListActivity.class);
        View row = row(list.findViewById(R.id.rvOrder), "DD2024040304001");
        // A real touch is sent to the row rather than performClick(), so that the row's own touch
        // handling decides who gets the tap.
        fingerTap(row, row.findViewById(R.id.btAdvisory));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        // After the permission is granted, the same tap on the same row dials instead of asking
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        fingerTap(row, row.findViewById(R.id.btAdvisory));
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());

        Activity details = details("O9005");
        // The details fill in asynchronously, and the button is tapped only after it becomes
        // visible.
        waitFor(() -> details.findViewById(R.id.btAdvisory).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.btAdvisory).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());
    }

    @Test
    public void rulesTheCodeChecks() {
        // cancelling without choosing a reason: the picker is closed, nothing is sent
        RecyclerView rv = ordersFromMineTab(0).findViewById(R.id.rvOrder);
        row(rv, "DD2024040101001").findViewById(R.id.btCancelOrder).performClick();
        popupButton(R.id.btSubmit);
        dialogButton("取消");
        // The condition is already true. It is called so that anything the dialog's cancel might
        // have sent has had its pass before the status is read.
        waitFor(() -> true);
        assertEquals(0, order("O9001").getIntValue("status"));

        // paying by balance with too little balance
        shop().put("balance", 50);
        PayOrderActivity pay = payScreenFor("SO9001", 138.0);
        View balance = payType(pay, "余额支付");
        balance.performClick();
        // Choosing the balance must show the shortfall text on the row itself before any submit.
        assertTrue(texts(balance).contains("余额不足，还需支付¥78.00"));
        pay.findViewById(R.id.btSubmit).performClick();
        assertEquals("余额不足", toast());
        assertEquals(0, order("O9001").getIntValue("status"));
        // A refused balance payment must change neither the order nor the balance.
        assertEquals(50, shop().getIntValue("balance"));

        // a return with no goods chosen
        details("O9003").findViewById(R.id.btReturn).performClick();
        ReturnActivity ret = start(nextStarted());
        GridView reasons = ret.findViewById(R.id.gvReason);
        waitFor(() -> reasons.getChildCount() == 6);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        ((EditText) ret.findViewById(R.id.etRemark)).setText("不要了");
        ret.findViewById(R.id.btImmediatePayment).performClick();
        assertEquals("请选择退货商品", toast());
        assertEquals(0, order("O9003").getIntValue("refundStatus"));
        // The count stays 1, so no return was sent.
        assertEquals(1, server.store.getJSONArray("orderReturns").size());
    }

    // ---- helpers --------------------------------------------------------------------------

    /** Main screen → Mine tab → the order grid's cell (0 待支付 … 3 待收货), as the user taps it. */
    private OrderListActivity ordersFromMineTab(int cell) {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.mine).performClick();
        // The Mine tab builds its grid asynchronously. The helper waits until the grid exists and
        // has all four cells before it clicks one.
        waitFor(() -> main.findViewById(R.id.gvOrder) != null && ((GridView) main.findViewById(R.id.gvOrder)).getChildCount() == 4);
        ((GridView) main.findViewById(R.id.gvOrder)).getChildAt(cell).performClick();
        // the grid's cells share one debounce of a second; let it pass
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tapped cell starts the order list through an Intent, and start() brings that Intent
        // up as the returned activity.
        return start(nextStarted());
    }

    /** The details screen as a tapped list row opens it. */
    private Activity details(String orderId) {
        // The details screen reads the order id from this cache key, so it must be put before
        // start().
        CacheDiskStaticUtils.put("OrderId", orderId);
        Activity details = start(OrderDetailsActivity.class);
        // Ready means the order's number from the store is on screen. Until then the view still
        // shows the screen before its data has loaded.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains(order(orderId).getString("orderNo")));
        return details;
    }

    /** The payment screen as the list's pay button opens it for a super-order. */
    private PayOrderActivity payScreenFor(String superOrderId, double superAmount) {
        JSONObject pay = new JSONObject();
        pay.put("id", superOrderId);
        pay.put("superAmount", superAmount);
        // Cached with a 60-second lifetime, which is long enough for the payment screen to read it
        // during the test.
        CacheDiskStaticUtils.put("PayOrder", pay.toJSONString(), 60);
        PayOrderActivity screen = start(PayOrderActivity.class);
        // the pay types reach for the red-packet list, which comes with the server's answer
        waitFor(() -> ((ExpandableListView) screen.findViewById(R.id.exListView)).getExpandableListAdapter() != null);
        return screen;
    }

    /**
     * Each payment type is one row of rvPayType, found by its shown name.
     */
    private static View payType(PayOrderActivity pay, String name) {
        RecyclerView types = pay.findViewById(R.id.rvPayType);
        return row(types, name);
    }

    /** The list row that shows the text, once the list has laid it out. */
    private static View row(RecyclerView rv, String text) {
        // A lambda cannot assign a local variable, so the match is passed out through this
        // one-element array.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // Holds the matching row once waitFor() returns.
        return found[0];
    }

    /** A finger's tap on the row at the control's place: the row takes it where the control doesn't. */
    private static void fingerTap(View row, View control) {
        // getDrawingRect gives the control's bounds in the control's own coordinates. The next
        // line shifts them into the row's coordinates.
        Rect r = new Rect();
        control.getDrawingRect(r);
        ((ViewGroup) row).offsetDescendantRectToMyCoords(control, r);
        long t = SystemClock.uptimeMillis();
        // Down and up at the centre of the control, 50 ms apart, are sent to the row, so the row's
        // dispatch decides which view handles the tap.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        // Gives the click that the tap posted its pass before the caller checks the result.
        waitFor(() -> true);
    }

    /** The latest toast's text (the app's toasts carry their own view). */
    private static String toast() {
        waitFor(() -> true);
        Toast t = ShadowToast.getLatestToast();
        // The app's toasts use their own view, so their text is joined from every text inside that
        // view. When no toast has been shown, the result is null.
        return t == null ? null : String.join("", texts(t.getView()));
    }

    private static View child(ViewGroup list, int i) {
        // Waits until the list has laid out more than i children, so getChildAt(i) is never read
        // before it exists.
        waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private static void popupButton(int id) {
        PopupWindow[] popup = new PopupWindow[1];
        // The assignment inside the condition keeps the popup that was found, so the click goes to
        // the same popup window that was checked for isShowing().
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && popup[0].isShowing());
        popup[0].getContentView().findViewById(id).performClick();
    }

    /** Taps the button of that text on the latest dialog (the reason picker). */
    private static void dialogButton(String text) {
        // The latest dialog must be showing, since the reason picker opens after the popup's
        // submit.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog.getWindow().getDecorView(), text).performClick();
    }

    private static Button button(View v, String text) {
        // getText() returns a CharSequence, so the button's text is matched with contentEquals.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return (Button) v;
        }
        // Searches depth-first and returns the first button in tree order whose text matches.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        // No button with that text exists in this subtree.
        return null;
    }

    private static JSONObject shop() {
        return server.userByPhone(SHOP);
    }

    private static JSONObject order(String id) {
        // Linear scan of the stored orders by id. The result is null when no order has that id.
        for (Object o : server.store.getJSONArray("orders")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject redPacket(String id) {
        // Same lookup as order(), but over the red packets in the store.
        for (Object o : server.store.getJSONArray("redPackets")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
