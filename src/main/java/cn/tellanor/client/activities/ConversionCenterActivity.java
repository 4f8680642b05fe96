package cn.tellanor.client.activities;

import android.app.Activity;

/**
 * The conversion center, opened from the buy-single-game page; its own page is not part of the
 * recharge screens.
 */
public class ConversionCenterActivity
  extends Activity
{
}
