/*
 * Holds a name, a tag and a count, and turns them into a JSON object. The three key names come
 * from JsonListModel.decodeString. A JSONException makes toJson return null instead of a partly
 * built object.
 */
package cn.zenbedex.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedRecord {
    private String name = "";
    private String tag = "";
    private int count;

    /**
     * The first string is stored as the name and the second as the tag.
     */
    public TaggedRecord(String a, String b, int count) {
        this.name = a;
        this.tag = b;
        this.count = count;
    }

    public final JSONObject toJson() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put(JsonListModel.decodeString("", 60), this.name);
            object.put(JsonListModel.decodeString("", 31), this.count);
            object.put(JsonListModel.decodeString("", 80), this.tag);
            return object;
        } catch (JSONException e) {
            return null;
        }
    }
}
