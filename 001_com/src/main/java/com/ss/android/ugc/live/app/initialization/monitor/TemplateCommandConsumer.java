/*
 * Forwards one kind of template command to the host app. The message's "data" field must hold a
 * JSON string whose "command" is vesdk_log_command; any other message is left unhandled.
 */
package com.ss.android.ugc.live.app.initialization.monitor;

import com.monitor.cloudmessage.a.j;
import com.ss.android.ugc.core.di.GraphProvider;

import org.json.JSONObject;

public class TemplateCommandConsumer implements j {

    private boolean templateHandled;

    @Override
    public String handleTemplateMessage(JSONObject jsonObject) {
        templateHandled = false;
        // The flag is reset for each message, so the result reflects only the latest one.
        // Malformed data is swallowed, and the method always returns null.
        if (jsonObject != null && jsonObject.has("data")) {
            try {
                JSONObject templateObj = new JSONObject(jsonObject.getString("data"));
                if (templateObj.has("command") && "vesdk_log_command".equals(templateObj.getString("command"))) {
                    GraphProvider.combinationGraph().provideIHostApp().transCloudControlCommand(templateObj);
                    templateHandled = true;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public com.monitor.cloudmessage.b.b getConsumerResult() {
        return com.monitor.cloudmessage.b.b.build(templateHandled, templateHandled ? "" : "暂时没有可用的 Template 指令", null);
    }

}
