// Stand-in for the Cocos2d-x engine's Java-to-JS bridge: there is no JS engine here, so it logs
// the script it was handed.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
