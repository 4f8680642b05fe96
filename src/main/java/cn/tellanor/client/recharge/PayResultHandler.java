/*
 * Runs the payment steps for XiaomiPayFragment on the handler's thread. Message 10000 carries the
 * MiBuyInfo from the buy button and passes it, with the activity and the fragment, to e.a().a. The
 * fragment's a(int) posts status codes here, and each listed code maps to a toast. Code -102 also
 * opens the login dialog, and unlisted codes are ignored.
 */
package cn.tellanor.client.recharge;

import android.os.Handler;
import android.os.Message;

import cn.tellanor.client.utils.CustomToast;
import cn.tellanor.dangbei70.R;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

class PayResultHandler
  extends Handler
{
  final XiaomiPayFragment fragment;

  PayResultHandler(XiaomiPayFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default: 
      return;
    case 0: 
      if (this.fragment.getActivity() != null) {
        CustomToast.makeText(this.fragment.getActivity(), R.string.buy_success, 1).show();
      }
      return;
    case -102: 
      CustomToast.makeText(this.fragment.getActivity(), R.string.not_login_xiaomi_lab, 1).show();
      // Shows the dialog only when it exists and is not already on screen; otherwise the toast
      // alone remains.
      if ((this.fragment.loginDialog != null) && (!this.fragment.loginDialog.isShowing()))
      {
        this.fragment.loginDialog.show();
        return;
      }
      break;
    case -18006: 
      CustomToast.makeText(this.fragment.getActivity(), R.string.xiaomi_payment_tips, 0).show();
      return;
    case -18005: 
      CustomToast.makeText(this.fragment.getActivity(), R.string.product_exis_lab, 1).show();
      return;
    case -18004: 
    // -18004 and -12 share the cancel message.
    case -12: 
      CustomToast.makeText(this.fragment.getActivity(), R.string.buy_cancel_lab, 1).show();
      return;
    case -18003: 
      CustomToast.makeText(this.fragment.getActivity(), R.string.buy_fail_lab, 1).show();
      return;
    case 10000: 
      MiBuyInfo buyInfo = (MiBuyInfo)message.obj;
      com.xiaomi.gamecenter.sdk.e.a().a(this.fragment.getActivity(), buyInfo, this.fragment);
      return;
    }
  }
}
