/*
 * Debug panel listing how many digg, gift, member and chat messages have been received, along with
 * the current user id and the server device id. initView inflates the layout into this vertical
 * LinearLayout and looks up the four count fields. It then creates its own MessageManager, whose
 * receive listener writes each incoming count into the field for that message type. The manager is
 * given the current user id, and its onDestroy is called when the view is detached from its
 * window.
 */
package com.ss.android.ies.live.sdk.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ies.live.sdk.R;
import com.ss.android.ies.live.sdk.chatroom.message.MessageManager;
import com.ss.android.ies.live.sdk.inject.AppGraph;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.model.live.message.MessageType;

public class DebugInfoView extends LinearLayout {

    private TextView diggMsgView;
    private TextView giftMsgView;
    private TextView memberMsgView;
    private TextView chatMsgView;
    /**
     * Created in initView and held only by this view, which calls its onDestroy when detached.
     */
    private MessageManager messageManager;
    public static ChangeQuickRedirect changeQuickRedirect;

    public DebugInfoView(Context context) {
        this(context, null);
    }

    public DebugInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3652, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3652, new Class[0], Void.TYPE);
        } else {
            super.onDetachedFromWindow();
            // Cleanup runs after the superclass has handled the detach.
            messageManager.onDestroy();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3653, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3653, new Class[0], Void.TYPE);
        } else {
            setOrientation(LinearLayout.VERTICAL);
            // Inflating with this view as root attaches the layout's children directly to it,
            // which is why the findViewById calls below find them.
            LayoutInflater.from(getContext()).inflate(R.layout.debug_chatroom_message_info, this);
            diggMsgView = (TextView) findViewById(R.id.digg_msg_number);
            giftMsgView = (TextView) findViewById(R.id.gift_msg_number);
            memberMsgView = (TextView) findViewById(R.id.member_msg_number);
            chatMsgView = (TextView) findViewById(R.id.chat_msg_number);

            messageManager = new MessageManager();
            messageManager.addMessageReceiveListener(new MessageManager.MessageReceiveListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMessageReceive(MessageType type, long count) {
                    if (PatchProxy.isSupport(new Object[]{type, new Long(count)}, this, changeQuickRedirect, false, 3654, new Class[]{MessageType.class, Long.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{type, new Long(count)}, this, changeQuickRedirect, false, 3654, new Class[]{MessageType.class, Long.TYPE}, Void.TYPE);
                    } else {
                        // Each count is written as given, replacing the previous text rather than
                        // being added to it. Message types other than these four match no case and
                        // change nothing.
                        switch (type) {
                            case DIGG:
                                diggMsgView.setText(String.valueOf(count));
                                break;
                            case GIFT:
                                giftMsgView.setText(String.valueOf(count));
                                break;
                            case MEMBER:
                                memberMsgView.setText(String.valueOf(count));
                                break;
                            case CHAT:
                                chatMsgView.setText(String.valueOf(count));
                                break;
                        }
                    }
                }
            });
            // The same current user id from the app graph's user manager is also shown in the uid
            // field below.
            messageManager.setUserId(((AppGraph) AppGraphHolder.graph()).userManager().getCurUserId());

            TextView did = (TextView) findViewById(R.id.did);
            TextView uid = (TextView) findViewById(R.id.uid);
            uid.setText(String.valueOf(((AppGraph) AppGraphHolder.graph()).userManager().getCurUserId()));
            // The device id comes from the app graph's AppLog as a string and is shown unchanged.
            did.setText(((AppGraph) AppGraphHolder.graph()).getAppLog().getServerDeviceId());
        }
    }
}
