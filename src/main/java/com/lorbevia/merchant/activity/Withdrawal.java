/*
 * Lets a merchant request a withdrawal of their balance to a bound bank card. Creation shows a
 * loading dialog, fetches the merchant record to fill in the card and available amount, and
 * fetches the fee rate. The merchant record is fetched again on every resume, so changes made on
 * the bank card screen show up. A text watcher keeps the amount to at most two decimals, and the
 * submit button rejects an empty or zero amount before opening a password popup. When that popup
 * reports a complete password, createcash posts the amount and password, and the screen closes
 * once a reply with resCode and resDesc is parsed.
 */
package com.lorbevia.merchant.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Cash_payment.SelectPopupWindow;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.MyDegrees;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
*   提现
*
* */
public class Withdrawal extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener {

    @BindView(R.id.mBankName)
    TextView mBankName;

    @BindView(R.id.mBankMsg)
    TextView mBankMsg;
    @BindView(R.id.mBank_Tv)
    TextView mBank_Tv;

    @BindView(R.id.mTxamount)
    TextView mTxamount;

    /**
     * Looked up by findViewById in initView rather than bound by ButterKnife, so both are null
     * until initView runs.
     */
    Button mDrawal;
    EditText mMoney1;
    /**
     * Assigned in initView before its getuser call; getuser and createcash read the saved token
     * through it as shopId.
     */
    MyApplication myapplication;
    @BindView(R.id.select_bank)
    RelativeLayout select_bank;

    @BindView(R.id.mShouxufei)
    TextView mShouxufei;

    /**
     * Available balance from the last getuser reply; it is empty until that reply arrives.
     */
    String money = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        setHeader(R.color.bcolor,"提现申请","",-1);
        ButterKnife.bind(this);

        initView();
    }



    /**
     * Both the mGoGh link and the mBank_Tv prompt open Change_bank_card, and onResume reloads the
     * card details on return.
     */
    @OnClick(R.id.mGoGh)
    public void onclivk(){
        startActivity(new Intent(Withdrawal.this,Change_bank_card.class));
    }

    @OnClick({R.id.mBank_Tv})
    public void onclivk1(){
        startActivity(new Intent(Withdrawal.this,Change_bank_card.class));
    }



    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so on first launch getuser is requested twice: once
        // from initView and once here.
        getuser();
    }

    public void initView(){
        // Closed by MyDegrees.stop in getuser's response or error callback.
        MyDegrees.show(this,"加载中...",false,null);

        myapplication=(MyApplication) getApplication();

        mDrawal=(Button)findViewById(R.id.mDrawal);
        mMoney1=(EditText)findViewById(R.id.mMoney1);

         /*
        *    获取用户信息
        * */
         getuser();


        mDrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so an amount of only spaces counts as empty.
                if(mMoney1.getText().toString().trim().equals("")){
                    ToastUtils.showShortToast(Withdrawal.this,"请输入提现金额");
                }else{
                    String moneyText = mMoney1.getText().toString().trim();
                    // Any spelling made only of zeros, with or without a point, counts as zero; the
                    // text watcher already cuts inputs like "00" back to "0".
                    if(moneyText.equals("0")||moneyText.equals("00")||moneyText.equals("0000")||moneyText.equals("00000")||moneyText.matches("0*(\\.0*)?")){
                        ToastUtils.showShortToast(Withdrawal.this,"提现金额不能为0");
                    }else{
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager)Withdrawal.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mMoney1.getWindowToken(), 0);
                        inoutPsw(v);
                    }
                }
            }
        });

        /*
        *  监听EditText的值
        * */
        mMoney1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts anything past two digits after the point. For "12.345" the point is at
                // index 2 and 6-1-2=3 > 2, so the text becomes subSequence(0,5) = "12.34" and the
                // cursor moves to the end; setText runs this watcher again with the shorter text,
                // which then passes.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mMoney1.setText(s);
                        mMoney1.setSelection(s.length());
                    }
                }

                // A lone point becomes "0.", and the cursor is placed after it at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mMoney1.setText(s);
                    mMoney1.setSelection(2);
                }

                // A leading zero may only be followed by a point, so "05" is cut back to "0" while
                // "0.5" stays.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mMoney1.setText(s.subSequence(0, 1));
                        mMoney1.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /*
        *  获取手续费率
        *
        * */
       getcashrate();

    }

    /*
    *  获取手续费率
    * */
    public void getcashrate(){
        // The reply's data object must hold the rate under the key 提现手续费率.
        OkHttpUtils.post(BaseUrl.getcashrate).params("type","1").execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test","手续费*: "+s);
                try {
                    JSONObject js = new JSONObject(s);
                    JSONObject ji = js.getJSONObject("data");
                    String sr = ji.getString("提现手续费率");
                    // Only the exact strings "0" and "0.00" hide the fee notice; any other value
                    // is shown as a whole percent.
                    if(sr.equals("0")||sr.equals("0.00")){
                        mShouxufei.setVisibility(View.GONE);
                    }else{
                        // The rate is a fraction: "0.05" times 100 gives 5.0, the cast to int
                        // drops any decimal part, and the notice reads 5%.
                        double shouxufei = Double.parseDouble(sr) * 100;
                        int shouxufei1 = (int)shouxufei;
                        mShouxufei.setText("提现金额收取"+shouxufei1+"%手续费");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void getuser(){
        // An empty string is sent when no token is saved.
        String topken=myapplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.getuser).params("shopId",topken).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test","获取用户信息: "+s);
                // The loading dialog is stopped after this try block, so it closes even when
                // parsing fails.
                try {
                    JSONObject js = new JSONObject(s);
                    JSONObject ji = js.getJSONObject("data");
                    String banktype = ji.getString("banktype");
                    // A non-empty banktype means a card is bound, so submission is enabled and the
                    // card details are shown.
                    if(!banktype.equals("")){
                        mDrawal.setEnabled(true);
                        mDrawal.setText("确认提现");
                        mBankName.setText(banktype);//银行类型
                        String  bankaccount = ji.getString("bankaccount");//银行帐号
                        String  amount = ji.getString("amount");//可提现金额
                        // mTop copies this value into the amount field.
                        money = amount;
                        if(amount.equals("")){
                            mTxamount.setText("可提现金额"+amount+"元");
                        }else{
                            mTxamount.setText("可提现金额"+amount+"元");
                        }
                        //银行卡后面四位
                        if(bankaccount.length()>=4){
                            String strsub = bankaccount.substring(bankaccount.length()-4);
                            mBankMsg.setText("尾号"+strsub+"储蓄卡");
                        }
                    }else{
                        String  amount = ji.getString("amount");//可提现金额
                         /*
                        *  可提现余额
                        * */
                        mTxamount.setText("可提现金额"+amount+"元");

                        // With no card, the card row is hidden, the add-card prompt is shown and
                        // the button is disabled, so no withdrawal can start.
                        select_bank.setVisibility(View.GONE);
                        mBank_Tv.setVisibility(View.VISIBLE);
                        mDrawal.setEnabled(false);
                        mDrawal.setText("请先添加银行卡");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                /*
                *  停止加载圈圈
                * */
                MyDegrees.stop();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // On a network error the dialog still closes, but no fields are updated.
                MyDegrees.stop();
            }
        });
    }

    /*
    *  全部提现
    * */
    @OnClick(R.id.mTop)
    public void mTop(){
        // Before getuser replies, money is empty and the field gets "0.00", which the submit check
        // then rejects as zero. Setting the text also runs the text watcher, so a balance with
        // more than two decimals is cut to two.
        if(money.equals("")){
            mMoney1.setText("0.00");
        }else{
            mMoney1.setText(money);
        }
    }

    /**
     * A new popup replaces this one on each submit, and this activity is both its context and its
     * click listener.
     */
    private SelectPopupWindow menuWindow; //自定义的弹出框类
    public void inoutPsw(View view) {
        // The popup gets the trimmed amount as typed, but createcash reads the field again when it
        // sends.
        menuWindow = new SelectPopupWindow(this,this,mMoney1.getText().toString().trim());
        //显示窗口
        Rect rect = new Rect();
        // rect is the visible part of the window. winHeight-rect.bottom is the covered height at
        // the bottom, for example 1920-1800 gives 120, and the popup is offset by that much so it
        // sits above the covered strip.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int winHeight=getWindow().getDecorView().getHeight();
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, winHeight-rect.bottom); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Popupwindow 监听点击事件
     * @param password
     * @param complete
     */
    @Override
    public void onPopWindowClickListener(String password, boolean complete) {
        // Only a finished password starts the request; incomplete input does nothing.
        if(complete){
            MyDegrees.show(Withdrawal.this,"正在校验...",true,null);
            createcash(password);
        }
    }
    /*
    *  申请提现
    * */
    public void createcash(String psw){
        String id = myapplication.getSp().getString("token","");
        // This local money shadows the field and takes the input's current text at send time.
        String money = mMoney1.getText().toString().trim();
        OkHttpUtils.post(BaseUrl.createcash).params("shopId",id).params("money",money).params("accountPassword",psw).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test","提现: "+s);
                //响应码
                try {
                    JSONObject js = new JSONObject(s);
                    String resDesc = js.getString("resDesc");
                    String resCode = js.getString("resCode");
                    // resCode "0" means success. Both branches show resDesc, close the dialog and
                    // finish the screen, but success also requests getuser first.
                    if(resCode.equals("0")){
                        getuser();
                        ToastUtils.showShortToast(Withdrawal.this,resDesc);
                        MyDegrees.stop();
                        finish();
                    }else{
                        ToastUtils.showShortToast(Withdrawal.this,resDesc);
                        MyDegrees.stop();
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the dialog closes and 提现失败 is shown; the screen stays
                    // open.
                    MyDegrees.stop();
                    ToastUtils.showShortToast(Withdrawal.this,"提现失败");
                }

            }
        });
    }
}
