/*
 * A subclass of ShareToCopyLinkViewModel that passes its user center and share link context
 * straight to the parent constructor.
 */
package com.ss.android.ugc.live.share.vm;

import com.ss.android.ugc.core.share.ShareLinkContext;
import com.ss.android.ugc.core.depend.user.IUserCenter;

public class ShareToCopyLinkViewModel2 extends ShareToCopyLinkViewModel {
    public ShareToCopyLinkViewModel2(IUserCenter userCenter, ShareLinkContext shareLinkContext) {
        super(userCenter, shareLinkContext);
    }
}
