package cn.zenbedex.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

final class PairModel extends JsonPayload {
    private int first;
    private int second;

    public PairModel(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonRecordBuilder.decodeString("", 80), first);
            jsonObject.put(JsonRecordBuilder.decodeString("", 68), second);
            jsonObject.put(JsonRecordBuilder.decodeString("", 103), JsonRecordBuilder.decodeString("", 120));
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }
}
