/*
 * Adapts an IM group for sharing. The target URL is built from a settings value plus the group id,
 * the inviter id and the app id. The title is a settings text formatted with the user's nickname.
 * The description repeats the title, and getCopyLinkText adds a short URL when one was set. The
 * thumbnail, group id and in-app link are empty or 0.
 */
package com.ss.android.ugc.core.model.share;

import android.text.TextUtils;

import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.shareapi.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class ShareableGroup extends IShareAble {
    private String groupId;
    private String shortUrl;
    private IUser user;

    @Override
    public int getDefaultTumb() {
        return R.drawable.icon;
    }

    @Override
    public String getSSLocalUrl() {
        return "";
    }

    @Override
    public long getShareGroupId() {
        return 0;
    }

    @Override
    public String getShareScene() {
        return "chat_group";
    }

    @Override
    public String getShareThumbUrl() {
        return "";
    }

    public String getShortUrl() {
        return this.shortUrl;
    }

    @Override
    public boolean needVideoPlayIcon() {
        return false;
    }

    @Override
    protected String getDesc() {
        return getTitle();
    }

    public String getCopyLinkText() {
        // Prefers shortUrl; if it is null or empty, the full built target URL is appended instead.
        // Nothing separates the text from the URL.
        return getDesc() + (TextUtils.isEmpty(this.shortUrl) ? getTargetUrl() : this.shortUrl);
    }

    @Override
    public String getTargetUrl() {
        String value = CoreSettingKeys.IM_GROUP_SHARE_URL.getValue();
        UrlBuilder urlBuilder = new UrlBuilder(value);
        urlBuilder.addParam("group_id", this.groupId);
        urlBuilder.addParam("invite_id", this.user.getId());
        urlBuilder.addParam("aid", AppConfig2.AID);
        return urlBuilder.build();
    }

    @Override
    protected String getTitle() {
        String value = CoreSettingKeys.IM_GROUP_SHARE_TEXT.getValue();
        try {
            // Any exception from formatting, such as a null or malformed pattern from settings,
            // falls back to a resource string given the nickname.
            return String.format(value, new Object[]{this.user.getNickName()});
        } catch (Exception e) {
            return ResourceUtils.getString(com.ss.android.ugc.boom.R.string.ki6, this.user.getNickName());
        }
    }

    public void setShortUrl(String str) {
        this.shortUrl = str;
    }

    public ShareableGroup(String str, IUser iUser) {
        this.groupId = str;
        this.user = iUser;
    }
}
