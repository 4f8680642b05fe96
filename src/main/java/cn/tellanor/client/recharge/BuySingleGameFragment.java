/*
 * Shows the charge points for one game in a single-row grid and buys the selected one.
 * onCreateView inflates the layout only once and then reuses it. loadChargePoints sends a request
 * whose ChargePointsCallback fills chargePoints, selectedIndex, the grid and the adapter; these
 * are package-private for that reason. Grid clicks move selectedIndex, and the buy button sends
 * that point either to PurchaseHelper or to RechargeableActivity.startPay. Focus changes on the
 * button and the grid tell the adapter whether the grid is focused.
 */
package cn.tellanor.client.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.ConversionCenterActivity;
import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.client.activities.StartGameActivity;
import cn.tellanor.client.adapters.BuySingleGameAdapter;
import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.purchase.PurchaseHelper;
import cn.tellanor.client.utils.AjaxTask;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GeneralUtils;
import cn.tellanor.client.utils.LogUtil;
import cn.tellanor.client.utils.UserInfoStore;
import cn.tellanor.dangbei70.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class BuySingleGameFragment
  extends Fragment
  implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener
{
  BuySingleGameAdapter adapter;
  Button buyButton;
  GridView gameGridView;
  private TextView tipsView;
  /**
   * ChargePointsCallback replaces this whole list with the parsed one. It starts empty, so the
   * size check in onClick finds nothing to buy before the reply arrives.
   */
  List<ChargePointsEntity> chargePoints = new ArrayList<>();
  /**
   * Used only for the tips text; when it is null, onCreateView leaves the tips view as the layout
   * defines it.
   */
  private String gameId = null;
  /**
   * Index into chargePoints of the point the buy button purchases; ChargePointsCallback sets it to
   * the last item and onItemClick moves it.
   */
  int selectedIndex = 0;
  
  private TextView conversionView;
  private View rootView;
  
  /**
   * Sends the stored device id and login token. The game id comes from
   * StartGameActivity.getGameId, not from the gameId field.
   */
  private void loadChargePoints()
  {
    UserInfoStore userInfo = UserInfoStore.getInstance(getActivity());
    AjaxParams params = new AjaxParams();
    params.put("m", "money");
    params.put("a", "single_gamepack_info_ex");
    params.put("deviceid", userInfo.getDeviceId());
    params.put("logintoken", userInfo.getLoginToken());
    params.put("gameid", StartGameActivity.getGameId(getActivity()));
    new AjaxTask(getActivity(), ConStantUrl.getInstance(getActivity()).getServerUrl(), params, true, new ChargePointsCallback(this)).execute();
  }
  
  // Sizes the grid so that every charge point fits in a single row
  final void updateGridWidth() {
        int count = chargePoints.size();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gameGridView.getLayoutParams();
        int itemsWidth = count * getResources().getDimensionPixelSize(R.dimen.single_rechargeitem_width);
        // With 3 points of width w and a gap g, this yields 3w + 2g, because a gap sits only
        // between neighbouring items.
        layoutParams.width = itemsWidth + (getResources().getDimensionPixelOffset(R.dimen.text_30) * (count - 1));
        gameGridView.setLayoutParams(layoutParams);
    }
  
  public void setGameId(String gameId)
  {
    this.gameId = gameId;
  }

  public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_single_btn:
                // Does nothing until charge points have loaded.
                if ((chargePoints != null) && (chargePoints.size() > 0)) {
                    ChargePointsEntity chargePointsEntity = chargePoints.get(selectedIndex);
                    LogUtil.log("GeneralUtils.getChannel(getActivity())==>" + GeneralUtils.getChannel(getActivity()));
                    // The channel picks the payment route: any channel name containing "xiaomi"
                    // goes to the host activity's startPay, and every other one goes to
                    // PurchaseHelper, whose listener switches the page after a purchase.
                    if (!GeneralUtils.getChannel(getActivity()).contains("xiaomi")) {
                        new PurchaseHelper(getActivity()).purchase(chargePointsEntity, new RechargeCallbackListener(this));
                        return;
                    }
                    ((RechargeableActivity) getActivity()).startPay(3, chargePointsEntity.getChargepoint_id() + "", chargePointsEntity.getXiaomi_code(), chargePointsEntity.getRmb());
                    return;
                }
                return;
            case R.id.conversion_center_tv:
                startActivity(new Intent(getActivity(), ConversionCenterActivity.class));
                return;
            default:
                return;
        }
    }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The root view survives view destruction, so inflating, wiring listeners, creating the
    // adapter and requesting charge points happen only the first time.
    if (this.rootView == null)
    {
      this.rootView = View.inflate(getActivity(), R.layout.layout_buysinglegame, null);
      this.buyButton = this.rootView.findViewById(R.id.buy_single_btn);
      this.buyButton.setOnClickListener(this);
      this.gameGridView = this.rootView.findViewById(R.id.singlegame_gridview);
      this.conversionView = this.rootView.findViewById(R.id.conversion_center_tv);
      this.conversionView.setOnClickListener(this);
      this.tipsView = this.rootView.findViewById(R.id.buysingle_tips_tv);
      this.adapter = new BuySingleGameAdapter(getActivity());
      
      loadChargePoints();
    }
    // Tips are set on every view creation so a gameId given after the first inflate still shows.
    if (this.gameId != null)
    {
      this.tipsView.setVisibility(View.VISIBLE);
      this.tipsView.setText(Html.fromHtml(String.format(getString(R.string.buy_single_game_tips), this.gameId)));
    }
    return this.rootView;
  }
  
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  public void onDestroyView()
  {
    // Keeps the current view so the next onCreateView returns it instead of inflating again.
    this.rootView = getView();
    super.onDestroyView();
  }
  
  public void onFocusChange(View view, boolean hasFocus)
  {
    // Losing focus is ignored, so the adapter changes only when one of the two views gains focus.
    if (!hasFocus) {
      return;
    }
    switch (view.getId())
    {
    default: 
      return;
    case R.id.buy_single_btn: 
      if (this.adapter != null)
      {
        // hasFocus is true here, so the grid is marked unfocused whenever the buy button takes
        // focus.
        this.adapter.setGridFocused(!hasFocus);
        return;
      }
      break;
    case R.id.singlegame_gridview: 
      if (this.adapter != null)
      {
        this.adapter.setGridFocused(hasFocus);
        return;
      }
      break;
    }
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      // A click on such a point leaves selectedIndex and the highlight unchanged.
      if (this.chargePoints.get(position).getGold() == -1) {
        return;
      }
      this.selectedIndex = position;
      if (this.adapter != null)
      {
        // Highlights the new choice, then moves focus to the buy button.
        this.adapter.setSelectedPosition(this.selectedIndex);
        this.buyButton.requestFocus();
      }
      return;
    }
    catch (Exception e)
    {
      // A position outside chargePoints, such as a click while the list is still empty, ends here
      // with only a stack trace.
      e.printStackTrace();
    }
  }
}
