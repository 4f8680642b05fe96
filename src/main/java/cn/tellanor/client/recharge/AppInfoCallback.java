/*
 * Handles the server reply to the app info request sent by XiaomiPayFragment.fetchAppInfo. When
 * ret is 0, it builds the shared static MiAppInfo from xiaomi_config and passes it with the
 * activity to e.a. While the static loggedIn flag is false, it also calls e.a().a with the
 * fragment. Every other outcome shows an ErrorNotice: the server msg for a nonzero ret, 997 when
 * JSON parsing fails, and 998 for a null, empty or "null" body.
 */
package cn.tellanor.client.recharge;

import cn.tellanor.client.utils.AjaxCallback;
import cn.tellanor.client.utils.ErrorNotice;
import cn.tellanor.client.utils.LogUtil;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

class AppInfoCallback
  implements AjaxCallback
{
  final XiaomiPayFragment fragment;

  AppInfoCallback(XiaomiPayFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onResult(String result)
  {
    LogUtil.log("获取小米INFO返回值==》" + result);
    if ((result != null) && (!"null".equals(result)) && (!"".equals(result))) {
      try
      {
        JSONObject response = new JSONObject(result);
        int ret = response.getInt("ret");
        if (ret == 0)
        {
          JSONObject config = response.getJSONObject("xiaomi_config");
          String appId = config.getString("appid");
          String appKey = config.getString("appkey");
          // The value lands in a static field, so later fetchAppInfo calls send no request until
          // LoginResultHandler resets it to null.
          XiaomiPayFragment.appInfo = new MiAppInfo();
          XiaomiPayFragment.appInfo.a(appId);
          XiaomiPayFragment.appInfo.b(appKey);
          com.xiaomi.gamecenter.sdk.e.a(this.fragment.getActivity(), XiaomiPayFragment.appInfo);
          if (!XiaomiPayFragment.loggedIn) {
            com.xiaomi.gamecenter.sdk.e.a().a(this.fragment.getActivity(), this.fragment);
          }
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
