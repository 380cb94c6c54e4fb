/*
 * Renders one list row that stands for all folded stranger chat sessions, and opens the stranger
 * session list when tapped. bind takes a ChatSessionDetail and shows its last message, time and
 * send state. It decides whether to show the red dot from a stored last-read time, the current
 * activity and the unread count. On international builds it also fetches conversation info and
 * prefixes the description with the city. The constructor sends taps to onCellClick, which logs an
 * event and routes to the list, and long presses to a delete dialog backed by the
 * FriendSessionViewModel passed in args.
 */
package com.ss.android.chat.session;

import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.SmartRouter;
import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.util.ChatMessageUtils;
import com.ss.android.chat.message.util.ChatTimeUtils;
import com.ss.android.chat.session.base.BaseViewHolder2;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.chat.session.data.IChatSession;
import com.ss.android.chat.session.factory.ChatSessionUtils;
import com.ss.android.chat.session.friend.FriendSessionViewModel;
import com.ss.android.chat.session.stranger.StrangerSessionActivity;
import com.ss.android.chat.widget.MsgSendStateView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.VHeadView;

import java.util.HashMap;
import java.util.Map;

public class FoldStrangerViewHolder extends BaseViewHolder2<IChatSession> {
    /**
     * Source of conversation info for the city prefix; bind reads it only when AppConfig2.IS_I18N
     * is set.
     */
    private ImChatUserService callback;

    @BindView(R.layout.bmv) VHeadView     mAvatar;
    @BindView(R.layout.bmw) TextView      mNickname;
    @BindView(R.layout.hdf) TextView      mTime;
    @BindView(R.layout.hdc) TextView      mDesc;
    @BindView(R.layout.hdg) TextView      mUnreadCount;
    @BindView(R.layout.hde) ImageView     mRed;
    @BindView(R.layout.hdd) MsgSendStateView mState;
    /**
     * Holds the item from the latest bind. It stays null until a ChatSessionDetail is bound, and
     * until then taps and long presses do nothing.
     */
    private ChatSessionDetail chatSession;

    /**
     * Set only by setArgs, when the first constructor argument is a FriendSessionViewModel; the
     * delete dialog calls it.
     */
    private FriendSessionViewModel friendViewModel;



    /**
     * Hides the red dot right after routing, so the row looks read without waiting for a rebind.
     */
    private void openStrangerList() {
        SmartRouter.buildRoute(itemView.getContext(), "//stranger_session").open();
        mRed.setVisibility(View.GONE);
    }


    @Override
    protected void setArgs(Object... args) {
        super.setArgs(args);
        // Only the first argument is checked; other values, an empty array or null leave
        // friendViewModel unchanged.
        if (args != null && args.length != 0 && args[0] instanceof FriendSessionViewModel) {
            this.friendViewModel = (FriendSessionViewModel)args[0];
        }
    }

    private void showDeleteDialog(IChatSession mChatSession) {
        if (mChatSession == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
        // Each entry of the string array becomes one choice. Picking index 0 deletes the
        // strangers; any other choice only closes the dialog.
        builder.setItems(
                itemView.getResources().getStringArray(R.array.e3),
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            friendViewModel.deleteStrangerInNormal();
                        default:
                            break;
                    }
                });
        builder.create().show();
    }

    /**
     * Does nothing before the first bind. Otherwise it logs a stranger_letter_list event with
     * action_type click_cell. The event carries, as strings, the last message status, the other
     * user's id taken from the chat group, the session id and the unread count. It then opens the
     * stranger list.
     */
    final void onCellClick(@SuppressWarnings("unused") View view) {
        if (chatSession != null) {
            Map<String , String> map = new HashMap<>();
            map.put("event_belong", "video");
            map.put("event_type", "click");
            map.put("event_page","letter_list");
            map.put("event_module", "letter");

            map.put("letter_status", ChatMessageUtils.getMsgStatusEvent(chatSession.getLastMsgItem()));
            map.put("user_id",String.valueOf(ChatSessionUtils.findTheOtherId(chatSession.getChatGroupItem())));
            map.put("session_id",chatSession.getSessionId());
            map.put("unread_num", String.valueOf(chatSession.getUnReadNormalCount()));

            map.put("action_type", "click_cell");
            EventLogger.onEventV3("stranger_letter_list",map);
            openStrangerList();
        }
    }

    /**
     * An empty or null city returns early and keeps the description set in bind. Otherwise the
     * formatted city template goes before the last message content, and only that prefix is
     * colored: if the template formats to 8 characters, the span covers 0 to 8 and the content
     * after it keeps the default color. With no last message, the description is cleared.
     */
    private void showCityDesc(String city){
        if(!TextUtils.isEmpty(city)){
            IChatMessage chatMessage = chatSession.getLastMsgItem();
            if(chatMessage != null){
                String cityTemplate = String.format(ResourceUtils.getString(R.string.chv), city);
                SpannableStringBuilder builder = new SpannableStringBuilder(cityTemplate);
                builder.append(chatMessage.getContent());
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.ez)), 0,
                        cityTemplate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDesc.setText(builder);
            }else {
                mDesc.setText("");
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void bind(IChatSession item, int position) {
        // Items that are not a ChatSessionDetail, null included, are ignored and the row keeps
        // whatever it showed before.
        if (item == null || !(item instanceof ChatSessionDetail)) return;
        chatSession = (ChatSessionDetail) item;
        mUnreadCount.setVisibility(View.GONE);
        long updateTime = item.getModifiedTime();
        // The stored time defaults to 0, so when nothing has been saved, any session with a
        // positive modified time passes the first test.
        long lastReadTime = SharedPrefHelper.from(
                itemView.getContext()).getLong("last_stranger_read_time", 0L);
        // The dot shows only when the session changed after the last read, the stranger list is
        // not the current screen, and there are unread messages. For example, a session modified
        // at 2000 with 3 unread and a stored time of 1500 shows the dot unless
        // StrangerSessionActivity is in front.
        ActivityMonitor monitor = GraphProvider.depends().activityMonitor();
        //检查是否不在陌生人列表页并且有未读消息，然后决定是否展示红点
        if(updateTime > lastReadTime && !(monitor.currentActivity() instanceof StrangerSessionActivity)
                && item.getUnReadNormalCount() > 0){
            mRed.setVisibility(View.VISIBLE);
        }else{
            mRed.setVisibility(View.GONE);
        }
        // Avatar and name come from fixed resources, not from the session.
        mAvatar.setImageResource(R.drawable.caf);
        mNickname.setText(R.string.ix_);
        IChatMessage lastMsg = chatSession.getLastMsgItem();
        if(lastMsg != null){
            mDesc.setText(lastMsg.getContent());
            // Status 0 shows the sending indicator, 1 hides it and 2 shows the error indicator.
            // Any other value leaves mState as an earlier bind of this recycled holder set it.
            switch (lastMsg.getStatus()){
                case 0:
                    mState.setVisibility(View.VISIBLE);
                    mState.showSending();
                    break;
                case 1:
                    mState.setVisibility(View.GONE);
                    break;
                case 2:
                    mState.setVisibility(View.VISIBLE);
                    mState.showError();
                    break;
            }

        }else{
            mDesc.setText("");
            mState.setVisibility(View.GONE);
        }

        mTime.setText(ChatTimeUtils.getSessionTime(updateTime, context));
        // The instanceof test repeats the guard at the top of bind and always holds here. Errors
        // go to EmptyObjectConsumer.instance and never reach showCityDesc, so a failed lookup
        // leaves the description as set above.
        if(AppConfig2.IS_I18N && item instanceof ChatSessionDetail){
            register(callback.getConversationInfo(
                ((ChatSessionDetail) item).getChatGroupItem())
                .subscribe(
                        conversationInfo -> {
                            Log.w("FoldStrangerViewHolder", "loadInfo success: " + (chatSession == null ? "null" : chatSession.getSessionId()));
                            showCityDesc(conversationInfo.getCity());
                        },
                        EmptyObjectConsumer.instance));
        }
    }

    public FoldStrangerViewHolder(final View itemView, ImChatUserService callback, Object... args) {
        super(itemView);
        setArgs(args);
        this.callback = callback;
        // Fills the @BindView fields; this has to happen before any bind touches a view.
        ButterKnife.bind(this, itemView);
        // Returning false reports the long press as not consumed.
        itemView.setOnLongClickListener(view -> {
            showDeleteDialog(chatSession);return false;
        });
        itemView.setOnClickListener(this::onCellClick);
    }

}
