/*
 * Receives a login result broadcast for WebRechargeFragment. It stores the unionid, marks the
 * login source as "app", then sends message 1 to the fragment's handler on success or message 2
 * otherwise.
 */
package cn.tellanor.client.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginResultReceiver
  extends BroadcastReceiver
{
  final WebRechargeFragment fragment;

  LoginResultReceiver(WebRechargeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    this.fragment.unionId = intent.getStringExtra("unionid");
    // A broadcast without a ret extra reads as -1 and takes the message 2 path.
    int ret = intent.getIntExtra("ret", -1);
    this.fragment.loginSource = "app";
    if (ret == 0)
    {
      this.fragment.handler.sendEmptyMessage(1);
      return;
    }
    this.fragment.handler.sendEmptyMessage(2);
  }
}
