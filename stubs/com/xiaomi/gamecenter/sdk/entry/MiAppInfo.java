// Stand-in for the Xiaomi game SDK's app id and key, under the SDK's obfuscated names.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo
{
  private String appId;
  private String appKey;

  public void a(String appId)
  {
    this.appId = appId;
  }

  public void b(String appKey)
  {
    this.appKey = appKey;
  }

  public boolean isComplete()
  {
    return this.appId != null && this.appKey != null;
  }
}
