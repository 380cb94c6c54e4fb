/*
 * Binds the views of an inflated layout into a FlameInputOperator with ButterKnife and wires five
 * of them to click handlers on that operator. The constructor looks up each view by resource id,
 * casts it and stores it in an operator field. For the clickable views it also keeps the view
 * here, so that unbind can later detach its listener. unbind nulls every bound operator field and
 * listener, and may run only once per binding.
 */
package com.ss.android.ugc.flame.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.emoji.view.EmojiPanel;
import com.ss.android.ugc.flame.customviews.BackwardEmojiEditText;

public class FlameInputOperator_ViewBinding implements Unbinder {
    /**
     * Operator that receives the bound views; unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private FlameInputOperator target;
    /**
     * Views that were given click listeners, kept only so unbind can remove those listeners.
     */
    private View sendMessageView;
    private View imageEntryView;
    private View emojiIvView;
    private View imeIvView;
    private View takePlaceView;

    /**
     * Every lookup is required: Utils.findRequiredView throws IllegalStateException naming the
     * field when the id is absent, so a layout missing one of these ids fails here instead of
     * leaving a null field.
     */
    public FlameInputOperator_ViewBinding(final FlameInputOperator flameInputOperator, View view) {
        this.target = flameInputOperator;
        View findRequiredView = Utils.findRequiredView(view, R.id.gdk, "field 'mSendMessage' and method 'sendMessage'");
        // castView throws when the view found under the id is not of the requested class, with the
        // description string naming the field.
        flameInputOperator.mSendMessage = Utils.castView(findRequiredView, R.id.gdk, "field 'mSendMessage'", TextView.class);
        this.sendMessageView = findRequiredView;
        // The debounced listener forwards clicks to sendMessage on the operator; the same pattern
        // below routes image entry, emoji, IME and placeholder clicks.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                flameInputOperator.sendMessage();
            }
        });
        // Views with no click handler, such as the input edit, emoji panel and edit bar, are bound
        // directly by type and are not kept in this class.
        flameInputOperator.mInputEdit = Utils.findRequiredViewAsType(view, R.id.eqy, "field 'mInputEdit'", BackwardEmojiEditText.class);
        findRequiredView = Utils.findRequiredView(view, R.id.eek, "field 'mImageEntry' and method 'onImageEntryClick'");
        flameInputOperator.mImageEntry = Utils.castView(findRequiredView, R.id.eek, "field 'mImageEntry'", ImageView.class);
        this.imageEntryView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                flameInputOperator.onImageEntryClick();
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.eea, "field 'mEmojiIv' and method 'onEmojiIvClick'");
        flameInputOperator.mEmojiIv = Utils.castView(findRequiredView, R.id.eea, "field 'mEmojiIv'", ImageView.class);
        this.emojiIvView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                flameInputOperator.onEmojiIvClick();
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.een, "field 'mImeIv' and method 'onImeIvClick'");
        flameInputOperator.mImeIv = Utils.castView(findRequiredView, R.id.een, "field 'mImeIv'", ImageView.class);
        this.imeIvView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                flameInputOperator.onImeIvClick();
            }
        });
        flameInputOperator.emojiPanel = Utils.findRequiredViewAsType(view, R.id.eeb, "field 'emojiPanel'", EmojiPanel.class);
        findRequiredView = Utils.findRequiredView(view, R.id.aut, "field 'takePlaceImViewGroup' and method 'takePlaceOnClick'");
        flameInputOperator.takePlaceImViewGroup = Utils.castView(findRequiredView, R.id.aut, "field 'takePlaceImViewGroup'", ViewGroup.class);
        this.takePlaceView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                flameInputOperator.takePlaceOnClick();
            }
        });
        flameInputOperator.editBarLayout = Utils.findRequiredViewAsType(view, R.id.er0, "field 'editBarLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Operator fields are cleared first, then each stored view's listener and reference, so
        // neither the operator nor this binding still points at the views.
        FlameInputOperator flameInputOperator = this.target;
        if (flameInputOperator != null) {
            this.target = null;
            flameInputOperator.mSendMessage = null;
            flameInputOperator.mInputEdit = null;
            flameInputOperator.mImageEntry = null;
            flameInputOperator.mEmojiIv = null;
            flameInputOperator.mImeIv = null;
            flameInputOperator.emojiPanel = null;
            flameInputOperator.takePlaceImViewGroup = null;
            flameInputOperator.editBarLayout = null;
            this.sendMessageView.setOnClickListener(null);
            this.sendMessageView = null;
            this.imageEntryView.setOnClickListener(null);
            this.imageEntryView = null;
            this.emojiIvView.setOnClickListener(null);
            this.emojiIvView = null;
            this.imeIvView.setOnClickListener(null);
            this.imeIvView = null;
            this.takePlaceView.setOnClickListener(null);
            this.takePlaceView = null;
            return;
        }
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
