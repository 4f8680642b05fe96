// Stand-in for the Xiaomi game SDK's purchase: product code, count and order id, under the SDK's
// obfuscated names.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo
{
  private String productCode;
  private int count;
  private String orderId;

  public void b(String productCode)
  {
    this.productCode = productCode;
  }

  public void a(int count)
  {
    this.count = count;
  }

  public void a(String orderId)
  {
    this.orderId = orderId;
  }
}
