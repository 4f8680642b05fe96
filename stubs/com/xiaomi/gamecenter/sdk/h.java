// Stand-in for the Xiaomi game SDK's payment callback, under the SDK's obfuscated name.
package com.xiaomi.gamecenter.sdk;

public interface h
{
  void a(int code);
}
