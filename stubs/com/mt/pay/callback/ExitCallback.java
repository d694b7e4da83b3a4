// Stand-in for the MT pay SDK's answer to its exit dialog.
package com.mt.pay.callback;

public interface ExitCallback {
    void onConfirmExit();

    void onCancelExit();
}
