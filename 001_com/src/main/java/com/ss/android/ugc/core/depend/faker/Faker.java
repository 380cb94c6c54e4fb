/*
 * Updates a user id and returns a URL for a given request.
 */
package com.ss.android.ugc.core.depend.faker;

import com.bytedance.retrofit2.client.Request;

public interface Faker {
    void updateFakerId(long userId);

    String getFakerUrl(Request request, String url);
}
