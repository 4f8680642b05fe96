/*
 * Shows a payment page for one charge point and drives its order and payment. onCreateView fills
 * the user fields, builds the login dialog once, calls fetchAppInfo and sends the order request.
 * AppInfoCallback and OrderResultCallback write their results into the package-private fields. The
 * buy button waits for outTradeNo, then posts a MiBuyInfo to PayResultHandler. Codes arriving
 * through the two a methods go to PayResultHandler and LoginResultHandler, which update toasts,
 * the dialog and the static loggedIn and appInfo shared by every instance.
 */
package cn.tellanor.client.recharge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tellanor.client.utils.AjaxTask;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.ConfirmDialog;
import cn.tellanor.client.utils.GeneralUtils;
import cn.tellanor.client.utils.UserInfoStore;
import cn.tellanor.dangbei70.R;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import net.tsz.afinal.http.AjaxParams;

@SuppressLint("ValidFragment")
public class XiaomiPayFragment
  extends Fragment
  implements View.OnClickListener, com.xiaomi.gamecenter.sdk.g, com.xiaomi.gamecenter.sdk.h
{
  /**
   * Static, so once any login result reports code 0, AppInfoCallback skips its e.a().a call for
   * every later instance.
   */
  static boolean loggedIn = false;
  /**
   * Static cache: fetchAppInfo asks the server only while it is null, and LoginResultHandler
   * resets it on -102 and -18006.
   */
  static MiAppInfo appInfo = null;
  /**
   * Set by OrderResultCallback from out_trade_no and used as the order id in buildBuyInfo.
   */
  String outTradeNo;
  private TextView userIdView;
  TextView orderIdView;
  TextView priceView;
  ConfirmDialog loginDialog;
  private Handler loginHandler = new LoginResultHandler(this);
  private String chargePointId;
  private Handler payHandler = new PayResultHandler(this);
  private String productCode;
  private TextView usernameView;
  private UserInfoStore userInfo;
  /**
   * Starts as the constructor value and is divided by 100 for the price request;
   * OrderResultCallback later overwrites it with total_fee.
   */
  String totalFee;
  
  /**
   * Leaves chargePointId, productCode and totalFee null, yet onCreateView parses totalFee as an
   * int; only the three-argument constructor supplies it.
   */
  public XiaomiPayFragment() {}
  
  public XiaomiPayFragment(String chargePointId, String productCode, String totalFee)
  {
    this.chargePointId = chargePointId;
    this.productCode = productCode;
    this.totalFee = totalFee;
  }
  
  /**
   * onClick calls this with count 1 and the order number from the order reply.
   */
  private MiBuyInfo buildBuyInfo(String code, int count, String orderId)
  {
    MiBuyInfo buyInfo = new MiBuyInfo();
    buyInfo.b(code);
    buyInfo.a(count);
    buyInfo.a(orderId);
    return buyInfo;
  }
  
  /**
   * Does nothing while appInfo is set; otherwise it requests the app id and key for this channel,
   * and AppInfoCallback stores the result.
   */
  final void fetchAppInfo()
  {
    if (appInfo == null)
    {
      AjaxParams params = new AjaxParams();
      params.put("a", "get_xmapp_info");
      params.put("m", "XiaomiPay");
      params.put("logintoken", this.userInfo.getLoginToken());
      params.put("deviceid", this.userInfo.getDeviceId());
      params.put("pid", GeneralUtils.getChannel(getActivity()));
      new AjaxTask(getActivity(), ConStantUrl.getInstance(getActivity()).getServerUrl(), params, true, new AppInfoCallback(this)).execute();
    }
  }
  
  /**
   * Passes each status code straight to payHandler, where PayResultHandler maps it to a message.
   */
  public void a(int code)
  {
    this.payHandler.sendEmptyMessage(code);
  }
  
  /**
   * Only the code is forwarded to loginHandler; the account info is not used.
   */
  public void a(int code, MiAccountInfo accountInfo)
  {
    this.loginHandler.sendEmptyMessage(code);
  }
  
  /**
   * outTradeNo stays null until the order request from onCreateView succeeds; until then the buy
   * button does nothing.
   */
  public void onClick(View view)
  {
    if (this.outTradeNo == null) {
      return;
    }
    MiBuyInfo buyInfo = buildBuyInfo(this.productCode, 1, this.outTradeNo);
    // Posting message 10000 sends the purchase through PayResultHandler instead of calling e.a().a
    // here.
    this.payHandler.sendMessage(this.payHandler.obtainMessage(10000, buyInfo));
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = View.inflate(getActivity(), R.layout.layout_xiaomipay_fragment, null);
    this.userInfo = UserInfoStore.getInstance(getActivity());
    this.orderIdView = view.findViewById(R.id.order_id_lab);
    this.usernameView = view.findViewById(R.id.username_tv);
    this.usernameView.setText(this.userInfo.getUserName());
    this.userIdView = view.findViewById(R.id.userid_tv);
    this.userIdView.setText(String.format(getString(R.string.user_id_lable), this.userInfo.getAccountId()));
    this.priceView = view.findViewById(R.id.price_tv);
    // Built once per instance, so recreating the view keeps the same dialog.
    if (this.loginDialog == null)
    {
      this.loginDialog = new ConfirmDialog(getActivity());
      this.loginDialog.setContent(getString(R.string.not_login_xiaomi_title), getString(R.string.not_login_xiaomi_lab), new RetryLoginListener(this), getString(R.string.login_str1), new DismissLoginListener(this), getString(R.string.cancel));
    }
    fetchAppInfo();
    view.findViewById(R.id.buy_btn).setOnClickListener(this);
    AjaxParams params = new AjaxParams();
    params.put("chargepoint_id", this.chargePointId);
    params.put("logintoken", UserInfoStore.getInstance(getActivity()).getLoginToken());
    params.put("deviceid", UserInfoStore.getInstance(getActivity()).getDeviceId());
    params.put("a", "get_order_data");
    params.put("m", "XiaomiPay");
    params.put("account_id", UserInfoStore.getInstance(getActivity()).getAccountId());
    // totalFee must be an integer string; "1250" sends price "12.5".
    params.put("price", Integer.parseInt(this.totalFee) / 100.0F + "");
    new AjaxTask(getActivity(), ConStantUrl.getInstance(getActivity()).getServerUrl(), params, true, new OrderResultCallback(this)).execute();
    return view;
  }
}
