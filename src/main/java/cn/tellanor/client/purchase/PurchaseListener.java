/*
 * Called after a charge point has been paid for through PurchaseHelper.
 */
package cn.tellanor.client.purchase;

public interface PurchaseListener
{
  void onPurchased();
}
