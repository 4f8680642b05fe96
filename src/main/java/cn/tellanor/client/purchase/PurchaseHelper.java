/*
 * Asks the channel billing service to charge for a charge point, sending its id as a string and
 * its price in cents. On success the listener is called; on failure a long toast is shown and the
 * listener is not called.
 */
package cn.tellanor.client.purchase;

import android.content.Context;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.CustomToast;
import cn.tellanor.dangbei70.R;

import com.channel.billing.ChannelBilling;

/**
 * Buys a charge point through the channel's billing service.
 */
public class PurchaseHelper
{
  private final Context context;

  public PurchaseHelper(Context context)
  {
    this.context = context;
  }

  public void purchase(ChargePointsEntity chargePoint, PurchaseListener listener)
  {
    if (ChannelBilling.pay(this.context, chargePoint.getChargepoint_id() + "", chargePoint.getRmb()))
    {
      listener.onPurchased();
      return;
    }
    CustomToast.makeText(this.context, R.string.buy_fail_lab, 1).show();
  }
}
