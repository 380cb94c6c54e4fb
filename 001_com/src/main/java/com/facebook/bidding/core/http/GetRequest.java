/*
 * Builds a GET request whose parameters are encoded into the URL's query string.
 */
package com.facebook.bidding.core.http;

import java.util.Map;

public class GetRequest extends Request2 {
  public GetRequest(String url, Map<String, String> params) {
    super(url, params);
    this.httpMethod = HttpMethod.GET;
  }
}
