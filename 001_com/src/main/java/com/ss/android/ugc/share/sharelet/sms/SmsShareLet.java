/*
 * Opens the device's SMS composer with a link message filled in. There is no package to target, so
 * getPackageName returns null and isAvailable returns true.
 */
package com.ss.android.ugc.share.sharelet.sms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.share.model.ShareMedia;
import com.ss.android.ugc.share.sharelet.LinkSharelet;
import com.ss.android.ugc.share.sharelet.ShareletUtils;

public class SmsShareLet implements LinkSharelet {
  @Override
  public String getPackageName() {
    return null;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  private void sendSms(Activity activity, String body) {
    if (!isAvailable()) return;
    // smsto: with no number opens a compose screen with the recipient left blank, and the body
    // goes in the sms_body extra.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
    intent.putExtra("sms_body", body);
    // If no app handles SENDTO for smsto:, the exception is dropped and share still returns true.
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException ignored) {
    }
  }

  @Override
  public boolean share(Activity activity, ShareMedia media) {
    // A non-empty URL is required. The body is the description, a space, then the URL, so "Look"
    // and "u" give "Look u", and a null description shows as "null".
    if (media == null || TextUtils.isEmpty(media.getUrl())) {
      return false;
    }
    sendSms(activity, media.getDescription() + " " + media.getUrl());
    return true;
  }

  @Override
  public boolean checkAvailable(Context context) {
    return ShareletUtils.checkAvailable(this, context);
  }
}
