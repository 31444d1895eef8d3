/*
 * Registers a new account from a phone number, an SMS code and a password, then stores the
 * returned token and opens AuthenticateActivity. sendCaptcha asks the server for a registration
 * code, and only on success starts a 60-second countdown that locks the send button. toRegistered
 * checks the phone-state permission, validates the form and sends the registration. The timer is
 * shared with onDestroy, which cancels and clears it.
 */
package com.lorbevia.merchant.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.merchant.api.common.LoginApi;
import com.lorbevia.merchant.api.common.data.CodeRegisterData;
import com.lorbevia.merchant.common.enums.CaptchaType;
import com.lorbevia.merchant.databinding.ActivityRegisteredBinding;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;

import java.util.Objects;

public class RegisteredActivity extends AppCompatActivity {
    private ActivityRegisteredBinding binding;
    /**
     * Runs 60 seconds in 1-second ticks. onTick shows whole seconds left (59400 ms remaining shows
     * 59) and keeps the button grey and unclickable until onFinish restores it.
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
        binding = ActivityRegisteredBinding.inflate(getLayoutInflater());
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
        binding.tvAgreement.setOnClickListener(view -> ToastUtils.showShort("采购协议暂未完成"));
        // Finishes every activity above LoginActivity but keeps LoginActivity itself, so the user
        // lands back on the login screen with the transition animation.
        binding.tvLogin.setOnClickListener(view -> ActivityUtils.finishToActivity(LoginActivity.class, false, true));
    }

    private void toRegistered() {
        // PhoneUtils.getDeviceId below needs READ_PHONE_STATE. Without it, this tap only raises
        // the permission request and returns, so registration runs on a tap made after the
        // permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            return;
        }

        String phone = Objects.requireNonNull(binding.etPhone.getEditText()).getText().toString().trim();
        String captcha = Objects.requireNonNull(binding.etCaptcha.getEditText()).getText().toString().trim();
        String password = Objects.requireNonNull(binding.etPassword.getEditText()).getText().toString().trim();
        boolean isCheck = binding.cbCheck.isChecked();

        // The checks run in order and only the first failure is shown: agreement box, phone
        // format, code, then password.
        if (!isCheck) {
            ToastUtils.showShort("请先阅读并同意《采购加盟商协议》");
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
        } else if (StringUtils.isTrimEmpty(captcha)) {
            ToastUtils.showShort("请输入验证码");
        } else if (StringUtils.isTrimEmpty(password)) {
            ToastUtils.showShort("请输入密码");
        } else {
            // 请求期间禁止重复点击，请求结束后恢复
            binding.btRegistered.setClickable(false);
            // The argument order here is phone, password, code, device id; the trailing 1 is sent
            // as given.
            LoginApi.msgCodeRegister(new CodeRegisterData(
                    phone,
                    password,
                    captcha,
                    PhoneUtils.getDeviceId(),
                    1
            ), new JsonCallback<QiQiResponse<String>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<String>> response) {
                    ToastUtils.showShort(response.body().msg);
                    // The returned data is kept in ApiData.token as the session token before
                    // AuthenticateActivity is opened.
                    ApiData.token = response.body().data;
                    ActivityUtils.startActivity(AuthenticateActivity.class);
                    finish();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The button is re-enabled one second after the request ends, whether it
                    // succeeded or failed, which adds a short extra guard against double submits.
                    new Handler().postDelayed(() -> binding.btRegistered.setClickable(true), 1000);
                }
            });
        }
    }

    private void sendCaptcha() {
        String phone = Objects.requireNonNull(binding.etPhone.getEditText()).getText().toString().trim();
        if (RegexUtils.isMobileSimple(phone)) {
            LoginApi.getMsgCode(phone, CaptchaType.REGISTERED.getCode(), new JsonCallback<QiQiResponse<Void>>() {
                @Override
                public void onSuccess(Response<QiQiResponse<Void>> response) {
                    // The field is null once onDestroy has run, and this response can arrive after
                    // that, so a late reply does not call start on null.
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
        // cancel stops further ticks, and the manual onFinish puts back the button text and
        // colour. Nulling the field afterwards is what the check in sendCaptcha tests.
        countDownTimer.cancel();
        countDownTimer.onFinish();
        countDownTimer = null;
        super.onDestroy();
    }
}
