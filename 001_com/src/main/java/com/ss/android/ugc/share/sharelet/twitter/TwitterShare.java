/*
 * Shares to Twitter by one of two routes. An image file or a media item with a thumbnail goes to
 * the shared Twitter channel. A media item without a thumbnail opens the Twitter composer with
 * text and link. Each share method returns true once its hand-off call returns without throwing,
 * not when a tweet is posted.
 */
package com.ss.android.ugc.share.sharelet.twitter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.share.channel.TwitterShareChannel;
import com.ss.android.ugc.share.model.ShareData;
import com.ss.android.ugc.share.model.ShareMedia;
import com.ss.android.ugc.share.sharelet.ImageSharelet;
import com.ss.android.ugc.share.sharelet.LinkSharelet;
import com.ss.android.ugc.share.sharelet.ShareletUtils;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class TwitterShare implements ImageSharelet, LinkSharelet {

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public boolean checkAvailable(Context context) {
    return ShareletUtils.checkAvailable(this, context);
  }

  @Override
  public String getPackageName() {
    return "com.twitter.android";
  }

  @Override
  public boolean share(Activity activity, ShareData model) {
    boolean result = false;
    if (isAvailable()) {
      // A null model or an empty image path skips sharing and returns false.
      if (model != null && !TextUtils.isEmpty(model.getImagePath())) {
        Uri uri = Uri.fromFile(new File(model.getImagePath()));
        try {
          // The link argument is empty because only the image and the description are posted.
          TwitterShareChannel.getInstance()
              .shareImageAndText(activity, model.getDescription(), uri, "");
          result = true;
        } catch (MalformedURLException e) {
          result = false;
        }
      }
    }
    return result;
  }

  @Override
  public boolean share(Activity activity, final ShareMedia model) {
    boolean result = false;

    if (isAvailable()) {
      if (model != null) {
        try {
          String imageUrl = model.getThumbUrl();
          // With a thumbnail, the remote image URL is posted with the description and link.
          // Without one, the composer gets only text and link, and a malformed link makes new URL
          // throw, which the catch turns into false.
          if (!TextUtils.isEmpty(imageUrl)) {
            Uri uri = Uri.parse(imageUrl);
            TwitterShareChannel.getInstance()
                .shareImageAndText(activity, model.getDescription(), uri, model.getUrl());
          } else {
            TweetComposer.Builder builder = new TweetComposer.Builder(activity).text(model.getDescription()).url(new URL(model.getUrl()));
            builder.show();
          }
          result = true;
        } catch (Exception e) {
          result = false;
        }
      }
    }

    return result;
  }
}
