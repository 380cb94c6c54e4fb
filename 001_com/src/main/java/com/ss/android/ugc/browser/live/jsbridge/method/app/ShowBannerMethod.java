/*
 * Reads banner size, corner radius, gravity, label and url from the page and passes them as an
 * InjectInfo to the BridgeManager singleton, replying with code 1.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.app;

import android.text.TextUtils;
import android.view.Gravity;

import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.jsbridge.BridgeManager;
import com.ss.android.ugc.browser.live.jsbridge.InjectInfo;

import org.json.JSONObject;

public class ShowBannerMethod implements IJavaMethod {

    @Override
    public void call(JsMsg jsMsg, JSONObject jsonObject) throws Exception {
        JSONObject params = jsMsg.params;
        try{
            // optInt makes missing or non-numeric sizes default to 0.
            int width = params.optInt("width");
            int height = params.optInt("height");
            int radius = params.optInt("radius");
            // Gravity stays 0 when it is absent or matches none of the names below; "right"/"end"
            // and "left"/"start" are aliases of each other.
            int gravity = 0;
            if(params.has("gravity")){
                String g = params.optString("gravity");
                if(TextUtils.equals(g,"right")||TextUtils.equals(g,"end")){
                    gravity = Gravity.END;
                }else if(TextUtils.equals(g,"left")||TextUtils.equals(g,"start")){
                    gravity = Gravity.START;
                }else if(TextUtils.equals(g,"top")){
                    gravity = Gravity.TOP;
                }else if(TextUtils.equals(g,"bottom")){
                    gravity = Gravity.BOTTOM;
                }else if(TextUtils.equals(g,"center")){
                    gravity = Gravity.CENTER;
                }
            }
            String fromLabel = params.optString("from_label");
            // url is the only required field. Without it getString throws, the catch swallows the
            // exception, and no code is written.
            String url = params.getString("url");
            BridgeManager.inst().onInjectInfo(new InjectInfo(url,width,height,radius,gravity,fromLabel));
            jsonObject.put("code", 1);
        }catch(Exception e){

        }
    }
}
