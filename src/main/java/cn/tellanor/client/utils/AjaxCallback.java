package cn.tellanor.client.utils;

/**
 * Receives the body of a server reply, or null when there is none.
 */
public interface AjaxCallback
{
  void onResult(String result);
}
