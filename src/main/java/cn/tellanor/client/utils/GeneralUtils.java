package cn.tellanor.client.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GeneralUtils
{
  /**
   * The channel this build is published on, from the manifest's CHANNEL meta-data.
   */
  public static String getChannel(Context context)
  {
    return getMetaData(context, "CHANNEL");
  }

  static String getMetaData(Context context, String key)
  {
    try
    {
      return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key, "");
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return "";
    }
  }
}
