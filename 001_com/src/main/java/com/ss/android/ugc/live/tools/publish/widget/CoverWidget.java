/*
 * Shows the publish page's cover thumbnail and title, opens the cover editor on tap, and writes
 * the editor's result back into the shared WorkModel. onCreate reads the WorkModel from the data
 * center, sizes the cover box from the video's aspect ratio, loads an existing cover file, and,
 * unless the page was entered from a draft, starts a cover upload and a frame-zip upload through
 * PublishManager. The cover upload's Disposable is kept so a tap cancels it before the editor
 * opens, and a new upload starts when the editor returns a cover. The chosen cover's path and
 * position are stored under the data center keys cover_path and cover_pos; cover_pos is read back
 * when reopening the editor.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.shortvideo.widget.HSImageView;
import com.ss.android.ugc.live.tools.cover.CameraCoverActivity;
import com.ss.android.ugc.live.tools.publish.PublishManager;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CoverWidget extends BaseWidget {

  private RelativeLayout coverContainer;
  private HSImageView coverImage;
  private TextView titleText;
  private WorkModel workModel;
  private ILogService logService = EnvUtils.logService();
  /**
   * Handle of the pending cover upload: replaced by each tracked upload, disposed when the editor
   * opens or the widget is destroyed, and left null for a chat video's first upload.
   */
  private Disposable coverDisposable;
  private PublishManager publishRepository = PublishManager.getInstance();
  private Disposable frameZipDisposable;

  @Override public int getLayoutId() {
    return R.layout.bof;
  }

  /**
   * Does nothing for a null or already disposed handle, so repeated calls have no effect.
   */
  private void disposeCoverUpload() {
    if (coverDisposable != null && !coverDisposable.isDisposed()) {
      coverDisposable.dispose();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    disposeCoverUpload();
    if (frameZipDisposable != null && !frameZipDisposable.isDisposed()) {
      frameZipDisposable.dispose();
    }
  }

  /**
   * Logs a lead_title show event only while the user has never tapped the cover; the cover tap
   * sets that preference to true, so the event stops after the first edit.
   */
  private void showLeadTitleToast() {

    if (!SharedPrefUtil.getHasClickEditCover(context)) {

      Map<String, String> params = new HashMap<>();
      params.put("event_type", "show");
      params.put("event_belong", "video");
      params.put("event_page", "video_release");
      params.put("event_module", "toast");

      EnvUtils.logService().onMobCombinerEventV3("lead_title", params);
    }
  }

  /**
   * The editor may write a new image to the same path, so the URI is evicted from Fresco's cache
   * first; otherwise the old cached bitmap could still be shown. An empty path leaves the image
   * untouched.
   */
  private void refreshCoverImage() {
    if (!TextUtils.isEmpty(workModel.getFinalCoverPath())) {
      Uri coverUri = Uri.fromFile(new File(workModel.getFinalCoverPath()));
      Fresco.getImagePipeline().evictFromCache(coverUri);
      coverImage.setImageURI(coverUri);
    }
  }

  private void openCoverEditor() {
    Intent coverIntent = new Intent(context, CameraCoverActivity.class);
    // A valid chosen segment (start >= 0 and duration > 0) sends that segment's start and length;
    // otherwise the editor gets start 0 and the full video length. Both branches pass cover_pos,
    // defaulting to 0.
    if (workModel != null && workModel.getChooseStartTime() >= 0 && workModel.getChooseDuration() > 0) {
      coverIntent.putExtra(".extra.choose_start", workModel.getChooseStartTime());
      coverIntent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_LENGTH", workModel.getChooseDuration());
      coverIntent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER",
          (Integer) dataCenter.get("cover_pos", 0));
    } else {
      coverIntent.putExtra(".extra.choose_start", 0);
      coverIntent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_LENGTH", workModel.getVideoLength());
      coverIntent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER",
          (Integer) dataCenter.get("cover_pos", 0));
    }
    coverIntent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MODEL", workModel);
    // Request code 277; onActivityResult checks only the result code 275, not this request code.
    startActivityForResult(coverIntent, 277);
  }

  private void setupCoverSize() {

    // Width is fixed at 96dp and height scales by video height over width. At 1px per dp, a
    // 720x1280 video gives 96*1280/720 = 170px, taller than wide, so the container takes 170; a
    // 1280x720 video gives 54, so the container gets a fixed 153dp and rounded corners are
    // removed.
    int containerWithPx = (int) UIUtils.dip2Px(context, 96);

    int containerHeightPx =
        (int) (1f * containerWithPx * workModel.getVideoHeight() / workModel.getVideoWidth());

    if (containerHeightPx > containerWithPx) {
      coverContainer.getLayoutParams().height = containerHeightPx;
    } else {
      coverContainer.getLayoutParams().height = (int) UIUtils.dip2Px(context, 153);
      coverImage.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(0f));
    }
    // The image always takes the computed height, even when square or landscape video puts the
    // container at the fixed height.
    coverImage.getLayoutParams().height = containerHeightPx;

    // cover_path is set only when the cover file exists on disk.
    if (EnvUtils.fileOperation().checkFileExists(workModel.getFinalCoverPath())) {
      dataCenter.put("cover_path", workModel.getFinalCoverPath());
      refreshCoverImage();
    }
  }

  @Override public void onCreate() {
    super.onCreate();
    coverContainer = (RelativeLayout) contentView.findViewById(R.id.g9a);
    coverImage = (HSImageView) contentView.findViewById(R.id.fe_);
    titleText = (TextView) contentView.findViewById(R.id.gzk);
    workModel = dataCenter.get("work_model");
    if (!TextUtils.isEmpty(workModel.getVideoTitle())) {
      titleText.setText(workModel.getVideoTitle());
    }
    // The title and container both forward taps to coverImage, so all three share one handler.
    titleText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        coverImage.performClick();
      }
    });
    coverContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        coverImage.performClick();
      }
    });
    coverImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Map<String, String> values = new HashMap<>();
        values.put("release_type", "cover");
        EnvUtils.logService().onMobCombinerEventV3("video_release", values);
        SharedPrefUtil.setHasClickEditCover(context, true);
        // The pending upload is canceled because its cover may be replaced; a chat video's first
        // upload is not tracked here and keeps running.
        disposeCoverUpload();
        openCoverEditor();
      }
    });
    setupCoverSize();

    showLeadTitleToast();

    // Uploads start only for works not entered from a draft. Covers flagged alpha are not
    // uploaded; a successful upload stores its id with setCoverId and errors are ignored.
    if (!dataCenter.get("enterFromDraft", false)) {
      if (!workModel.getIsCoverAlpha()) {
        Disposable disposable =
            publishRepository.uploadCover(workModel).subscribe(workModel::setCoverId,
                throwable -> { });
        // chat videos keep their cover upload running even if the cover is edited
        if (!WorkModelHelper.isChat(workModel)) {
          coverDisposable = disposable;
        }
      }
      // The frame-zip upload's handle is kept until onDestroy disposes it.
      frameZipDisposable = publishRepository.uploadFrameZip(workModel);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only result code 275 with data is handled; any other result leaves the cover, title and
    // uploads unchanged.
    if (data != null && resultCode == 275) {
      String selectPath = data.getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_THUMB");
      dataCenter.put("cover_path", selectPath);
      // Missing the poster extra stores 0, which the casts below then read back as the cover
      // timestamp and poster delay.
      dataCenter.put("cover_pos", data.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_POSTER", 0));
      String title = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_TITLE");
      boolean isNewCover = data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_NEW_COVER", false);
      // Cover type changes only when the editor sent one; otherwise the previous type stays.
      if (data.hasExtra("com.ss.android.ugc.live.intent.extra.COVER_TYPE")) {
        workModel.setCoverType(data.getIntExtra("com.ss.android.ugc.live.intent.extra.COVER_TYPE", 0));
      }

      workModel.setNewCover(isNewCover);
      // The setters chain on the returned model; the timestamp is the position just stored under
      // cover_pos.
      workModel.setFinalCoverPath(selectPath).setCoverTimeStamp((int) dataCenter.get("cover_pos")).setVideoTitle(title);
      if (workModel != null && workModel.getKSongInfo() != null) {
        int position = (int) dataCenter.get("cover_pos");
        workModel.getKSongInfo().setPosterDelay(position);
      }

      // An empty or missing title falls back to the default title string.
      if (!TextUtils.isEmpty(title)) {
        titleText.setText(title);
      } else {
        titleText.setText(R.string.kj7);
      }

      logService.onALogEvent("CameraPublish", "Result Cover Path : " + selectPath);

      // The file is decoded only to check that it is a readable image. On failure a toast shows
      // and the old thumbnail stays, but the path is already saved in the model and data center,
      // and the upload below still runs.
      if (BitmapFactory.decodeFile(selectPath) == null) {
        IESUIUtils.displayToast(context, R.string.kiu);
      } else {
        refreshCoverImage();
      }

      // This upload is tracked even for chat videos, and its handle replaces whatever
      // coverDisposable held.
      if (!workModel.getIsCoverAlpha()) {
        coverDisposable =
            publishRepository.uploadCover(workModel).subscribe(workModel::setCoverId,
                throwable -> { });
      }
    }
  }
}
