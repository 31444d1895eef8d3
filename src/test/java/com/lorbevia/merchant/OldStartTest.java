/*
 * Drives the older start of the app, from welcome to home, through Robolectric. Each test starts
 * Weicome and advances the main looper two seconds so it picks its next screen. It then starts
 * that screen from the captured intent and works its views. fromWelcome feeds logIn, which types
 * an account and returns the intent Login starts next, so a test can assert which screen a given
 * shop is routed to. The "token" in getSp() decides whether Weicome goes to Login or HomeActivity,
 * so tests that need a logged-in home write it before calling fromWelcome. Results are checked
 * both on screen (toasts, dialogs, finishing state) and in the server's JSON store, read through
 * oldShop.
 */
package com.lorbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorbevia.merchant.Activity.Change_thepassword;
import com.lorbevia.merchant.Activity.WebActivity1;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Login.Certification;
import com.lorbevia.merchant.Login.Login;
import com.lorbevia.merchant.Login.Registered;
import com.lorbevia.merchant.Login.SH_Activity;
import com.lorbevia.merchant.Welcome.Weicome;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The older version's start: welcome, log in, register, certification, under review, HomeActivity. */
public class OldStartTest extends AppTest {

    /**
     * Casts the Robolectric application to MyApplication to reach getSp, getSp1 and getDevice; the
     * cast throws if the manifest declares another application class.
     */
    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Turns the id into a list position (id 2 gives index 1), so the entry matches the shop with
     * that id only while "oldShops" stays in id order without gaps.
     */
    private static JSONObject oldShop(int id) {
        return server.store.getJSONArray("oldShops").getJSONObject(id - 1);
    }

    /** Weicome shows its picture for two seconds, then names the next screen. */
    private static Intent fromWelcome() {
        start(Weicome.class);
        // Advances the paused main looper by the welcome delay so Weicome's deferred launch runs;
        // with less time, the next screen would not have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return nextStarted();
    }

    /**
     * Goes from welcome through Login with the given account and returns the screen Login starts
     * next, for example Certification for shop 2 or SH_Activity for shop 3.
     */
    private static Intent logIn(String phone, String password) {
        Login login = start(fromWelcome());
        type(login, R.id.mLogin_mobile, phone);
        type(login, R.id.mLogin_Pwd, password);
        // Clicking mHome_MainActivity submits the typed phone and password.
        login.findViewById(R.id.mHome_MainActivity).performClick();
        return nextStarted();
    }

    /**
     * setText sets the field directly, so no key events or focus changes happen; only the field's
     * TextWatchers see the change.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void welcomeOpensLoginOrTheKeptShopsHome() {
        // With no token stored, the welcome screen must route to Login.
        assertEquals(Login.class.getName(), fromWelcome().getComponent().getClassName());
        // commit() writes synchronously, so the token is already in place when the second Weicome
        // reads it.
        app().getSp().edit().putString("token", "1").commit();
        assertEquals(HomeActivity.class.getName(), fromWelcome().getComponent().getClassName());
    }

    @Test
    public void logInOpensHomeAndKeepsTheShopId() {
        Login login = start(fromWelcome());
        type(login, R.id.mLogin_Pwd, "123456");
        // A single click on the toggle must switch the password field to
        // HideReturnsTransformationMethod, which shows the text in clear.
        login.findViewById(R.id.mVisible_or_gong).performClick();
        assertTrue(((EditText) login.findViewById(R.id.mLogin_Pwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.mgo_pwd).performClick();
        Intent forgot = nextStarted();
        assertEquals(Change_thepassword.class.getName(), forgot.getComponent().getClassName());
        // The default of 0 makes a missing "type" extra fail the check rather than pass it.
        assertEquals(1, forgot.getIntExtra("type", 0));

        type(login, R.id.mLogin_mobile, "13800000001");
        waitFor(() -> true);
        login.findViewById(R.id.mHome_MainActivity).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A successful login finishes Login, so back does not return to it.
        assertTrue(login.isFinishing());
        assertEquals("1", app().getSp().getString("token", ""));
        assertEquals("13800000001", app().getSp1().getString("mobile", ""));
        // The server keeps the device string the app sends, and an empty getDevice() is expected
        // to arrive as "error_noDevice"; the expression covers both cases.
        assertEquals(app().getDevice().isEmpty() ? "error_noDevice" : app().getDevice(), oldShop(1).getString("deviceinfo"));
    }

    @Test
    public void registerWithTheTextedCode() {
        Login login = start(fromWelcome());
        login.findViewById(R.id.mGo_register).performClick();
        Registered reg = start(nextStarted());
        // mCaigou opens the agreement page in WebActivity1, passing the agreement address as the
        // "url" extra.
        reg.findViewById(R.id.mCaigou).performClick();
        Intent agreement = nextStarted();
        assertEquals(WebActivity1.class.getName(), agreement.getComponent().getClassName());
        assertEquals(BaseUrl.getregisteragreement, agreement.getStringExtra("url"));

        type(reg, R.id.mPhone, "13900000009");
        reg.findViewById(R.id.mRegire_Code).performClick();
        // First waits for the server to have issued a code for the number, then for the code
        // button to turn disabled, which shows the app handled the reply.
        waitFor(() -> server.smsCodes.containsKey("13900000009"));
        waitFor(() -> !reg.findViewById(R.id.mRegire_Code).isEnabled());
        // The code is read back from the server's map, so the test never depends on its value.
        type(reg, R.id.mCheckCode, server.smsCodes.get("13900000009"));
        type(reg, R.id.mRegisted_Pwd, "abc123");
        reg.findViewById(R.id.mCretifi).performClick();
        // The unticked-agreement check runs on the click itself, so the toast is asserted without
        // waiting.
        assertEquals("请勾选我已阅读并同意《采购加盟协议》", lastToast());
        reg.findViewById(R.id.ck_chose).performClick();
        reg.findViewById(R.id.mCretifi).performClick();
        Intent cert = nextStarted();
        assertEquals(Certification.class.getName(), cert.getComponent().getClassName());
        // Three shops exist before this one, so the new shop is the fourth entry; that is why the
        // extra is "4" and why oldShop(4) reads it.
        assertEquals("4", cert.getStringExtra("gire_id"));
        assertEquals("13900000009", oldShop(4).getString("account"));
        assertEquals("abc123", oldShop(4).getString("password"));
        // A newly registered shop starts with status "0"; certification later moves it to "1".
        assertEquals("0", oldShop(4).getString("status"));
    }

    @Test
    public void certificationUploadsTheLicenceAndWaitsForReview() throws Exception {
        Intent next = logIn("13800000002", "123456");
        assertEquals(Certification.class.getName(), next.getComponent().getClassName());
        Certification cert = start(next);
        type(cert, R.id.mName, "小店");
        type(cert, R.id.mCorpcode, "91330000000000002X");
        type(cert, R.id.mAddress, "中山路2号");
        // Confirming the area wheel without scrolling keeps its initial selection, which gives the
        // area text checked below.
        cert.findViewById(R.id.mWheel).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市 东城区", ((TextView) cert.findViewById(R.id.mArea)).getText().toString());

        // the licence: a photo from the album
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs creates the Pictures folder first, because FileOutputStream does not create
        // missing parent directories.
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "licence.jpg"))) {
            // A 16×16 bitmap compressed to JPEG gives a real image file for the picker's album to
            // list.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        cert.findViewById(R.id.mImg_Cer).performClick();
        waitFor(() -> true);
        // The popup is fetched from the application's shadow, where Robolectric records the latest
        // popup window.
        findText(shadowOf(app()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
        Intent pick = nextStarted();
        ImageGridActivity grid = start(pick);
        ListView list = (ListView) find(grid.getWindow().getDecorView(), ListView.class);
        // Clicking position 0 with a null view selects the first image the picker lists.
        list.performItemClick(null, 0, 0);
        findText(grid.getWindow().getDecorView(), "完成").performClick();
        // Robolectric does not route a started activity's result back to its caller, so the
        // picker's result code and intent are handed to Certification along with the original
        // request intent.
        shadowOf(cert).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // the upload's waiting dialog closes once its reply is in
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The uploaded licence must now be stored under a key that starts with "/upload/".
        assertTrue(server.store.getJSONObject("oldFiles").keySet().stream().anyMatch(k -> k.startsWith("/upload/")));

        cert.findViewById(R.id.mSubmit).performClick();
        assertEquals(SH_Activity.class.getName(), nextStarted().getComponent().getClassName());
        JSONObject shop = oldShop(2);
        assertEquals("1", shop.getString("status"));
        assertEquals("小店", shop.getString("name"));
        // The area is stored as three codes joined by commas, not as the names shown on screen.
        assertEquals("11,1101,110101", shop.getString("region"));
        // licensepic must name a file the server actually received, which ties the submit to the
        // earlier upload.
        assertTrue(server.store.getJSONObject("oldFiles").containsKey(shop.getString("licensepic")));
    }

    @Test
    public void underReviewShowsTheStateAndDialsSupport() {
        Intent next = logIn("13800000003", "123456");
        assertEquals(SH_Activity.class.getName(), next.getComponent().getClassName());
        SH_Activity sh = start(next);
        // texts collects the content view's texts; the review-state message must be among them.
        assertTrue(texts(sh.findViewById(android.R.id.content)).contains("认证信息已提交,正在审核中"));
        findText(sh.findViewById(android.R.id.content), "联系客服").performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent only fills in the number; ACTION_DIAL needs no call permission.
        assertEquals("tel:0000-000-000", dial.getDataString());
        findText(sh.findViewById(android.R.id.content), "关闭").performClick();
        assertTrue(sh.isFinishing());
        // Viewing and closing the review screen leaves the shop's status at "1".
        assertEquals("1", oldShop(3).getString("status"));
    }

    @Test
    public void homeShowsBadgeEnvelopesUpdateTabsAndExitsOnDoubleBack() {
        // Sets the server's latest version and remark so HomeActivity's version check shows its
        // update dialog with this remark.
        server.store.getJSONArray("oldVersions").getJSONObject(0).put("versionno", "1.1.0");
        server.store.getJSONArray("oldVersions").getJSONObject(0).put("remark", "新版本");
        app().getSp().edit().putString("token", "1").commit();
        HomeActivity home = start(fromWelcome());
        TextView badge = home.findViewById(R.id.mLanzi_Count);
        // The basket badge fills in asynchronously, so the test polls until it reads "3".
        waitFor(() -> "3".equals(badge.getText().toString()));

        // the usable envelopes: one of the three
        Dialog envelopes = dialogWith(R.id.mHb_listview);
        ListView rows = envelopes.findViewById(R.id.mHb_listview);
        waitFor(() -> rows.getAdapter() != null);
        // Three envelopes are stored, but the list shows only one of them.
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("￥10", ((TextView) row.findViewById(R.id.mH_money)).getText().toString());

        // the update dialog: the release file is fetched, then refused (not this app's signed package)
        Dialog update = dialogWith(R.id.mLine_Names);
        assertEquals("新版本", ((TextView) update.findViewById(R.id.mLine_Names)).getText().toString());
        // External storage is set to mounted before 确定 is clicked, so the update code finds
        // storage it can write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        update.findViewById(R.id.mDetermines).performClick();
        waitFor(() -> !update.isShowing());

        // Taking the envelope must close its dialog.
        row.findViewById(R.id.mH_btn).performClick();
        waitFor(() -> !envelopes.isShowing());
        // The first tab's label carries bcolor while that tab is selected; after btn_personal is
        // clicked, tv_personal takes that color.
        assertEquals(home.getResources().getColor(R.color.bcolor), ((TextView) home.findViewById(R.id.tv_Procurement)).getCurrentTextColor());
        home.findViewById(R.id.btn_personal).performClick();
        waitFor(() -> true);
        assertEquals(home.getResources().getColor(R.color.bcolor), ((TextView) home.findViewById(R.id.tv_personal)).getCurrentTextColor());

        // Both back presses are sent one right after the other, so the second arrives within
        // whatever window the first opens.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        assertTrue(ShadowToast.showedToast("再按一次退出应用程序"));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void lostLoginGoesBackToLogin() {
        // "99" names no stored shop, so the server refuses the home screen's requests.
        app().getSp().edit().putString("token", "99").commit();
        HomeActivity home = start(fromWelcome());
        // the first of the app's own screens it opens (a system request, such as for a permission, names none)
        Intent next;
        // Stops at the first intent that has a component; that intent's class must be Login.
        do {
            next = nextStarted();
        } while (next.getComponent() == null);
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(ShadowToast.showedToast("登录已失效,请重新登录"));
        // Losing the login also clears the stored token.
        assertEquals("", app().getSp().getString("token", ""));
    }

    @Test
    public void theScreensOwnChecks() {
        Login login = start(fromWelcome());
        login.findViewById(R.id.mHome_MainActivity).performClick();
        // An empty phone is caught on the screen before any request is sent.
        assertEquals("请输入您的手机账号", lastToast());
        type(login, R.id.mLogin_mobile, "13800000001");
        type(login, R.id.mLogin_Pwd, "654321");
        waitFor(() -> true);
        login.findViewById(R.id.mHome_MainActivity).performClick();
        // The wrong-password message comes back from the server, so the test waits for the toast.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertEquals("", app().getSp().getString("token", ""));

        Certification cert = start(logIn("13800000002", "123456"));
        type(cert, R.id.mName, "小店");
        cert.findViewById(R.id.mSubmit).performClick();
        // A missing credit code is refused on the screen, and nothing is sent, so the shop's
        // status stays "0".
        assertEquals("请输入社会信用代码", lastToast());
        assertEquals("0", oldShop(2).getString("status"));
    }

    /**
     * Polls getShownDialogs for a dialog that is showing and contains the view id, and returns the
     * first match in that list's order. The one-element array lets the lambda hand back its
     * result.
     */
    private static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(id) != null).findFirst().orElse(null)) != null);
        return found[0];
    }

    /**
     * Finds the first view that is a TextView or a subclass, such as Button, whose text equals the
     * given text exactly; it returns null when none matches.
     */
    private static View findText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View find(View root, Class<?> type) {
        return find(root, type::isInstance);
    }

    /**
     * Searches depth first in pre-order: the root is tested before its children, and children are
     * tested in index order, so an outer match wins over an inner one.
     */
    private static View find(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), match);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
