/*
 * A floating message panel for a live game broadcast. It either collapses to one line showing the
 * newest qualifying message, or expands into a scrolling list of the presenter's float-window
 * messages. A one-second ticker started in initView does all periodic work on the main thread: it
 * updates the online count label from the static userCount, refreshes the collapsed line when that
 * line is visible, and renotifies and scrolls the list when the list is visible. Messages appear
 * only after setPresenter creates msgList, which the adapter and refreshFloatMessages share as one
 * list instance. The gift, comment and enter preferences filter what is shown in both modes.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.CountDisplayUtils;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.livesdk.chatroom.textmessage.SpanHelper;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessage;
import com.bytedance.android.livesdk.chatroom.ui.GameMsgLinearLayoutManager;
import com.bytedance.android.livesdk.chatroom.widget.LiveMessageRecyclerView;
import com.bytedance.android.livesdk.floatwindow.FloatWindow;
import com.bytedance.android.livesdk.floatwindow.FloatWindowManager;
import com.bytedance.android.livesdk.gift.model.RedEnvelopeGift;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.DoodleGiftMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage;
import com.bytedance.android.livesdk.message.model.MemberMessage;
import com.bytedance.android.livesdk.sharedpref.SharedPrefKeys;
import com.bytedance.android.livesdk.utils.DensityUtils;
import com.bytedance.android.livesdk.utils.rx.LiveFlowable;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.host.IHostFrescoHelper;
import com.bytedance.android.message.MessagePresenter;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameMsgView extends LinearLayout {

    /**
     * Shared with the adapter: setMsgList hands this instance to it, and refreshFloatMessages
     * refills it in place, so the adapter sees the new contents on its next notify. It stays null
     * until setPresenter receives a non-null presenter.
     */
    private List<TextMessage> msgList;
    /**
     * True means collapsed (one line, small window) and false means the expanded list; the arrow
     * click toggles it.
     */
    public boolean isUp = true;
    private TextView collapsedTextView;
    private TextView countTextView;
    private ImageView arrowImageView;
    private GameMsgAdapter adapter;
    public LiveMessageRecyclerView msgView;
    private MessagePresenter presenter;
    public OnArrowClickListener listener;
    /**
     * Message types allowed in either mode; initView fills it with the gift, doodle gift, chat,
     * member and screen types.
     */
    public ArrayList<Integer> typeList;
    private View arrowView;
    private GameMsgLinearLayoutManager layoutManager;

    private Disposable disposable;
    /**
     * Static, so every instance shares one value. The value -1 means unknown and stops the ticker
     * from writing the count label; initView resets it to 0.
     */
    private static int userCount = -1;

    private int getLayoutId() {
        return R.layout.ia8;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticker so it no longer touches views after detach; clearing the presenter
        // turns refreshFloatMessages into a no-op from here on.
        if (disposable != null) {
            disposable.dispose();
        }

        presenter = null;
        super.onDetachedFromWindow();
    }

    /**
     * Notifies the adapter and scrolls toward the end of the list. If either step throws, the
     * recycled view pool is cleared and the notify is retried once, and a second failure is
     * ignored.
     */
    private void scrollToLatest() {
        try {
            adapter.notifyDataSetChanged();
            int count = adapter.messageList.size();
            if (count > 0) {
                msgView.smoothScrollToPosition(count);
            }
        } catch (Throwable e) {
            msgView.getRecycledViewPool().clear();
            try {
                adapter.notifyDataSetChanged();
            } catch (Throwable e1) {
            }
        }
    }

    /**
     * Applies the isUp state: it resizes the float window first, then swaps between the collapsed
     * line and the list. Collapsing refreshes the line at once instead of waiting for the next
     * tick; expanding rebinds msgList to the adapter.
     */
    public void refreshViews() {
        updateFloatWindowSize(isUp);
        if (isUp) {
            arrowImageView.setImageResource(R.drawable.dl_);
            msgView.setVisibility(View.GONE);
            collapsedTextView.setVisibility(View.VISIBLE);
            refreshFloatMessages();
        } else {
            arrowImageView.setImageResource(R.drawable.dl9);
            msgView.setVisibility(View.VISIBLE);
            adapter.setMessageList(msgList);
            collapsedTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Order matters here: the first refreshViews call runs before adapter exists, and it works
     * only because isUp starts true and the collapsed branch does not use the adapter.
     */
    private void initView() {
        inflate(getContext(), getLayoutId(), this);

        collapsedTextView = (TextView) findViewById(R.id.gwc);
        countTextView = (TextView) findViewById(R.id.gww);
        arrowImageView = (ImageView) findViewById(R.id.faf);
        arrowView = findViewById(R.id.ejm);
        msgView = (LiveMessageRecyclerView) findViewById(R.id.fqp);

        arrowView.setOnClickListener(new View.OnClickListener() {
            // The real click handler: it flips between collapsed and expanded, applies the new
            // state, then passes the new isUp value to the listener.
            public void GameMsgView$1__onClick$___twin___(View v) {
                isUp = !isUp;
                refreshViews();
                if (listener != null) {
                    listener.onArrowClick(isUp);
                }
            }

            @Override
            public void onClick(View v) {
                // Goes through GameMsgClickLancet, which runs the handler above and then logs the
                // click.
                GameMsgClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });

        refreshViews();

        adapter = new GameMsgAdapter();
        layoutManager = new GameMsgLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        msgView.setLayoutManager(layoutManager);
        msgView.setAdapter(adapter);
        // With no item animator, the repeated full notifies apply without change animations.
        msgView.setItemAnimator(null);

        this.typeList = new ArrayList<Integer>();
        this.typeList.add(MessageType.GIFT.getIntType());
        this.typeList.add(MessageType.DOODLE_GIFT.getIntType());
        this.typeList.add(MessageType.CHAT.getIntType());
        this.typeList.add(MessageType.MEMBER.getIntType());
        this.typeList.add(MessageType.SCREEN.getIntType());

        // Resets the shared static count to 0, so the ticker writes the label from its first tick.
        updateUserCount(0);

        // Ticks every second, buffering up to 100 pending ticks under backpressure and handling
        // each on the main thread. The empty error handler swallows errors, which under RxJava
        // rules also ends the ticker.
        disposable = LiveFlowable.interval(1, TimeUnit.SECONDS).onBackpressureBuffer(100)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (userCount > -1) {
                        countTextView.setText(formatOnlineCount(userCount));
                    }
                    if (collapsedTextView.getVisibility() == View.VISIBLE) {
                        refreshFloatMessages();
                    }
                    if (msgView.getVisibility() == View.VISIBLE) {
                        scrollToLatest();
                    }
                }, throwable -> {
                });
    }

    /**
     * Copies the presenter's list into msgList and puts only the newest message on the collapsed
     * line, if it passes the filters; otherwise the line keeps its previous text. Nothing happens
     * until setPresenter has supplied a presenter, which also guarantees that msgList exists.
     */
    private void refreshFloatMessages() {
        if (presenter != null) {
            List<TextMessage> list = presenter.getFloatWindowMsgList();
            msgList.clear();
            msgList.addAll(list);
            if (!CollectionUtils.isEmpty(msgList)) {
                // list and msgList have the same size after addAll, so this index picks the last
                // element.
                final TextMessage message = msgList.get(list.size() - 1);
                if (message != null) {

                    boolean hideGift = !SharedPrefKeys.LIVE_GAME_GIFT_MSG_PUSH.getValue();
                    boolean hideComment = !SharedPrefKeys.LIVE_GAME_COMMENT_MSG_PUSH.getValue();
                    boolean hideEnter = !SharedPrefKeys.LIVE_GAME_ENTER_MSG_PUSH.getValue();
                    BaseMessage realMsg = message.getMessage();

                    boolean bool;
                    // A type-1 text message that does not wrap a MemberMessage never reaches the
                    // collapsed line.
                    if (message.getType() == 1 && !(realMsg instanceof MemberMessage)) {
                        bool = false;
                    } else {
                        // Otherwise the type must be in typeList, and each kind then needs its
                        // preference: gifts need the gift setting, chat needs the comment setting,
                        // and member messages need the enter setting plus action 1. Example: a
                        // chat message with the comment setting off ends with bool false.
                        bool = typeList.contains(message.getMessage().getIntType());
                        if (bool && (message.getMessage().getIntType() == MessageType.GIFT.getIntType() ||
                                message.getMessage().getIntType() == MessageType.DOODLE_GIFT.getIntType())) {
                            bool = !hideGift;
                        }
                        if (bool && message.getMessage().getIntType() == MessageType.CHAT.getIntType()) {
                            bool = !hideComment;
                        }
                        if (bool && realMsg instanceof MemberMessage) {

                            bool = ((MemberMessage) realMsg).getAction() == 1 && !hideEnter;
                        }
                    }
                    // Gift messages get their text only after the gift icon loads; other messages
                    // are set at once.
                    if (bool) {
                        loadGiftIconIntoTextView(collapsedTextView, message.getGameSpannable(), realMsg);
                    }
                }
            }
        }
    }

    /**
     * Writes the static count shared by every instance; the ticker shows it within about a second.
     */
    public static void updateUserCount(int count) {
        userCount = count;
    }


    public void setOnViewClickListener(OnArrowClickListener listener) {
        this.listener = listener;
    }

    public GameMsgView(final Context context) {
        super(context);
        initView();
    }

    /**
     * Copies the presenter's list, so later presenter changes reach the view only through
     * refreshFloatMessages.
     */
    private void setMsgList(List<TextMessage> list) {
        this.msgList = new ArrayList<TextMessage>(list);
        adapter.setMessageList(msgList);
    }

    /**
     * A null presenter is stored but leaves msgList untouched, and it also stops collapsed
     * refreshes.
     */
    public void setPresenter(MessagePresenter presenter) {
        this.presenter = presenter;
        if (presenter != null) {
            setMsgList(presenter.getFloatWindowMsgList());
        }
    }

    /**
     * Formats the count with CountDisplayUtils and appends a fixed label.
     */
    private String formatOnlineCount(int userCount) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(CountDisplayUtils.getDisplayCountDetail(userCount)).append("在线");
        return buffer.toString();
    }

    /**
     * Resizes the float window registered as "msg_view" to 280 dp wide and 24 dp high when
     * collapsed, or 220 dp high when expanded. It does nothing if that window is missing or not
     * showing.
     */
    private void updateFloatWindowSize(boolean isGone) {
        FloatWindow windowHandler = (FloatWindow) FloatWindowManager.get("msg_view");
        if (windowHandler == null || !windowHandler.isShowing()) {
            return;
        }
        if (isGone) {
            windowHandler.getFloatView().updateWH((int) DensityUtils.dip2Px(getContext(), 280), (int) DensityUtils.dip2Px(getContext(), 24));
        } else {
            windowHandler.getFloatView().updateWH((int) DensityUtils.dip2Px(getContext(), 280), (int) DensityUtils.dip2Px(getContext(), 220));
        }
    }

    public GameMsgView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public GameMsgView(final Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    /**
     * For gift and doodle gift messages, looks up the gift by id; once the gift's first available
     * image bitmap loads, it appends a mutable ARGB_8888 copy to the spannable and sets the text.
     * If the id is not positive, the gift is unknown or the load fails, the text view is left
     * unchanged. Any other message type sets the text immediately.
     */
    public void loadGiftIconIntoTextView(final TextView textView, final Spannable spannableString, BaseMessage msg) {
        long giftId = -1L;
        if (msg instanceof GiftMessage) {
            giftId = ((GiftMessage) msg).getGiftId();
        } else if (msg instanceof DoodleGiftMessage) {
            giftId = ((DoodleGiftMessage) msg).getGiftId();
        } else {
            textView.setText(spannableString);
        }
        if (giftId > 0) {
            final RedEnvelopeGift gift = ServiceLocator.getService(IGiftService.class).findGiftById(giftId);
            if (gift != null) {
                ServiceLocator.getService(IHostFrescoHelper.class).loadFirstAvailableImageBitmap(gift.getImage(), new IHostFrescoHelper.GetBitmapCallBack() {
                    @Override
                    public void onNewResultImpl(Bitmap bitmap) {
                        Bitmap outbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        SpanHelper.appendBitmap(spannableString, outbitmap);
                        textView.setText(spannableString);
                    }

                    @Override
                    public void fail(IHostFrescoHelper.BitmapDataSource bitmapDataSource) {

                    }
                });
            }
        }
    }

    public GameMsgView(final Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Binds rows from msgList by holding a reference rather than a copy, so refills of msgList
     * show after the next notify.
     */
    class GameMsgAdapter extends RecyclerView.Adapter<GameMsgViewHolder> {

        public List<TextMessage> messageList;
        private final LayoutInflater inflater;

        @Override
        public int getItemCount() {
            // Zero rows until a list has been set.
            return messageList == null ? 0 : messageList.size();
        }

        GameMsgAdapter() {
            inflater = LayoutInflaterHelper.getInflater(getContext());
        }

        /**
         * If the notify fails, clears the recycled view pool and retries once; a second failure is
         * ignored.
         */
        void setMessageList(final List<TextMessage> messageList) {
            this.messageList = messageList;
            try {
                this.notifyDataSetChanged();
            } catch (Exception e) {
                msgView.getRecycledViewPool().clear();
                try {
                    this.notifyDataSetChanged();
                } catch (Throwable e1) {
                }
            }
        }

        @Override
        public void onBindViewHolder(GameMsgViewHolder viewHolder, int position) {
            viewHolder.bind(messageList.get(position));
        }

        @Override
        public GameMsgViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new GameMsgViewHolder(inflater.inflate(R.layout.i85, viewGroup, false));
        }
    }

    /**
     * Called with the new isUp value after each arrow click; true means collapsed.
     */
    public interface OnArrowClickListener {
        void onArrowClick(boolean visible);
    }

    private class GameMsgViewHolder extends RecyclerView.ViewHolder {

        TextView messageTextView;

        /**
         * Hides the row in any of these cases: a gift or doodle gift with the gift setting off,
         * chat with the comment setting off, member with the enter setting off, a type not in
         * typeList, or an item already marked hidden. Because the hidden mark is sticky, a message
         * hidden once stays hidden even if the setting is turned back on. Unlike the collapsed
         * line, this path does not filter member messages by action.
         */
        public void bind(final TextMessage item) {
            boolean bool1 = item.getMessage().getIntType() == MessageType.GIFT.getIntType() ||
                    item.getMessage().getIntType() == MessageType.DOODLE_GIFT.getIntType();
            boolean hideGift = bool1 && !SharedPrefKeys.LIVE_GAME_GIFT_MSG_PUSH.getValue();
            boolean bool2 = item.getMessage().getIntType() == MessageType.CHAT.getIntType()
                    && !SharedPrefKeys.LIVE_GAME_COMMENT_MSG_PUSH.getValue();
            boolean bool3 = item.getMessage().getIntType() == MessageType.MEMBER.getIntType()
                    && !SharedPrefKeys.LIVE_GAME_ENTER_MSG_PUSH.getValue();
            int msgType = item.getMessage().getIntType();

            if (hideGift || bool2 || bool3 || !typeList.contains(msgType) || item.isHidden()) {
                item.setHidden(true);
                messageTextView.setVisibility(View.GONE);
            } else {
                item.setHidden(false);
                final Spannable gameSpannable = item.getGameSpannable();
                // A message with no game spannable takes no space in the list.
                if (gameSpannable != null) {
                    messageTextView.setVisibility(View.VISIBLE);
                    loadGiftIconIntoTextView(messageTextView, gameSpannable, item.getMessage());
                } else {
                    messageTextView.setVisibility(View.GONE);
                }
            }
        }

        GameMsgViewHolder(View itemView) {
            super(itemView);
            // The text view id comes from the broadcast module's R class, not the app's.
            messageTextView = (TextView) itemView.findViewById(com.bytedance.android.live.broadcast.R.id.text);
        }
    }
}
