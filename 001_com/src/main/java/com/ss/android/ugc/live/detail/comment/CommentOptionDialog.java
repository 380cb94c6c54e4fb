/*
 * Builds a centered option dialog for one comment: a two-line preview of the comment, then a
 * vertical list of option rows separated by one-pixel dividers. Which rows appear depends on
 * whether the comment is a GIF, voice or type-3 comment, and on the owner, admin, guest and login
 * state. Each row carries an integer tag. A click goes through CommentOptionDialogClickLancet to
 * handleClick, which maps the tag to a CommentOptionCallback method and then dismisses the dialog.
 */
package com.ss.android.ugc.live.detail.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class CommentOptionDialog extends Dialog implements View.OnClickListener {
    private CommentOptionCallback callback;
    private ItemComment comment;
    private boolean guest;
    private boolean isAdmin;
    private boolean isOwner;
    private LinearLayout optionsContainer;
    private IUserCenter userCenter;

    public interface CommentOptionCallback {
        void onCancel();

        void onCopyComment();

        void onDelete();

        void onFlame();

        void onReply();

        void onReport();
    }

    /**
     * Outside the GIF branch, type code 3 removes the delete row for owners, and for non-owners it
     * removes both the delete and the report rows.
     */
    private boolean isSpecialComment() {
        return this.comment.getCommentType() == 3;
    }

    /**
     * The flame row needs a logged-in, non-guest user whose flame commander is set, a top-level
     * comment (reply-to id of 0 or less) and a viewer who is not the owner. Because of the
     * short-circuit order, currentUser is only queried after the login and guest checks pass.
     */
    private boolean canShowFlame() {
        IUser user;
        return this.userCenter.isLogin() && !this.guest && (user = this.userCenter.currentUser()) != null && user.getCommentFlameCommander() != null && this.comment != null && this.comment.getReplyToCommentId() <= 0 && !this.isOwner;
    }

    /**
     * The divider is 280dp wide to match the option rows, and always 1 pixel tall whatever the
     * screen density.
     */
    private View createDivider() {
        View divider = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.width = (int) UIUtils.dip2Px(getContext(), 280.0f);
        layoutParams.height = 1;
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.am5));
        return divider;
    }

    /**
     * The preview text is the nickname, a colon and the comment text, plus a space and an extra
     * string for GIF comments. The text is 232dp wide on white, capped at two lines and ellipsized
     * at the end. Rule 13 is CENTER_IN_PARENT, so the text sits centered in a 280 by 80dp box.
     */
    private RelativeLayout createCommentPreview() {
        RelativeLayout commentLayout = new RelativeLayout(getContext());
        commentLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) UIUtils.dip2Px(getContext(), 280.0f), (int) UIUtils.dip2Px(getContext(), 80.0f)));
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        String pic = CommentUtils.isGifComment(this.comment) ? " " + ResourceUtils.getString(R.string.je0) : "";
        textView.setText(this.comment.getUser().getNickName() + ": " + this.comment.getText() + pic);
        textView.setTextSize(16.0f);
        textView.setMaxLines(2);
        textView.setWidth((int) UIUtils.dip2Px(getContext(), 232.0f));
        textView.setTextColor(getContext().getResources().getColor(R.color.am8));
        textView.setBackgroundColor(-1);
        textView.setGravity(17);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) UIUtils.dip2Px(getContext(), 232.0f), -2);
        layoutParams.addRule(13);
        textView.setLayoutParams(layoutParams);
        commentLayout.addView(textView);
        commentLayout.setBackgroundResource(R.drawable.c07);
        return commentLayout;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hki);
        // Gravity 17 is Gravity.CENTER, so the window sits in the middle of the screen.
        getWindow().setGravity(17);
        setCanceledOnTouchOutside(true);
        // The field must be assigned before addOptions runs. addOptionView appends rows to this
        // field, while the preview and the first divider go to the container passed in; both are
        // the same layout only because of this assignment.
        this.optionsContainer = (LinearLayout) findViewById(R.id.fl5);
        addOptions(this.optionsContainer);
    }

    /**
     * The tag is read back as the Integer set in createOptionItem, so every view routed here must
     * carry one. Tags 0 to 5 map to copy, report, cancel, delete, reply and flame. With a null
     * callback nothing runs and the dialog stays open. With a callback, an unmapped tag calls
     * nothing but still dismisses. Example: tapping the row tagged 3 calls onDelete, then dismiss.
     */
    public void handleClick(View v) {
        int id = ((Integer) v.getTag()).intValue();
        if (this.callback != null) {
            switch (id) {
                case 0:
                    this.callback.onCopyComment();
                    break;
                case 1:
                    this.callback.onReport();
                    break;
                case 2:
                    this.callback.onCancel();
                    break;
                case 3:
                    this.callback.onDelete();
                    break;
                case 4:
                    this.callback.onReply();
                    break;
                case 5:
                    this.callback.onFlame();
                    break;
            }
            dismiss();
        }
    }

    /**
     * The GIF branch returns early: an owner gets delete and cancel, an admin who is not the owner
     * gets delete, report and cancel, and anyone else gets report and cancel. For other comments
     * the flame row comes first when canShowFlame holds. A non-GIF owner then gets reply, copy
     * unless it is a voice comment, delete unless it is type 3, and cancel. A non-owner gets
     * reply, copy unless voice, then for non-type-3 comments delete if admin plus report, then
     * cancel. Example: an admin viewing someone else's plain text comment gets reply, copy,
     * delete, report and cancel.
     */
    private void addOptions(LinearLayout container) {
        container.addView(createCommentPreview());
        container.addView(createDivider());
        if (CommentUtils.isGifComment(this.comment)) {
            if (this.isAdmin || this.isOwner) {
                addOption(R.string.j19, 3);
            }
            if (!this.isOwner) {
                addOption(R.string.j1a, 1);
            }
            addOption(R.string.j17, 2);
            return;
        }
        if (canShowFlame()) {
            addOption(R.string.j0s, 5);
        }
        if (this.isOwner) {
            addOption(R.string.j1_, 4);
            if (this.comment == null || !this.comment.isVoiceComment()) {
                addOption(R.string.j18, 0);
            }
            if (!isSpecialComment()) {
                addOption(R.string.j19, 3);
            }
            addOption(R.string.j17, 2);
            return;
        }
        addOption(R.string.j1_, 4);
        if (this.comment == null || !this.comment.isVoiceComment()) {
            addOption(R.string.j18, 0);
        }
        if (!isSpecialComment()) {
            if (this.isAdmin) {
                addOption(R.string.j19, 3);
            }
            addOption(R.string.j1a, 1);
        }
        addOption(R.string.j17, 2);
    }

    /**
     * Always passes canCopy false, so every option row is followed by a divider.
     */
    private void addOption(int string, int tag) {
        addOptionView(string, tag, false);
    }

    /**
     * Each row is 280 by 48dp on a white background. The text is centered vertically (gravity 16)
     * with a 16dp left margin. The reply row, tag 4, is bold (style 1) only when
     * COMMENT_CLICK_SHOW_POPUP is on. The dialog itself is each row's click listener, and the tag
     * is what handleClick switches on.
     */
    private RelativeLayout createOptionItem(String text, int tag) {
        RelativeLayout optionItem = new RelativeLayout(getContext());
        optionItem.setLayoutParams(new RelativeLayout.LayoutParams((int) UIUtils.dip2Px(getContext(), 280.0f), (int) UIUtils.dip2Px(getContext(), 48.0f)));
        TextView optionItemText = new TextView(getContext());
        optionItemText.setText(text);
        if (SettingKeys2.COMMENT_CLICK_SHOW_POPUP.getValue().booleanValue() && tag == 4) {
            optionItemText.setTypeface(optionItemText.getTypeface(), 1);
        }
        optionItemText.setTextColor(getContext().getResources().getColor(R.color.am6));
        optionItemText.setHeight((int) UIUtils.dip2Px(getContext(), 48.0f));
        optionItemText.setTextSize(16.0f);
        optionItemText.setGravity(16);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.leftMargin = (int) UIUtils.dip2Px(getContext(), 16.0f);
        optionItemText.setLayoutParams(layoutParams);
        optionItem.setOnClickListener(this);
        optionItem.setTag(Integer.valueOf(tag));
        optionItem.addView(optionItemText);
        optionItem.setBackgroundColor(-1);
        return optionItem;
    }

    /**
     * With canCopy true, the row gets a drawable background and no trailing divider; otherwise a
     * divider follows it.
     */
    private void addOptionView(int resId, int tag, boolean canCopy) {
        String text = ResourceUtils.getString(resId);
        RelativeLayout optionItem = createOptionItem(text, tag);
        this.optionsContainer.addView(optionItem);
        if (canCopy) {
            optionItem.setBackgroundResource(R.drawable.c3m);
        } else {
            this.optionsContainer.addView(createDivider());
        }
    }

    /**
     * The flags are only set here and are read when onCreate builds the rows, so they decide the
     * option list for the dialog's lifetime.
     */
    public CommentOptionDialog(Context context, ItemComment comment, boolean isOwner, boolean isAdmin, CommentOptionCallback callback, IUserCenter userCenter, boolean guest) {
        super(context, R.style.mhm);
        this.comment = comment;
        this.callback = callback;
        this.isOwner = isOwner;
        this.isAdmin = isAdmin;
        this.userCenter = userCenter;
        this.guest = guest;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CommentOptionDialogClickLancet.onClickView(this, v);
    }
}
