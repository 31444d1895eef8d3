package com.lorbevia.merchant.Cash_payment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbevia.merchant.R;

/**
 * The pay-password popup: shows the amount (when given) and takes the six-digit password; each
 * change reports the password so far, and complete = true once six digits are in (the popup then
 * closes).
 */
public class SelectPopupWindow extends PopupWindow {

    public interface OnPopWindowClickListener {
        void onPopWindowClickListener(String psw, boolean complete);
    }

    /** The order screens also hand over the shop id and the pay type; the popup only takes the password. */
    public SelectPopupWindow(String shopId, int payType, Activity context, OnPopWindowClickListener listener, String amount) {
        this(context, listener, amount);
    }

    public SelectPopupWindow(Activity context, final OnPopWindowClickListener listener, String amount) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_enter_password, null);
        TextView money = (TextView) view.findViewById(R.id.pop_pwd_amount);
        if (TextUtils.isEmpty(amount)) {
            money.setVisibility(View.GONE);
        } else {
            money.setText("￥" + amount);
        }
        view.findViewById(R.id.pop_pwd_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final EditText password = (EditText) view.findViewById(R.id.pop_pwd_input);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean complete = s.length() == 6;
                if (complete) {
                    dismiss();
                }
                listener.onPopWindowClickListener(s.toString(), complete);
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }
}
