/*
 * A dialog without the system title bar, built from one layout. setContent fills the title, the
 * text, and both buttons' labels and click listeners in a single call.
 */
package cn.tellanor.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.dangbei70.R;

/**
 * A dialog with a title, a text and two buttons.
 */
public class ConfirmDialog
  extends Dialog
{
  public ConfirmDialog(Context context)
  {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.layout_confirm_dialog);
  }

  /**
   * Call this after construction, because the views come from the layout set there. The listeners
   * are attached as given, so a click closes the dialog only if the listener dismisses it.
   */
  public void setContent(String title, String text, View.OnClickListener confirmListener, String confirmText, View.OnClickListener cancelListener, String cancelText)
  {
    ((TextView)findViewById(R.id.dialog_title_tv)).setText(title);
    ((TextView)findViewById(R.id.dialog_text_tv)).setText(text);
    Button confirmButton = findViewById(R.id.dialog_confirm_btn);
    confirmButton.setText(confirmText);
    confirmButton.setOnClickListener(confirmListener);
    Button cancelButton = findViewById(R.id.dialog_cancel_btn);
    cancelButton.setText(cancelText);
    cancelButton.setOnClickListener(cancelListener);
  }
}
