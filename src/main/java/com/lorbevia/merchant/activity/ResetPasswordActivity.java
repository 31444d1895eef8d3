/*
 * Resets a forgotten password from a phone number, an SMS code and a password typed twice, then
 * closes with the server's message. sendCaptcha requests a code of type OTHER and starts a
 * 60-second countdown only after the server accepts. toRegistered validates the form and sends the
 * reset. onDestroy cancels and nulls the timer, and the null check in sendCaptcha relies on that.
 */
package com.lorbevia.merchant.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.common.LoginApi;
import com.lorbevia.merchant.api.common.data.ResetPasswordData;
import com.lorbevia.merchant.common.enums.CaptchaType;
import com.lorbevia.merchant.databinding.ActivityResetPasswordsBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

import java.util.Objects;

public class ResetPasswordActivity extends AppCompatActivity {
    private ActivityResetPasswordsBinding binding;
    /**
     * Counts down 60 seconds in 1-second steps. Each tick writes the whole seconds left (30000 ms
     * shows 30), greys the send button and blocks clicks. onFinish restores the original text,
     * colour and clickability.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            long text = l / 1000;
            binding.tvSendCaptcha.setText(StringUtils.format("%d秒后重新获取", text));
            binding.tvSendCaptcha.setTextColor(getResources().getColor(R.color.grey));
            binding.tvSendCaptcha.setClickable(false);
        }

        @SuppressLint("UseCompatLoadingForColorStateLists")
        @Override
        public void onFinish() {
            binding.tvSendCaptcha.setText("获取验证码");
            binding.tvSendCaptcha.setTextColor(getResources().getColor(R.color.theme_red));
            binding.tvSendCaptcha.setClickable(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResetPasswordsBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(binding.getRoot());
        // 添加状态栏高度的Margin
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());

        initClick();
    }

    private void initClick() {
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.tvSendCaptcha.setOnClickListener(view -> sendCaptcha());
        binding.btRegistered.setOnClickListener(view -> toRegistered());
    }

    private void toRegistered() {
        String phone = Objects.requireNonNull(binding.etPhone.getEditText()).getText().toString().trim();
        String captcha = Objects.requireNonNull(binding.etCaptcha.getEditText()).getText().toString().trim();
        String password = Objects.requireNonNull(binding.etPassword.getEditText()).getText().toString().trim();
        String againPassword = Objects.requireNonNull(binding.etAgainPassword.getEditText()).getText().toString().trim();

        // Validation stops at the first failure: phone format, code, password, then the
        // confirmation. The confirmation must be non-blank and equal to the password, with both
        // trimmed before the comparison.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
        } else if (StringUtils.isTrimEmpty(captcha)) {
            ToastUtils.showShort("请输入验证码");
        } else if (StringUtils.isTrimEmpty(password)) {
            ToastUtils.showShort("请输入密码");
        } else if (StringUtils.isTrimEmpty(againPassword) || !StringUtils.equals(password, againPassword)) {
            ToastUtils.showShort("两次密码不一致，请检查。");
        } else {
            // ResetPasswordData takes phone, code and password in that order, whereas
            // CodeRegisterData puts the password before the code; the trailing 1 is sent as given.
            LoginApi.resetPasswordByMsgCode(new ResetPasswordData(
                    phone,
                    captcha,
                    password,
                    1
            ), new JsonCallback<QiQiResponse<Void>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<Void>> response) {
                    ToastUtils.showShort(response.body().msg);
                    finish();
                }
            });
        }
    }

    private void sendCaptcha() {
        String phone = Objects.requireNonNull(binding.etPhone.getEditText()).getText().toString().trim();
        if (RegexUtils.isMobileSimple(phone)) {
            LoginApi.getMsgCode(phone, CaptchaType.OTHER.getCode(), new JsonCallback<QiQiResponse<Void>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<Void>> response) {
                    // The field is null after onDestroy, and this callback can come later, so the
                    // countdown starts only while the screen still exists.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }
            });
        } else {
            ToastUtils.showShort("请验证手机号是否正确");
        }
    }

    @Override
    protected void onDestroy() {
        // Calling onFinish by hand after cancel resets the send button's text and colour. The
        // field is then nulled for the check in sendCaptcha.
        countDownTimer.cancel();
        countDownTimer.onFinish();
        countDownTimer = null;
        super.onDestroy();
    }
}
