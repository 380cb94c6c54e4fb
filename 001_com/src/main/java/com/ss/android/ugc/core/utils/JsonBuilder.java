/*
 * Fluent builder over an org.json JSONObject. with starts a builder; add, remove and change edit
 * it in place and return the same builder. copy forks an independent builder by serialising and
 * reparsing. create returns the live object, so later edits show up in it.
 */
package com.ss.android.ugc.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    JSONObject json;

    public JSONObject create() {
        return this.json;
    }

    public JsonBuilder copy() {
        return new JsonBuilder(this.json);
    }

    public String toString() {
        return this.json.toString();
    }

    public JsonBuilder remove(String key) {
        this.json.remove(key);
        return this;
    }

    /**
     * If reparsing fails, json stays null.
     */
    private JsonBuilder(JSONObject src) {
        try {
            this.json = new JSONObject(src.toString());
        } catch (JSONException e) {
        }
    }

    public static JsonBuilder with(String key, Object val) {
        return new JsonBuilder(key, val);
    }

    /**
     * A JSONException from put is swallowed and the chain continues.
     */
    public JsonBuilder add(String key, Object val) {
        try {
            this.json.put(key, val);
        } catch (JSONException e) {
        }
        return this;
    }

    private JsonBuilder(String key, Object val) {
        this.json = new JSONObject();
        add(key, val);
    }

    public JsonBuilder change(String oldKey, String newKey, Object newValue) {
        this.json.remove(oldKey);
        return add(newKey, newValue);
    }
}
