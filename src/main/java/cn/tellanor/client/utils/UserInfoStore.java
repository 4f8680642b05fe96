/*
 * Reads the signed-in user's device id, login token, name and account id from private shared
 * preferences. getInstance builds a new reader on each call. Every getter returns an empty string
 * when its key was never saved.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, as the app's login saves it in the "user_info" preferences.
 */
public class UserInfoStore
{
  private final SharedPreferences preferences;

  private UserInfoStore(Context context)
  {
    this.preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
  }

  public static UserInfoStore getInstance(Context context)
  {
    return new UserInfoStore(context);
  }

  public String getDeviceId()
  {
    return this.preferences.getString("deviceid", "");
  }

  public String getLoginToken()
  {
    return this.preferences.getString("logintoken", "");
  }

  public String getUserName()
  {
    return this.preferences.getString("username", "");
  }

  public String getAccountId()
  {
    return this.preferences.getString("account_id", "");
  }
}
