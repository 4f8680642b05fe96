/*
 * Mirrors WebRechargeFragment's page load progress as "N %" text. When loading completes, it hides
 * the loading view and zooms the page out depending on the screen size.
 */
package cn.tellanor.client.recharge;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.tellanor.client.activities.TellanorApplication;

class ProgressWebChromeClient
  extends WebChromeClient
{
  final WebRechargeFragment fragment;

  ProgressWebChromeClient(WebRechargeFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onProgressChanged(WebView webView, int progress)
  {
    this.fragment.progressText.setText(progress + " %");
    if (progress == 100)
    {
      // This runs only when progress is exactly 100.
      this.fragment.loadingView.setVisibility(View.GONE);
      // Zoom out further on small or low-resolution screens
      if ((TellanorApplication.screenWidth / TellanorApplication.density == 640.0F) || (TellanorApplication.screenWidth / TellanorApplication.density == 598.0F) || (TellanorApplication.screenWidth < 900))
      {
        // For example, 1280 px at density 2.0 gives 640 dp and two zoom-outs, while an 800 px wide
        // screen also passes the pixel test below and gets a third.
        webView.zoomOut();
        webView.zoomOut();
        if (TellanorApplication.screenWidth < 900) {
          webView.zoomOut();
        }
      }
    }
    super.onProgressChanged(webView, progress);
  }
}
