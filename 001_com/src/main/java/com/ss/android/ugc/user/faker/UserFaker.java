/*
 * Appends a _mock_user_id query parameter to GET request URLs, but only when the app channel is
 * local_test and a positive mock id is known. Otherwise the URL comes back unchanged.
 */
package com.ss.android.ugc.user.faker;

import android.text.TextUtils;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.retrofit2.client.Request;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.depend.faker.Faker;
import com.ss.android.ugc.core.di.GraphProvider;

public class UserFaker implements Faker {
    private UrlBuilder urlBuilder;
    /**
     * -1 means unset; only values above zero are appended.
     */
    private long mockUserId = -1;
    public UserFaker() {
        urlBuilder = new UrlBuilder();
    }
    @Override
    public void updateFakerId(long userId) {
        mockUserId = userId;
    }

    @Override
    public String getFakerUrl(Request request, String url) {
        String rUrl = url;
        // The method match ignores case, and every other request passes through untouched.
        if (TextUtils.equals("get", request.getMethod().toLowerCase()) && TextUtils.equals(GraphProvider.combinationGraph().appContext().getChannel(), "local_test")) {
                urlBuilder.setUrl(url);
                if (mockUserId > 0) {
                    urlBuilder.addParam("_mock_user_id", mockUserId);
                    rUrl = urlBuilder.build();
                } else {
                    // While no positive id is held, the stored api_faker_id is re-read on each
                    // qualifying request, defaulting to -1. Once a positive value is found, it is
                    // kept for later calls.
                    mockUserId = SharedPrefHelper.from(GraphProvider.combinationGraph().context()).getLong("api_faker_id", -1);
                    if (mockUserId > 0) {
                        urlBuilder.addParam("_mock_user_id", mockUserId);
                        rUrl = urlBuilder.build();
                    }
                }

        }
        return rUrl;
    }
}
