/*
 * Submits a new minor-control password as one form field, built and sent the same way as the
 * password check but to the update endpoint.
 */
package com.ss.android.ugc.live.minor.request;

import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 密码设置
 */

public class UpdatePasswordRequest implements MinorRequest<Object> {
    public static final String URL = ApiConstants.API_URL_PREFIX_I + "/hotsoon/user/minor_control/password/update/";
    private String password;
    @Override
    public Object onRequest() throws Exception {
        // As with the check request, the posted address is the output of TimeFormatUtils.format
        // applied to URL.
        String url = TimeFormatUtils.format(URL);
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("password",password));
        // Exceptions from the network call are not caught here and propagate to whoever called
        // onRequest.
        return (GraphProvider.binding(NetworkComponent.class)).netWorkService().executePost(url, params, Object.class);
    }

    public UpdatePasswordRequest(String password) {
        this.password = password;
    }
}
