package cn.zenbedex.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

final class IntPair extends JsonPayload {
    private int first;
    private int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonRecordBuilder.decodeString("", 8), first);
            jsonObject.put(JsonRecordBuilder.decodeString("", 55), second);
            jsonObject.put(JsonRecordBuilder.decodeString("", 21), JsonRecordBuilder.decodeString("", 3));
        } catch (JSONException e) {
            return null;
        }

        return jsonObject;
    }
}
