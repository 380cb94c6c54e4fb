/*
 * Posts one permission setting change as three form fields: the allow key, its new value and an
 * update condition, all sent as strings.
 */
package com.ss.android.ugc.live.minor.request;

import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 更新权限设置
 */

public class UpdateAllowRequest implements MinorRequest<Object> {
    public static final String URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/user/settings/_update_allow/";
    private String allowKey;
    private int allowValue;
    private int updateCondition;

    @Override
    public Object onRequest() throws Exception {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("allow_key",allowKey));
        // Ints are turned into text by string concatenation, so an allowValue of 1 is sent as "1"
        // and -1 as "-1".
        params.add(new BasicNameValuePair("allow_value",allowValue+""));
        params.add(new BasicNameValuePair("update_condition",updateCondition+""));
        // Unlike the two password requests, this one posts to URL as is, without
        // TimeFormatUtils.format; the response is returned as a plain Object.
        return (GraphProvider.binding(NetworkComponent.class)).netWorkService().executePost(URL,params,Object.class);
    }

    public UpdateAllowRequest(String allowKey, int allowValue, int updateCondition) {
        this.allowKey = allowKey;
        this.allowValue = allowValue;
        this.updateCondition = updateCondition;
    }
}
