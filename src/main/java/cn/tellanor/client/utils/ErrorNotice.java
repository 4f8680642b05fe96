package cn.tellanor.client.utils;

import android.content.Context;
import android.widget.Toast;

import cn.tellanor.dangbei70.R;

/**
 * Shows the server's message, or the app's own for code 998 (no reply) and 997 (a reply it cannot read).
 */
public class ErrorNotice
{
  public ErrorNotice(Context context, int code)
  {
    this(context, code, context.getString(code == 997 ? R.string.notice_997 : R.string.notice_998));
  }

  public ErrorNotice(Context context, int code, String msg)
  {
    LogUtil.log("ErrorNotice==>" + code + " " + msg);
    CustomToast.makeText(context, msg, Toast.LENGTH_LONG).show();
  }
}
