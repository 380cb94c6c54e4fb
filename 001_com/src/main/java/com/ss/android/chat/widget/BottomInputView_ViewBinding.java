/*
 * Wires the chat input bar's views into its fields and routes their events to its methods. The
 * constructor looks up each required view by id, casts it and keeps a reference for unbinding. It
 * then attaches a debouncing click listener or, for the text field, a watcher that calls
 * onInputChanged on every change. unbind reverses this exactly once: it clears the target's fields
 * and detaches every listener it added.
 */
package com.ss.android.chat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.emoji.view.EmojiEditText;
import com.ss.android.ugc.emoji.view.EmojiPanel;
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel;

public class BottomInputView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private BottomInputView target;

    private View sendMessageView;
    private View inputEditView;
    private TextWatcher inputEditTextWatcher;
    private View imageEntryView;
    private View emojiIvView;
    private View imeIvView;

    public BottomInputView_ViewBinding(BottomInputView target) {
        // Uses the view itself as the root for all id lookups.
        this(target, target);
    }

    public BottomInputView_ViewBinding(final BottomInputView target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing, so an incomplete layout fails at bind
        // time instead of at the first use of the field.
        view = Utils.findRequiredView(source, R.id.gdk, "field 'mSendMessage' and method 'sendMessage'");
        target.mSendMessage = Utils.castView(view, R.id.gdk, "field 'mSendMessage'", TextView.class);
        sendMessageView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables, so a quick
        // double tap reaches sendMessage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.eqy, "field 'mInputEdit' and method 'onInputChanged'");
        target.mInputEdit = Utils.castView(view, R.id.eqy, "field 'mInputEdit'", EmojiEditText.class);
        inputEditView = view;
        // Only onTextChanged does work. The watcher is kept in a field so unbind can remove the
        // same instance.
        inputEditTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInputChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(inputEditTextWatcher);
        view = Utils.findRequiredView(source, R.id.aad, "field 'mImageEntry' and method 'onImageEntryClick'");
        target.mImageEntry = Utils.castView(view, R.id.aad, "field 'mImageEntry'", ImageView.class);
        imageEntryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageEntryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.eea, "field 'mEmojiIv' and method 'onEmojiIvClick'");
        target.mEmojiIv = Utils.castView(view, R.id.eea, "field 'mEmojiIv'", ImageView.class);
        emojiIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmojiIvClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.een, "field 'mImeIv' and method 'onImeIvClick'");
        target.mImeIv = Utils.castView(view, R.id.een, "field 'mImeIv'", ImageView.class);
        imeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImeIvClick();
            }
        });
        // These two views get no listeners, so unbind only clears their fields.
        target.emojiPanel = Utils.findRequiredViewAsType(source, R.id.eeb, "field 'emojiPanel'", EmojiPanel.class);
        target.shortcutEmojiPanel = Utils.findRequiredViewAsType(source, R.id.ba_, "field 'shortcutEmojiPanel'", ShortcutEmojiPanel.class);
    }

    @Override
    public void unbind() {
        BottomInputView target = this.target;
        // A second unbind throws, because the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSendMessage = null;
        target.mInputEdit = null;
        target.mImageEntry = null;
        target.mEmojiIv = null;
        target.mImeIv = null;
        target.emojiPanel = null;
        target.shortcutEmojiPanel = null;

        // Uses the stored views instead of the target's fields, which were just set to null.
        sendMessageView.setOnClickListener(null);
        sendMessageView = null;
        ((TextView) inputEditView)
                .removeTextChangedListener(inputEditTextWatcher);
        inputEditTextWatcher = null;
        inputEditView = null;
        imageEntryView.setOnClickListener(null);
        imageEntryView = null;
        emojiIvView.setOnClickListener(null);
        emojiIvView = null;
        imeIvView.setOnClickListener(null);
        imeIvView = null;
    }
}
