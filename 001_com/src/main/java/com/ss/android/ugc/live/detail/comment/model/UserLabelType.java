package com.ss.android.ugc.live.detail.comment.model;

import com.ss.android.ugc.boom.R;

/**
 * The one tag shown after a commenter's name: author, circle manager, following, follower, nearby
 * city or the user's own simple label. VIGO_* are used by the international app, HOTSOON_* by the
 * domestic one. The nearby and default labels carry no fixed text; CommentUtils sets it on the
 * shared constant before returning it.
 */
public enum UserLabelType {
    INVALID_LABEL("", R.drawable.comment_label_normal, R.color.comment_label_normal_text),
    VIGO_AUTHOR_LABEL("Creator", R.drawable.comment_label_author, R.color.comment_label_author_text),
    VIGO_FOLLOWING_LABEL("Following", R.drawable.comment_label_normal, R.color.comment_label_normal_text),
    VIGO_FOLLOWER_LABEL("Follower", R.drawable.comment_label_normal, R.color.comment_label_normal_text),
    VIGO_NEARBY_LABEL("", R.drawable.comment_label_normal, R.color.comment_label_normal_text),
    HOTSOON_AUTHOR_LABEL("作者", R.drawable.comment_label_author, R.color.comment_label_author_text),
    HOTSOON_CIRCLE_MANAGER_LABEL("管理员", R.drawable.comment_label_author, R.color.comment_label_author_text),
    HOTSOON_CIRCLE_MINI_MANAGER_LABEL("小管理员", R.drawable.comment_label_author, R.color.comment_label_author_text),
    HOTSOON_FOLLOWING_LABEL("关注", R.drawable.comment_label_normal, R.color.comment_label_normal_text),
    HOTSOON_NEARBY_LABEL("", R.drawable.comment_label_normal, R.color.comment_label_normal_text),
    HOTSOON_DEFAULT_LABEL("", R.drawable.comment_label_normal, R.color.comment_label_normal_text);

    private String label;
    private final int drawableRes;
    private final int textColor;

    UserLabelType(String label, int drawableRes, int textColor) {
        this.label = label;
        this.drawableRes = drawableRes;
        this.textColor = textColor;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Background drawable of the tag.
     */
    public int getDrawableRes() {
        return drawableRes;
    }

    /**
     * Color resource of the tag text.
     */
    public int getTextColor() {
        return textColor;
    }
}
