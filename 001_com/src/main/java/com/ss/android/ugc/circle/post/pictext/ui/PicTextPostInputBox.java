/*
 * Compound input for a picture-and-text post: a MentionEditText with a live character counter, and
 * taps that are passed to a DebateEditListener. Every constructor ends in initView. It inflates
 * the layout into this view and binds the fields with ButterKnife. It then reads the text limit
 * from CircleSettings and installs a length filter and a text watcher. Both the filter and
 * addMentionFriend show the same toast when input would pass maxTextNum.
 */
package com.ss.android.ugc.circle.post.pictext.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.circle.events.DebateEditListener;
import com.ss.android.ugc.circle.setting.CircleSettings;
import com.ss.android.ugc.core.at.MentionEditText;
import com.ss.android.ugc.core.input.MaxLengthInputFilter;
import com.ss.android.ugc.core.input.OverflowListener;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.utils.InputMethodUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.List;

public class PicTextPostInputBox extends LinearLayout {
    @BindView(R.layout.bok)
     MentionEditText mentionEditText;
    @BindView(R.layout.bon)
     TextView textNumHint;
    public DebateEditListener listener;
    /**
     * Replaced in initView by the configured limit before the counter and the filter use it.
     */
    public int maxTextNum = 500;
    private Context context;

    public PicTextPostInputBox(Context context) {
        this(context, null);
    }

    public PicTextPostInputBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicTextPostInputBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setInputHint(String hint) {
        if (mentionEditText != null) {
            mentionEditText.setHint(hint);
        }
    }

    public void setInputHeight(int inputHeight) {
        // The cast to LinearLayout.LayoutParams throws if the edit text's parent gives it another
        // params type.
        LayoutParams layoutParams = (LayoutParams) mentionEditText.getLayoutParams();
        layoutParams.height = inputHeight;
        mentionEditText.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.b4u)
    public void onClickAtFriend() {
        if (listener != null) {
            listener.onClickAtFriend();
        }
    }

    @OnClick(R.id.b4w)
    public void onClickEdit() {
        if (listener != null) {
            listener.onClickEditText();
        }
    }

    public void setActionListener(DebateEditListener actionListener) {
        listener = actionListener;
    }

    public void showImm() {
        InputMethodUtils.showImm(mentionEditText);
    }

    public String getInputContent() {
        // Leading and trailing spaces are trimmed, so this can be shorter than the length the
        // counter shows.
        return mentionEditText.getText() != null ? mentionEditText.getText().toString().trim() : "";
    }

    public List<TextExtraStruct> getAtUsers() {
        return mentionEditText.getTextExtraStructList();
    }

    private void initView(final Context context) {
        this.context = context;
        LayoutInflater layoutInflater = InputBoxInflaterHelper.createInflater(context);
        // attachToRoot is true, so the layout's views become children of this box, and the
        // returned view is the box itself.
        View view = layoutInflater.inflate(R.layout.bpy, this, true);
        setOrientation(VERTICAL);
        // Must come before the lines below, which use mentionEditText and textNumHint.
        ButterKnife.bind(this, view);
        // The filter takes the value at this point, so changing maxTextNum later moves the counter
        // but not the filter.
        maxTextNum = CircleSettings.PICTEXT_POST_CONFIG().getTextLimit();

        // The string takes the current length and the limit, starting here at zero.
        textNumHint.setText(context.getString(R.string.cba, 0, maxTextNum));
        mentionEditText.setMentionTextColor(ResourceUtils.getColor(R.color.c7));
        // The overflow callback shows the same over-limit toast that addMentionFriend uses.
        mentionEditText.setFilters(new InputFilter[]{new MaxLengthInputFilter(maxTextNum,
            new OverflowListener() {
            @Override
            public void onOverflow() {
                IESUIUtils.displayToast(getContext(), context.getString(R.string.cbb));
            }
        })});
        mentionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length, spaces included, and reads maxTextNum anew each time.
                textNumHint.setText(context.getString(R.string.cba, s.length(), maxTextNum));
                if (listener != null) {
                    listener.onTextChanged();
                }
            }
        });
    }

    public void addMentionFriend(String userName, long userId, String secUid, int position) {
        // Adds the trimmed text, the name and one space. For example, with a limit of 500, 495
        // characters plus a 4-letter name gives 500 and is allowed. A 5-letter name gives 501 and
        // only shows the toast.
        if ((getInputContent().length() + userName.length() + " ".length()) > maxTextNum) {
            IESUIUtils.displayToast(getContext(), context.getString(R.string.cbb));
        } else {
            mentionEditText.addMentionText(userName, userId, secUid, position);
        }
    }
}
