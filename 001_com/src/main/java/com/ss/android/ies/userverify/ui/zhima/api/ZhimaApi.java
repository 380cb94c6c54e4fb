/*
 * Wraps the certification endpoints. Both verify overloads POST form pairs to the submit URL and
 * parse the JSON reply into ZhimaVerify. verifyStatusQuery sends the transaction id and token to
 * the query URL with a GET and parses the reply into ZhimaVerifyStatus. None of the methods catch
 * anything, so any ApiExecutor failure reaches the caller as an exception.
 */
package com.ss.android.ies.userverify.ui.zhima.api;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.verify.ZhimaVerify;
import com.ss.android.ugc.core.verify.ZhimaVerifyStatus;

import java.util.ArrayList;
import java.util.List;

public class ZhimaApi {

    /**
     *@param realName 真实姓名
     *@param certId 身份证号
     *@return 用户芝麻认证信息
     */
    public static ZhimaVerify verify(String realName, String certId) throws Exception {
        List list = new ArrayList<>();
        list.add(new BasicNameValuePair("real_name", realName));
        list.add(new BasicNameValuePair("cert_id", certId));
        // Every submit request sends return_url and certify_type 0; only this overload adds name
        // and ID number.
        list.add(new BasicNameValuePair("return_url", "exampleapp://"));
        list.add(new BasicNameValuePair("certify_type", String.valueOf(0)));
        return ApiExecutor.executePostJSONObject("https://live-api.example/webcast/certification/common/submit/", list, ZhimaVerify.class);
    }

    /**
     * Same submit request without the real_name and cert_id pairs.
     */
    public static ZhimaVerify verify() throws Exception {
        List list = new ArrayList<>();
        list.add(new BasicNameValuePair("return_url", "exampleapp://"));
        list.add(new BasicNameValuePair("certify_type", String.valueOf(0)));
        return ApiExecutor.executePostJSONObject("https://live-api.example/webcast/certification/common/submit/", list, ZhimaVerify.class);
    }

    /**
     *@param transId 用户芝麻认证信息id
     *@param token 芝麻token
     */
    public static ZhimaVerifyStatus verifyStatusQuery(String transId, String token) throws Exception {
        List list = new ArrayList<>();
        list.add(new BasicNameValuePair("transaction_id", transId));
        list.add(new BasicNameValuePair("zhima_token", token));
        // executeGetJSONObject takes the parameter list after the result class, the reverse of the
        // POST helper's argument order.
        return ApiExecutor.executeGetJSONObject("https://live-api.example/webcast/certification/common/query/", ZhimaVerifyStatus.class, list);
    }

}
