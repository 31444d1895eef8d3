/*
 * Runs the app's entry chain (splash, guide, login, registration, password reset, review status,
 * main tabs) against the in-process server in `server`. Each test starts a screen, fills fields
 * with `fill`, clicks, and follows launches through `nextStarted`, which consumes them in order.
 * Results are checked on the server's users, tokens and SMS codes and in shared preferences. The
 * last test feeds bad input and checks the toast each check shows.
 */
package com.lorbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.lorbevia.merchant.activity.AuthenticateActivity;
import com.lorbevia.merchant.activity.CheckActivity;
import com.lorbevia.merchant.activity.CheckFailActivity;
import com.lorbevia.merchant.activity.GuideActivity;
import com.lorbevia.merchant.activity.LoginActivity;
import com.lorbevia.merchant.activity.RegisteredActivity;
import com.lorbevia.merchant.activity.SplashActivity;
import com.lorbevia.merchant.activity.WebActivity;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.common.StaticSP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main version's start chain against the stand-in server, one test per job, then the errors the code checks. */
public class StartChainTest extends AppTest {

    /**
     * A phone number that serves as both the login name and the key into `server.tokens` and
     * `userByPhone`.
     */
    private static final String SHOP = "13800000001";

    @Test
    public void splashOffersAnUpdateThenRefreshesTheSavedLoginIntoMain() {
        // A server version different from the app's own makes splash show the update dialog.
        server.store.getJSONObject("version").put("versionNo", "1.0.1");
        String saved = server.newToken(SHOP);
        SPStaticUtils.put(StaticSP.isLogin, true);
        SPStaticUtils.put(StaticSP.token, saved);
        start(SplashActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Declining the update continues with the saved login. The token in use afterwards is new,
        // yet still maps to the same phone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertStarted(MainActivity.class);
        assertEquals(SHOP, server.tokens.get(ApiData.token));
        assertFalse(saved.equals(ApiData.token));
    }

    @Test
    public void forcedUpdateDownloadsThePackageAndInstallsIt() {
        JSONObject version = server.store.getJSONObject("version");
        version.put("versionNo", "2.0.0");
        // With `forceUpdate` set, splash downloads at once from the relative URL. The download
        // table supplies the file's body.
        version.put("forceUpdate", 1);
        version.put("url", "/download/merchant-2.0.0.apk");
        server.store.getJSONObject("downloads").put("merchant-2.0.0.apk", "package 2.0.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = start(SplashActivity.class);
        // The next launch is the package-install intent, identified by its MIME type.
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
        assertEquals("下载完成，等待安装。", ((TextView) splash.findViewById(R.id.tvDesc)).getText().toString());
    }

    @Test
    public void guideShowsThreePagesOnceAndTheLastOpensLogin() {
        Activity guide = start(GuideActivity.class);
        ViewFlipper pages = guide.findViewById(R.id.viewFlipper);
        assertEquals(3, pages.getChildCount());
        // Clicking the third page leaves the guide. A later splash then goes straight to login, so
        // the guide shows only once.
        pages.getChildAt(2).performClick();
        assertStarted(LoginActivity.class);
        start(SplashActivity.class);
        assertStarted(LoginActivity.class);
    }

    @Test
    public void loginAgreesThenRoutesAReviewedShopIntoMain() {
        Activity login = start(LoginActivity.class);
        // The agreement dialog opens with the login screen. Its positive button stores the
        // agreement flag.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertTrue(SPStaticUtils.getBoolean(StaticSP.isAgreeProtocol));
        logIn(login, SHOP, "123456");
        assertStarted(MainActivity.class);
        assertEquals(SHOP, server.tokens.get(ApiData.token));
        // A successful login saves the server's base URL and the login flag alongside the token.
        assertEquals(server.url(), SPStaticUtils.getString(StaticSP.baseUrl));
        assertTrue(SPStaticUtils.getBoolean(StaticSP.isLogin));
    }

    @Test
    public void agreementLinksOpenThePagesAndExitCloses() {
        Activity login = start(LoginActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView content = (TextView) shadowOf(dialog).getView();
        Spanned text = (Spanned) content.getText();
        // The second clickable span in the agreement text opens the registration agreement page.
        // Its URL goes through the disk cache.
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(content);
        assertStarted(WebActivity.class);
        assertTrue(CacheDiskStaticUtils.getString("Url").endsWith("/app/register.html"));
        // The negative button closes the login screen itself.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(login::isFinishing);
    }

    @Test
    public void registerWithTheSmsCodeThenAuthenticate() {
        Activity login = start(LoginActivity.class);
        login.findViewById(R.id.tvRegistered).performClick();
        Activity reg = start(nextStarted());
        String phone = "13900000009";
        fill(reg, R.id.etPhone, phone);
        reg.findViewById(R.id.tvSendCaptcha).performClick();
        // The send button stops being clickable once a code is requested. The code is then read
        // from the server's record.
        waitFor(() -> !reg.findViewById(R.id.tvSendCaptcha).isClickable());
        fill(reg, R.id.etCaptcha, server.smsCodes.get(phone));
        fill(reg, R.id.etPassword, "abc123");
        ((CheckBox) reg.findViewById(R.id.cb_check)).setChecked(true);
        // The phone-state permission is granted before registering.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        reg.findViewById(R.id.btRegistered).performClick();
        assertStarted(AuthenticateActivity.class);
        assertEquals("abc123", server.userByPhone(phone).getString("password"));
        // A new account has `dataStatus` 0 and goes to authentication, logged in under its own
        // phone.
        assertEquals(0, server.userByPhone(phone).getIntValue("dataStatus"));
        assertEquals(phone, server.tokens.get(ApiData.token));
    }

    @Test
    public void resetThePasswordThenOnlyTheNewOneLogsIn() {
        Activity login = start(LoginActivity.class);
        login.findViewById(R.id.tvReset).performClick();
        Activity reset = start(nextStarted());
        fill(reset, R.id.etPhone, SHOP);
        reset.findViewById(R.id.tvSendCaptcha).performClick();
        waitFor(() -> server.smsCodes.containsKey(SHOP));
        fill(reset, R.id.etCaptcha, server.smsCodes.get(SHOP));
        fill(reset, R.id.etPassword, "654321");
        fill(reset, R.id.etAgainPassword, "654321");
        reset.findViewById(R.id.btRegistered).performClick();
        waitFor(reset::isFinishing);
        assertEquals("654321", server.userByPhone(SHOP).getString("password"));
        // The old password is refused with a toast from the server. Only the new one reaches main.
        logIn(login, SHOP, "123456");
        waitFor(() -> "密码错误".equals(lastToast()));
        logIn(login, SHOP, "654321");
        assertStarted(MainActivity.class);
    }

    @Test
    public void failedReviewResubmitsTheAuthenticationAndGoesUnderReview() {
        // A seeded user whose login leads to CheckFailActivity.
        String phone = "13800000004";
        logIn(start(LoginActivity.class), phone, "123456");
        Activity fail = start(nextStarted());
        assertEquals(CheckFailActivity.class, fail.getClass());
        fail.findViewById(R.id.btResubmit).performClick();
        Activity auth = start(nextStarted());
        TextView city = auth.findViewById(R.id.etCitySite);
        // The city picker is retried until a city is filled, since its site list may arrive after
        // the first open.
        waitFor(() -> {
            city.performClick();
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            return city.getText().length() > 0;
        });
        fill(auth, R.id.etShopName, "杭州茶铺二店");
        fill(auth, R.id.etShopAddress, "杭州市文三路8号");
        auth.findViewById(R.id.btAuthenticate).performClick();
        assertStarted(CheckActivity.class);
        JSONObject shop = server.userByPhone(phone);
        // Resubmitting sets `dataStatus` to 1 and stores the new shop fields. Logging in then
        // routes to the under-review screen.
        assertEquals(1, shop.getIntValue("dataStatus"));
        assertEquals("杭州茶铺二店", shop.getString("name"));
        assertEquals("杭州站", shop.getString("citySiteName"));
        logIn(start(LoginActivity.class), phone, "123456");
        assertStarted(CheckActivity.class);
    }

    @Test
    public void mainSwitchesTabsOpensTheTabAnotherScreenAsksForAndExitsOnDoubleBack() {
        // Only the static token is set, without preferences, which is enough for main's requests.
        ApiData.token = server.newToken(SHOP);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = c.get();
        View bar = main.findViewById(R.id.bottomNavView);
        int[] tabs = {R.id.category, R.id.list, R.id.cart, R.id.mine, R.id.home};
        String[] shown = {"CategoryFragment", "ListFragment", "CartFragment", "MineFragment", "HomeFragment"};
        for (int i = 0; i < tabs.length; i++) {
            String expected = shown[i];
            bar.findViewById(tabs[i]).performClick();
            waitFor(() -> tabShown(main).equals(expected));
        }
        // A stored "HomeIndex" of "3" makes main show the cart tab on its next start, after which
        // the key is removed.
        CacheDiskStaticUtils.put("HomeIndex", "3"); // as a screen above leaves it before closing
        c.pause().stop().start().resume();
        waitFor(() -> tabShown(main).equals("CartFragment"));
        assertNull(CacheDiskStaticUtils.getString("HomeIndex"));
        bar.findViewById(R.id.home).performClick();
        // The first back press only shows a toast, and the second finishes main.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(toasted("再点击一次返回退出程序"));
    }

    private static String tabShown(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getClass().getSimpleName();
    }

    /**
     * Searches every toast shown so far, not only the latest one.
     */
    private static boolean toasted(String text) {
        waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> texts(t.getView()).contains(text));
    }

    @Test
    public void errorsTheCodeChecksShowItsMessages() {
        Activity login = start(LoginActivity.class);
        // An empty phone is refused locally, so the toast is there at once. A wrong password needs
        // the server reply, hence the wait.
        logIn(login, "", "123456");
        assertEquals("请验证手机号是否正确", lastToast());
        logIn(login, SHOP, "wrong");
        waitFor(() -> "密码错误".equals(lastToast()));

        Activity reg = start(RegisteredActivity.class);
        ((CheckBox) reg.findViewById(R.id.cb_check)).setChecked(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        fill(reg, R.id.etPhone, "13900000008");
        reg.findViewById(R.id.btRegistered).performClick();
        assertEquals("请输入验证码", lastToast());
        // A wrong code is refused by the server, and no account is created for the phone.
        fill(reg, R.id.etCaptcha, "000000");
        fill(reg, R.id.etPassword, "abc123");
        reg.findViewById(R.id.btRegistered).performClick();
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertNull(server.userByPhone("13900000008"));

        Activity auth = start(AuthenticateActivity.class);
        // Authenticating without a city is refused before any screen starts.
        auth.findViewById(R.id.btAuthenticate).performClick();
        assertEquals("请选择城市站点", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }


    private static void logIn(Activity login, String phone, String password) {
        fill(login, R.id.etPhone, phone);
        fill(login, R.id.etPassword, password);
        login.findViewById(R.id.btLogin).performClick();
        waitFor(() -> true);
    }

    private static void assertStarted(Class<? extends Activity> c) {
        // Consumes the next started intent and compares its target class.
        assertEquals(c.getName(), nextStarted().getComponent().getClassName());
    }

    private static void fill(Activity a, int id, String text) {
        // Text inputs wrapped in a TextInputLayout are filled through their inner EditText.
        View v = a.findViewById(id);
        (v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (TextView) v).setText(text);
    }

    /** Clicks the first view under root showing the text. */
    private static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
