/*
 * Builds a flat JSON object while keeping two records at once: a hand-written text body and a
 * HashMap. Each add overload turns its value into a string, stores it in the map, appends it via
 * appendPair and returns this for chaining; parseJsonStr reads the text, parseJsonObj the map.
 */
package com.ss.android.vesdk.keyvaluepair;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValueJsonBuilder {
    /**
     * True until the first pair is written; appendPair uses it to put a comma before every later
     * pair.
     */
    private boolean first = true;
    private StringBuilder json = new StringBuilder();
    private Map<String, String> values = new HashMap();

    /**
     * Example: add("w", 720) maps "w" to "720" and appends "w":"720", so numbers end up as quoted
     * strings in both outputs.
     */
    public KeyValueJsonBuilder add(String str, int i) {
        Map<String, String> map = this.values;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(i);
        map.put(str, sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(i);
        appendPair(str, sb2.toString());
        return this;
    }

    // Appends "key":"value" to the JSON body, separated by commas after the first pair.
    private void appendPair(String str, String str2) {
        if (!this.first) {
            this.json.append(",");
        }
        this.json.append("\"");
        this.json.append(str);
        this.json.append("\"");
        this.json.append(":");
        this.json.append("\"");
        this.json.append(str2);
        this.json.append("\"");
        if (this.first) {
            this.first = false;
        }
    }

    public KeyValueJsonBuilder add(String str, float f) {
        Map<String, String> map = this.values;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(f);
        map.put(str, sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(f);
        appendPair(str, sb2.toString());
        return this;
    }

    public KeyValueJsonBuilder add(String str, String str2) {
        this.values.put(str, str2);
        appendPair(str, str2);
        return this;
    }

    /**
     * With no pairs this gives {}; the body is never cleared, so later calls include every earlier
     * pair.
     */
    public String parseJsonStr() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append(this.json);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Built from the map, so a repeated key keeps only its last value while parseJsonStr keeps
     * every pair; a JSONException yields null.
     */
    public JSONObject parseJsonObj() {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject();
            for (String str : this.values.keySet()) {
                jSONObject.put(str, this.values.get(str));
            }
        } catch (JSONException e) {
            jSONObject = null;
        }
        return jSONObject;
    }
}
