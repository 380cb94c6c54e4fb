/*
 * Share content for a single Moment. Every getter reads the Moment given at construction: its id
 * becomes the group id and the id in the moment_feed deep link, its share URL is the target, and
 * its background image becomes the thumbnail. The title and description are formatted from the app
 * name and the moment title.
 */
package com.ss.android.ugc.core.model.share;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.moment.Moment;
import com.ss.android.ugc.core.utils.ImageLoader3;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class ShareableMoment extends IShareAble {
    /**
     * Holds the shared Moment despite the field name. It is final, so one instance always shares
     * the same moment.
     */
    public final Moment mHashTag;
    public final String appName;

    public ShareableMoment(Moment mHashTag, String appName) {
        this.mHashTag = mHashTag;
        this.appName = appName;
    }

    @Override
    public boolean needVideoPlayIcon() {
        return false;
    }

    @Override
    public long getShareGroupId() {
        return mHashTag.getId();
    }

    @Override
    protected String getTargetUrl() {
        return mHashTag.getShareUrl();
    }

    @Override
    public String getShareThumbUrl() {
        return ImageLoader3.getImageUrl(mHashTag.getHashBackgroundImage());
    }

    @Override
    protected String getTitle() {
        // The format resource receives two arguments, appName first and then the moment title.
        return ResourceUtils.getString(R.string.jyk,appName,mHashTag.getTitle());
    }

    @Override
    protected String getDesc() {
        // The description is the same formatted title, followed by one space and a second fixed
        // string.
        return ResourceUtils.getString(R.string.jyk,appName,mHashTag.getTitle())+" "+ResourceUtils.getString(R.string.jyj);
    }

    @Override
    public int getDefaultTumb() {
        return R.drawable.d24;
    }

    @Override
    public String getSSLocalUrl() {
        return "sslocal://moment_feed?id="+mHashTag.getId()+"&type=1&enter_from=share_reflow";
    }

    @Override
    public String getShareScene() {
        return "moment_hashtag";
    }

}
