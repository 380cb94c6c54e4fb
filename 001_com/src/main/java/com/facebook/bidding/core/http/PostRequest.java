/*
 * Builds a POST request that carries a raw byte body and its content type; any params are still
 * added to the URL query.
 */
package com.facebook.bidding.core.http;

import java.util.Map;

public class PostRequest extends Request2 {
    public PostRequest(String url, Map<String, String> params,
                       String contentType, byte[] body) {
        super(url, params);
        this.httpMethod = HttpMethod.POST;
        this.contentType = contentType;
        this.body = body;
    }
}
