/*
 * Cancel button of XiaomiPayFragment's login dialog; it only closes the dialog.
 */
package cn.tellanor.client.recharge;

import android.view.View;

class DismissLoginListener implements View.OnClickListener {
    final XiaomiPayFragment fragment;

    DismissLoginListener(XiaomiPayFragment f) {
        this.fragment = f;
    }

    public void onClick(View view) {
        this.fragment.loginDialog.dismiss();
    }
}
