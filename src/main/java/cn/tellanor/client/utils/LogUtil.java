/*
 * Writes every message at info level under one fixed log tag.
 */
package cn.tellanor.client.utils;

import android.util.Log;

public class LogUtil
{
  public static void log(String msg)
  {
    Log.i("tellanor", msg);
  }
}
