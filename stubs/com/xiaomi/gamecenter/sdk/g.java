// Stand-in for the Xiaomi game SDK's login callback, under the SDK's obfuscated name.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface g
{
  void a(int code, MiAccountInfo accountInfo);
}
