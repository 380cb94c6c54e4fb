/*
 * Drives a chat-style input bar inside a fragment: a length-limited text field, an emoji panel, an
 * image-emoji panel, a send button and a placeholder sized to the soft keyboard. The constructor
 * inflates the layout into the given frame and binds the views. It then installs the length filter
 * and emoji helper, optionally registers a keyboard listener, creates the image panel, and watches
 * the text to toggle the send button. Send and image clicks go to a caller-set
 * ImagePannelListener. showOrHideInputView toggles the whole bar and clears the input on hide,
 * while lifecycle calls pass through to the emoji helper and clearReasource releases it and the
 * keyboard listener.
 */
package com.ss.android.ugc.flame.input;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.input.MaxLengthInputFilter;
import com.ss.android.ugc.core.input.OverflowListener;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.operators.base.FragmentOperator;
import com.ss.android.ugc.core.utils.ActivityUtils;
import com.ss.android.ugc.core.utils.InputMethodUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.SimpleTextWatcher;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper;
import com.ss.android.ugc.emoji.view.EmojiEditText;
import com.ss.android.ugc.emoji.view.EmojiPanel;
import com.ss.android.ugc.flame.customviews.BackwardEmojiEditText;
import com.ss.android.ugc.flame.input.helper.FlameFollowGuide;
import com.ss.android.ugc.flame.input.helper.ImagePannelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlameInputOperator extends FragmentOperator implements ImagePannelView
        .ImageClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    /**
     * Limit used by the input filter, the emoji helper binding and both overflow toasts. initView
     * reads it during construction, so changing it afterwards doesn't alter the filter already
     * installed.
     */
    public int maxInputLength = 30;

    public interface VisibleListener {
        void visible(boolean v);
    }

    @BindView(R.layout.d)
    BackwardEmojiEditText mInputEdit;

    @BindView(R.layout.hco)
    EmojiPanel emojiPanel;

    @BindView(R.layout.f)
    ViewGroup editBarLayout;

    @BindView(R.layout.bmr)
    ImageView mImeIv;

    @BindView(R.layout.bmq)
    ImageView mEmojiIv;

    @BindView(R.layout.hcq)
    ImageView mImageEntry;

    @BindView(R.layout.hj4)
    TextView mSendMessage;

    /**
     * Placeholder resized to the keyboard height in keyBoardShow and hidden in keyBoardHide.
     */
    @BindView(R.layout.hfk)
    ViewGroup takePlaceImViewGroup;

    private ImagePannelListener messageSendListener;
    private Fragment fragment;
    private Context context;
    private View rootView;
    private Map<String, String> configureParams = new HashMap<>();
    private boolean listenKeyboard;
    private FlameInputOperator.VisibleListener visibleListener;
    /**
     * Created in the constructor after initView; getSelectImageEmoji, createImagePannel and
     * startRequestImageList delegate to it without checking for null.
     */
    public ImagePannelView flameEmojiSelectOperator;
    private SoftKeyBoardListener keyboardListener;
    private EmojiPanelHelper emojiPanelHelper;
    private FlameFollowGuide followGuide;

    public EmojiEditText getEditTextView() {
        return mInputEdit;
    }

    /**
     * Binding an empty handler makes the placeholder clickable, so taps on it do nothing.
     */
    @OnClick(2131493149)
    public void takePlaceOnClick() {

    }

    /**
     * Reads the visibility of the outer frame, which is what showOrHideInputView toggles.
     */
    public int getInputViewVisibilty() {
        return this.rootView.getVisibility();
    }

    public ImageModel getSelectImageEmoji() {
        return flameEmojiSelectOperator.getSelectImageEmoji();
    }

    public void hideImageEntry() {
        mImageEntry.setVisibility(View.GONE);
    }

    public void hideImeAndEmoji() {
        emojiPanelHelper.hideEmojiAndIme();
    }

    @OnClick(2131492961)
    public void onImeIvClick() {
        emojiPanelHelper.showIme();
    }

    public void showImageEntry() {
        mImageEntry.setVisibility(View.VISIBLE);
    }

    public void showImagePannel() {
        emojiPanelHelper.showEmojiPanel();
    }

    public void showIme() {
        emojiPanelHelper.showIme();
    }

    /**
     * Calls requestFocus up to 11 times, for count 0 through 10, and stops at the first success,
     * with no wait between attempts.
     */
    private void requestInputFocus() {
        int count = 0;
        do {
            if (mInputEdit.requestFocus()) {
                break;
            }
            count++;
        } while (count <= 10);
    }

    /**
     * After 1200 ms on the main handler, empties the field, moves the cursor to 0 and refocuses,
     * repeating the reset that showImeForce already did immediately.
     */
    private void resetInputDelayed() {
        getMainHandler().postDelayed(() -> {
            mInputEdit.setText("");
            mInputEdit.setSelection(0);
            requestInputFocus();
        }, 1200L);
    }

    /**
     * Returns true only when a visible bar was hidden, so a back handler can treat the event as
     * consumed; INVISIBLE or GONE returns false untouched.
     */
    public boolean dealBackwardShowToHideEvent() {
        int i = getInputViewVisibilty();
        if (i == View.VISIBLE) {
            showOrHideInputView(false);
            return true;
        }
        return false;
    }

    public String getText() {
        return mInputEdit.getText().toString();
    }

    public boolean isEmojiPanelShowing() {
        return emojiPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * False when no guide exists, that is, when showOrHideFollowGuidView never ran with hide false
     * while the experiment was on.
     */
    public boolean isSelectFollowed() {
        return followGuide != null ? followGuide.isSelectFollowed() : false;
    }

    @OnClick(2131492960)
    public void onImageEntryClick() {
        if (messageSendListener != null) {
            messageSendListener.onImageClickAction();
        }
    }

    @Override
    public void onPause() {
        if (emojiPanelHelper != null) {
            emojiPanelHelper.onPause();
        }

    }

    @Override
    public void onResume() {
        if (emojiPanelHelper != null) {
            emojiPanelHelper.onResume();
        }
    }

    @Override
    public void clearReasource() {
        if (emojiPanelHelper != null) {
            emojiPanelHelper.onDestroy();
        }

        if (keyboardListener != null) {
            keyboardListener.clearListener();
        }
    }

    /**
     * Opens the emoji panel, then submits a click event tagged with the talkpage page and the text
     * module.
     */
    @OnClick(2131492958)
    public void onEmojiIvClick() {
        this.emojiPanelHelper.showEmojiPanel();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "talkpage")
                .putModule("text").submit("letter_emoji_click");
    }

    /**
     * The field is cleared only when a listener is set and onTextSendAction returns true;
     * otherwise the text stays in place.
     */
    @OnClick(2131493315)
    public void sendMessage() {
        String content = getText();
        if (messageSendListener != null && messageSendListener.onTextSendAction(content)) {
            mInputEdit.setText("");
        }

    }

    /**
     * Focuses and empties the field before forcing the keyboard up, then schedules the same reset
     * again 1200 ms later.
     */
    public void showImeForce() {
        requestInputFocus();
        mInputEdit.setText("");
        mInputEdit.setSelection(0);
        emojiPanelHelper.showImeForce();
        resetInputDelayed();
    }

    /**
     * setText fires the text watcher, which may enable send while an image emoji is still
     * selected. The following call sees empty text and disables send, and the image selection is
     * then cleared.
     */
    private void clearInput() {
        mInputEdit.setText("");
        setSendEnable(!TextUtils.isEmpty(getText()));
        if (flameEmojiSelectOperator != null) {
            this.flameEmojiSelectOperator.clearViewState();
        }

    }

    public void setMessageSendListener(ImagePannelListener listener) {
        messageSendListener = listener;
    }


    public void setVisibleListener(FlameInputOperator.VisibleListener listener) {
        visibleListener = listener;
    }

    public void createImagePannel(FlameImagePannelViewModel vm) {
        flameEmojiSelectOperator.createImagePannel(vm, this);
    }

    /**
     * Collapses the placeholder so the bar drops back once the keyboard closes.
     */
    @Override
    public void keyBoardHide(int height) {
        takePlaceImViewGroup.setVisibility(View.GONE);
    }

    public void setEditTextBackwardListener(BackwardEmojiEditText.BackEnterListener listener) {
        mInputEdit.setBackEnterListener(listener);
    }

    public void setText(String text) {
        mInputEdit.setText(text);
    }

    public void startRequestImageList(int requestType) {
        flameEmojiSelectOperator.startRequestImageList(requestType);
    }


    /**
     * Registers only when the constructor flag is set and the API level is 23 or higher; otherwise
     * keyboardListener stays null and the placeholder never resizes.
     */
    private void setupKeyboardListener(Context context) {
        if (listenKeyboard && Build.VERSION.SDK_INT >= 23) {
            Activity activity = ActivityUtils.getActivity(context);
            keyboardListener = SoftKeyBoardListener.setListener(activity, this);
        }

    }

    /**
     * Heights of 0 or less are ignored. For example, an 800 px keyboard makes the placeholder
     * visible and 800 px tall, reserving room under the bar. Reapplying the params makes the new
     * height take effect.
     */
    @Override
    public void keyBoardShow(int height) {
        if (height > 0) {
            takePlaceImViewGroup.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = takePlaceImViewGroup.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = height;
            }

            takePlaceImViewGroup.setLayoutParams(layoutParams);
        }

    }

    /**
     * Color and enabled state change together, so a disabled button also looks disabled.
     */
    public void setSendEnable(boolean enable) {
        if (enable) {
            mSendMessage.setTextColor(ResourceUtils.getColor(R.color.ajk));
        } else {
            mSendMessage.setTextColor(ResourceUtils.getColor(R.color.ahq));
        }

        mSendMessage.setEnabled(enable);
    }


    /**
     * Notifies the listener before clearing. On hide, the text and image selection are reset and
     * the keyboard is closed. On show, send reflects only whether text is present, not the image
     * selection.
     */
    public void showOrHideInputView(boolean show) {
        rootView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (this.visibleListener != null) {
            visibleListener.visible(show);
        }

        if (!show) {
            this.clearInput();
            InputMethodUtils.hideImm(mInputEdit);
        } else {
            this.setSendEnable(!TextUtils.isEmpty(this.getText()));
        }
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
     */
    private void initEmojiPanel(Context context) {
        emojiPanelHelper = EmojiPanelHelper.create((Activity) context, emojiPanel)
                .bindEmojiEditText(mInputEdit, maxInputLength)
                .bindEmojiBtn(mEmojiIv)
                .bindImeBtn(mImeIv);

        // Runs when an inserted emoji would pass maxInputLength and shows a toast with the limit
        // formatted into a resource string.
        emojiPanelHelper.setEmojiOverFlowListener(() -> {
            String content = TimeFormatUtils.format(
                    ResourceUtils.getString(R.string.iwn), String.valueOf(maxInputLength));
            IESUIUtils.displayToast(context, content);
        });
        // Logs a quick emoji click under the emoji_tab module.
        emojiPanelHelper.setEmojiMocService(() -> V3Utils.newEvent().putModule("emoji_tab").submit("quickly_emoji_click"));
    }


    /**
     * Stores the pair unless both key and value are empty, so a pair with only one empty side is
     * still stored.
     */
    public void addConfigureParaKeyValue(String key, String value) {
        if (!TextUtils.isEmpty(key) || !TextUtils.isEmpty(value)) {
            configureParams.put(key, value);
        }
    }


    /**
     * Screen-coordinate hit test with inclusive edges. With the frame at (0, 1500) sized 1080 by
     * 200, y 1700 is inside and y 1701 is not.
     */
    public boolean inThisView(float x, float y) {
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        return x >= (float) location[0] && x <= (float) (location[0] + rootView.getWidth()) && y >= (float) location[1] && y <= (float) (location[1] + this.rootView.getHeight());
    }

    /**
     * ButterKnife.bind must run first, because the filter and emoji helper below use the bound
     * views; setFilters replaces any filters already on the field.
     */
    public void initView(Context context, View view) {
        ButterKnife.bind(this, view);
        this.context = context;
        this.rootView = view;
        OverflowListener listener = new OverflowListener() {
            @Override
            public void onOverflow() {
                String content = TimeFormatUtils.format(
                        ResourceUtils.getString(R.string.iwn), String.valueOf(maxInputLength));
                IESUIUtils.displayToast(context, content);
            }
        };
        this.mInputEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(this.maxInputLength,listener)});
        this.initEmojiPanel(context);
    }


    /**
     * Does nothing unless the experiment value is non-zero. Showing builds a new FlameFollowGuide
     * each time and replaces the old one, while hiding only hides the layout and keeps the
     * previous guide for isSelectFollowed.
     */
    public void showOrHideFollowGuidView(int flameInputType, boolean hide) {
        if (ExperimentConfigs.getSendFlameWithFollowGuide(true).intValue() != 0) {
            ViewGroup guideLayout = rootView.findViewById(R.id.ap1);
            if (!hide) {
                followGuide = new FlameFollowGuide(guideLayout, this.fragment, flameInputType);
                this.followGuide.initViewState();
            } else {
                guideLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * With state 0, send is disabled only if the field is empty and otherwise left as is; any
     * other state enables send.
     */
    @Override
    public void flameEmojiClick(int type, List<ImageItem> list, int state) {
        if (state == 0) {
            if (TextUtils.isEmpty(mInputEdit.getText())) {
                this.setSendEnable(false);
            }
        } else {
            this.setSendEnable(true);
        }
    }

    /**
     * Order matters here: the layout must be inflated and bound by initView before the keyboard
     * listener, image panel and text watcher use the views. rootView is the outer frame rather
     * than the inflated child, so visibility and hit tests cover the whole frame.
     */
    public FlameInputOperator(Fragment fragment, FrameLayout rootLayout, boolean listenKeyboard) {
        super(fragment);
        this.fragment = fragment;
        context = fragment.getContext();
        this.listenKeyboard = listenKeyboard;
        rootLayout.removeAllViews();
        View contentView = FlameInflaterHelper.createInflater(context)
                .inflate(R.layout.he_, rootLayout, false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        rootLayout.addView(contentView, new FrameLayout.LayoutParams(-1, -2));
        rootView = rootLayout;
        initView(context, rootView);
        setupKeyboardListener(context);
        FrameLayout emojiLayer = rootView.findViewById(R.id.ana);
        flameEmojiSelectOperator = new ImagePannelView(emojiLayer, fragment);
        // Send is enabled when the trimmed text is non-empty or an image emoji is selected; typing
        // only spaces with no image keeps it disabled.
        mInputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSendEnable(!TextUtils.isEmpty(s.toString().trim())
                        || flameEmojiSelectOperator.getSelectImageEmoji() != null);
            }
        });

    }

}
