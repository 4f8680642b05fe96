/*
 * Sends one form-encoded POST off the UI thread and delivers the reply back on it. onPreExecute
 * may show a progress dialog. doInBackground writes the params as UTF-8 and reads the whole reply
 * body. onPostExecute dismisses the dialog and calls the callback. Any exception during the
 * request is logged and turned into a null result, the same as an empty body.
 */
package cn.tellanor.client.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.tellanor.dangbei70.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import net.tsz.afinal.http.AjaxParams;

/**
 * POSTs the params to the URL and hands the reply body, or null when there is none, to the callback.
 * A progress dialog shows while the request runs when showProgress is true.
 */
public class AjaxTask
  extends AsyncTask<String, Void, String>
{
  private final Context context;
  private final String url;
  private final AjaxParams params;
  private final boolean showProgress;
  private final AjaxCallback callback;
  private ProgressDialog progressDialog;

  public AjaxTask(Context context, String url, AjaxParams params, boolean showProgress, AjaxCallback callback)
  {
    this.context = context;
    this.url = url;
    this.params = params;
    this.showProgress = showProgress;
    this.callback = callback;
  }

  protected void onPreExecute()
  {
    if (this.showProgress) {
      // Kept so that onPostExecute can dismiss it. It stays null when showProgress is false.
      this.progressDialog = ProgressDialog.show(this.context, null, this.context.getString(R.string.loading));
    }
  }

  protected String doInBackground(String... unused)
  {
    try
    {
      HttpURLConnection connection = (HttpURLConnection)new URL(this.url).openConnection();
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(this.params.toString().getBytes(StandardCharsets.UTF_8));
      }
      // The \A delimiter makes the whole stream one token, so next() returns the full body, and an
      // empty body gives null.
      try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
        return in.hasNext() ? in.next() : null;
      }
    }
    catch (Exception e)
    {
      LogUtil.log("请求失败==>" + e);
      return null;
    }
  }

  protected void onPostExecute(String result)
  {
    if (this.progressDialog != null) {
      this.progressDialog.dismiss();
    }
    // Called for every outcome, with null after a failure, so each callback has to handle null.
    this.callback.onResult(result);
  }
}
