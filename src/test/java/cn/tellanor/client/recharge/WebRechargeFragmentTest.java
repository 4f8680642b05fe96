/*
 * Tests the web recharge page: the URL loaded for the signed-in user, the loading view driven by
 * the chrome client's progress, and the reaction to login-result broadcasts. Each test launches
 * the activity and switches it to page 1 first.
 */
package cn.tellanor.client.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.dangbei70.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WebRechargeFragmentTest
  extends RechargeTestCase
{
  private RechargeableActivity openWebPage()
  {
    RechargeableActivity activity = launch();
    // Replaces the buy page with the web page. page() then idles the looper, so the commit and the
    // first loadUrl take place.
    activity.showPage(1);
    page(activity);
    return activity;
  }

  private static String loadedUrl(RechargeableActivity activity)
  {
    return shadowOf((WebView)activity.findViewById(R.id.recharge_webview)).getLastLoadedUrl();
  }

  @Test
  public void pageLoadsForUserAndShowsProgress()
  {
    RechargeableActivity activity = openWebPage();
    String url = loadedUrl(activity);
    // Only the prefix is checked, because no unionid has arrived yet. The values come from signIn
    // and the manifest's SERVER_URL.
    assertTrue(url, url.startsWith("http://127.0.0.1:8093/api?m=money&a=recharge_page&logintoken=token-0001&deviceid=tv-0001"));
    WebView webView = (WebView)activity.findViewById(R.id.recharge_webview);
    // Calls the chrome client directly. At 40 the text reads "40 %" and the loading layout stays
    // visible; at 100 the layout is hidden.
    shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
    assertEquals("40 %", text(activity, R.id.progress_tv));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());
    shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
    assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
  }

  @Test
  public void loginBroadcastReloadsPageOrShowsFailure()
  {
    RechargeableActivity activity = openWebPage();
    // Limited to this package, because the receiver is not exported. The same intent is sent again
    // below with new extras.
    Intent login = new Intent(WebRechargeFragment.ACTION_LOGIN_RESULT).setPackage(this.app.getPackageName());
    this.app.sendBroadcast(login.putExtra("ret", 0).putExtra("unionid", "wx-42"));
    shadowOf(Looper.getMainLooper()).idle();
    // A ret of 0 with unionid wx-42 reloads the page, with the unionid and the login source app
    // added at the end.
    assertTrue(loadedUrl(activity).endsWith("&unionid=wx-42&loginsource=app"));

    // A ret of 5 is expected to bring up the login-failure toast instead of a reload.
    this.app.sendBroadcast(login.putExtra("ret", 5));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(this.app.getString(R.string.login_fail_lab), ShadowToast.getTextOfLatestToast());
  }
}
