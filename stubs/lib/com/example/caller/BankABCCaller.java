// Stand-in for com.example.caller.BankABCCaller (Agricultural Bank of China app caller, not served
// by any registry). The bank app is never there: isBankABCAvaiable answers false. Only a test may
// set another answer, through setTestAnswer: the bank app then counts as present, and startBankABC
// returns to the named activity at once with that answer under "from_bankabc_param", as the bank
// app does after a payment.
package com.example.caller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class BankABCCaller {

    private static String testAnswer;

    /** For tests only: the "from_bankabc_param" value handed back; null restores "not available". */
    public static void setTestAnswer(String answer) {
        testAnswer = answer;
    }

    public static boolean isBankABCAvaiable(Context context) {
        return testAnswer != null;
    }

    public static void startBankABC(Activity activity, String packageName, String className,
                                    String method, String tokenId) {
        if (testAnswer == null) return;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.putExtra("from_bankabc_param", testAnswer);
        activity.startActivity(intent);
    }
}
