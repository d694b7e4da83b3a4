// Stand-in for the MT pay SDK: no pay service here. start only logs; exitSdk shows an exit
// dialog whose buttons answer the callback.
package com.mt.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.mt.pay.callback.ExitCallback;

public class MtPay {

    public static void start(Activity activity) {
        Log.i("MtPay", "start");
    }

    public static void exitSdk(Activity activity, ExitCallback callback) {
        Log.i("MtPay", "exit dialog open");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> {
                    Log.i("MtPay", "exit confirmed");
                    callback.onConfirmExit();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    Log.i("MtPay", "exit cancelled");
                    callback.onCancelExit();
                })
                .show();
    }
}
