/*
 * Login-channel configuration that fastjson fills from the "high" and "low" keys, each a list of
 * channel strings such as "mobile". The two static factories build client-side fallbacks flagged
 * by isClientDefault. isInValid reports when neither list has entries, and toString renders both
 * lists back into a JSON-shaped string.
 */
package com.ss.android.ugc.live.login.model;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.bytedance.common.utility.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LoginSetting {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(
            name = "high"
    )
    private List<String> highList;
    @JSONField(
            name = "low"
    )
    private List<String> lowList;
    /**
     * Within this class, only the two factories set this flag; it marks a setting built on the
     * device rather than one read from JSON.
     */
    private boolean isClientDefault;

    public LoginSetting() {
    }

    public List<String> getHighList() {
        return this.highList;
    }

    public void setHighList(List<String> highList) {
        this.highList = highList;
    }

    public List<String> getLowList() {
        return this.lowList;
    }

    public void setLowList(List<String> lowList) {
        this.lowList = lowList;
    }

    /**
     * Fallback that leaves both lists null and sets only the client-default flag.
     */
    public static LoginSetting defaultNormalSetting() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 13385, new Class[0], LoginSetting.class)) {
            return (LoginSetting)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 13385, new Class[0], LoginSetting.class);
        } else {
            LoginSetting settings = new LoginSetting();
            settings.isClientDefault = true;
            return settings;
        }
    }

    /**
     * Fallback whose high list holds just "mobile" and whose low list stays null.
     */
    public static LoginSetting defaultRedPacketSetting() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 13386, new Class[0], LoginSetting.class)) {
            return (LoginSetting)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 13386, new Class[0], LoginSetting.class);
        } else {
            LoginSetting settings = new LoginSetting();
            List<String> list = new ArrayList();
            list.add("mobile");
            settings.highList = list;
            settings.isClientDefault = true;
            return settings;
        }
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13387, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13387, new Class[0], String.class);
        } else {
            // Example: a high list of ["mobile","qq"] and a null low list give
            // {"high":["mobile","qq"],"low":[]}. Entries are quoted but not escaped.
            StringBuilder builder = new StringBuilder("{\"high\":[");
            toJsonList(builder, this.highList);
            builder.append("],\"low\":[");
            toJsonList(builder, this.lowList);
            builder.append("]}");
            return builder.toString();
        }
    }

    private static void toJsonList(StringBuilder builder, List<String> list) {
        if (PatchProxy.isSupport(new Object[]{builder, list}, (Object)null, changeQuickRedirect, true, 13388, new Class[]{StringBuilder.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{builder, list}, (Object)null, changeQuickRedirect, true, 13388, new Class[]{StringBuilder.class, List.class}, Void.TYPE);
        } else if (builder != null && !CollectionUtils.isEmpty(list)) {
            for(int i = 0; i < list.size(); ++i) {
                String s = (String)list.get(i);
                // Null entries are skipped; a comma follows every written entry except the one at
                // the last index.
                if (s != null) {
                    builder.append("\"").append(s).append("\"");
                    if (i + 1 != list.size()) {
                        builder.append(",");
                    }
                }
            }
        }

    }

    /**
     * True only when both lists are empty according to CollectionUtils.isEmpty, meaning no channel
     * is configured at all.
     */
    public boolean isInValid() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13389, new Class[0], Boolean.TYPE) ? (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13389, new Class[0], Boolean.TYPE) : CollectionUtils.isEmpty(this.lowList) && CollectionUtils.isEmpty(this.highList);
    }

    public boolean isClientDefault() {
        return this.isClientDefault;
    }
}
