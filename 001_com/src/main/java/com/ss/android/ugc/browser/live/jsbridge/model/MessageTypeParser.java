/*
 * Turns the type_list string array of a JSON message into the set of MessageType constants whose
 * getWsMethod value matches. Strings with no matching constant are ignored, duplicates collapse in
 * the set, and a null message gives an empty set.
 */
package com.ss.android.ugc.browser.live.jsbridge.model;

import com.ss.android.ugc.core.model.websocket.MessageType;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageTypeParser {
    private JSONObject messageJson;

    public Set<MessageType> mMessageTypeSet() {
        Set<MessageType> set = new HashSet<>();
        if (messageJson != null) {
            try {
                // A missing type_list or an unreadable entry throws JSONException, which is
                // swallowed, leaving whatever was collected so far.
                JSONArray jsonArray = messageJson.getJSONArray("type_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String type = jsonArray.getString(i);
                    for (MessageType messageType : MessageType.values()) {
                        if (messageType.getWsMethod().equals(type)) {
                            set.add(messageType);
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }
        return set;
    }

    public MessageTypeParser(JSONObject messageJson) {
        this.messageJson = messageJson;
    }
}
