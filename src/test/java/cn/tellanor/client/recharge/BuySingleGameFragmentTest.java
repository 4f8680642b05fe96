/*
 * Tests the buy-single-game page against the local server on port 8093. It covers the game and
 * charge points shown at launch, the notices for failed or unreadable replies, selection and focus
 * colours, the conversion-center link, and purchase. Each test launches RechargeableActivity,
 * which opens page 0, then reads the fragment's package-private fields.
 */
package cn.tellanor.client.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import cn.tellanor.client.activities.ConversionCenterActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.TellanorApplication;
import cn.tellanor.dangbei70.R;

import com.channel.billing.ChannelBilling;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BuySingleGameFragmentTest
  extends RechargeTestCase
{
  @Test
  public void startShowsGameAndItsChargePoints()
  {
    RechargeableActivity activity = launch();
    BuySingleGameFragment page = (BuySingleGameFragment)page(activity);
    assertEquals(this.app.getResources().getDisplayMetrics().widthPixels, TellanorApplication.screenWidth);
    // Game 1024 comes from the start_game preferences that signIn saves.
    assertTrue(text(activity, R.id.buysingle_tips_tv).contains("1024"));
    assertEquals(3, page.gameGridView.getAdapter().getCount());
    // The server's list for game 1024 is expected to hold three charge points, with the third one
    // selected at start.
    assertEquals(2, page.selectedIndex);
    assertEquals(1000, page.chargePoints.get(2).getGold());
  }

  @Test
  public void chargePointErrorsShowTheirNotice()
  {
    // A loopback URL where the request is expected to fail, so AjaxTask hands over null and the
    // page shows notice 998.
    setMetaData("SERVER_URL", "http://127.0.0.1:9/api");
    RechargeableActivity activity = launch();
    BuySingleGameFragment page = (BuySingleGameFragment)page(activity);
    assertEquals(this.app.getString(R.string.notice_998), ShadowToast.getTextOfLatestToast());
    // Buy does nothing before the list arrives.
    ChannelBilling.setNextPaid(true);
    // Billing would succeed, yet the page has to stay where it is because no charge point list has
    // arrived.
    click(activity, R.id.buy_single_btn);
    assertTrue(page(activity) instanceof BuySingleGameFragment);
    // ChannelBilling keeps this flag in a static field and pay() was never called, so it is reset
    // here so it cannot reach later tests.
    ChannelBilling.setNextPaid(false);

    // A reply without the expected fields is reported with notice 997.
    new ChargePointsCallback(page).onResult("{\"ret\":0}");
    assertEquals(this.app.getString(R.string.notice_997), ShadowToast.getTextOfLatestToast());

    // With the working port and the unknown game id 77, the toast shows the server's own message.
    setMetaData("SERVER_URL", "http://127.0.0.1:8093/api");
    this.app.getSharedPreferences("start_game", 0).edit().putString("gameid", "77").commit();
    launch();
    assertEquals("游戏不存在", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void choosingSelectsAnyItemButGoldMinusOne()
  {
    RechargeableActivity activity = launch();
    BuySingleGameFragment page = (BuySingleGameFragment)page(activity);
    GridView grid = page.gameGridView;
    // The arguments are view, position and id. Item 0 becomes selected; item 1, expected to be the
    // gold -1 entry, is refused, so the selection stays at 0.
    grid.performItemClick(null, 0, 0);
    assertEquals(0, page.selectedIndex);
    grid.performItemClick(null, 1, 1);
    assertEquals(0, page.selectedIndex);

    // When the grid has focus, the selected cell gets the focused colour. Moving focus to the buy
    // button turns it to the selected colour, and other cells stay normal.
    page.onFocusChange(grid, true);
    assertEquals(this.app.getColor(R.color.item_focused), color(page, 0));
    assertEquals(this.app.getColor(R.color.item_normal), color(page, 2));
    page.onFocusChange(page.buyButton, true);
    assertEquals(this.app.getColor(R.color.item_selected), color(page, 0));
  }

  private static int color(BuySingleGameFragment page, int position)
  {
    // Binds a new cell with no recycled view and reads its background colour, so the result
    // reflects the adapter's current selection and focus state.
    return ((ColorDrawable)page.adapter.getView(position, null, page.gameGridView).getBackground()).getColor();
  }

  @Test
  public void conversionCenterLinkStartsItsActivity()
  {
    RechargeableActivity activity = launch();
    // Robolectric records started activities instead of running them, and the next one recorded
    // has to be ConversionCenterActivity.
    click(activity, R.id.conversion_center_tv);
    assertEquals(ConversionCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void purchaseStaysWhenUnpaidAndOpensWebPageWhenPaid()
  {
    RechargeableActivity activity = launch();
    // ChannelBilling pays only after setNextPaid(true), so this first click fails, shows the
    // failure toast and leaves the page in place.
    click(activity, R.id.buy_single_btn);
    assertEquals(this.app.getString(R.string.buy_fail_lab), ShadowToast.getTextOfLatestToast());
    assertTrue(page(activity) instanceof BuySingleGameFragment);

    ChannelBilling.setNextPaid(true);
    click(activity, R.id.buy_single_btn);
    // A paid purchase switches the activity to the web recharge page.
    assertTrue(page(activity) instanceof WebRechargeFragment);
  }
}
