/*
 * Chat input bar that combines an emoji-aware text field, a send button, a full emoji panel, a
 * keyboard toggle and a row of shortcut emoji. Construction inflates the layout and binds the
 * views. It then sets the send state, adds a 1000-character filter and creates the emoji panel
 * helper, which later calls and lifecycle forwards depend on. Typing drives the send button
 * through onInputChanged. Sending hands the text to the listener and clears the field, and
 * keyboard visibility shows or hides the shortcut row. The host must forward onResume, onPause and
 * onDestroy to the helper.
 */
package com.ss.android.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.chat.setting.IMSettingKeys;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.input.MaxLengthInputFilter;
import com.ss.android.ugc.core.input.OverflowListener;
import com.ss.android.ugc.core.nav.ShortcutEmojiStore;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.emoji.listener.OnShortcutEmojiItemClickListener;
import com.ss.android.ugc.emoji.view.EmojiEditText;
import com.ss.android.ugc.emoji.view.EmojiPanel;
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel;

public class BottomInputView extends LinearLayout {

    public interface IconClickListener {
        void onClickIcon(String iconType);
    }

    @OnClick(R.id.eea)
    public void onEmojiIvClick() {
        panelHelper.showEmojiPanel();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "talkpage").putModule("text").submit("letter_emoji_click");
    }

    @OnClick(R.id.gdk)
    public void sendMessage() {
        // The text goes out untrimmed. The field is cleared only when a listener is set, so with
        // no listener the text stays in place.
        String text = getText();
        if (sendListener != null) {
            sendListener.onTextSendAction(text);
            mInputEdit.setText("");
        }
    }

    public String getText() {
        return mInputEdit.getText().toString();
    }

    @OnClick(R.id.een)
    public void onImeIvClick() {
        panelHelper.showIme();
    }

    @BindView(R.id.eqy) EmojiEditText mInputEdit;
    @BindView(R.id.aad) ImageView mImageEntry;
    @BindView(R.id.eea) ImageView mEmojiIv;
    @BindView(R.id.een) ImageView mImeIv;
    @BindView(R.id.eeb) EmojiPanel emojiPanel;
    @BindView(R.id.ba_) ShortcutEmojiPanel shortcutEmojiPanel;

    @BindView(R.id.gdk) TextView mSendMessage;

    private EmojiPanelHelper panelHelper;

    private MessageSendListener sendListener;
    /**
     * Optional store whose every use is null-checked, so without it the shortcut row gets no data
     * and emoji use is not recorded.
     */
    public ShortcutEmojiStore shortcutEmojiManager;

    public void setMessageSendListener(MessageSendListener listener) {
        sendListener = listener;
    }

    public void setShortcutEmojiManager(ShortcutEmojiStore shortcutEmojiManager) {
        this.shortcutEmojiManager = shortcutEmojiManager;
    }

    public void setIconClickListener(IconClickListener listener) {

    }

    public BottomInputView(Context context) {
        this(context, null);
    }

    public BottomInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setLockContentListener(EmojiPanelHelper.LockContentListener lockContentListener) {
        panelHelper.setLockContentListener(lockContentListener);
    }

    /**
     * Whitespace-only input counts as empty, so a text of three spaces keeps the send button
     * disabled.
     */
    public void onInputChanged(CharSequence s) {
        setSendEnable(!TextUtils.isEmpty(s.toString().trim()));
    }

    /**
     * Acts only on a change of state. Showing loads the stored shortcut list just before the row
     * appears, and hiding saves the list locally, so repeated events with the same value do
     * nothing.
     */
    private void updateShortcutPanel(boolean isShow) {
        if (isShow && shortcutEmojiPanel.getVisibility() != VISIBLE) {
            if (shortcutEmojiManager != null) {
                shortcutEmojiPanel.setData(shortcutEmojiManager.getShortcutEmojiPanelList());
            }
            shortcutEmojiPanel.setVisibility(VISIBLE);
        } else if (!isShow && shortcutEmojiPanel.getVisibility() != GONE) {
            shortcutEmojiPanel.setVisibility(GONE);
            if (shortcutEmojiManager != null) {
                shortcutEmojiManager.saveShortcutEmojiListToLocal();
            }
        }
    }

    public void initView(Context context) {
        LayoutInflater inflater = ChatInflaterProvider.createInflater(context);
        // Binding must come before any field use below, because the bound views are null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, inflater.inflate(R.layout.he9, this, true));
        // Sets the initial send state from whatever text the field already holds, before any
        // typing happens.
        setSendEnable(!TextUtils.isEmpty(getText()));
        // Called by the length filter on overflow. It formats the limit 1000 into the tip string
        // and shows it as a toast.
        final OverflowListener listener = new OverflowListener() {
            @Override
            public void onOverflow() {
                int maxCount = 1000;
                String tip = getResources().getString(R.string.iwn);
                tip = TimeFormatUtils.format(tip, String.valueOf(maxCount));
                IESUIUtils.displayToast(getContext(), tip);
            }
        };
        // This limit matches the 1000 used for shortcut insertion and for the emoji helper
        // binding, so all three input paths cap the same length.
        mInputEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(1000, listener)});
        initEmojiPanel(context);
        initEmojiListeners();
    }

    /**
     * Colour and enabled state always change together, so the button looks disabled exactly when
     * it refuses clicks.
     */
    public void setSendEnable(boolean enable) {
        if (enable) {
            mSendMessage.setTextColor(getResources().getColor(R.color.ajk));
        } else {
            mSendMessage.setTextColor(getResources().getColor(R.color.ahq));
        }
        mSendMessage.setEnabled(enable);
    }

    private void initEmojiListeners() {
        shortcutEmojiPanel.setOnShortcutEmojiItemClickListener(new OnShortcutEmojiItemClickListener() {
            @Override
            public void onShortcutEmojiItemClick(String item) {
                // Inserts only when the result fits the limit. With 995 characters, a 5-character
                // emoji fits (1000) and a 6-character one (1001) is dropped silently.
                if (mInputEdit.getText() != null && mInputEdit.getText().length() + item.length() <= 1000) {
                    mInputEdit.addEmojiString(item);
                    if (shortcutEmojiManager != null) {
                        shortcutEmojiManager.recordLastUsedEmoji(item);
                    }
                }
            }
        });
        // Emoji inserted from the full panel are recorded as well, so both panels feed
        // recordLastUsedEmoji.
        panelHelper.setEmojiStringInsertListener(emoji -> {
            if (shortcutEmojiManager != null) {
                shortcutEmojiManager.recordLastUsedEmoji(emoji);
            }
        });
    }

    public void setText(String name) {
        mInputEdit.setText(name);
    }

    public void showIme() {
        panelHelper.showIme();
    }

    @OnClick(R.id.aad)
    public void onImageEntryClick() {
    }

    public void hideImageEntry() {
        mImageEntry.setVisibility(GONE);
    }

    public void showImageEntry() {
        mImageEntry.setVisibility(VISIBLE);
    }

    public EmojiEditText getEditTextView() {
        return mInputEdit;
    }

    public boolean isEmojiPanelShowing() {
        return emojiPanel.getVisibility() == VISIBLE;
    }

    public void hideImeAndEmoji() {
        panelHelper.hideEmojiAndIme();
    }

    /**
     * Hit test in screen coordinates with inclusive edges. A view at screen x 0 with width 100
     * accepts x from 0 through 100.
     */
    public boolean inThisView(float x, float y) {
        int[] ints = new int[2];
        getLocationOnScreen(ints);
        return x >= ints[0]
                && x <= ints[0] + getWidth()
                && y >= ints[1]
                && y <= ints[1] + getHeight();
    }

    public void onResume() {
        panelHelper.onResume();
    }

    public void onPause() {
        panelHelper.onPause();
    }

    public void onDestroy() {
        panelHelper.onDestroy();
    }

    private void initEmojiPanel(Context context) {
        // Casts the context to Activity, so this view needs an Activity context, and any other
        // context throws ClassCastException here.
        panelHelper = EmojiPanelHelper.create((Activity) context, emojiPanel)
                .bindEmojiDataIf(true, false, CoreSettingKeys.VIGO_EMOJI_INFO.getValue())
                .bindEmojiEditText(mInputEdit, 1000)
                .bindEmojiBtn(mEmojiIv)
                .bindImeBtn(mImeIv)
                .setKeyboardMonitorWay(IMSettingKeys.EMOJI_MONITOR_WAY.getValue());
        // Shows the same toast as the text filter's overflow listener, for overflows the emoji
        // helper reports.
        panelHelper.setEmojiOverFlowListener(() -> {
            int maxCount = 1000;
            String tip = getResources().getString(R.string.iwn);
            tip = TimeFormatUtils.format(tip, String.valueOf(maxCount));
            IESUIUtils.displayToast(getContext(), tip);
        });
        panelHelper.setEmojiMocService(() -> V3Utils.newEvent().putModule("emoji_tab").submit("quickly_emoji_click"));

        // The observer is not tied to a lifecycle owner, and no code here removes it. It drives
        // the shortcut row from keyboard visibility for as long as the helper's live data exists.
        panelHelper.getImeVisible().observeForever(imeVisible -> updateShortcutPanel(imeVisible));
    }
}
