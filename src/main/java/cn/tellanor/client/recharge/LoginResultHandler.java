/*
 * Turns the login codes that XiaomiPayFragment.a(int, MiAccountInfo) posts into toasts and static
 * state. Codes -102 and -18006 clear appInfo so the next fetchAppInfo asks the server again. Code
 * 0 sets loggedIn, which makes AppInfoCallback skip its e.a().a call.
 */
package cn.tellanor.client.recharge;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.tellanor.client.utils.CustomToast;
import cn.tellanor.dangbei70.R;

class LoginResultHandler
  extends Handler {
    final XiaomiPayFragment fragment;

    LoginResultHandler(XiaomiPayFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case -102:
                XiaomiPayFragment.appInfo = null;
                CustomToast.makeText(this.fragment.getActivity(), R.string.xiaomi_login_fail_lab, Toast.LENGTH_SHORT).show();
                return;
            case -18006:
                XiaomiPayFragment.appInfo = null;
                CustomToast.makeText(this.fragment.getActivity(), R.string.xiaomi_payment_tips, Toast.LENGTH_SHORT).show();
                return;
            // Case 0 has no body and falls out of the switch into the success lines below; it is
            // the only case that reaches them.
            case 0:
        }
        XiaomiPayFragment.loggedIn = true;
        CustomToast.makeText(this.fragment.getActivity(), R.string.xiaomi_login_success_lab, Toast.LENGTH_SHORT).show();
    }
}
