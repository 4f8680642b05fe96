/*
 * Applies the reply to BuySingleGameFragment's charge point request. When ret is 0, fastjson
 * parses single_info.chargepoints into the fragment's list. If the adapter exists, it gives the
 * grid one column per point, binds the adapter, preselects the last point and leaves focus on the
 * buy button. A nonzero ret shows the server msg; a parse error shows ErrorNotice 997 and an empty
 * or null reply shows 998.
 */
package cn.tellanor.client.recharge;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.AjaxCallback;
import cn.tellanor.client.utils.ErrorNotice;
import cn.tellanor.client.utils.LogUtil;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

class ChargePointsCallback
  implements AjaxCallback
{
  final BuySingleGameFragment fragment;

  ChargePointsCallback(BuySingleGameFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onResult(String result)
  {
    LogUtil.log("RESULT==>" + result);
    if ((result != null) && (!"".equals(result)) && (!"null".equals(result))) {
      try
      {
        JSONObject response = new JSONObject(result);
        int ret = response.getInt("ret");
        if (ret == 0)
        {
          // Reset first so that an empty list leaves index 0 rather than a position from an
          // earlier reply.
          this.fragment.selectedIndex = 0;
          JSONObject singleInfo = response.getJSONObject("single_info");
          this.fragment.chargePoints = JSON.parseArray(singleInfo.getString("chargepoints"), ChargePointsEntity.class);
          if (this.fragment.adapter != null)
          {
            if (this.fragment.chargePoints.size() > 0) {
              // The last point is the default choice; with four points, selectedIndex becomes 3.
              this.fragment.selectedIndex = (this.fragment.chargePoints.size() - 1);
            }
            // One column per point keeps every point in one row, and updateGridWidth later widens
            // the grid to match.
            this.fragment.gameGridView.setNumColumns(this.fragment.chargePoints.size());
            this.fragment.adapter.setChargePoints(this.fragment.chargePoints);
            this.fragment.gameGridView.setAdapter(this.fragment.adapter);
            this.fragment.adapter.setSelectedPosition(this.fragment.selectedIndex);
            this.fragment.gameGridView.setSelection(this.fragment.selectedIndex);
            this.fragment.gameGridView.setOnItemClickListener(this.fragment);
            this.fragment.gameGridView.clearFocus();
            this.fragment.buyButton.requestFocus();
            this.fragment.gameGridView.setOnFocusChangeListener(this.fragment);
            this.fragment.buyButton.setOnFocusChangeListener(this.fragment);
            this.fragment.gameGridView.clearFocus();
            this.fragment.gameGridView.setOnItemClickListener(this.fragment);
            this.fragment.updateGridWidth();
            this.fragment.buyButton.requestFocus();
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
