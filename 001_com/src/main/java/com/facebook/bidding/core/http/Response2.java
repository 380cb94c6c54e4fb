/*
 * Takes a snapshot of an HttpURLConnection's status code, final URL and header fields, together
 * with a body that has already been read.
 */
package com.facebook.bidding.core.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class Response2 {
  private byte[] body;
  private Map<String, List<String>> headers;
  private int statusCode;
  private String url;

  public Response2(HttpURLConnection connection, byte[] body) {
      try {
          // If getResponseCode throws, statusCode stays 0 and url stays null. HttpClient2 treats a
          // status of 0 or less as having no response.
          this.statusCode = connection.getResponseCode();
          this.url = connection.getURL().toString();
      } catch (IOException e) {
      }
      this.headers = connection.getHeaderFields();
      this.body = body;
  }

  public int getStatusCode() {
      return this.statusCode;
  }

  public String getUrl() {
      return this.url;
  }

  public Map<String, List<String>> getHeaders() {
      return this.headers;
  }

  public String getBodyString() {
      // Decodes with the platform default charset; a null body gives an empty string.
      return this.body != null ? new String(this.body) : "";
  }
}
