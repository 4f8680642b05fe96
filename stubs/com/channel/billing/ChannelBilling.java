// Stand-in for the channel's billing service, which can't be had here: a payment is unpaid unless a
// test has set the next one paid.
package com.channel.billing;

import android.content.Context;

public class ChannelBilling
{
  private static boolean nextPaid;

  /**
   * For tests: the next payment is paid.
   */
  public static void setNextPaid(boolean paid)
  {
    nextPaid = paid;
  }

  public static boolean pay(Context context, String productId, int priceInCents)
  {
    boolean paid = nextPaid;
    nextPaid = false;
    return paid;
  }
}
