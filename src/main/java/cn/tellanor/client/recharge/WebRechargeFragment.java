/*
 * Shows the server's recharge page in a WebView with JavaScript enabled. The URL is built from the
 * SERVER_URL meta-data plus the stored login token and device id. onCreateView registers a
 * receiver for the login-result broadcast and loads the page at once. The receiver's messages go
 * through the handler, which calls loadPage again after a login, once unionId holds a value.
 * onDestroyView unregisters the receiver, so each created view is paired with one registration.
 */
package cn.tellanor.client.recharge;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.UserInfoStore;
import cn.tellanor.dangbei70.R;

/**
 * The server's recharge page for the signed-in user. A login broadcast, with its unionid, reloads it.
 */
public class WebRechargeFragment
  extends Fragment
{
  public static final String ACTION_LOGIN_RESULT = "cn.tellanor.client.LOGIN_RESULT";
  /**
   * Stays null until a login result fills it. While it is null, loadPage leaves out both unionid
   * and loginsource.
   */
  String unionId;
  String loginSource;
  /**
   * Created together with the fragment and bound to the looper of that thread, so loadPage and the
   * failure toast run on that thread when messages arrive.
   */
  final Handler handler = new WebLoginResultHandler(this);
  TextView progressText;
  View loadingView;
  private WebView webView;
  private LoginResultReceiver loginReceiver;

  /**
   * Loads the page for the user; once a login broadcast has come, with its unionid and source.
   */
  final void loadPage()
  {
    UserInfoStore userInfo = UserInfoStore.getInstance(getActivity());
    // Uri.Builder encodes and appends each parameter. With the tests' data the URL ends in
    // ?m=money&a=recharge_page&logintoken=token-0001&deviceid=tv-0001.
    Uri.Builder url = Uri.parse(ConStantUrl.getInstance(getActivity()).getServerUrl()).buildUpon()
        .appendQueryParameter("m", "money")
        .appendQueryParameter("a", "recharge_page")
        .appendQueryParameter("logintoken", userInfo.getLoginToken())
        .appendQueryParameter("deviceid", userInfo.getDeviceId());
    if (this.unionId != null) {
      url.appendQueryParameter("unionid", this.unionId).appendQueryParameter("loginsource", this.loginSource);
    }
    this.webView.loadUrl(url.toString());
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = View.inflate(getActivity(), R.layout.layout_webrecharge, null);
    this.progressText = view.findViewById(R.id.progress_tv);
    this.loadingView = view.findViewById(R.id.loading_layout);
    this.webView = view.findViewById(R.id.recharge_webview);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.setWebChromeClient(new ProgressWebChromeClient(this));
    this.loginReceiver = new LoginResultReceiver(this);
    // The receiver is not exported, so broadcasts from other apps do not reach it. It is
    // registered before the first load, and onDestroyView removes it.
    getActivity().registerReceiver(this.loginReceiver, new IntentFilter(ACTION_LOGIN_RESULT), Context.RECEIVER_NOT_EXPORTED);
    loadPage();
    return view;
  }

  public void onDestroyView()
  {
    // Must pair with the registration in onCreateView. Without this call the receiver would
    // outlive the view and could still reload the page.
    getActivity().unregisterReceiver(this.loginReceiver);
    super.onDestroyView();
  }
}
