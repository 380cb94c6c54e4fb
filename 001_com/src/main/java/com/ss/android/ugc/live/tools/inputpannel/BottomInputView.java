/*
 * Chat-style input bar with a text field, a send button, an image button and an emoji panel that
 * EmojiPanelHelper toggles against the soft keyboard. The constructor inflates the layout, binds
 * the views, enables send only for non-blank text, caps input at maxInputLength with a toast on
 * overflow, and sets up the panel helper. Clicks go to the BottomInputCallback, which decides
 * whether sent text is cleared, and the lifecycle methods forward to the helper for the host to
 * call.
 */
package com.ss.android.ugc.live.tools.inputpannel;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.input.MaxLengthInputFilter;
import com.ss.android.ugc.core.input.OverflowListener;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.emoji.view.EmojiEditText;
import com.ss.android.ugc.emoji.view.EmojiPanel;

public class BottomInputView extends LinearLayout {

    @BindView(R.id.gdk)
    TextView mSendMessage;
    @BindView(R.layout.c05)
    EmojiEditText mInputEdit;
    @BindView(R.layout.hnp)
    ImageView mImageEntry;
    @BindView(R.layout.bsz)
    ImageView mEmojiIv;
    @BindView(R.layout.hnq)
    ImageView mImeIv;
    @BindView(R.layout.hnh)
    EmojiPanel emojiPanel;

    private EmojiPanelHelper panelHelper;

    /**
     * Read during construction by the input filter and the emoji binding; assigning it later
     * changes only the number shown in the overflow toasts, not the enforced limit.
     */
    public int maxInputLength = 30;

    /**
     * May stay null, in which case the send and image clicks do nothing.
     */
    private BottomInputCallback messageSendListener;

    public EmojiEditText getEditTextView() {
        return mInputEdit;
    }

    public void hideImageEntry() {
        mImageEntry.setVisibility(GONE);
    }

    public void hideImeAndEmoji() {
        panelHelper.hideEmojiAndIme();
    }

    /**
     * Host lifecycle hooks, each forwarded unchanged to the emoji panel helper.
     */
    public void onDestroy() {
        panelHelper.onDestroy();
    }

    @OnClick(2131493569)
    public void onImeIvClick() {
        panelHelper.showIme();
    }

    public void onPause() {
        panelHelper.onPause();
    }

    public void onResume() {
        panelHelper.onResume();
    }

    public void showImageEntry() {
        mImageEntry.setVisibility(VISIBLE);
    }

    public void showIme() {
        panelHelper.showIme();
    }

    public void showImeForce() {
        panelHelper.showImeForce();
    }

    public String getText() {
        return mInputEdit.getText().toString();
    }

    /**
     * Judged only by the panel's visibility.
     */
    public boolean isEmojiPanelShowing() {
        return emojiPanel.getVisibility() == View.VISIBLE;
    }

    @OnClick(2131493568)
    public void onImageEntryClick() {
        if (messageSendListener != null) {
            messageSendListener.onImageClickAction();
        }
    }

    /**
     * Opens the emoji panel and logs a click event for it.
     */
    @OnClick(R.id.eea)
    public void onEmojiIvClick() {
        panelHelper.showEmojiPanel();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "talkpage")
                .putModule("text")
                .submit("letter_emoji_click");
    }

    /**
     * Sends the current text; the field is cleared only when the callback returns true, so a
     * rejected message stays for editing.
     */
    @OnClick({R.id.gdk})
    public void sendMessage() {
        String message = getText();
        if (messageSendListener != null) {
            if (messageSendListener.onTextSendAction(message)) {
                mInputEdit.setText("");
            }
        }
    }

    public void setMessageSendListener(BottomInputCallback listener) {
        this.messageSendListener = listener;
    }

    public BottomInputView(Context context) {
        this(context, null);
    }

    public void setText(String text) {
        mInputEdit.setText(text);
    }

    /**
     * Called from the text watcher on every change; whitespace-only text such as "   " keeps send
     * disabled.
     */
    public void onInputChanged(CharSequence charSequence) {
        boolean enable = !TextUtils.isEmpty(charSequence.toString().trim());
        setSendEnable(enable);
    }

    /**
     * The context must be an Activity, or the cast throws. Emoji entry shares the same length
     * limit and overflow toast as typed input, and quick emoji taps are logged.
     */
    private void initEmojiPanel(Context context) {
        panelHelper = EmojiPanelHelper.create((Activity) context, emojiPanel)
                .bindEmojiEditText(mInputEdit, maxInputLength).bindEmojiBtn(mEmojiIv).bindImeBtn(mImeIv);
        panelHelper.setEmojiOverFlowListener(() -> {
            String message = TimeFormatUtils.format(getResources().getString(R.string.iwn), String.valueOf(maxInputLength));
            IESUIUtils.displayToast(getContext(), message);
        });
        panelHelper.setEmojiMocService(() -> {
            V3Utils.newEvent().putModule("emoji_tab").submit("quickly_emoji_click");
        });
    }
    /**
     * Binding must happen before any view field is touched; the send state is then set for the
     * starting text, before any change reaches the watcher.
     */
    public void initView(Context context) {
        View view = InputPanelInflater.createInflater(context).inflate(R.layout.he_, this, true);
        ButterKnife.bind(this, view);

        boolean enable = !TextUtils.isEmpty(getText());
        setSendEnable(enable);

        OverflowListener overflowListener = new OverflowListener() {
            @Override
            public void onOverflow() {
                String message = TimeFormatUtils.format(getResources().getString(R.string.iwn), String.valueOf(maxInputLength));
                IESUIUtils.displayToast(getContext(), message);
            }
        };
        // setFilters replaces any filters the layout set on this field.
        mInputEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(maxInputLength, overflowListener)});
        initEmojiPanel(context);
    }

    /**
     * Colour and enabled state change together, so the button never looks active while disabled.
     */
    public void setSendEnable(boolean enable) {
        if (enable) {
            mSendMessage.setTextColor(getResources().getColor(R.color.ajk));
        } else {
            mSendMessage.setTextColor(getResources().getColor(R.color.ahq));
        }
        mSendMessage.setEnabled(enable);
    }

    public BottomInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Hit test in screen coordinates with inclusive edges; e.g. a view at (0, 1000) with height
     * 150 contains y = 1150 but not 1151.
     */
    public boolean inThisView(float x, float y) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return x >= location[0] && x <= location[0] + getWidth() && y >= location[1] && y <= location[1] + getHeight();
    }

    /**
     * All constructors end here, so every instance is inflated and wired on creation.
     */
    public BottomInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
