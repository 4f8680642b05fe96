package cn.tellanor.client.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.tellanor.client.recharge.BuySingleGameFragment;
import cn.tellanor.client.recharge.WebRechargeFragment;
import cn.tellanor.client.recharge.XiaomiPayFragment;
import cn.tellanor.dangbei70.R;

/**
 * Hosts the recharge pages: 0 buys a charge point of the current game, 1 is the web recharge page.
 */
public class RechargeableActivity
  extends FragmentActivity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_rechargeable);
    showPage(0);
  }

  public void showPage(int page)
  {
    if (page == 0)
    {
      BuySingleGameFragment fragment = new BuySingleGameFragment();
      fragment.setGameId(StartGameActivity.getGameId(this));
      showFragment(fragment);
      return;
    }
    showFragment(new WebRechargeFragment());
  }

  /**
   * Pay type 3 is Xiaomi's payment, the one this build starts; rmb is the price in cents.
   */
  public void startPay(int payType, String chargePointId, String xiaomiCode, int rmb)
  {
    showFragment(new XiaomiPayFragment(chargePointId, xiaomiCode, rmb + ""));
  }

  private void showFragment(Fragment fragment)
  {
    getSupportFragmentManager().beginTransaction().replace(R.id.recharge_content, fragment).commit();
  }
}
