package com.lorbevia.merchant.Cash_payment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbevia.merchant.R;

/**
 * The pay-password popup of the older screens: shows the amount to pay and a six-digit password
 * field; when six digits are in, it closes and hands the password to the listener.
 */
public class SelectPopupWindow extends PopupWindow {

    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(String psw, boolean complete);
    }

    private final OnPopWindowClickListener listener;

    public SelectPopupWindow(Activity context, OnPopWindowClickListener listener, String amount) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_select_password, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.mPop_Amount)).setText("￥" + amount);
        final EditText mPop_Pwd = (EditText) view.findViewById(R.id.mPop_Pwd);
        mPop_Pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6) {
                    dismiss();
                    SelectPopupWindow.this.listener.onPopWindowClickListener(s.toString(), true);
                }
            }
        });
        view.findViewById(R.id.mPop_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * Used by the order details, which pass the order id and a flag along with the amount.
     */
    public SelectPopupWindow(String orderId, int flag, Activity context, OnPopWindowClickListener listener, String amount) {
        this(context, listener, amount);
    }
}
