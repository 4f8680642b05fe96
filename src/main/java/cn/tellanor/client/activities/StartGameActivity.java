package cn.tellanor.client.activities;

import android.content.Context;

/**
 * The game start screen is not part of the recharge screens; it saves the id of the game it starts
 * in the "start_game" preferences, where the recharge pages read it.
 */
public class StartGameActivity
{
  public static String getGameId(Context context)
  {
    return context.getSharedPreferences("start_game", Context.MODE_PRIVATE).getString("gameid", "");
  }
}
