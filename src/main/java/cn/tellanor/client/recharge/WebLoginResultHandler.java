package cn.tellanor.client.recharge;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.tellanor.client.utils.CustomToast;
import cn.tellanor.dangbei70.R;

/**
 * Handles the messages of LoginResultReceiver: 1 reloads the page with the login, 2 tells of a failed
 * login.
 */
class WebLoginResultHandler
  extends Handler
{
  final WebRechargeFragment fragment;

  WebLoginResultHandler(WebRechargeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      this.fragment.loadPage();
      return;
    case 2:
      CustomToast.makeText(this.fragment.getActivity(), R.string.login_fail_lab, Toast.LENGTH_SHORT).show();
      return;
    default:
      return;
    }
  }
}
