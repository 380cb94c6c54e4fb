/*
 * Sends images or plain text directly to a fixed chat-picker activity in the package LINE_PACKAGE,
 * through a lazily created singleton held in InstanceHolder. shareImage and shareText each aim an
 * ACTION_SEND intent at one of two component names in turn and resolve it through the
 * PackageManager. They open a chooser for the first one that resolves and then stop; if neither
 * resolves, nothing is started. Availability comes from the inherited isAvailable(context).
 */
package com.ss.android.ugc.share.sharelet.line;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bytedance.ies.share.core.ShareAppBase;

import java.util.ArrayList;
import java.util.List;

public class LineShareHelper extends ShareAppBase {

  private static final String LINE_PACKAGE = "jp.naver.line.android";
  private static final String SHARE_COMPONENT = "jp.naver.line.android.activity.selectchat.SelectChatActivity";
  private static final String SHARE_COMPONENT2 = "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity";


  public static LineShareHelper getInstance() {
    return InstanceHolder.instance;
  }

  @Override
  public String getPackageName() {
    return LINE_PACKAGE;
  }


  /**
   * The JVM creates instance when this holder class is first used, which is the first getInstance
   * call, and class initialization makes that thread-safe.
   */
  private static class InstanceHolder {
    public static LineShareHelper instance = new LineShareHelper();
  }

  private static List<ComponentName> getShareComponents() {
    // Order matters: SHARE_COMPONENT is tried before SHARE_COMPONENT2. A new list is built on
    // every call.
    String[] shareComponents = new String[]{SHARE_COMPONENT, SHARE_COMPONENT2};
    List<ComponentName> list = new ArrayList<>();
    for (String shareComponent :
        shareComponents) {
      list.add(new ComponentName(LINE_PACKAGE, shareComponent));
    }

    return list;
  }

  @Override
  public void shareVideo(Context context, Uri uri) {
  }

  @Override
  public void shareImage(Context context, Uri uri) {
    if (!isAvailable(context)) {
      return;
    }
    for (ComponentName componentName :
        getShareComponents()) {

      final Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/*");
      intent.setComponent(componentName);
      intent.putExtra(Intent.EXTRA_STREAM, uri);

      // resolveActivity returns null when the installed app has no such component, so the next
      // name is tried.
      ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
      if (info == null) {
        continue;
      }
      context.startActivity(Intent.createChooser(intent, "Share to"));
      // Only the first component that resolves is launched.
      break;
    }
  }

  @Override
  public void shareText(Context context, String content) {
    if (!isAvailable(context)) {
      return;
    }
    for (ComponentName componentName :
        getShareComponents()) {


      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_TEXT, content);
      intent.setComponent(componentName);

      // This uses the same fallback as shareImage and skips components that the installed app does
      // not expose.
      ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
      if (info == null) {
        continue;
      }
      context.startActivity(Intent.createChooser(intent, "Share to"));
      break;
    }
  }
}
