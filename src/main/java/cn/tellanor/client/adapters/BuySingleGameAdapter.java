/*
 * Feeds a grid with one text cell per charge point. Each cell shows either an unavailable label or
 * the gold and price, and its colour depends on whether it is selected and whether the grid has
 * focus. Callers set the list, the selected position and the focus flag, and each setter calls
 * notifyDataSetChanged so every visible cell is rebound with the new state.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.dangbei70.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the charge points of a game; the selected one stands out, more so while the grid holds focus.
 */
public class BuySingleGameAdapter
  extends BaseAdapter
{
  private final Context mContext;
  /**
   * Starts empty, so getCount returns 0 and the grid shows no cells until setChargePoints is
   * called.
   */
  private List<ChargePointsEntity> mChargePoints = new ArrayList<>();
  /**
   * Defaults to 0. There is no bounds check, so a position outside the list leaves every cell in
   * the normal colour.
   */
  private int mSelectedPosition;
  private boolean mGridFocused;

  public BuySingleGameAdapter(Context context)
  {
    this.mContext = context;
  }

  public void setChargePoints(List<ChargePointsEntity> chargePoints)
  {
    this.mChargePoints = chargePoints;
    notifyDataSetChanged();
  }

  public void setSelectedPosition(int selectedPosition)
  {
    this.mSelectedPosition = selectedPosition;
    notifyDataSetChanged();
  }

  public void setGridFocused(boolean gridFocused)
  {
    this.mGridFocused = gridFocused;
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.mChargePoints.size();
  }

  public ChargePointsEntity getItem(int position)
  {
    return this.mChargePoints.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    TextView itemView = (TextView)convertView;
    if (itemView == null) {
      itemView = (TextView)LayoutInflater.from(this.mContext).inflate(R.layout.item_buysinglegame, parent, false);
    }
    ChargePointsEntity chargePoint = getItem(position);
    if (chargePoint.getGold() == -1) {
      itemView.setText(R.string.charge_point_unavailable);
    } else {
      // The price is kept in cents and divided here, so an rmb of 3000 is formatted as 30.0 next
      // to the gold.
      itemView.setText(this.mContext.getString(R.string.charge_point_item, chargePoint.getGold(), chargePoint.getRmb() / 100.0F));
    }
    if (position != this.mSelectedPosition) {
      itemView.setBackgroundResource(R.color.item_normal);
    } else {
      // The selected cell uses the focused colour while the grid holds focus and the selected
      // colour otherwise, while every other cell keeps the normal colour.
      itemView.setBackgroundResource(this.mGridFocused ? R.color.item_focused : R.color.item_selected);
    }
    return itemView;
  }
}
