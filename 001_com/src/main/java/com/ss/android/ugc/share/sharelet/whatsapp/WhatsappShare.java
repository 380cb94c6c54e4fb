/*
 * Shares text, images and media links to WhatsApp with ACTION_SEND intents pinned to the WhatsApp
 * package. Media sharing takes one of three paths: attach an image already saved, send text only,
 * or, depending on a share-type setting, save the video first and attach the saved file. Every
 * path catches launch failures from startActivity. The direct methods report them as false, while
 * the save-then-send path returns true before any launch happens.
 */
package com.ss.android.ugc.share.sharelet.whatsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.share.model.ShareData;
import com.ss.android.ugc.share.model.ShareMedia;
import com.ss.android.ugc.share.setting.ShareSettingKeys;
import com.ss.android.ugc.share.sharelet.ImageSharelet;
import com.ss.android.ugc.share.sharelet.LinkSharelet;
import com.ss.android.ugc.share.sharelet.ShareletUtils;
import com.ss.android.ugc.share.sharelet.TextSharelet;

import java.io.File;

public class WhatsappShare implements ImageSharelet, TextSharelet, LinkSharelet {
  @Override
  public String getPackageName() {
    return "com.whatsapp";
  }

  @Override
  public boolean checkAvailable(Context context) {
    // Shows a centered toast and returns false when the app is missing.
    if (!isAvailable()) {
      ToastUtils.centerToast(context, R.string._whatsapp_disable);
      return false;
    }
    return true;
  }

  @Override
  public boolean share(Activity activity, String share) {
    Intent sendWhatsApp = new Intent("android.intent.action.SEND");
    sendWhatsApp.setType("text/*");
    sendWhatsApp.setPackage("com.whatsapp");
    // The same string goes into both the title and the text extras.
    sendWhatsApp.putExtra(Intent.EXTRA_TITLE, share);
    sendWhatsApp.putExtra(Intent.EXTRA_TEXT, share);

    try {
      activity.startActivity(sendWhatsApp);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public boolean share(Activity activity, ShareData shareData) {
    boolean result = false;
    // Null data or an empty image path returns false without launching anything.
    if (shareData != null && !TextUtils.isEmpty(shareData.getImagePath())) {
      Uri uri = Uri.fromFile(new File(shareData.getImagePath()));
      final Intent sendWhatsApp = new Intent(Intent.ACTION_SEND);
      sendWhatsApp.setType("image/*");
      sendWhatsApp.setPackage("com.whatsapp");

      sendWhatsApp.putExtra(Intent.EXTRA_STREAM, uri);
      sendWhatsApp.putExtra(Intent.EXTRA_TITLE, shareData.getTitle());

      try {
        activity.startActivity(sendWhatsApp);
        result = true;
      } catch (Exception e) {
        result = false;
      }
    }
    return result;
  }

  /**
   * Called only for JSB-originated media whose image is already on disk. The intent carries the
   * image stream, the description-URL-suffix text, the title as subject and a flag granting read
   * access to the URI.
   */
  private boolean shareImageWithText(Activity activity, ShareMedia model) {
    Uri uri = Uri.fromFile(new File(model.getImagePath()));
    Intent videoIntent = new Intent("android.intent.action.SEND");
    videoIntent.setPackage("com.whatsapp");
    videoIntent.setType("image/*");
    videoIntent
        .putExtra(Intent.EXTRA_TEXT, model.getDescription() + " " + model.getUrl() + model.getShareSuffix());
    videoIntent.putExtra(Intent.EXTRA_STREAM, uri);
    videoIntent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
    videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    try {
      activity.startActivity(videoIntent);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  @Override
  public boolean share(final Activity activity, final ShareMedia model) {
    boolean result = false;
    // A null model returns false.
    if (model != null) {
      // 如果来自 jsb 且图片已经保存好，那么就直接使用
      if (model.isFromJsb() && !TextUtils.isEmpty(model.getImagePath())) {
        result = shareImageWithText(activity, model);
      } else {
        final Intent videoIntent = new Intent("android.intent.action.SEND");
        videoIntent.setPackage("com.whatsapp");
        videoIntent.setType("text/plain");
        videoIntent.putExtra(Intent.EXTRA_TEXT, model.getDescription() + " " + model.getUrl() + model.getShareSuffix());
        videoIntent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
        // Read once per share. The callbacks below capture this value, so a setting change during
        // the save does not affect the pending send.
        int shareType = ShareSettingKeys.WHATSAPP_SHARR_TYPE.getValue();
        // share types 1 and 2 save the video first and attach the saved file
        if (shareType == 1 || shareType == 2) {
          // The first callback receives the saved file path and attaches it to the intent. The
          // second callback sends the text-only intent exactly as built above.
          GraphProvider
              .combinationGraph()
              .provideISaveVideoI18n()
              .saveVideo(
                  activity,
                  model.getMedia(),
                  false,
                  filePath -> {
                    // When the user's own description is forced, the original text is kept beside
                    // the attached file; only the type, the stream and the subject change.
                    if (model.isForceUserMediaShareDesc()) {
                      videoIntent.setType("*/*");
                      videoIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                      videoIntent.removeExtra(Intent.EXTRA_SUBJECT);
                      try {
                        activity.startActivity(videoIntent);
                      } catch (Exception e) {
                      }
                    } else {
                      videoIntent.setType("*/*");
                      videoIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                      videoIntent.removeExtra(Intent.EXTRA_SUBJECT);
                      // Type 2 sends the file with no text. Type 1 replaces the text with the
                      // configured share text, a space and the configured share URL.
                      if (shareType == 2) {
                        videoIntent.removeExtra(Intent.EXTRA_TEXT);
                      } else {
                        videoIntent.putExtra(Intent.EXTRA_TEXT,
                            ShareSettingKeys.WHATSAPP_SHARE_TEXT.getValue() + " "
                                + ShareSettingKeys.WHATSAPP_SHARE_URL.getValue());
                      }
                      try {
                        activity.startActivity(videoIntent);
                      } catch (Exception e) {
                      }
                    }
                  }, () -> {
                    try {
                      activity.startActivity(videoIntent);
                    } catch (Exception e) {
                    }
                  });
        } else {
          try {
            activity.startActivity(videoIntent);
          } catch (Exception e) {
          }
        }
        // True is returned once the intent is dispatched or the save is started, whether or not
        // WhatsApp actually opens.
        result = true;
      }
    }
    return result;
  }

  @Override
  public boolean isAvailable() {
    return ShareletUtils.isAvailable(this);
  }
}
