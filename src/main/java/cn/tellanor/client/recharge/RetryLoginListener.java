/*
 * Retry button of XiaomiPayFragment's login dialog: it closes the dialog and calls fetchAppInfo,
 * which sends a request only while the static appInfo is null.
 */
package cn.tellanor.client.recharge;

import android.view.View;

class RetryLoginListener implements View.OnClickListener {
    final XiaomiPayFragment fragment;

    RetryLoginListener(XiaomiPayFragment f) {
        this.fragment = f;
    }

    public void onClick(View view) {
        this.fragment.loginDialog.dismiss();
        this.fragment.fetchAppInfo();
    }
}
