/*
 * In-chat popup bar with a message's description, one action button and a close icon. setPopupData
 * fills in the texts and stores the action schema. For a follow schema, the action button logs
 * follow events, hands the schema to ChatNoticeHelper and asks the listener to dismiss the popup.
 * The close icon only notifies the listener, so removing the popup is up to whoever set that
 * listener.
 */
package com.ss.android.chat.message.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.notice.ChatNoticeHelper;
import com.ss.android.chat.model.ChatPopupActionData;
import com.ss.android.chat.model.ChatPopupData;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChatPopupView extends RelativeLayout {
    /**
     * Receives the bound message on close and after a handled action. It may be null, in which
     * case nothing is notified.
     */
    private PopupDismissListener actionListener;

    private TextView descView;

    private TextView actionView;

    private ImageView closeView;

    /**
     * Action schema from the bound message. When it is empty or null, the action button does
     * nothing.
     */
    private String schema;
    private String sessionId;

    private IChatMessage message;

    public void setActionListener(PopupDismissListener actionListener) {
        this.actionListener = actionListener;
    }

    public ChatPopupView(Context context) {
        this(context, null);
    }

    public ChatPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The message data must be a ChatPopupData. Missing data leaves the views as they were, and
     * missing action data leaves the button text unchanged.
     */
    public void setPopupData(IChatMessage message) {
        this.message = message;
        this.sessionId = message.getSessionId();
        ChatPopupData data = (ChatPopupData) message.getMessageData().asData();
        if (data == null) {
            return;
        }
        descView.setText(data.getDesc());
        ChatPopupActionData actionData = data.getPopupAction();
        if (actionData == null) {
            return;
        }
        actionView.setText(actionData.getText());
        schema = actionData.getSchema();
    }

    private void initViews(Context context) {
        LayoutInflater mInflater = PopupLayoutInflater.createInflater(context);
        View view = mInflater.inflate(R.layout.hg6, this, true);
        descView = (TextView) view.findViewById(R.id.ef1);
        actionView = (TextView) view.findViewById(R.id.eey);
        closeView = (ImageView) view.findViewById(R.id.eez);
        // Listeners are attached only once, here. Rebinding changes just the texts and the schema,
        // and the action listener reads them at click time.
        actionView.setOnClickListener(new ActionClickListener(this, context));
        closeView.setOnClickListener(new DismissClickListener(this));
    }

    void onCloseClick(View view) {
        if (actionListener != null) {
            actionListener.onPopupDismiss(message);
        }
    }

    /**
     * 根据 schema 处理点击，目前只处理 type 为 follow 的通知 schema
     */
    void onActionClick(Context context, View v) {
        if (!TextUtils.isEmpty(schema)) {
            String userIdString = ChatNoticeHelper.getIChatNoticeUserId(schema);
            String type = ChatNoticeHelper.getIChatNoticeType(schema);

            // -1 marks an id that is missing or not a number, since Long.parseLong throws
            // NumberFormatException for both. An id that parses to -1 is treated the same way.
            long userId = -1;
            try {
                userId = Long.parseLong(userIdString);
            } catch (NumberFormatException e) {
                // ignored
            }

            if (userId != -1 && !TextUtils.isEmpty(type) && TextUtils.equals(type, "follow")) {
                Map<String, String> params = new HashMap<>();
                params.put("event_belong", "relation");
                params.put("event_type", "click");
                params.put("event_page", "talkpage");
                params.put("event_module", "dialogue");
                params.put("user_id", userIdString);
                params.put("session_id", sessionId);
                params.put("_staging_flag", "1");
                EventLogger.onEventV3("follow", params);

                // Extra JSON for the older onEvent call. The catch exists because JSONObject.put
                // declares JSONException, though these string puts do not throw it.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("request_id", "");
                    obj.put("log_pb", "");
                    obj.put("source", "");
                } catch (Exception e) {

                }
                // Dismissal is requested after routing and only on this follow path; any other
                // schema leaves the popup open.
                EventLogger.onEvent(context, "follow", "talkpage_popup", userId, 0L, obj);

                ChatNoticeHelper.handleUrl(context, sessionId, schema);

                if (this.actionListener != null) { this.actionListener.onPopupDismiss(message); }
            }
        }
    }

    public interface PopupDismissListener {
        void onPopupDismiss(IChatMessage message);
    }
}
