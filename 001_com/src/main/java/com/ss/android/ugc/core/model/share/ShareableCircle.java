/*
 * Adapts a Circle for sharing. The group id, share URL and thumbnail come from the circle. The
 * title and description are built from resource strings with the app name and the circle title.
 * The in-app link points at the circle's moment feed.
 */
package com.ss.android.ugc.core.model.share;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class ShareableCircle extends IShareAble {
    public final String appName;
    public final Circle circle;

    public ShareableCircle(Circle circle, String appName) {
        this.circle = circle;
        this.appName = appName;
    }

    @Override
    public int getDefaultTumb() {
        return R.drawable.d24;
    }

    @Override
    public String getShareScene() {
        return "moment_hashtag";
    }

    @Override
    public boolean needVideoPlayIcon() {
        return false;
    }

    @Override
    public long getShareGroupId() {
        return this.circle.getId();
    }

    @Override
    protected String getTargetUrl() {
        return this.circle.getShareUrl();
    }

    @Override
    public String getShareThumbUrl() {
        return ImageLoadUtils.getImageUrl(this.circle.getBackgroundImage());
    }

    @Override
    protected String getTitle() {
        return ResourceUtils.getString(R.string.jyk, this.appName, this.circle.getTitle());
    }

    @Override
    protected String getDesc() {
        // The description is the title text followed by a space and a second resource string.
        return ResourceUtils.getString(R.string.jyk, this.appName, this.circle.getTitle()) + " " + ResourceUtils.getString(R.string.jyj);
    }

    @Override
    public String getSSLocalUrl() {
        return "sslocal://moment_feed?id=" + this.circle.getId() + "&type=1&enter_from=share_reflow";
    }
}
