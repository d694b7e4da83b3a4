// Stand-in for the Cocos2d-x template's SDKWrapper, which hands the activity's events on to the
// game's SDKs: here there are none, so it logs each event it receives.
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

public class SDKWrapper {
    private static final SDKWrapper INSTANCE = new SDKWrapper();

    public static SDKWrapper getInstance() {
        return INSTANCE;
    }

    private void log(String event) {
        Log.i("SDKWrapper", event);
    }

    /**
     * init only logs; the Cocos2d-x template's SDKWrapper keeps the context and loads the SDK
     * classes listed in the project's configuration, then hands each later event on to them.
     */
    public void init(Context context) {
        log("init");
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        log("setGLSurfaceView " + view.getClass().getSimpleName());
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onStop() {
        log("onStop");
    }

    public void onBackPressed() {
        log("onBackPressed");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        log("onRestoreInstanceState");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onStart() {
        log("onStart");
    }
}
