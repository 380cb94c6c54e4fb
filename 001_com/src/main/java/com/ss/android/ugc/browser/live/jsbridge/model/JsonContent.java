/*
 * Mutable wrapper around one JSONObject, readable through either the public field or the getter
 * and setter.
 */
package com.ss.android.ugc.browser.live.jsbridge.model;

import org.json.JSONObject;

public class JsonContent {
    public JSONObject content;

    public JSONObject getContent() {
        return content;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }

    public JsonContent(JSONObject content) {
        this.content = content;
    }
}
