/*
 * Renders a single session-list row that stands for all stranger sessions together. bind stores
 * one representative ChatSessionItem and the full stranger list, then draws a fixed icon and
 * title, a red dot chosen by comparing times, the last message preview and its send state, and the
 * time. Tapping the row logs an analytics event and opens StrangerSessionListActivity with the
 * stored list. A long press shows a menu whose first choice posts ChatSessionEvent(4, item) on the
 * default EventBus. Both listeners read the fields that bind sets, so they do nothing useful until
 * bind has succeeded.
 */
package com.ss.android.ugc.live.chat.session.stranger;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.chat.message.ChatMessageItem;
import com.ss.android.ugc.live.chat.message.util.ChatMessageUtils;
import com.ss.android.ugc.live.chat.message.util.ChatTimeUtils;
import com.ss.android.ugc.live.chat.message.widget.MsgSendStateView;
import com.ss.android.ugc.live.chat.session.ChatSessionEvent;
import com.ss.android.ugc.live.chat.session.base.ChatSessionBaseViewHolder;
import com.ss.android.ugc.live.chat.session.util.ChatSessionUtils;
import com.ss.android.ugc.live.chat.session.data.ChatSessionItem;
import com.ss.android.ugc.live.core.ui.widget.VHeadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StrangerViewHolder extends ChatSessionBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The generated binder assigns these fields directly, so they must stay non-private and keep
     * these exact names.
     */
    @Bind({R.id.chat_session_avatar}) VHeadView mAvatar;
    @Bind({R.id.chat_session_nickname}) TextView mNickname;
    @Bind({R.id.chat_session_time}) TextView mTime;
    @Bind({R.id.chat_session_msg}) TextView mDesc;
    @Bind({R.id.chat_session_unread_count}) TextView mUnreadCount;
    @Bind({R.id.chat_session_stranger_red}) ImageView mRed;
    @Bind({R.id.chat_session_state}) MsgSendStateView mState;
    /**
     * Both fields stay null until a bind call passes its guard, and the click listeners test them
     * for that state.
     */
    private ArrayList<ChatSessionItem> sessionList;
    private ChatSessionItem sessionItem;

    public StrangerViewHolder(View itemView) {
        super(itemView);
        // This must run before anything reads the view fields below, because ButterKnife.bind is
        // what fills them.
        ButterKnife.bind(this, itemView);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10434, new Class[]{View.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10434, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
                }
                // Before bind, sessionItem is null and showItemMenu does nothing. Returning false
                // leaves the long press unconsumed.
                StrangerViewHolder.this.showItemMenu(StrangerViewHolder.this.sessionItem);
                return false;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10435, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10435, new Class[]{View.class}, Void.TYPE);
                } else if (StrangerViewHolder.this.sessionItem != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("event_belong", "video");
                    params.put("event_type", "click");
                    params.put("event_page", "letter_list");
                    params.put("event_module", "letter");
                    // Every parameter comes from the representative item: its last message status,
                    // the other user's id found from the chat group, its session id, and its
                    // unread count as text (3 becomes "3").
                    params.put("letter_status", ChatMessageUtils.getMsgStatusEvent(StrangerViewHolder.this.sessionItem.getLastMsgItem()));
                    params.put("user_id", String.valueOf(ChatSessionUtils.findTheOtherId(StrangerViewHolder.this.sessionItem.getChatGroupItem())));
                    params.put("session_id", StrangerViewHolder.this.sessionItem.getSessionId());
                    params.put("unread_num", String.valueOf(StrangerViewHolder.this.sessionItem.getUnReadNormalCount()));
                    params.put("action_type", "click_cell");
                    // The event is logged before the list screen opens, and it is logged even when
                    // openStrangerList then skips an empty list.
                    MobClickCombinerHs.onEventV3("stranger_letter_list", params);
                    StrangerViewHolder.this.openStrangerList(StrangerViewHolder.this.sessionList);
                }
            }
        });
    }

    public void bind(ChatSessionItem item, ArrayList<ChatSessionItem> list) {
        if (PatchProxy.isSupport(new Object[]{item, list}, this, changeQuickRedirect, false, 10437, new Class[]{ChatSessionItem.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, list}, this, changeQuickRedirect, false, 10437, new Class[]{ChatSessionItem.class, ArrayList.class}, Void.TYPE);
        } else if (item != null && list != null && !list.isEmpty()) {
            this.sessionItem = item;
            this.sessionList = list;
            // The numeric unread badge is always hidden on this row (8 is View.GONE), and the red
            // dot is used in its place.
            this.mUnreadCount.setVisibility(8);
            long timestamp = item.getModifiedTime();
            // Show the red dot when stranger messages arrived after the list was last opened
            if (timestamp > SharedPrefHelper.from(this.itemView.getContext()).getLong("last_stranger_read_time", 0)) {
                this.mRed.setVisibility(0);
            } else {
                this.mRed.setVisibility(8);
            }
            // The avatar and nickname are fixed resources and do not come from the session.
            this.mAvatar.setImageResource(R.drawable.chat_icon_stranger);
            this.mNickname.setText(this.itemView.getResources().getString(R.string.chat_stranger_list_title));
            ChatMessageItem message = item.getLastMsgItem();
            if (message != null) {
                this.mDesc.setText(message.getContent());
                // A message that is not successful, failed or sending leaves mState at whatever
                // visibility an earlier bind gave it.
                if (message.isSendSuccess()) {
                    this.mState.setVisibility(8);
                } else if (message.isSendError()) {
                    this.mState.setVisibility(0);
                    this.mState.showError();
                } else if (message.isSending()) {
                    this.mState.setVisibility(0);
                    this.mState.showSending();
                }
            } else {
                // With no last message, the preview text is cleared and the send-state view is
                // hidden.
                this.mDesc.setText("");
                this.mState.setVisibility(8);
            }
            // The time label uses the same modified time that decided the red dot, formatted with
            // the base class's context.
            this.mTime.setText(ChatTimeUtils.getSessionTime(timestamp, this.context));
        }
    }

    private void openStrangerList(ArrayList<ChatSessionItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 10438, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 10438, new Class[]{ArrayList.class}, Void.TYPE);
        } else if (list != null && !list.isEmpty()) {
            // The dot is hidden only in this view. Nothing here writes last_stranger_read_time, so
            // the next bind decides the dot again from the stored value.
            StrangerSessionListActivity.startActivity(this.itemView.getContext(), list);
            this.mRed.setVisibility(8);
        }
    }

    private void showItemMenu(final ChatSessionItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 10439, new Class[]{ChatSessionItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 10439, new Class[]{ChatSessionItem.class}, Void.TYPE);
        } else if (item != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.itemView.getContext());
            // The menu labels come from a string array, but only the item at index 0 triggers an
            // action.
            builder.setItems(this.itemView.getResources().getStringArray(R.array.chat_session_choice), new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 10436, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 10436, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    switch (which) {
                        case 0:
                            // The session item captured when the menu was built is sent on the
                            // default EventBus, where subscribers elsewhere handle code 4.
                            EventBus.getDefault().post(new ChatSessionEvent(4, item));
                            return;
                        default:
                            return;
                    }
                }
            });
            // A new dialog is built and shown on every long press.
            builder.create().show();
        }
    }
}
