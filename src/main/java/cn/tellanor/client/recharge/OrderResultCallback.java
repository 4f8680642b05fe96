/*
 * Applies the reply to the order request sent from XiaomiPayFragment.onCreateView. When ret is 0,
 * it stores and shows out_trade_no, which the buy button needs before it does anything, and shows
 * the price. A nonzero ret shows the server msg; a JSON error shows ErrorNotice 997 and an empty,
 * null or "null" body shows 998.
 */
package cn.tellanor.client.recharge;

import cn.tellanor.client.utils.AjaxCallback;
import cn.tellanor.client.utils.ErrorNotice;
import cn.tellanor.client.utils.LogUtil;
import cn.tellanor.dangbei70.R;

import org.json.JSONException;
import org.json.JSONObject;

class OrderResultCallback
  implements AjaxCallback
{
  final XiaomiPayFragment fragment;

  OrderResultCallback(XiaomiPayFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onResult(String result)
  {
    LogUtil.log("小米定单返回值..." + result);
    if ((result != null) && (!"null".equals(result)) && (!"".equals(result))) {
      try
      {
        JSONObject response = new JSONObject(result);
        int ret = response.getInt("ret");
        if (ret == 0)
        {
          JSONObject payInfo = response.getJSONObject("xiaomipay");
          this.fragment.outTradeNo = payInfo.getString("out_trade_no");
          this.fragment.orderIdView.setText(this.fragment.outTradeNo);
          // total_fee arrives in cents and replaces the earlier totalFee as such; 1200 is shown as
          // "12.0".
          this.fragment.totalFee = "" + payInfo.getInt("total_fee");
          // Dividing by 100.0F keeps the fraction, so 1250 becomes 12.5.
          this.fragment.priceView.setText(String.format(this.fragment.getString(R.string.xiaomi_coin_lab), payInfo.getInt("total_fee") / 100.0F));
          return;
        }
        new ErrorNotice(this.fragment.getActivity(), ret, response.getString("msg"));
        return;
      }
      catch (JSONException e)
      {
        new ErrorNotice(this.fragment.getActivity(), 997);
        e.printStackTrace();
        return;
      }
    }
    new ErrorNotice(this.fragment.getActivity(), 998);
  }
}
