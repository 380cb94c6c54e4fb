/*
 * Holds one contact's name and phone number, which fastjson binds to the keys name and
 * phone_number, and renders them back as a JSON-like string.
 */
package com.ss.android.ugc.live.contacts.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 联系人model
 */
public class ContactModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "phone_number")
    private String phoneNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public String toString() {
        // Robust hot-patch hook: if a patch is registered on changeQuickRedirect for this method,
        // its result is returned in place of the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10302, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10302, new Class[0], String.class);
        } else {
            StringBuilder builder = new StringBuilder();
            // A null field prints as an empty quoted string, so a null name and phone 123 give {
            // "name": "", "phone_number": "123" }.
            builder.append("{ ").append("\"name\": ").append(name == null ? "\"\"" :"\"" + name + "\"").append(", ")
                    .append("\"phone_number\": ").append(phoneNum == null ? "\"\"" : "\"" + phoneNum + "\"")
                    .append(" }");
            return builder.toString();
        }

    }

}
