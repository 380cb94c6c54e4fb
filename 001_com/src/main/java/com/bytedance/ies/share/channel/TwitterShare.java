/*
 * Singleton Twitter channel whose inherited image, text and video share methods are overridden as
 * no-ops. Only shareImageAndText sends anything, by opening a TweetComposer with the text, link
 * and image.
 */
package com.bytedance.ies.share.channel;

import android.content.Context;
import android.net.Uri;

import com.bytedance.ies.share.core.ShareAppBase;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

public class TwitterShare extends ShareAppBase {
    private static class SingletonHolder {
        public static TwitterShare instance = new TwitterShare();
    }

    public static TwitterShare getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getPackageName() {
        return "com.twitter.android";
    }

    @Override
    public void shareImage(Context context, Uri uri) {
    }

    @Override
    public void shareText(Context context, String string) {
    }

    @Override
    public void shareVideo(Context context, Uri uri) {
    }

    public void shareImageAndText(Context context, String text, Uri uri, String url) throws MalformedURLException {
        TweetComposer.Builder builder = new TweetComposer.Builder(context);
        // new URL runs before the composer is shown, so a malformed url string throws
        // MalformedURLException and no composer appears.
        builder.text(text)
                .url(new URL(url))
                .image(uri).show();
    }
}
