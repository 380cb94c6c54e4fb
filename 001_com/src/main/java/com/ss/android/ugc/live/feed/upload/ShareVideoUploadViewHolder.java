/*
 * Upload row holder that gets share items from the Share service of the combination graph. It logs
 * an "upload_share" event when a share target is tapped. The constructor passes every dependency
 * unchanged to AbsVideoUploadViewHolder, which owns the row's behaviour. This class supplies only
 * share-item lookup and click logging.
 */
package com.ss.android.ugc.live.feed.upload;

import android.arch.lifecycle.ViewModelProvider;
import android.view.View;

import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.publish.adapter.AbsVideoUploadViewHolder;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

public class ShareVideoUploadViewHolder extends AbsVideoUploadViewHolder {

    public ShareVideoUploadViewHolder(View itemView, PublishNotifyService publishNotifyService, FeedDataKey dataKey, ShortVideoClient shortVideoClient, FollowPublishPresenter followPublishPresenter, Share share, IUserCenter userCenter, ViewModelProvider.Factory factory, FeedDataManager dataManager) {
        super(itemView, publishNotifyService, dataKey, shortVideoClient, followPublishPresenter, share, userCenter, factory, dataManager);
    }

    @Override
    protected IShareItem getShareItem2(String target) {
        return GraphProvider.combinationGraph().provideShare().getShareItem(target);
    }

    @Override
    protected void onShareTargetClick(String target, Media media) {
        // With null media nothing is logged, because the event needs the media id.
        if (media != null) {
            String channel = "";
            // Most keys pass through unchanged as the channel. "ins" becomes "instagram" and
            // "kakao_talk" becomes "kakaotalk". An unknown key leaves the channel "" and the event
            // is still logged. A null target throws NullPointerException here, since this is a
            // switch on a String.
            switch (target) {
                case "whatsapp":
                    channel = "whatsapp";
                    break;
                case "facebook":
                    channel = "facebook";
                    break;
                case "twitter":
                    channel = "twitter";
                    break;
                case "ins":
                    channel = "instagram";
                    break;
                case "line":
                    channel = "line";
                    break;
                case "kakao_talk":
                    channel = "kakaotalk";
                    break;
                case "messenger":
                    channel = "messenger";
                    break;
                case "youtube":
                    channel = "youtube";
                    break;
                case "whatsapp_story":
                    channel = "whatsapp_story";
                    break;
            }
            // The media id goes in as the event value and 0L as the extra value.
            EventLogger.onEvent(itemView.getContext(), "upload_share", channel, media.getId(), 0L);
        }
    }
}
