/*
 * Starts screens directly with the intent extras each one reads, and checks what they show and
 * what they write to the server. Login is a shop id kept under the "token" key of the
 * application's own preferences. Orders, products and refunds live in the server's oldOrders,
 * oldProducts and oldRefunds lists, which tests edit in place before and during a screen's life.
 * Helpers build a one-line order, lay out RecyclerViews so their rows exist, and read texts by
 * view id.
 */
package com.lorbevia.merchant;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorbevia.merchant.Activity.Account_binding;
import com.lorbevia.merchant.Activity.Application_return;
import com.lorbevia.merchant.Activity.Exclusive_sales;
import com.lorbevia.merchant.Activity.Feedback;
import com.lorbevia.merchant.Activity.HdSearch;
import com.lorbevia.merchant.Activity.Parameter;
import com.lorbevia.merchant.Activity.Recharge;
import com.lorbevia.merchant.Activity.Refund_progress;
import com.lorbevia.merchant.Fragment.CommonlyFragment;
import com.lorbevia.merchant.Login.Forgot_Pwd;
import com.lorbevia.merchant.Member.MEmDetails;
import com.lorbevia.merchant.Order_activity.Order_details;
import com.lorbevia.merchant.Order_activity.Order_details1;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older screens nothing in the app starts, started by the host with the extras they read,
 * shop 1 logged in the older way (its id under getSp() "token").
 */
public class OldOtherTest extends AppTest {

    /**
     * commit writes synchronously, so the screen sees shop 1 when it starts; the empty oldOrders
     * list lets order() add from a known start.
     */
    @Before
    public void logIn() {
        ((MyApplication) RuntimeEnvironment.getApplication()).getSp().edit().putString("token", "1").commit();
        server.store.put("oldOrders", new JSONArray());
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Holders exist only after a layout pass, so the view is measured and laid out at a fixed
     * 1080x1920 size; returning it lets waitFor chain the holder lookup.
     */
    private static android.support.v7.widget.RecyclerView layOut(android.support.v7.widget.RecyclerView v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** An order of shop 1 (one line: 2 bags of product 1 at 12.50) in the given status. */
    private static com.alibaba.fastjson.JSONObject order(int id, int status) {
        // Each call replaces oldProducts with this one product, so a later call undoes earlier
        // edits to it.
        server.store.put("oldProducts", JSON.parseArray("[{\"id\": 1, \"name\": \"土豆\", \"img\": \"\","
                + " \"specs\": [{\"id\": 1, \"specname\": \"5斤装\", \"unit\": \"袋\", \"saleprice\": \"12.50\", \"count\": 50, \"minquantity\": 1}]}]"));
        server.store.getJSONArray("oldOrders").add(JSON.parseObject("{\"id\": " + id + ", \"orderno\": \"GR-T-" + id + "\", \"shopId\": 1,"
                + " \"supplierId\": 1, \"createDate\": \"2025-05-20 09:00:00\", \"amount\": \"25.00\", \"freight\": \"5.00\", \"count\": 2,"
                + " \"status\": " + status + ", \"paytype\": \"\", \"paytime\": \"\", \"payamount\": \"\", \"remarks\": \"\","
                + " \"details\": [{\"productId\": 1, \"specId\": 1, \"count\": 2, \"price\": \"12.50\"}]}"));
        JSONArray orders = server.store.getJSONArray("oldOrders");
        // The returned object is the one stored in the list, so a caller's put or fluentPut
        // changes what the server serves.
        return orders.getJSONObject(orders.size() - 1);
    }

    @Test
    public void orderDetailsShowsTheOrderOpensItsPaySheetAndCancelsWithTheTickedReason() {
        order(91, 0);
        Order_details a = start(new Intent(RuntimeEnvironment.getApplication(), Order_details.class)
                .putExtra("id", "91").putExtra("orderId", "91").putExtra("superNo", "GR-T-91").putExtra("status", 0));
        waitFor(() -> text(a, R.id.mOrderno).contains("GR-T-91"));
        assertEquals("￥ 25.00", text(a, R.id.morder_Price));
        a.findViewById(R.id.mPeihuo).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The pay sheet total is amount plus freight: 25.00 + 5.00 shows as ￥ 30.0.
        assertEquals("￥ 30.0", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.mMoney));
        a.findViewById(R.id.mFahuo).performClick();
        // The cancel dialog's confirm button sends the reason already selected, which the server
        // stores in the order's remarks.
        ShadowDialog.getLatestDialog().findViewById(R.id.mShi4).performClick();
        waitFor(a::isFinishing);
        assertEquals("我不想买了", server.store.getJSONArray("oldOrders").getJSONObject(0).getString("remarks"));
    }

    @Test
    public void orderDetailsAddsTheFreightToTheCent() {
        order(96, 0).fluentPut("amount", "12.70").fluentPut("freight", "5.60");
        Order_details a = start(new Intent(RuntimeEnvironment.getApplication(), Order_details.class)
                .putExtra("id", "96").putExtra("orderId", "96").putExtra("superNo", "GR-T-96").putExtra("status", 0));
        waitFor(() -> text(a, R.id.mOrderno).contains("GR-T-96"));
        a.findViewById(R.id.mPeihuo).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // 12.70 + 5.60 must show as 18.3, the exact sum to the cent.
        assertEquals("￥ 18.3", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.mMoney));
    }

    @Test
    public void exclusiveSalesShowsTheStaff() {
        Exclusive_sales a = start(new Intent(RuntimeEnvironment.getApplication(), Exclusive_sales.class).putExtra("sid", "1"));
        // The staff name and phone come from the server's record for sid 1.
        waitFor(() -> text(a, R.id.mExcName).equals("王晓"));
        assertEquals("13900000001", text(a, R.id.mExcPhone));
    }

    @Test
    public void applicationReturnSendsTheTickedLine() {
        JSONArray lines = order(92, 4).getJSONArray("details");
        // A clone of the first line gives the order two lines; lines is the stored array, so later
        // edits change the order on the server.
        lines.add(lines.getJSONObject(0).clone());
        Application_return a = start(new Intent(RuntimeEnvironment.getApplication(), Application_return.class).putExtra("orderId", "92"));
        ListView list = a.findViewById(R.id.mAppListview);
        waitFor(() -> list.getAdapter().getCount() == 2 && text(a, R.id.mOrderNo).equals("订单编号：GR-T-92"));
        // the second line is ticked, then gone from the order when the list is pulled to refresh
        list.getAdapter().getView(1, null, list).findViewById(R.id.mApp_checkBox).performClick();
        // Removing the line after it was ticked checks that the refresh drops the stale tick along
        // with the row.
        lines.remove(1);
        // A 400 px pull down at the top triggers a refresh; pull returns once the loading text is
        // gone.
        pull(a.findViewById(R.id.mAppRefres), 400);
        waitFor(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.mApp_checkBox).performClick();
        ((EditText) row.findViewById(R.id.mAppNuText)).setText("1");
        a.findViewById(R.id.mTypeShow).performClick();
        // The reason list is the popup's whole content; item 1 sets the apply type checked below.
        ListView reasons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> reasons.getAdapter().getCount() == 4);
        reasons.performItemClick(null, 1, 1);
        ((EditText) a.findViewById(R.id.mRemaks)).setText("少了一袋");
        a.findViewById(R.id.mApp_Submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("申请成功", lastToast());
        com.alibaba.fastjson.JSONObject r = server.store.getJSONArray("oldRefunds").getJSONObject(0);
        assertEquals("发错货", r.getString("applyType"));
        assertEquals("少了一袋", r.getString("applyremarks"));
        // Only the remaining ticked line is sent, with the typed quantity 1.
        assertEquals(1, r.getJSONArray("reProLi").size());
        assertEquals("92-1", r.getJSONArray("reProLi").getJSONObject(0).getString("orderDetailId"));
        assertEquals(1, r.getJSONArray("reProLi").getJSONObject(0).getIntValue("applyNum"));
    }

    @Test
    public void refundProgressShowsTheHandledReturn() {
        server.store.getJSONArray("oldRefunds").add(JSON.parseObject("{\"id\": 1, \"orderId\": \"93\", \"status\": 3,"
                + " \"applyDate\": \"2025-05-21 10:00:00\", \"handleDate\": \"2025-05-21 12:00:00\", \"endDate\": \"2025-05-22 09:00:00\", \"solveAmount\": \"12.50\"}"));
        Refund_progress a = start(new Intent(RuntimeEnvironment.getApplication(), Refund_progress.class)
                .putExtra("orderno", "GR-T-93").putExtra("orderid", "93").putExtra("refundmoney", "12.50"));
        waitFor(() -> text(a, R.id.mCg).equals("退货成功，退货金额12.50元"));
        assertEquals("2025-05-22 09:00:00", text(a, R.id.mCgData));
        assertEquals("订单编号：GR-T-93", text(a, R.id.mBInahao));
    }

    @Test
    public void orderDetails1CancelsTheCombinedOrder() {
        order(94, 0).put("superNo", "SUP-94");
        // Two orders under one superNo form one combined order: goods 2 x 25.00 = 50.00, and
        // payable 50.00 + 2 x 5.00 freight = 60.00.
        order(95, 0).put("superNo", "SUP-94");
        Order_details1 a = start(new Intent(RuntimeEnvironment.getApplication(), Order_details1.class)
                .putExtra("orderId", "SUP-94").putExtra("superNo", "SUP-94").putExtra("status", 0));
        waitFor(() -> text(a, R.id.mOrderno).equals("编号：SUP-94"));
        assertEquals("￥50.00", text(a, R.id.morder_Price));
        assertEquals("￥60.00", text(a, R.id.mPay_Price));
        a.findViewById(R.id.mPeihuo).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("￥ 60.00", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.mMoney));
        a.findViewById(R.id.mFahuo).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // mLin2 picks another reason before mShi4 confirms. The order at index 1 ends cancelled
        // (status 5), and order 0 carries that reason in remarks.
        d.findViewById(R.id.mLin2).performClick();
        d.findViewById(R.id.mShi4).performClick();
        waitFor(a::isFinishing);
        assertEquals("取消成功", lastToast());
        assertEquals(5, server.store.getJSONArray("oldOrders").getJSONObject(1).getIntValue("status"));
        assertEquals("填写信息错误，重新拍", server.store.getJSONArray("oldOrders").getJSONObject(0).getString("remarks"));
    }

    @Test
    public void memberDetailsPagesTheCards() {
        // position 1 opens the second card: three pages with one dot each, starting on page 1.
        MEmDetails a = start(new Intent(RuntimeEnvironment.getApplication(), MEmDetails.class).putExtra("position", 1));
        android.view.ViewGroup dots = a.findViewById(R.id.ll_container);
        waitFor(() -> dots.getChildCount() == 3);
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> texts(pager).contains("累计采购满5000元,运费九折") && texts(pager).contains("运费九折"));
    }

    @Test
    public void favouritesTakeOffTheProduct() {
        order(96, 4);
        // A paid order (status 4) and a two-level class tree, with the product under child class
        // 11.
        server.store.getJSONArray("oldProducts").getJSONObject(0).put("classId", 11);
        server.store.put("oldClasses", JSON.parseArray("[{\"id\": 1, \"classname\": \"蔬菜\", \"parentId\": 0},"
                + " {\"id\": 11, \"classname\": \"根茎类\", \"parentId\": 1}]"));
        HomeActivity home = start(HomeActivity.class);
        // Added by hand with commitNow so the fragment's views exist before the lookups.
        home.commonlyFragment = new CommonlyFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.main_fram, home.commonlyFragment).commitNow();
        android.support.v7.widget.RecyclerView rv = home.findViewById(R.id.recyclerview_teams);
        // Waits for the adapter, then lays the list out until row 0 has a holder.
        waitFor(() -> rv.getAdapter() != null && layOut(rv).findViewHolderForAdapterPosition(0) != null);
        android.view.View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(row).contains("土豆"));
        row.findViewById(R.id.ivGoodsDelete).performClick();
        // mShi confirms the delete in the dialog; the server's favourites list must then be empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.mShi).performClick();
        waitFor(() -> "删除成功".equals(lastToast()));
        assertEquals(0, server.store.getJSONArray("oldCollects").size());
    }

    @Test
    public void feedbackSavesTheProposal() {
        Feedback a = start(Feedback.class);
        android.widget.GridView types = a.findViewById(R.id.mFeedGridView);
        waitFor(() -> types.getAdapter().getCount() == 4);
        // Type cell 2 is stored as the proposal's type.
        types.performItemClick(null, 2, 2);
        ((EditText) a.findViewById(R.id.mFeedContent)).setText("周末送货太晚");
        a.findViewById(R.id.mTijiao).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功,感谢您的反馈", lastToast());
        com.alibaba.fastjson.JSONObject p = server.store.getJSONArray("oldProposals").getJSONObject(0);
        assertEquals("配送问题", p.getString("type"));
        assertEquals("周末送货太晚", p.getString("content"));
    }

    @Test
    public void parameterShowsThisMonthsStatement() {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        // Paid now, so the order falls in this month's statement: mZje shows the paid 30.00 and
        // mXiaoji the goods amount 25.00.
        order(97, 4).fluentPut("paytime", now).fluentPut("payamount", "30.00").put("redptMoney", "2.00");
        Parameter a = start(Parameter.class);
        ListView lines = a.findViewById(R.id.mParListview);
        waitFor(() -> lines.getAdapter().getCount() == 1 && text(a, R.id.mZje).equals("30.00"));
        assertEquals("25.00元", text(a, R.id.mXiaoji));
        assertTrue(texts(lines.getAdapter().getView(0, null, lines)).contains("土豆"));
    }

    @Test
    public void rechargeByAlipayStaysUnpaid() {
        Recharge a = start(Recharge.class);
        android.support.v7.widget.RecyclerView offers = a.findViewById(R.id.mReRcListView);
        // Three offers; after layout the first row has a holder to tap.
        waitFor(() -> offers.getAdapter().getItemCount() == 3 && layOut(offers).findViewHolderForAdapterPosition(0) != null);
        offers.findViewHolderForAdapterPosition(0).itemView.performClick();
        a.findViewById(R.id.mLjcz).performClick();
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The first offer's amount, 100, shows on the pay sheet.
        assertEquals("￥100", text(pop, R.id.mMoney1));
        pop.findViewById(R.id.mLinZfb).performClick();
        pop.findViewById(R.id.mPay_success).performClick();
        waitFor(() -> "支付失败".equals(lastToast()));
        // A failed payment starts no further screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordAndAccountBindingShowTheirHeaders() {
        assertTrue(texts(start(Forgot_Pwd.class).getWindow().getDecorView()).contains("忘记密码"));
        assertTrue(texts(start(Account_binding.class).getWindow().getDecorView()).contains("账户修改"));
    }

    @Test
    public void promotionListsItsProducts() {
        order(98, 4);
        // With these fields set, the promotion code SPRING lists this one product.
        server.store.getJSONArray("oldProducts").getJSONObject(0).fluentPut("status", "1").fluentPut("classId", 11).put("supplierid", 1);
        HdSearch a = start(new Intent(RuntimeEnvironment.getApplication(), HdSearch.class).putExtra("code", "SPRING"));
        ListView list = a.findViewById(R.id.Hd_listviews);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("土豆"));
    }

    @Test
    public void screensRefuseIncompleteInput() {
        order(99, 4);
        Application_return r = start(new Intent(RuntimeEnvironment.getApplication(), Application_return.class).putExtra("orderId", "99"));
        waitFor(() -> ((ListView) r.findViewById(R.id.mAppListview)).getAdapter().getCount() == 1);
        // Checks run in order: the reason first, then a ticked line, then its quantity.
        r.findViewById(R.id.mApp_Submit).performClick();
        assertEquals("请选择退货原因", lastToast());
        ((TextView) r.findViewById(R.id.mTvName)).setText("其他");
        r.findViewById(R.id.mApp_Submit).performClick();
        assertEquals("请勾选要退货的商品", lastToast());
        // a ticked line whose quantity was typed, then erased
        ListView list = r.findViewById(R.id.mAppListview);
        android.view.View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.mApp_checkBox).performClick();
        ((EditText) row.findViewById(R.id.mAppNuText)).setText("1");
        ((EditText) row.findViewById(R.id.mAppNuText)).setText("");
        r.findViewById(R.id.mApp_Submit).performClick();
        assertEquals("请输入退货数量", lastToast());
        Feedback f = start(Feedback.class);
        f.findViewById(R.id.mTijiao).performClick();
        assertEquals("请输入反馈内容", lastToast());
        // No refused submit stored a refund or a proposal.
        assertEquals(0, server.store.getJSONArray("oldRefunds").size() + server.store.getJSONArray("oldProposals").size());
    }
}
