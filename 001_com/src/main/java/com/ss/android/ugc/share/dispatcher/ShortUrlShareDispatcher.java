/*
 * Shares a link after trying to shorten its URL. doShare shows a progress dialog, requests a short
 * URL for the item's key, and then shares through the sharelet. Both success and failure of the
 * shortening end in finishShare, so a failed request still shares, using the original URL.
 */
package com.ss.android.ugc.share.dispatcher;

import android.app.Activity;

import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.share.model.ShareParams;
import com.ss.android.ugc.share.sharelet.LinkSharelet;

import io.reactivex.functions.Action;

public class ShortUrlShareDispatcher implements ShareDispatcher {
    private Activity activity;
    private ShortUrlService shortUrlService;

    public ShortUrlShareDispatcher(Activity activity, ShortUrlService shortUrlService) {
        this.activity = activity;
        this.shortUrlService = shortUrlService;
    }

    /**
     * Dismisses the progress dialog before sharing. The sharelet's boolean result picks consumer
     * (true) or errorAction (false), and a null action is skipped.
     */
    private void finishShare(ShareProgressHolder holder, LinkSharelet sharelet, ShareParams params, Action consumer, Action errorAction) {
        holder.afterShare();
        if (sharelet.share(activity, params)) {
            if (consumer != null) {
                RxUtils.run(consumer);
            }
        } else {
            if (errorAction != null) {
                RxUtils.run(errorAction);
            }
        }
    }

    @Override
    public void doShare(LinkSharelet sharelet, IShareItem iShareItem, ShareParams params, Action consumer, Action errorAction) {
        ShareProgressHolder holder = new ShareProgressHolder(activity);
        holder.beforeShare();
        // The subscription is stored in the holder, so if the user dismisses the dialog before the
        // short URL arrives, the request is disposed and no share happens.
        holder.setSubscription(shortUrlService.getShortUrl(params.getUrl(), iShareItem.getKey()).subscribe(shortUrl -> {
            // Writes into the caller's params object, so the caller's params hold the short URL
            // after a successful shortening.
            params.setUrl(shortUrl);
            finishShare(holder, sharelet, params, consumer, errorAction);
        }, throwable -> {
            finishShare(holder, sharelet, params, consumer, errorAction);
        }));
    }
}
