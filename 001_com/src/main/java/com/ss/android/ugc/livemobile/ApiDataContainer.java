package com.ss.android.ugc.livemobile;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Passport requests of the mobile pages. Each runs off the main thread and answers on the given
 * handler: what 10 on success, 11 on failure, obj the response with its error fields set on
 * failure.
 * Passport answers {"message":"success","data":{...}} or {"message":"error","data":
 * {"error_code":..,"description":..,"captcha":..}}.
 */
public class ApiDataContainer {
    public static final int MSG_SUCCESS = 10;
    public static final int MSG_FAILURE = 11;

    /** Error code of a request that did not reach the server. */
    public static final int ERROR_NETWORK = 12;
    /** Error code of an answer that could not be read. */
    public static final int ERROR_RESPONSE = 21;

    static final String USER_ID_INFO = UserApiUrls.buildUrl("/passport/user/id_info/");
    static final String USER_VALIDATE_ID_CODE = UserApiUrls.buildUrl("/passport/user/validate_id_code/");

    private final Context context;

    public ApiDataContainer(Context context) {
        this.context = context;
    }

    public static class ErrorResponse {
        int error;
        String errorMsg;
        /** Base64 captcha image, set when the server asks for a captcha first. */
        String captcha;
        /** The type (scene) the request was sent with. */
        int scene;

        public int getError() {
            return error;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getCaptcha() {
            return captcha;
        }

        public int getScene() {
            return scene;
        }

        void parse(JSONObject data) {
        }
    }

    public static class TicketResponse extends ErrorResponse {
        String ticket;

        public String getTicket() {
            return ticket;
        }

        @Override
        void parse(JSONObject data) {
            ticket = data.optString("ticket");
        }
    }

    public static class ResendResponse extends ErrorResponse {
        /** Seconds before another code may be sent. */
        int resendTime;

        public int getResendTime() {
            return resendTime;
        }

        @Override
        void parse(JSONObject data) {
            resendTime = data.optInt("retry_time", 60);
        }
    }

    public static class IdCodeResponse extends ErrorResponse {
        String idCodeEncrypt;

        public String getIdCodeEncrypt() {
            return idCodeEncrypt;
        }

        @Override
        void parse(JSONObject data) {
            idCodeEncrypt = data.optString("id_code_encrypt");
        }
    }

    /**
     * Answer of a bind or change request. When the mobile is taken or the account must be
     * verified again, the error data says how (see ReverifyHelper).
     */
    public static class CommitResult extends ErrorResponse {
        String verifyTicket;
        String[] platforms;
        String channelMobile;
        String smsContent;

        public String getVerifyTicket() {
            return verifyTicket;
        }

        public String[] getPlatforms() {
            return platforms;
        }

        public String getChannelMobile() {
            return channelMobile;
        }

        public String getSmsContent() {
            return smsContent;
        }

        @Override
        void parse(JSONObject data) {
            verifyTicket = data.optString("verify_ticket");
            channelMobile = data.optString("channel_mobile");
            smsContent = data.optString("sms_content");
            JSONArray array = data.optJSONArray("platforms");
            if (array != null) {
                platforms = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    platforms[i] = array.optString(i);
                }
            }
        }
    }

    /** Sends an SMS code to mobile for the given type (scene). */
    public void sendCode(Handler handler, String mobile, String ticket, String captcha, int type) {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mobile", mobile));
        addIfPresent(params, "ticket", ticket);
        addIfPresent(params, "captcha", captcha);
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        post(handler, UserApiUrls.USER_SEND_CODE, params, new ResendResponse(), type);
    }

    /** Checks the code sent to the old mobile; success carries a ticket for the next step. */
    public void validateOldCode(Handler handler, String mobile, String code, String captcha, int type) {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("mobile", mobile));
        params.add(new BasicNameValuePair("code", code));
        addIfPresent(params, "captcha", captcha);
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        post(handler, UserApiUrls.USER_VALIDATE_CODE, params, new TicketResponse(), type);
    }

    /** Same check through the v1 endpoint, which can continue an earlier ticket. */
    public void validateOldCode2(Handler handler, String ticket, String mobile, String captcha, String code) {
        List<BasicNameValuePair> params = new ArrayList<>();
        addIfPresent(params, "ticket", ticket);
        params.add(new BasicNameValuePair("mobile", mobile));
        addIfPresent(params, "captcha", captcha);
        params.add(new BasicNameValuePair("code", code));
        post(handler, UserApiUrls.USER_VALIDATE_CODE_V1, params, new TicketResponse(), 0);
    }

    /** Identity info of the account, asked for with the ticket of the flow. */
    public void requestIDinfo(Handler handler, String ticket) {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ticket", ticket));
        post(handler, USER_ID_INFO, params, new IdCodeResponse(), 0);
    }

    public void validateIDCode(Handler handler, String idCode) {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("id_code", idCode));
        post(handler, USER_VALIDATE_ID_CODE, params, new ErrorResponse(), 0);
    }

    public void unbindMobile(Handler handler) {
        post(handler, UserApiUrls.USER_UNBIND_MOBILE, new ArrayList<>(), new ErrorResponse(), 0);
    }

    private static void addIfPresent(List<BasicNameValuePair> params, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.add(new BasicNameValuePair(name, value));
        }
    }

    private void post(final Handler handler, final String url, final List<BasicNameValuePair> params,
                      final ErrorResponse response, final int scene) {
        response.scene = scene;
        TaskManager.inst().commit(() -> {
            boolean success = execute(url, params, response);
            if (handler != null) {
                handler.obtainMessage(success ? MSG_SUCCESS : MSG_FAILURE, response).sendToTarget();
            }
            return null;
        });
    }

    // Fills response; true when the server answered success.
    static boolean execute(String url, List<BasicNameValuePair> params, ErrorResponse response) {
        String body;
        try {
            body = NetworkUtils.executePost(0, url, params);
        } catch (Exception e) {
            response.error = ERROR_NETWORK;
            return false;
        }
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            if ("success".equals(json.optString("message"))) {
                response.parse(data);
                return true;
            }
            response.error = data.optInt("error_code", ERROR_RESPONSE);
            response.errorMsg = data.optString("description", null);
            response.captcha = data.optString("captcha", null);
            response.parse(data);
            return false;
        } catch (Exception e) {
            response.error = ERROR_RESPONSE;
            return false;
        }
    }
}
