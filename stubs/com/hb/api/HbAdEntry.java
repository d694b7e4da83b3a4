// Stand-in for the HB ad SDK's entry point: no ad service here, so it logs the events it gets.
package com.hb.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class HbAdEntry {

    public static void onActivityCreate(Activity activity) {
        Log.i("HbAdEntry", "onActivityCreate");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("HbAdEntry", "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onDestory(Activity activity) {
        Log.i("HbAdEntry", "onDestory");
    }
}
