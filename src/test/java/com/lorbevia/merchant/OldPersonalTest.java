/*
 * Drives the merchant app's older personal-centre screens under Robolectric. Each test starts
 * activities, types into fields and clicks controls, then checks the screen text, the intents
 * launched and the JSON records in server.store. Small helpers wrap the repeated steps: click runs
 * the looper after a click, open and opened pair a click with the activity it launched, code reads
 * the SMS code the server recorded for a phone, and pick and password work inside the latest popup
 * window. logIn runs before every test, so shop() and wallet() are the records the screens read
 * and write. The find overloads search a view tree depth-first.
 */
package com.lorbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorbevia.merchant.Activity.About_us;
import com.lorbevia.merchant.Activity.Account_management;
import com.lorbevia.merchant.Activity.BandBank;
import com.lorbevia.merchant.Activity.Bank_management;
import com.lorbevia.merchant.Activity.Bill_paymentdays;
import com.lorbevia.merchant.Activity.Can_carrybalances;
import com.lorbevia.merchant.Activity.Change_bank_card;
import com.lorbevia.merchant.Activity.Change_phone_number;
import com.lorbevia.merchant.Activity.Change_phone_number1;
import com.lorbevia.merchant.Activity.Change_thepassword;
import com.lorbevia.merchant.Activity.EnvelopeActivity;
import com.lorbevia.merchant.Activity.Modify_data;
import com.lorbevia.merchant.Activity.Modify_withdrawal_password;
import com.lorbevia.merchant.Activity.Personal_information;
import com.lorbevia.merchant.Activity.Settlement;
import com.lorbevia.merchant.Activity.Setup;
import com.lorbevia.merchant.Activity.WebActivity1;
import com.lorbevia.merchant.Activity.Withdrawal;
import com.lorbevia.merchant.Activity.Withdrawal_password;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Fragment.Personal_Fragment;
import com.lorbevia.merchant.Login.Login;
import com.lorbevia.merchant.Order_activity.OrderActivity;
import com.lorbevia.merchant.Welcome.Weicome;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The older personal centre against the stand-in server, shop 1 logged in the older way (its id
 * under getSp() "token"). The first test goes Weicome → HomeActivity's personal tab and checks where
 * each row leads; the others start at the screen a row opens, with the same intent and extras.
 */
public class OldPersonalTest extends AppTest {

    /**
     * Casts the Robolectric application to MyApplication so getSp, setMobile and isLoginout can be
     * reached.
     */
    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Reads index 0 of oldShops on every call, so an assertion made after a screen finishes sees
     * whatever its request wrote into the store.
     */
    private static JSONObject shop() {
        return server.store.getJSONArray("oldShops").getJSONObject(0);
    }

    /**
     * Like shop(), re-read on each call. Tests also write to it directly to preset accountPassword
     * or accountmax before a screen loads.
     */
    private static JSONObject wallet() {
        return server.store.getJSONArray("oldWallets").getJSONObject(0);
    }

    /**
     * commit writes synchronously, so the token is stored before any activity in the test is
     * started.
     */
    @Before
    public void logIn() {
        app().getSp().edit().putString("token", "1").commit();
    }

    /** Clicks a control and lets the main looper run (ButterKnife takes one click per frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        // The generic T is inferred from the caller's variable. If the click launched a different
        // screen, the cast fails with a ClassCastException where the result is assigned.
        return start(nextStarted());
    }

    private static Intent opened(Activity from, int id) {
        click(from, id);
        // Returns the launched intent without starting it, for tests that only check the target
        // class or extras.
        return nextStarted();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Throws a NullPointerException if the id is not in the activity's layout, and a
        // ClassCastException if the view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Asks for a code with the screen's button and reads the one the server "texted". */
    private static String code(Activity a, int button, String phone) {
        click(a, button);
        // Blocks until the server has stored a code under this exact phone string. A phone number
        // with different spacing or a prefix would never match, and the wait would not end.
        waitFor(() -> server.smsCodes.containsKey(phone));
        return server.smsCodes.get(phone);
    }

    private static View popup() {
        // Both pick and password read the popup window the shadow application recorded last. A
        // popup shown by an earlier click would be read instead if the current one has not
        // appeared yet.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Waits for the latest popup's list to fill and taps the row showing the text. */
    private static void pick(String text) {
        // The cast only works for popups whose content view is itself the list.
        ListView list = (ListView) popup();
        // Waits for the matching row as well as the adapter, because the list is set up before its
        // rows arrive. Checking only the adapter would let rowOf return -1.
        waitFor(() -> list.getAdapter() != null && rowOf(list, text) >= 0);
        // The row index is looked up again here, so the click uses the list as it is now. The view
        // argument is null and the id is 0.
        list.performItemClick(null, rowOf(list, text), 0);
        waitFor(() -> true);
    }

    private static int rowOf(ListView list, String text) {
        // Builds each row with getView and no convert view, then searches it for a TextView with
        // exactly that text. The first such row wins. For example, "杭州市" matches a row showing it
        // but not one showing "杭州市区".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), text) != null) {
                return i;
            }
        }
        return -1;
    }

    /** Types the six-digit password into the pay-password popup. */
    private static void password(String pwd) {
        ((EditText) popup().findViewById(R.id.pop_pwd_input)).setText(pwd);
        // No confirm button is pressed. The looper is run so whatever the popup does once the text
        // is entered can happen before the next step.
        waitFor(() -> true);
    }

    private static String className(Intent i) {
        // getComponent is null for implicit intents such as the dial intent, which is why
        // serviceNumberIsDialled checks the action and data instead.
        return i.getComponent().getClassName();
    }

    @Test
    public void personalTabShowsTheShopBadgesAndRoutes() {
        // Shop 1 has two status-0 orders (ids 1 and 2) and one status-3 order (id 3). Order 4
        // belongs to shop 2. The expected badges below, "2", hidden and "1", follow from counting
        // only shop 1's orders.
        server.store.put("oldOrders", JSON.parseArray("[{\"id\": 1, \"shopId\": 1, \"status\": 0}, {\"id\": 2, \"shopId\": 1, \"status\": 0},"
                + " {\"id\": 3, \"shopId\": 1, \"status\": 3}, {\"id\": 4, \"shopId\": 2, \"status\": 0}]"));
        start(Weicome.class);
        // Idling two seconds lets the welcome screen's delayed start run. After that, the next
        // started intent is the one for HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeActivity home = start(nextStarted());
        click(home, R.id.btn_personal);
        // The tab is found by fragment type. get() throws if the fragment was not added after the
        // personal button was clicked.
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Personal_Fragment).findFirst().get().getView();
        // Both the shop name and the first badge come back from requests, so the test waits for
        // both before asserting anything.
        waitFor(() -> "鲜味小馆".equals(text(tab, R.id.mConName)) && "2".equals(text(tab, R.id.mJiaoBiao1)));
        // This total is the 1500.00 available plus the 10.00 envelope sum that the wallet screen
        // shows separately in walletShowsItsSumsAndRecordsThenWithdraws.
        assertEquals("1510.00元", text(tab, R.id.mAmount));
        assertEquals(View.GONE, tab.findViewById(R.id.mJiaoBiao2).getVisibility());
        assertEquals("1", text(tab, R.id.mJiaoBiao4));

        tab.findViewById(R.id.mDaifukuan).performClick();
        Intent orders = nextStarted();
        assertEquals(OrderActivity.class.getName(), className(orders));
        // The default of 0 makes a missing cuid extra fail the check rather than match by chance.
        assertEquals(2, orders.getIntExtra("cuid", 0));
        tab.findViewById(R.id.mWeb_ac).performClick();
        Intent help = nextStarted();
        assertEquals(WebActivity1.class.getName(), className(help));
        assertEquals(BaseUrl.gethelpcenter, help.getStringExtra("url"));
        // These arrays are paired by index: row i must open screens[i]. Their lengths and order
        // have to stay in step.
        int[] rows = {R.id.mSet, R.id.mGo_Bill, R.id.mGo_Can, R.id.mAnquan_my};
        Class<?>[] screens = {Setup.class, Bill_paymentdays.class, Can_carrybalances.class, Personal_information.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), className(nextStarted()));
        }

        // The permission is granted first so the share action is not stopped by a permission
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tab.findViewById(R.id.mShare_my).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.mWx).performClick();
        // Only the dialog's dismissal is checked. Nothing is checked about what the WeChat choice
        // sends.
        assertFalse(share.isShowing());

        tab.findViewById(R.id.mLoginOut).performClick();
        assertEquals(Login.class.getName(), className(nextStarted()));
        assertTrue(home.isFinishing());
        assertEquals("", app().getSp().getString("token", ""));
    }

    @Test
    public void securityCentreShowsTheMaskedAccountAndItsLinks() {
        // Extra type 2 gives the security-centre variant, with its own title and with the user row
        // hidden. Type 1, in profileEditsPersonPhoneEmailAndAvatar, gives the personal-information
        // variant.
        Personal_information hub = start(new Intent(app(), Personal_information.class).putExtra("type", 2));
        assertEquals("安全中心", text(hub, R.id.mid_txt));
        assertEquals(View.GONE, hub.findViewById(R.id.mgoUser).getVisibility());
        assertEquals(Bank_management.class.getName(), className(opened(hub, R.id.mgo_Bank)));

        Account_management account = open(hub, R.id.mgoPer);
        // The phone 13800000001 is shown with its middle four digits masked: the first three and
        // last four digits stay, giving 138****0001.
        waitFor(() -> "138****0001".equals(text(account, R.id.mAccount)));
        Intent pwd = opened(account, R.id.mgoPwd);
        assertEquals(Change_thepassword.class.getName(), className(pwd));
        // From this screen the password screen gets type 2. From Settings it gets type 0, as
        // settingsClearCacheAboutLinksUpdateAndLogOut checks.
        assertEquals(2, pwd.getIntExtra("type", 0));
        assertEquals(Change_phone_number.class.getName(), className(opened(account, R.id.mPhoneNumber)));
    }

    @Test
    public void profileEditsPersonPhoneEmailAndAvatar() throws Exception {
        Personal_information info = start(new Intent(app(), Personal_information.class).putExtra("type", 1));
        assertEquals("个人信息", text(info, R.id.mid_txt));
        Modify_data data = open(info, R.id.mgoUser);
        // Modify_data fills its fields from a request, so the test waits for the name before
        // reading the mobile.
        waitFor(() -> "鲜味小馆".equals(text(data, R.id.mMy_Name)));
        assertEquals("13800000001", text(data, R.id.mFzr_mobile));

        // Each edit screen is opened from data, saved, and awaited until it finishes before the
        // next one opens. The store is checked only after all three saves.
        Activity person = open(data, R.id.mgo_name);
        assertEquals("鲜味小馆", text(person, R.id.mLoadName));
        type(person, R.id.mLoadName, "王鲜");
        click(person, R.id.right_txt);
        // Finishing is the sign used that the save round-trip is done. The store assertions below
        // depend on that.
        waitFor(person::isFinishing);
        Activity mobile = open(data, R.id.mgo_Mobile);
        type(mobile, R.id.mUpdateMobile, "13912345678");
        click(mobile, R.id.submit_button_state);
        waitFor(mobile::isFinishing);
        Activity email = open(data, R.id.mgoEmail);
        type(email, R.id.mUpdateEmail, "shop@example.com");
        click(email, R.id.submit_button_state);
        waitFor(email::isFinishing);
        assertEquals("王鲜", shop().getString("charge"));
        assertEquals("13912345678", shop().getString("contact"));
        assertEquals("shop@example.com", shop().getString("email"));

        // the avatar: a picture from the album goes up, then becomes the shop's img
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the public Pictures folder so the JPEG below can be written into it.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "avatar.jpg"))) {
            // A 16×16 ARGB bitmap compressed as JPEG at quality 90 gives the album a real image
            // file to offer.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(data, R.id.mShow_img);
        popup().findViewById(R.id.photo_album).performClick();
        Intent pick = nextStarted();
        // The picker is started from the very intent data sent, so its result can be handed back
        // against that intent below.
        ImageGridActivity grid = start(pick);
        ((ListView) find(grid.getWindow().getDecorView(), ListView.class)).performItemClick(null, 0, 0);
        // In multi-select mode a tap only marks the image, and the "完成" button has to confirm the
        // choice.
        if (ImagePicker.getInstance().isMultiMode()) {
            find(grid.getWindow().getDecorView(), "完成").performClick();
        }
        // Robolectric does not pass a finished activity's result back by itself. receiveResult
        // gives data the grid's result code and intent, matched to the original request by the
        // intent.
        shadowOf(data).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        waitFor(() -> shop().getString("img") != null);
        // The shop's img must name a key in oldFiles, which ties the profile update to the
        // uploaded file.
        assertTrue(server.store.getJSONObject("oldFiles").containsKey(shop().getString("img")));
    }

    @Test
    public void changePhoneChecksTheOldNumberThenBindsTheNewOne() {
        Change_phone_number first = start(Change_phone_number.class);
        type(first, R.id.YuanMobile, "13800000001");
        type(first, R.id.mCode1, code(first, R.id.mHuoquCode, "13800000001"));
        // The second step is opened first. After that, the first screen is expected to have
        // finished itself.
        Change_phone_number1 second = open(first, R.id.mMnt);
        assertTrue(first.isFinishing());
        type(second, R.id.mNew_mobile, "13900000001");
        type(second, R.id.mYanzhengma, code(second, R.id.mHuo_Code, "13900000001"));
        click(second, R.id.mSubmit);
        waitFor(second::isFinishing);
        // The newly bound number replaces the shop's login account field.
        assertEquals("13900000001", shop().getString("account"));
    }

    @Test
    public void resetLoginPasswordBySmsThenLogIn() {
        // In reset mode (type 2), the mYuan_pwd field takes the phone number rather than an old
        // password.
        Change_thepassword reset = start(new Intent(app(), Change_thepassword.class).putExtra("type", 2));
        assertEquals("重置密码", text(reset, R.id.mid_txt));
        type(reset, R.id.mYuan_pwd, "13800000001");
        type(reset, R.id.mCode1, code(reset, R.id.mHuo_Code, "13800000001"));
        type(reset, R.id.mNew_pwd, "abc888");
        type(reset, R.id.mNext_pwd, "abc888");
        click(reset, R.id.mRest_pwd);
        waitFor(reset::isFinishing);
        assertEquals("abc888", shop().getString("password"));

        Login login = start(Login.class);
        type(login, R.id.mLogin_mobile, "13800000001");
        type(login, R.id.mLogin_Pwd, "abc888");
        // The login only counts as a success if HomeActivity is the next screen started.
        click(login, R.id.mHome_MainActivity);
        assertEquals(HomeActivity.class.getName(), className(nextStarted()));
    }

    @Test
    public void bankCardAfterTheSmsCheck() {
        Bank_management bank = start(Bank_management.class);
        assertEquals(Modify_withdrawal_password.class.getName(), className(opened(bank, R.id.mWith_pwd)));
        Change_bank_card check = open(bank, R.id.mBankNumber);
        type(check, R.id.mEd_mobile, "13800000001");
        type(check, R.id.mEd_text, code(check, R.id.mBank_Codes, "13800000001"));
        BandBank band = open(check, R.id.mMnt);
        // The bank, province, city and branch are chosen in this order. Each click must come right
        // before its pick, because pick reads the most recent popup.
        click(band, R.id.mBank_o);
        pick("中国工商银行");
        click(band, R.id.mCN_area);
        pick("浙江省");
        click(band, R.id.mCN_area2);
        pick("杭州市");
        click(band, R.id.mBank_f);
        pick("中国工商银行杭州西湖支行");
        type(band, R.id.mBank_Code, "6222020000009999");
        type(band, R.id.mBank_Name, "王鲜");
        // The submit control is located by its shown text "提交".
        find(band.getWindow().getDecorView(), "提交").performClick();
        waitFor(band::isFinishing);
        assertEquals("中国工商银行", wallet().getString("banktype"));
        assertEquals("中国工商银行杭州西湖支行", wallet().getString("bankname"));
        assertEquals("6222020000009999", wallet().getString("bankaccount"));
        assertEquals("王鲜", wallet().getString("banktruename"));
    }

    @Test
    public void withdrawalPasswordSetThenResetBySms() {
        Setup setup = start(Setup.class);
        Withdrawal_password set = open(setup, R.id.mPwd_updata);
        type(set, R.id.mWith_pwds, "123456");
        type(set, R.id.mWith_pwd1, "123456");
        // Saving the new withdrawal password opens the SMS reset screen and closes the set screen.
        // The store is checked after that.
        Modify_withdrawal_password reset = open(set, R.id.mSave);
        assertTrue(set.isFinishing());
        assertEquals("123456", wallet().getString("accountPassword"));

        type(reset, R.id.mYuanMima, "13800000001");
        type(reset, R.id.mYanzhengma, code(reset, R.id.mHuo_Code, "13800000001"));
        type(reset, R.id.mNewWith_Pwd, "654321");
        type(reset, R.id.mNext_Pwd, "654321");
        click(reset, R.id.mChongzhi_Mima);
        waitFor(reset::isFinishing);
        assertEquals("654321", wallet().getString("accountPassword"));
    }

    @Test
    public void walletShowsItsSumsAndRecordsThenWithdraws() {
        // The pay password is preset in the wallet record so the password popup later accepts
        // "123456".
        wallet().put("accountPassword", "123456");
        Can_carrybalances balance = start(Can_carrybalances.class);
        waitFor(() -> "1510.00元".equals(text(balance, R.id.mAmounts)));
        assertEquals("可用余额：1500.00 元", text(balance, R.id.amount1));
        assertEquals("10.00元", text(balance, R.id.mHongjine));
        ListView records = balance.findViewById(R.id.mCan_listview);
        // The records list is filled after a request, so the test waits for both rows.
        waitFor(() -> records.getAdapter().getCount() == 2);
        assertEquals(EnvelopeActivity.class.getName(), className(opened(balance, R.id.mgoEnv)));

        Withdrawal withdraw = open(balance, R.id.mWith);
        waitFor(() -> "可提现金额1500.00元".equals(text(withdraw, R.id.mTxamount)));
        assertEquals("尾号5678储蓄卡", text(withdraw, R.id.mBankMsg));
        // The fee notice arrives separately from the amount and bank card, so it gets its own
        // wait.
        waitFor(() -> "提现金额收取1%手续费".equals(text(withdraw, R.id.mShouxufei)));
        type(withdraw, R.id.mMoney1, "100");
        click(withdraw, R.id.mDrawal);
        password("123456");
        waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交", lastToast());
        // Worked numbers: withdrawing 100 from 1500 leaves 1400.00 available, moves 100.00 into
        // frozen, and records a fee of 1% of 100, which is 1.00.
        assertEquals("1400.00", wallet().getString("amount"));
        assertEquals("100.00", wallet().getString("frozen"));
        assertEquals("1.00", server.store.getJSONArray("oldCashes").getJSONObject(0).getString("fee"));
    }

    @Test
    public void billsByPeriodThenSettleFromTheWallet() {
        wallet().put("accountPassword", "123456");
        Bill_paymentdays bills = start(Bill_paymentdays.class);
        // The limit is formatted with one decimal place, unlike the two-decimal amounts elsewhere.
        waitFor(() -> "3820.0".equals(text(bills, R.id.mAccountlimit)));
        ListView rows = bills.findViewById(R.id.mBill_Listview);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        // Index 1 is the second of the three bill rows.
        assertEquals("760.00", text(rows.getAdapter().getView(1, null, rows), R.id.mMoney));

        Intent settle = opened(bills, R.id.mSettlement);
        // After this 1180.00 is settled from the wallet's 1500.00, the wallet holds 1500 − 1180 =
        // 320.00, as checked below.
        assertEquals("1180.00", settle.getStringExtra("money"));
        Settlement pay = start(settle);
        waitFor(() -> true);
        click(pay, R.id.mYes_sett);
        popup().findViewById(R.id.mPay_success).performClick();
        password("123456");
        waitFor(pay::isFinishing);
        assertEquals("还款成功", lastToast());
        assertEquals("320.00", wallet().getString("amount"));
        // The third stored bill (index 2) is marked settled with shopjstatus "1".
        assertEquals("1", server.store.getJSONArray("oldAccountBills").getJSONObject(2).getString("shopjstatus"));
    }

    @Test
    public void settingsClearCacheAboutLinksUpdateAndLogOut() {
        // A controller is kept instead of using start, so the test can later pause, resume and
        // destroy this HomeActivity.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        click(home.get(), R.id.btn_personal);
        Setup setup = open(home.get(), R.id.mSet);
        click(setup, R.id.mLin_Clean);
        // After the cache is cleared, the size label reads "0K".
        assertEquals("0K", text(setup, R.id.mMessage));
        assertEquals("清除成功", lastToast());
        assertEquals(About_us.class.getName(), className(opened(setup, R.id.mUs)));
        assertEquals(Change_bank_card.class.getName(), className(opened(setup, R.id.mGo_Binding)));
        Intent pwd = opened(setup, R.id.mUpdata_pwd);
        assertEquals(Change_thepassword.class.getName(), className(pwd));
        assertEquals(0, pwd.getIntExtra("type", -1));

        // The permission is granted before the update check runs.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(setup, R.id.mUpload);
        // The update result arrives after a request, so the test waits on the toast instead of
        // reading it at once.
        waitFor(() -> "当前已是最新版本".equals(lastToast()));

        find(setup.getWindow().getDecorView(), "退出登录").performClick();
        // Logging out from Settings only sets the application flag and finishes Settings. Home
        // reacts to the flag when it resumes.
        assertTrue(app().isLoginout());
        assertTrue(setup.isFinishing());

        // back on the personal tab, which closes for Login while the server is still busy with its user-info request
        settle();
        // Holding the server object's lock across resume and destroy keeps any server code
        // synchronized on it waiting. The user-info reply can therefore only arrive after home has
        // been destroyed.
        synchronized (server) {
            home.pause().resume();
            assertEquals(Login.class.getName(), className(nextStarted()));
            assertTrue(home.get().isFinishing());
            home.pause().stop().destroy();
        }
        // After the held-back work has run, the logout flag must be reset to false.
        settle();
        assertFalse(app().isLoginout());
    }

    @Test
    public void serviceNumberIsDialled() {
        Change_bank_card card = start(Change_bank_card.class);
        // With no mobile set on the application, the screen shows and dials "4000-000-000".
        assertEquals("4000-000-000", text(card, R.id.mMy_mobile));
        Intent dial = opened(card, R.id.mMy_mobile);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());
        app().setMobile("0571-8888888");
        // After setMobile, the phone-change screen dials the new number instead.
        assertEquals("tel:0571-8888888", opened(start(Change_phone_number.class), R.id.mMobile).getDataString());
    }

    @Test
    public void theScreensOwnChecks() {
        // a wrong SMS code keeps the card screen
        Change_bank_card card = start(Change_bank_card.class);
        type(card, R.id.mEd_mobile, "13800000001");
        // A real code is requested so the server has one stored. A different code, 000000, is then
        // typed.
        code(card, R.id.mBank_Codes, "13800000001");
        type(card, R.id.mEd_text, "000000");
        click(card, R.id.mMnt);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(card.isFinishing());

        // new passwords that differ are refused before anything is sent
        Change_thepassword reset = start(new Intent(app(), Change_thepassword.class).putExtra("type", 2));
        type(reset, R.id.mYuan_pwd, "13800000001");
        // This code is never requested. The mismatch between the two new passwords is expected to
        // be refused first, so the code is never checked.
        type(reset, R.id.mCode1, "123456");
        type(reset, R.id.mNew_pwd, "abc888");
        type(reset, R.id.mNext_pwd, "abc999");
        click(reset, R.id.mRest_pwd);
        assertEquals("两次输入的密码不一致，请重新设置密码", lastToast());
        // The refused password field is emptied, and the stored password keeps its earlier value
        // "123456".
        assertEquals("", text(reset, R.id.mNew_pwd));
        assertEquals("123456", shop().getString("password"));

        // a withdrawal above the available amount
        wallet().put("accountPassword", "123456");
        Withdrawal withdraw = start(Withdrawal.class);
        waitFor(() -> "可提现金额1500.00元".equals(text(withdraw, R.id.mTxamount)));
        // A zero amount is refused before any password popup is shown.
        type(withdraw, R.id.mMoney1, "0.00");
        click(withdraw, R.id.mDrawal);
        assertEquals("提现金额不能为0", lastToast());
        // 2000 is more than the 1500.00 available. It gets past the zero check and the password
        // popup, and the server's refusal leaves the amount at 1500.00.
        type(withdraw, R.id.mMoney1, "2000");
        click(withdraw, R.id.mDrawal);
        password("123456");
        waitFor(withdraw::isFinishing);
        assertEquals("提现金额超过可提现金额", lastToast());
        assertEquals("1500.00", wallet().getString("amount"));

        // no credit period: nothing to settle
        wallet().put("accountmax", "0");
        Bill_paymentdays bills = start(Bill_paymentdays.class);
        waitFor(() -> "未开通账期".equals(lastToast()));
        click(bills, R.id.mSettlement);
        assertEquals("您未开通账期", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // a login the server no longer knows: the profile comes back without data, and its loading dialog still closes
        app().getSp().edit().putString("token", "99").commit();
        start(Modify_data.class);
        // The latest dialog is the loading dialog Modify_data shows. The test only waits for it to
        // close.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static View find(View root, Class<?> type) {
        // isInstance also accepts subclasses, so the first view in depth-first order that is a
        // ListView or one of its subclasses is returned.
        return find(root, type::isInstance);
    }

    private static View find(View root, String text) {
        // Needs the exact full text. Buttons count because Button extends TextView.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View find(View root, java.util.function.Predicate<View> match) {
        // The root is tested before its children, and children are searched in index order. The
        // first match is returned, or null when nothing in the tree matches.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), match);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        // This overload takes a View, so it can read inside fragment views and adapter rows, which
        // are not activities.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
