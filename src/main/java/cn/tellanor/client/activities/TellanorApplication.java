/*
 * Reads the display metrics once, when the application process starts, and keeps the screen width
 * in pixels and the density in static fields that any code can read.
 */
package cn.tellanor.client.activities;

import android.app.Application;
import android.util.DisplayMetrics;

public class TellanorApplication
  extends Application
{
  public static int screenWidth;
  public static float density;

  public void onCreate()
  {
    super.onCreate();
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    screenWidth = metrics.widthPixels;
    density = metrics.density;
  }
}
