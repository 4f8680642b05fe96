package cn.tellanor.client.utils;

import android.content.Context;

/**
 * The app's server URL, from the manifest's SERVER_URL meta-data.
 */
public class ConStantUrl
{
  private final String serverUrl;

  private ConStantUrl(Context context)
  {
    this.serverUrl = GeneralUtils.getMetaData(context, "SERVER_URL");
  }

  public static ConStantUrl getInstance(Context context)
  {
    return new ConStantUrl(context);
  }

  public String getServerUrl()
  {
    return this.serverUrl;
  }
}
