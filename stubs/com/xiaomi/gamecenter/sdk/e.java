// Stand-in for the Xiaomi game SDK's entry point, under its obfuscated names; Xiaomi's sign-in and
// payment can't be had here. Login succeeds (0) once initialised with an app id and key, else -102.
// Payment answers -102 when nobody has logged in, else unpaid (-18003) unless a test has set the
// next result.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class e
{
  private static final e instance = new e();
  private static MiAppInfo appInfo;
  private static boolean loggedIn;
  private static int nextPayResult = -18003;

  public static void a(Context context, MiAppInfo info)
  {
    appInfo = info;
    loggedIn = false;
  }

  public static e a()
  {
    return instance;
  }

  /**
   * For tests: the result of the next payment of a logged-in user.
   */
  public static void setNextPayResult(int code)
  {
    nextPayResult = code;
  }

  public void a(Activity activity, g callback)
  {
    loggedIn = appInfo != null && appInfo.isComplete();
    callback.a(loggedIn ? 0 : -102, loggedIn ? new MiAccountInfo() : null);
  }

  public void a(Activity activity, MiBuyInfo buyInfo, h callback)
  {
    int code = loggedIn ? nextPayResult : -102;
    nextPayResult = -18003;
    callback.a(code);
  }
}
