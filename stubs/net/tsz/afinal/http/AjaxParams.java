// Stand-in for afinal's AjaxParams (afinal is not served): the form fields of one request.
package net.tsz.afinal.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams
{
  private final Map<String, String> params = new LinkedHashMap<>();

  public void put(String key, String value)
  {
    this.params.put(key, value);
  }

  /**
   * The fields as a URL-encoded form body.
   */
  public String toString()
  {
    StringBuilder body = new StringBuilder();
    for (Map.Entry<String, String> param : this.params.entrySet())
    {
      if (body.length() > 0) {
        body.append('&');
      }
      body.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
          .append(URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
    }
    return body.toString();
  }
}
