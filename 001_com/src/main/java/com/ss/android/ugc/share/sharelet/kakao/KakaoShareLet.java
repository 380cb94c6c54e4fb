/*
 * Sends shares to Kakao through the Kakao link SDK's feed template. Package name and availability
 * come from the KakaoShare singleton, and checkAvailable also shows the R.string.khq toast with
 * "kakao_talk" when the app is missing. The ShareMedia overload builds a feed from the media's
 * title, thumbnail, URL and description, plus one button that links to the same URL. The ShareData
 * overload builds a buttonless feed from the image file. Both pass the template to
 * KakaoLinkService.sendDefault and return true right after, since the callbacks do nothing.
 */
package com.ss.android.ugc.share.sharelet.kakao;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.share.channel.KakaoShare;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.share.model.ShareData;
import com.ss.android.ugc.share.model.ShareMedia;
import com.ss.android.ugc.share.sharelet.ImageSharelet;
import com.ss.android.ugc.share.sharelet.LinkSharelet;

import java.io.File;

public class KakaoShareLet implements ImageSharelet, LinkSharelet {

  @Override
  public String getPackageName() {
    return KakaoShare.getInstance().getPackageName();
  }

  @Override
  public boolean isAvailable() {
    return KakaoShare.getInstance().isAvailable(GraphProvider.depends().context());
  }

  @Override
  public boolean checkAvailable(Context context) {
    // Unlike the share methods, this path tells the user why nothing happened.
    if (!isAvailable()) {
      IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.khq, "kakao_talk"));
      return false;
    }
    return true;
  }

  @Override
  public boolean share(Activity activity, ShareMedia media) {
    // A null media or a missing app returns false before any template is built.
    if (!isAvailable() || media == null) {
      return false;
    }
    sendFeed(activity, media);
    return true;
  }

  private void sendFeed(Context context, ShareMedia media) {
    // The content object's link and the button's link both open media.getUrl(), on both web and
    // mobile web.
    FeedTemplate params = FeedTemplate.newBuilder(ContentObject.newBuilder(media.getTitle(),
        media.getThumbUrl(),
        LinkObject.newBuilder().setWebUrl(media.getUrl()).setMobileWebUrl(media.getUrl()).build())
        .setDescrption(media.getDescription())
        .build())

        .addButton(new ButtonObject("웹으로 보기", LinkObject.newBuilder()
            .setWebUrl(media.getUrl())
            .setMobileWebUrl(media.getUrl())
            .build()))

        .build();

    // The send result is not returned: both callbacks are empty, so share has already returned
    // true whatever the outcome.
    KakaoLinkService.getInstance().sendDefault(context, params, new ResponseCallback<KakaoLinkResponse>() {
      @Override
      public void onFailure(ErrorResult errorResult) {
      }

      @Override
      public void onSuccess(KakaoLinkResponse result) {
      }
    });
  }

  @Override
  public boolean share(Activity activity, ShareData data) {
    // All three checks must pass; otherwise the method returns false.
    if (isAvailable() && data != null && !TextUtils.isEmpty(data.getImagePath())) {

      // The string form of the local file Uri serves as both the image URL and the link target of
      // the feed.
      Uri uri = Uri.fromFile(new File(data.getImagePath()));
      FeedTemplate params = FeedTemplate.newBuilder(ContentObject.newBuilder(data.getTitle(),
          uri.toString(),
          LinkObject.newBuilder().setWebUrl(uri.toString()).setMobileWebUrl(uri.toString()).build())
          .setDescrption(data.getDescription())
          .build())

          .build();

      KakaoLinkService.getInstance().sendDefault(activity, params, new ResponseCallback<KakaoLinkResponse>() {
        @Override
        public void onFailure(ErrorResult errorResult) {
        }

        @Override
        public void onSuccess(KakaoLinkResponse result) {
        }
      });

      // Returned as soon as the send is handed to KakaoLinkService, before either callback runs.
      return true;
    }


    return false;
  }
}
