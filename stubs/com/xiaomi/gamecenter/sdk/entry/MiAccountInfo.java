// Stand-in for the Xiaomi game SDK's account of a signed-in user.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo
{
}
