/*
 * Holds two ints and turns them into a JSON object with three fields: each int under its own
 * decoded key, plus one constant decoded key and value. JsonRecordBuilder.add creates it for type
 * 3 with two values.
 */
package cn.zenbedex.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

final class DualIntEntry extends JsonPayload {
    private int firstValue;
    private int secondValue;

    public DualIntEntry(int a, int b) {
        this.firstValue = a;
        this.secondValue = b;
    }

    @Override
    JSONObject toJson() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put(JsonRecordBuilder.decodeString("", 50), this.firstValue);
            object.put(JsonRecordBuilder.decodeString("", 69), this.secondValue);
            // This third field is the same for every entry, whatever the ints are.
            object.put(JsonRecordBuilder.decodeString("", 1), JsonRecordBuilder.decodeString("", 37));
            return object;
        } catch (JSONException e) {
            // On a JSONException the method returns null, and the caller puts that result into its
            // array unchecked.
            return null;
        }
    }
}
