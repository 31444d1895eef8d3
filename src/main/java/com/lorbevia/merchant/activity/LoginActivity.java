/*
 * Signs a merchant in with phone and password and then routes by the account's review status.
 * onCreate closes every other activity, shows the service agreement dialog until it has been
 * accepted once, and wires the buttons. A successful login stores the token in ApiData and in
 * preferences. For status 3 it then fetches the user's site and, unless the checkbox is ticked,
 * switches the API base URL to the site's mobile URL before opening the main screen. The checkbox
 * switches between two server address pairs, read from system properties with built-in defaults,
 * and saves the chosen base URL.
 */
package com.lorbevia.merchant.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.MainActivity;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.common.LoginApi;
import com.lorbevia.merchant.api.common.data.UserLoginData;
import com.lorbevia.merchant.api.common.result.SiteResult;
import com.lorbevia.merchant.api.common.result.UserLoginResult;
import com.lorbevia.merchant.api.common.result.item.UserDto;
import com.lorbevia.merchant.common.StaticSP;
import com.lorbevia.merchant.databinding.ActivityLoginBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

import java.util.Objects;

/**
 * @Description : 登录页面
 */
public class LoginActivity extends AppCompatActivity {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Leaves login as the only open screen, so backing out of it exits instead of returning to
        // an earlier screen.
        ActivityUtils.finishAllActivitiesExceptNewest();

        // Only the dialog's confirm button sets this flag, so the dialog appears on every launch
        // until it is accepted.
        if (!SPStaticUtils.getBoolean(StaticSP.isAgreeProtocol, false)) {
            showDialog();
        }
        initClick();
    }

    private void initClick() {
        binding.btLogin.setOnClickListener(view -> toLogin());
        binding.tvReset.setOnClickListener(view -> ActivityUtils.startActivity(ResetPasswordActivity.class));
        binding.tvRegistered.setOnClickListener(view -> ActivityUtils.startActivity(RegisteredActivity.class));
        // Each toggle rewrites both commonUrl and baseUrl; only baseUrl is saved to preferences,
        // while commonUrl lives in memory only.
        binding.cbZY.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                ApiData.commonUrl = System.getProperty("merchant.zyCommonUrl", "http://192.168.50.100:8882");
                ApiData.baseUrl = System.getProperty("merchant.zyBaseUrl", "http://192.168.50.100:8880");
                SPStaticUtils.put(StaticSP.baseUrl, ApiData.baseUrl);
            }else {
                ApiData.commonUrl = System.getProperty("merchant.lanCommonUrl", "http://192.168.50.95:8882");
                ApiData.baseUrl = System.getProperty("merchant.lanBaseUrl", "http://192.168.50.95:8880");
                SPStaticUtils.put(StaticSP.baseUrl, ApiData.baseUrl);
            }
        });
    }


    private void toLogin() {
        // requireNonNull fails at once if the input layout has no EditText; both values are
        // trimmed before use.
        String s_phone = Objects.requireNonNull(binding.etPhone.getEditText()).getText().toString().trim();
        String s_password = Objects.requireNonNull(binding.etPassword.getEditText()).getText().toString().trim();

        // Only the phone number is checked locally; the password is sent as entered, even when
        // empty.
        if (RegexUtils.isMobileSimple(s_phone)) {
            LoginApi.Login(new UserLoginData(s_phone, s_password), new JsonCallback<QiQiResponse<UserLoginResult>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<UserLoginResult>> response) {
                    UserLoginResult loginResult = response.body().data;
                    // The token is kept in memory for the requests that follow and saved in
                    // preferences for later launches.
                    ApiData.token = loginResult.getToken();
                    SPStaticUtils.put(StaticSP.token, loginResult.getToken());

                    UserDto userDto = loginResult.getUserDto();
                    // 判断审核状态
                    if (userDto.getDataStatus() == 0) {
                        ActivityUtils.startActivity(AuthenticateActivity.class);
                    } else if (userDto.getDataStatus() == 1) {
                        ActivityUtils.startActivity(CheckActivity.class);
                    } else if (userDto.getDataStatus() == 2) {
                        ActivityUtils.startActivity(CheckFailActivity.class);
                    } else if (userDto.getDataStatus() == 3) {
                        // 获取站点信息
                        LoginApi.getSiteById(userDto.getSiteId(), new JsonCallback<QiQiResponse<SiteResult>>() {
                            @Override
                            public void onSuccess(Response<QiQiResponse<SiteResult>> response) {
                                SiteResult siteResult = response.body().data;
                                // With the checkbox ticked, the base URL chosen by the toggle
                                // stays; otherwise the site's mobile URL replaces it in memory and
                                // in preferences.
                                if (!binding.cbZY.isChecked()){
                                    ApiData.baseUrl = siteResult.getMobileUrl();
                                    SPStaticUtils.put(StaticSP.baseUrl, siteResult.getMobileUrl());
                                }
                                SPStaticUtils.put(StaticSP.isLogin, true);
                                ActivityUtils.startActivity(MainActivity.class);
                                LoginActivity.this.finish();
                            }
                        });

                    }
                }
            });
        }else {
            // Shown when the phone fails the simple mobile-number check; no request is sent in
            // that case.
            ToastUtils.showShort("请验证手机号是否正确");
        }
    }

    /**
     * Builds the agreement prompt: a bold centered title, body text with two tappable red links,
     * and a dialog whose confirm button saves acceptance and whose exit button finishes this
     * screen.
     */
    private void showDialog() {
        TextView tvTitle = new TextView(this);
        tvTitle.setTextColor(Color.parseColor("#131314"));
        tvTitle.setTextSize(18);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, 16, 0, 16);
        tvTitle.setText("服务协议和隐私政策");

        TextView tvContent = new TextView(this);
        tvContent.setPadding(25, 0, 25, 0);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        //设置文字
        String createText1 = "欢迎使用好味优选APP。我们非常重视您的个人信息和隐私保护，在您使用好味优选服务前，请您务必审慎阅读《隐私政策》和《用户协议》，并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。";
        builder.append(createText1);

        //设置字体颜色高亮和点击(50-56是《隐私政策》，57-63是《用户协议》)
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page URL goes to WebActivity through the disk cache under the key "Url",
                // kept for 60 seconds.
                CacheDiskStaticUtils.put("Url", System.getProperty("merchant.agreementUrl", "http://app.shop.example:8088") + "/app/privacyPolicy.html", 60);
                ActivityUtils.startActivity(WebActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);    //设置文字颜色
                // Removing the default underline leaves the red colour as the only link marker.
                ds.setUnderlineText(false);
            }
        }, 50, 56, 0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same hand-off as the privacy link, but pointing at the register page.
                CacheDiskStaticUtils.put("Url", System.getProperty("merchant.agreementUrl", "http://app.shop.example:8088") + "/app/register.html", 60);
                ActivityUtils.startActivity(WebActivity.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);    //设置文字颜色
                ds.setUnderlineText(false);
            }
        }, 57, 63, 0);

        tvContent.setText(builder);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the links
        // would only be drawn.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        //配置给TextView
        tvContent.setText(builder);

        // Because the dialog cannot be cancelled, back presses and outside taps do nothing, and
        // the user has to pick confirm or exit.
        new AlertDialog.Builder(this)
                .setCustomTitle(tvTitle)
                .setView(tvContent)
                .setPositiveButton("确定", (dialogInterface, i) -> SPStaticUtils.put(StaticSP.isAgreeProtocol, true))
                .setNegativeButton("退出", (dialogInterface, i) -> finish())
                .setCancelable(false)
                .show();
    }

}
