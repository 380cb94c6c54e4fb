package cn.zenbedex.android.core.model;

import org.json.JSONException;
import org.json.JSONObject;

final class FiveIntModel extends JsonPayload {
    private int first;
    private int second;
    private int third;
    private int fourth;
    private int fifth;

    public FiveIntModel(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonRecordBuilder.decodeString("", 64), first);
            jsonObject.put(JsonRecordBuilder.decodeString("", 11), second);
            jsonObject.put(JsonRecordBuilder.decodeString("", 54), third);
            // Integer.MAX_VALUE marks the last two values as absent
            if (!(fourth == Integer.MAX_VALUE || fifth == Integer.MAX_VALUE)) {
                jsonObject.put(JsonRecordBuilder.decodeString("", 38), fourth);
                jsonObject.put(JsonRecordBuilder.decodeString("", 19), fifth);
            }
            jsonObject.put(JsonRecordBuilder.decodeString("", 43), JsonRecordBuilder.decodeString("", 72));
        } catch (JSONException e) {
            return null;
        }

        return jsonObject;
    }
}
