/*
 * Adapts an IUser profile to the IShareAble contract, producing its share id, profile links,
 * title, description and avatar thumbnail. Most methods return -1 or "" when the user is null.
 * getDesc does not check mUser for null and needs a non-null user. Empty server-provided share
 * title or description text is replaced by string resources that are filled from the user's
 * nickname or publish count.
 */
package com.ss.android.ugc.core.model.share;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.shareapi.R;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class ShareableUser extends IShareAble {
    private final Context mContext;
    private final IUser mUser;

    public int getDefaultTumb() {
        return R.drawable.icon;
    }

    public String getShareScene() {
        return "profile";
    }

    public IUser getUser() {
        return this.mUser;
    }

    public boolean needVideoPlayIcon() {
        return false;
    }

    public long getShareGroupId() {
        if (this.mUser == null) {
            // -1 marks the missing user here, which keeps it apart from a real id.
            return -1;
        }
        return this.mUser.getId();
    }

    protected String getTargetUrl() {
        if (this.mUser == null) {
            return "";
        }
        return this.mUser.getShareUrl();
    }

    public String getShareThumbUrl() {
        if (this.mUser == null) {
            return "";
        }
        return ImageLoadUtils.getImageUrl(this.mUser.getAvatarMedium());
    }

    public String getSSLocalUrl() {
        if (this.mUser == null) {
            return "";
        }
        return "sslocal://profile?id=" + this.mUser.getId();
    }

    public ShareableUser(Context context, IUser user) {
        this.mContext = context;
        this.mUser = user;
    }

    protected String getDesc() {
        int videoCount;
        getShareTitle();
        String description = this.mUser.getShareDesc();
        // With no share description, the text is built from the publish count. A user who
        // published 12 items formats the resource with 12, and missing stats count as 0.
        if (TextUtils.isEmpty(description)) {
            Object[] objArr = new Object[1];
            if (this.mUser.getStats() != null) {
                videoCount = this.mUser.getStats().getPublishCount();
            } else {
                videoCount = 0;
            }
            objArr[0] = Integer.valueOf(videoCount);
            description = ResourceUtils.getString(com.ss.android.ugc.boom.R.string.ki5, objArr);
        }
        this.mUser.getShareUrl();
        return description;
    }

    protected String getTitle() {
        if (this.mUser == null) {
            return "";
        }
        if (!TextUtils.isEmpty(this.mUser.getShareTitle())) {
            return this.mUser.getShareTitle();
        }
        // Formatting the nickname through ResourceUtils with arguments is tried first. If that
        // throws, the raw resource string is formatted with String.format instead.
        try {
            return ResourceUtils.getString(com.ss.android.ugc.boom.R.string.ki6, this.mUser.getNickName());
        } catch (Throwable th) {
            return String.format(ResourceUtils.getString(com.ss.android.ugc.boom.R.string.ki6), new Object[]{this.mUser.getNickName()});
        }
    }
}
