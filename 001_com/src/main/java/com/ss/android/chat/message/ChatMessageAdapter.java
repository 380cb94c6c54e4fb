/*
 * Renders a chat conversation in a RecyclerView by mapping each message's view type to a layout
 * and a matching view holder. The list is diffed through a ListAdapter, so callers hand in whole
 * lists and only changed rows are rebound. Session details, user service, view module and report
 * view model come in through the constructor and are passed to the holders. While binding, each
 * row is told whether to show a time tip, based on the gap to the row above. The 12/24-hour clock
 * choice is read once at construction.
 */
package com.ss.android.chat.message;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.base.ChatBaseViewHolder;
import com.ss.android.chat.message.base.PlaceholderViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.message.hashtag.HashTagReceiverViewHolder;
import com.ss.android.chat.message.hashtag.HashTagSenderViewHolder;
import com.ss.android.chat.message.image.ReceiverImageViewHolder;
import com.ss.android.chat.message.image.SenderImageViewHolder;
import com.ss.android.chat.message.viewholder.ReceiverTxtViewHolder;
import com.ss.android.chat.message.viewholder.SenderTxtViewHolder;
import com.ss.android.chat.message.util.ChatTimeUtils;
import com.ss.android.chat.message.circle.AudioSenderViewHolder;
import com.ss.android.chat.message.lancet.ImageReceiverViewHolder;
import com.ss.android.chat.message.lancet.ImageSenderViewHolder;
import com.ss.android.chat.message.notice.NoticeViewHolder;
import com.ss.android.chat.message.text.TxtReceiverViewHolder;
import com.ss.android.chat.message.text.TxtSenderViewHolder;
import com.ss.android.chat.message.room.RoomReceiverViewHolder;
import com.ss.android.chat.message.room.RoomSenderViewHolder;
import com.ss.android.chat.message.miniapp.MiniAppReceiverViewHolder;
import com.ss.android.chat.message.miniapp.MiniAppSenderViewHolder;
import com.ss.android.chat.message.mediacontent.ReceiverMediaViewHolder;
import com.ss.android.chat.message.mediacontent.SenderMediaViewHolder;
import com.ss.android.chat.message.moment.MomentReceiverViewHolder;
import com.ss.android.chat.message.moment.MomentSenderViewHolder;
import com.ss.android.chat.message.circle.AudioReceiverViewHolder;
import com.ss.android.chat.message.group.GroupInviteReceiverViewHolder;
import com.ss.android.chat.message.group.GroupInviteSenderViewHolder;
import com.ss.android.chat.message.holder.ContentCardReceiverViewHolder;
import com.ss.android.chat.message.holder.ContentCardSenderViewHolder;
import com.ss.android.chat.message.holder.ContentReceiverViewHolder;
import com.ss.android.chat.message.holder.ContentSenderViewHolder;
import com.ss.android.chat.message.holder.ShareLetterReceiverViewHolder;
import com.ss.android.chat.message.holder.ShareLetterSenderViewHolder;
import com.ss.android.chat.message.holder.TextTipReceiverViewHolder;
import com.ss.android.chat.message.holder.TextTipSenderViewHolder;
import com.ss.android.chat.message.system.AccountViewHolder;
import com.ss.android.chat.message.system.SystemCardViewHolder;
import com.ss.android.chat.report.ChatReportViewModel;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.ugc.boom.R;

/**
 * Holds no message list of its own; the items live in the ListAdapter base, and getItem reads them
 * from there.
 */
public class ChatMessageAdapter extends ListAdapter<IChatMessage, ChatBaseViewHolder> {
    private ChatSessionDetail sessionDetail;
    private ImChatUserService chatConfig;
    /**
     * Read once in the constructor and pushed into every holder on bind, so a clock-format change
     * made while the adapter is alive is not picked up.
     */
    private boolean is24Hour;
    private ChatMessageViewModule viewModule;
    private ChatReportViewModel reportViewModel;


    /**
     * Passes attachToRoot as false because RecyclerView attaches item views itself; the parent is
     * still used to resolve layout params. The inflater comes from InflaterHelper, which may be
     * the async-capable one.
     */
    private View inflateItemView(int resLayout, ViewGroup parent) {
        return InflaterHelper.createInflater(parent.getContext()).inflate(resLayout, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item maps to -1. No case in onCreateViewHolder handles -1, so such a row falls
        // through to the placeholder holder.
        IChatMessage item = getItem(position);
        return item == null ? -1 : item.getViewType();
    }

    @Override public void onBindViewHolder(ChatBaseViewHolder holder, int position) {
        IChatMessage current = getItem(position);
        // A null item skips binding, so the holder keeps whatever it showed before.
        if (current != null) {
            // The first row always shows its time. Any later row asks ChatTimeUtils whether its
            // create time is far enough from the previous row's create time. For example, row 3 is
            // compared with row 2, not with the last row that showed a time.
            boolean showTimeTips = position == 0 || ChatTimeUtils.isShowTime(current.getCreateTime(), getItem(position - 1).getCreateTime());
            // Set before bind so the holder already knows the clock format when it renders the
            // time tip.
            holder.setIs24Hour(is24Hour);
            holder.bind(current, sessionDetail, showTimeTips);
        }
    }

    /**
     * Sender types (0, 5, 3, 8, 10, 12, 14, 18, 21, 23, 25, 27, 29, 31, 101) use the hwv layout.
     * Receiver types (1, 6, 4, 9, 11, 13, 15, 17, 19, 20, 22, 24, 26, 28, 30, 32, 100) use hwu,
     * and most of them also get chatConfig. Type 2 alone uses hwt. A new message type needs a case
     * here, or it renders as a placeholder.
     */
    @Override public ChatBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ChatBaseViewHolder holder;
        // viewType is the value returned by IChatMessage.getViewType()
        switch (viewType) {
            case 0:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new TxtSenderViewHolder(view, viewModule);
                return holder;
            case 5:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new SenderImageViewHolder(view, viewModule);
                return holder;
            case 3:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new SenderMediaViewHolder(view, viewModule);
                return holder;
            case 8:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new HashTagSenderViewHolder(view, viewModule);
                return holder;
            case 10:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new RoomSenderViewHolder(view, viewModule);
                return holder;
            case 12:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new MomentSenderViewHolder(view, viewModule);
                return holder;
            case 14:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new AudioSenderViewHolder(view, viewModule);
                return holder;
            case 1:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new TxtReceiverViewHolder(view, viewModule, chatConfig);
                return holder;
            case 6:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new ReceiverImageViewHolder(view, viewModule, chatConfig);
                return holder;
            case 4:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new ReceiverMediaViewHolder(view, viewModule, chatConfig);
                return holder;
            case 9:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new HashTagReceiverViewHolder(view, viewModule, chatConfig);
                return holder;
            case 11:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new RoomReceiverViewHolder(view, viewModule, chatConfig);
                return holder;
            case 13:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new MomentReceiverViewHolder(view, viewModule, chatConfig);
                return holder;
            case 15:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new AudioReceiverViewHolder(view, viewModule, chatConfig);
                return holder;
            // The notice holder is the only one here built with the report view model and without
            // the view module.
            case 2:
                view = inflateItemView(R.layout.hwt, parent);
                holder = new NoticeViewHolder(view, reportViewModel, chatConfig);
                return holder;
            case 17:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new ReceiverTxtViewHolder(view, viewModule, chatConfig);
                return holder;
            case 18:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new SenderTxtViewHolder(view, viewModule);
                return holder;
            case 19:
                view = inflateItemView(R.layout.hwu, parent);
                // The account holder takes chatConfig first, then the view module and the report
                // view model; argument order differs between holders.
                holder = new AccountViewHolder(view, chatConfig, viewModule, reportViewModel);
                return holder;
            case 20:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new SystemCardViewHolder(view, viewModule, chatConfig);
                return holder;
            case 21:
                view = inflateItemView(R.layout.hwv, parent);
                // These lancet image holders take chatConfig before the view module, unlike the
                // image holders for types 5 and 6.
                holder = new ImageSenderViewHolder(view, chatConfig, viewModule);
                return holder;
            case 22:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new ImageReceiverViewHolder(view, chatConfig, viewModule);
                return holder;
            case 23:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new GroupInviteSenderViewHolder(view, viewModule, chatConfig);
                return holder;
            case 24:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new GroupInviteReceiverViewHolder(view, viewModule, chatConfig);
                return holder;
            case 25:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new ShareLetterSenderViewHolder(view, viewModule);
                return holder;
            case 26:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new ShareLetterReceiverViewHolder(view, viewModule, chatConfig);
                return holder;
            case 27:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new ContentCardSenderViewHolder(view, viewModule);
                return holder;
            case 28:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new ContentCardReceiverViewHolder(view, viewModule, chatConfig);
                return holder;
            case 29:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new ContentSenderViewHolder(view, viewModule);
                return holder;
            case 30:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new ContentReceiverViewHolder(view, viewModule, chatConfig);
                return holder;
            case 31:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new MiniAppSenderViewHolder(view, viewModule);
                return holder;
            case 32:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new MiniAppReceiverViewHolder(view, viewModule, chatConfig);
                return holder;

            // The tip types sit at 100 and 101, apart from the 0–32 range used by the other
            // message types.
            case 100:
                view = inflateItemView(R.layout.hwu, parent);
                holder = new TextTipReceiverViewHolder(view, chatConfig);
                return holder;
            case 101:
                view = inflateItemView(R.layout.hwv, parent);
                holder = new TextTipSenderViewHolder(view, viewModule);
                return holder;
            default:
                // Catches every view type not listed above, including the -1 given to null items.
                return PlaceholderViewHolder.getViewHolder(parent);
        }
    }

    public ChatMessageAdapter(ChatSessionDetail sessionDetail, ImChatUserService chatConfig,
                              ChatMessageViewModule viewModule, ChatReportViewModel reportViewModel) {
        // ListAdapter uses this callback to diff each submitted list against the current one and
        // dispatch only the needed insert, remove, move and change events.
        super(new MessageDiffCallback());
        this.sessionDetail = sessionDetail;
        this.chatConfig = chatConfig;
        // Captured here rather than per bind; see the is24Hour field.
        this.is24Hour = ChatTimeUtils.is24HourFormat();
        this.viewModule = viewModule;
        this.reportViewModel = reportViewModel;
    }

    /**
     * Row identity rests on IChatMessage.equals, and whether a matched row needs rebinding rests
     * on contentEqual. If equals is too strict, an updated message shows up as a remove plus an
     * insert instead of a change.
     */
    private static class MessageDiffCallback extends DiffUtil.ItemCallback<IChatMessage> {

        @Override
        public boolean areItemsTheSame(IChatMessage oldItem, IChatMessage newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(IChatMessage oldItem, IChatMessage newItem) {
            return oldItem.contentEqual(newItem);
        }
    }

}
