/*
 * Implements IVideoActionMocService by sending each bury, follow or like call to an ad delegate or
 * a default delegate. A null LightBlock ends the call at once. Otherwise AdHelper.isAD is asked
 * about the block's FeedItem data. A true answer with a non-null adDelegate selects that delegate;
 * else defaultDelegate is used if it is non-null.
 */
package com.ss.android.ugc.live.detail.moc.guest;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ad.AdHelper;

public class AdAwareVideoActionMocRouter implements IVideoActionMocService {

    private IVideoActionMocService defaultDelegate;
    private IVideoActionMocService adDelegate;

    /**
     * Either argument may be null. The routing methods then fall back to the other delegate or
     * drop the call.
     */
    public AdAwareVideoActionMocRouter(IVideoActionMocService defaultProxy, IVideoActionMocService adProxy) {
        this.defaultDelegate = defaultProxy;
        this.adDelegate = adProxy;
    }

    @Override
    public void mocBury(UserStatus userStatus, LightBlock lightBlock) {
        // This return comes first because the ad test reads data from the block. As a result,
        // delegates never receive a null block.
        if (lightBlock == null) {
            return;
        }
        if (AdHelper.isAD(lightBlock.getData(FeedItem.class)) && adDelegate != null) {
            adDelegate.mocBury(userStatus, lightBlock);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocBury(userStatus, lightBlock);
        }
    }

    @Override
    public void mocFollow(UserStatus userStatus, LightBlock lightBlock) {
        if (lightBlock == null) {
            return;
        }
        if (AdHelper.isAD(lightBlock.getData(FeedItem.class)) && adDelegate != null) {
            adDelegate.mocFollow(userStatus, lightBlock);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocFollow(userStatus, lightBlock);
        }
    }

    @Override
    public void mocLike(UserStatus userStatus, LikeActionType likeActionType, LightBlock lightBlock) {
        if (lightBlock == null) {
            return;
        }
        if (AdHelper.isAD(lightBlock.getData(FeedItem.class)) && adDelegate != null) {
            adDelegate.mocLike(userStatus, likeActionType, lightBlock);
        } else if (defaultDelegate != null) {
            defaultDelegate.mocLike(userStatus, likeActionType, lightBlock);
        }
    }
}
