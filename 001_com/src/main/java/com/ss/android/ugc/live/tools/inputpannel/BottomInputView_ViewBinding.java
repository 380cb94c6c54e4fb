/*
 * Binder that finds the input bar's child views in a source view, stores them in the target's
 * fields and wires clicks and text changes to its methods. Each view that gets a listener is also
 * kept in a field of its own, so unbind can detach the listener and then drop both the target and
 * the views.
 */
package com.ss.android.ugc.live.tools.inputpannel;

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

public class BottomInputView_ViewBinding implements Unbinder {
    private BottomInputView target;

    private View view2131496908;
    private View inputEditView;
    private TextWatcher view2131496908TextWatcher;
    private View view2131493568;
    private View view2131493560;
    private View view2131493569;

    public BottomInputView_ViewBinding(BottomInputView target) {
        // Searches the target itself, since the layout is inflated into it.
        this(target, target);
    }

    public BottomInputView_ViewBinding(final BottomInputView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, so a layout lacking any of these views
        // fails at bind time.
        view = Utils.findRequiredView(source, R.id.gdk, "field 'mSendMessage' and method 'sendMessage'");
        target.mSendMessage = Utils.castView(view, R.id.gdk, "field 'mSendMessage'", TextView.class);
        view2131496908 = view;
        // DebouncingOnClickListener drops a second click that lands before the main thread resets
        // it, so a fast double tap calls sendMessage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.eqy, "field 'mInputEdit' and method 'onInputChanged'");
        target.mInputEdit = Utils.castView(view, R.id.eqy, "field 'mInputEdit'", EmojiEditText.class);
        inputEditView = view;
        // Only onTextChanged acts: each edit, including setText, recomputes the send button state.
        view2131496908TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onInputChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131496908TextWatcher);
        view = Utils.findRequiredView(source, R.id.eek, "field 'mImageEntry' and method 'onImageEntryClick'");
        target.mImageEntry = Utils.castView(view, R.id.eek, "field 'mImageEntry'", ImageView.class);
        view2131493568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageEntryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.eea, "field 'mEmojiIv' and method 'onEmojiIvClick'");
        target.mEmojiIv = Utils.castView(view, R.id.eea, "field 'mEmojiIv'", ImageView.class);
        view2131493560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmojiIvClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.een, "field 'mImeIv' and method 'onImeIvClick'");
        target.mImeIv = Utils.castView(view, R.id.een, "field 'mImeIv'", ImageView.class);
        view2131493569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImeIvClick();
            }
        });
        // The panel gets no listener, so only its field is set and unbind keeps no view reference
        // for it.
        target.emojiPanel = Utils.findRequiredViewAsType(source, R.id.eeb, "field 'emojiPanel'", EmojiPanel.class);
    }

    @Override
    public void unbind() {
        BottomInputView target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The target no longer references its bound views; using them after unbind throws
        // NullPointerException.
        target.mSendMessage = null;
        target.mInputEdit = null;
        target.mImageEntry = null;
        target.mEmojiIv = null;
        target.mImeIv = null;
        target.emojiPanel = null;

        // Listeners are removed so the views stop calling into the released target.
        view2131496908.setOnClickListener(null);
        view2131496908 = null;
        ((TextView) inputEditView).removeTextChangedListener(view2131496908TextWatcher);
        view2131496908TextWatcher = null;
        inputEditView = null;
        view2131493568.setOnClickListener(null);
        view2131493568 = null;
        view2131493560.setOnClickListener(null);
        view2131493560 = null;
        view2131493569.setOnClickListener(null);
        view2131493569 = null;
    }
}
