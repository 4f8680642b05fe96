/*
 * When PurchaseHelper reports a purchase started from BuySingleGameFragment, switches the host
 * activity to page 1.
 */
package cn.tellanor.client.recharge;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.purchase.PurchaseListener;

class RechargeCallbackListener
  implements PurchaseListener
{
  final BuySingleGameFragment fragment;

  RechargeCallbackListener(BuySingleGameFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * Casts the fragment's activity to RechargeableActivity, so the fragment must be hosted by one.
   */
  public void onPurchased()
  {
    ((RechargeableActivity)this.fragment.getActivity()).showPage(1);
  }
}
