/*
 * Tests the Xiaomi payment page that the buy page opens when the CHANNEL meta-data is xiaomi_tv.
 * Before each test the fragment's static state is cleared and e gets a new app info. buy() clicks
 * buy on the buy page and returns the page that replaced it. The cases are the user and order
 * shown, a wrong price, a failed login with its retry dialog, payment results, and an unknown
 * channel.
 */
package cn.tellanor.client.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.dangbei70.R;

import com.xiaomi.gamecenter.sdk.e;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class XiaomiPayFragmentTest
  extends RechargeTestCase
{
  private RechargeableActivity activity;

  @Before
  public void useXiaomiChannel()
  {
    // Both fields are static, so they would carry over between tests if not reset here.
    XiaomiPayFragment.appInfo = null;
    XiaomiPayFragment.loggedIn = false;
    // Gives e an app info with no id or key and clears its login flag, so each test starts logged
    // out.
    e.a(this.app, new MiAppInfo());
    setMetaData("CHANNEL", "xiaomi_tv");
    this.activity = launch();
  }

  private XiaomiPayFragment buy()
  {
    click(this.activity, R.id.buy_single_btn);
    return (XiaomiPayFragment)page(this.activity);
  }

  @Test
  public void pageShowsUserAndOrderAndSignsIn()
  {
    XiaomiPayFragment page = buy();
    assertEquals("小明", text(this.activity, R.id.username_tv));
    assertEquals("用户ID：100001", text(this.activity, R.id.userid_tv));
    // The page makes an order number starting with XM and shows the same text in the order field.
    assertTrue(page.outTradeNo.startsWith("XM"));
    assertEquals(page.outTradeNo, text(this.activity, R.id.order_id_lab));
    // The selected charge point's price is passed in cents and shown as 30.0 yuan.
    assertEquals("价格：30.0 元", text(this.activity, R.id.price_tv));
    assertTrue(XiaomiPayFragment.loggedIn);
    assertEquals(this.app.getString(R.string.xiaomi_login_success_lab), ShadowToast.getTextOfLatestToast());

    // Detaching and reattaching rebuilds the view from the same fragment instance, and the price
    // has to survive the rebuild.
    this.activity.getSupportFragmentManager().beginTransaction().detach(page).attach(page).commit();
    assertSame(page, page(this.activity));
    assertEquals("价格：30.0 元", text(this.activity, R.id.price_tv));
  }

  @Test
  public void orderWithWrongPriceShowsServerMsg()
  {
    // Pay type 3 for charge point 3 at 100 cents. The server is expected to reject the price, so
    // no order number is set and the server's message is shown.
    this.activity.startPay(3, "3", "gold_1000", 100);
    assertNull(((XiaomiPayFragment)page(this.activity)).outTradeNo);
    assertTrue(ShadowToast.showedToast("价格与计费点不符"));
    int shown = ShadowToast.shownToastCount();
    // With no order, the pay button has to do nothing, not even show a toast.
    click(this.activity, R.id.buy_btn);
    assertEquals(shown, ShadowToast.shownToastCount());
  }

  @Test
  public void failedLoginClearsAppInfoAndDialogRetriesOrCloses()
  {
    XiaomiPayFragment page = buy();
    // After page.a is called with -102 and no account, the test expects the static app info to be
    // cleared and the login-failure toast to show.
    page.a(-102, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(XiaomiPayFragment.appInfo);
    assertEquals(this.app.getString(R.string.xiaomi_login_fail_lab), ShadowToast.getTextOfLatestToast());

    page.loginDialog.show();
    // Cancel only closes the dialog and leaves app info null. Confirm closes it and retries, which
    // sets app info again.
    page.loginDialog.findViewById(R.id.dialog_cancel_btn).performClick();
    assertFalse(page.loginDialog.isShowing());
    assertNull(XiaomiPayFragment.appInfo);
    page.loginDialog.show();
    page.loginDialog.findViewById(R.id.dialog_confirm_btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(page.loginDialog.isShowing());
    assertNotNull(XiaomiPayFragment.appInfo);
  }

  @Test
  public void paymentIsUnpaidUnlessSetAndPaidWhenSet()
  {
    buy();
    // e answers -18003 until setNextPayResult is called, so the first payment fails; a result of 0
    // then shows the success toast.
    click(this.activity, R.id.buy_btn);
    assertEquals(this.app.getString(R.string.buy_fail_lab), ShadowToast.getTextOfLatestToast());
    e.setNextPayResult(0);
    click(this.activity, R.id.buy_btn);
    assertEquals(this.app.getString(R.string.buy_success), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void unknownChannelShowsServerMsgAndPaymentAsksForLogin()
  {
    // With an unknown channel the server's own message is shown and the user stays logged out, so
    // paying shows the not-logged-in toast and opens the login dialog.
    setMetaData("CHANNEL", "xiaomi_box");
    XiaomiPayFragment page = buy();
    assertEquals("该渠道未开通小米支付", ShadowToast.getTextOfLatestToast());
    click(this.activity, R.id.buy_btn);
    assertEquals(this.app.getString(R.string.not_login_xiaomi_lab), ShadowToast.getTextOfLatestToast());
    assertTrue(page.loginDialog.isShowing());
  }
}
