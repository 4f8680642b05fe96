/*
 * Builds plain platform toasts from a string resource or literal text; the caller still has to
 * call show().
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.widget.Toast;

public class CustomToast
{
  public static Toast makeText(Context context, int resId, int duration)
  {
    return makeText(context, context.getString(resId), duration);
  }

  public static Toast makeText(Context context, String text, int duration)
  {
    return Toast.makeText(context, text, duration);
  }
}
