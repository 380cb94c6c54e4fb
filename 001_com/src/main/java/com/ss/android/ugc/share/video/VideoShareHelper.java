/*
 * Saves a media's video through the save service from the dependency graph. Once a file name comes
 * back, it hands that file to a FileVideoSharelet as a ShareFileInfo. Results are reported through
 * optional callbacks: shareSuc when the sharelet accepts the video, and errorCall with a message
 * when input is invalid, saving fails or the sharelet refuses.
 */
package com.ss.android.ugc.share.video;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.FileUriUtils;
import com.ss.android.ugc.share.model.ShareFileInfo;
import com.ss.android.ugc.share.sharelet.FileVideoSharelet;
import com.ss.android.ugc.share.sharelet.messenger.MessengerShareLet;
import com.ss.android.ugc.share.sharelet.common.PackageShareLet;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;

public class VideoShareHelper {

  /**
   * Returns true once the save has been requested, not when sharing succeeds. It returns false
   * only for a null activity or media or an empty shareId.
   */
  public static boolean share(Activity activity, String shareId, FileVideoSharelet shareLet, final Media media, final Action shareSuc, final Consumer<String> errorCall) {
    boolean ret = false;
    if (activity != null && !TextUtils.isEmpty(shareId) && media != null) {
      GraphProvider.combinationGraph().provideISaveVideoI18n()
          .saveVideo(activity, media, "ins".equals(shareId), new Consumer<String>() {
            @Override
            public void accept(final String saveFileName) throws Exception {
              // When the sharelet reports itself unavailable, neither callback is called.
              if (shareLet.checkAvailable(activity)) {
                File toSend = new File(saveFileName);
                Uri uri;
                // Package and Messenger sharelets get a Uri built from the path alone. Other
                // sharelets get one built from the activity and the File.
                if (shareLet instanceof PackageShareLet
                    || shareLet instanceof MessengerShareLet) {
                  uri = FileUriUtils.getUriForFile(saveFileName);
                } else {
                  uri = FileUriUtils.getUriForFile(activity, toSend);
                }
                if (shareLet.shareVideo(activity, new ShareFileInfo(uri, media.getShareTitle()))) {
                  if (shareSuc != null) {
                    shareSuc.run();
                  }
                } else {
                  if(errorCall != null){
                    RxUtils.accept(errorCall, "下载视频调启失败");
                  }
                }
              }
            }
          }, new Action() {
            @Override public void run() throws Exception {
              if(errorCall != null){
                RxUtils.accept(errorCall, "下载视频失败");
              }
            }
          });
      ret = true;
    } else {
      if(errorCall != null){
        RxUtils.accept(errorCall, "下载视频信息不正确");
      }
    }
    return ret;
  }
}
