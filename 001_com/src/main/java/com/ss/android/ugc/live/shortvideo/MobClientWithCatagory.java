/*
 * Turns a flat list of alternating keys and values into a map and sends it as the parameters of
 * one analytics event through MobclickAgent.
 */
package com.ss.android.ugc.live.shortvideo;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MobClientWithCatagory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void onEvent(Context context, String eventName, String... params) {
        if (PatchProxy.isSupport(new Object[]{context, eventName, params}, null, changeQuickRedirect, true, 16580, new Class[]{Context.class, String.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, eventName, params}, null, changeQuickRedirect, true, 16580, new Class[]{Context.class, String.class, String[].class}, Void.TYPE);
            return;
        }
        // Needs an even, non-zero count of strings; three strings, or none at all, drop the event
        // without sending.
        if (params.length % 2 != 0 || params.length < 2) {
            return;
        }

        HashMap<String, String> paramsMap = new HashMap<String, String>();

        for (int i = 0; i < params.length; i += 2) {
            // Pairs (a, 1, b, 2) become {a=1, b=2}; a repeated key keeps the value from its last
            // pair.
            paramsMap.put(params[i], params[i + 1]);
        }
        MobclickAgent.onEvent(context, eventName, paramsMap);
    }
}
