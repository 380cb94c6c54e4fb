/*
 * Burns watermark PNGs into a video with VEEditor on an RxJava io thread and delivers the result
 * on the main thread. The Activity overload shows a progress dialog and runs
 * handleDialogWaterMark. The Context overload reports progress to its listener and runs
 * handleNoDialogWaterMark, then waterMarkVideo, which can also compile a square output. Each
 * worker emits Pair(kind, percent); the subscribers treat kind 0 as finished and kind 1 as a
 * progress step, and errors arrive through onError. On finishing, the subscriber registers the
 * output with MediaScannerConnection, optionally deletes the source, deletes the PNGs listed in
 * imgs and calls the listener. imgs, mProgressDialog and mProgress are static, so they hold the
 * values of the most recent call.
 */
package com.ss.android.ugc.live.shortvideo.watermark;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IWaterMarkListener;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IWaterMarkRateOfProgressListener;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.VideoUtils;
import com.ss.android.ugc.live.tools.utils.CameraEditMonitor;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.VEWaterMarkPosition;
import com.ss.android.vesdk.VEWatermarkParam;
import com.ss.android.vesdk.VESdkConfig;
import com.ss.android.vesdk.AudioFileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VEWaterMarkProcessor {
  /**
   * Watermark PNG paths produced by WaterMarkConfig for the latest run. The success branch reads
   * them back to delete each file.
   */
  private static String[] imgs;
  /**
   * Created in the Activity overload's doOnSubscribe and released by dismissDialog.
   */
  private static ProgressDialog mProgressDialog;
  /**
   * Last compile percentage from the dialog path. It is reset to 0 on each subscribe.
   */
  public static int mProgress;
  private VEWaterMarkProcessor() {
  }

  /**
   * The dialog is dismissed only when its owner is an AbsActivity whose view is still valid and
   * the dialog is showing. The reference is cleared in every case, so the next run creates a new
   * dialog.
   */
  private static void dismissDialog() {
    if (mProgressDialog != null) {
      final Activity owner = mProgressDialog.getOwnerActivity();
      if (owner instanceof AbsActivity && ((AbsActivity) owner).isViewValid()
          && mProgressDialog != null && mProgressDialog.isShowing()) {
        mProgressDialog.dismiss();
      }
      mProgressDialog = null;
    }
  }

  /**
   * Returns the smaller of the video's width and 640. If reading the metadata throws or yields an
   * empty string, the result stays 640. For example, a 480-wide video gives 480 and a 1080-wide
   * video gives 640.
   */
  private static int getUseSquareHeight(String path) {
    String widthStr = "";
    try {
      MediaMetadataRetriever mRetr = new MediaMetadataRetriever();
      mRetr.setDataSource(path);
      widthStr = mRetr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    } catch (Exception e) {

    }
    int res = 640;
    if (!TextUtils.isEmpty(widthStr)) {
      if (Integer.parseInt(widthStr) < res) {
        res = Integer.parseInt(widthStr);
      }
    }

    return res;
  }

  static final String TAG = WaterMarkHelper.class.getSimpleName();

  /**
   * A squareHeight of 0 means the real video height is read from the file. The 140x50dp base size
   * is scaled by videoHeight / maxHeight, where maxHeight is 1280 when the 720p setting is 1 and
   * 1024 otherwise. For example, a height of 1280 with the flag on gives scale 1.0, or 420x150 px
   * at density 3. A 640 square gives scale 0.5, or 210x75. The mark sits bottom-left at 30 px
   * offsets, and square output uses an x offset of 170.
   */
  public static VEWatermarkParam getVEWaterMarkParam(String[] imgs, int squareHeight, String path) {
    int videoHeight = squareHeight;
    if (squareHeight == 0){
      videoHeight = VideoUtils.getVideoHeight(path);
    }

    VEWatermarkParam param = new VEWatermarkParam();
    int baseWidth = (int) EnvUtils.dp2px(140.0F);
    int baseHeight = (int) EnvUtils.dp2px(50.0F);
    int baseMargin = 30;

    int maxHeight = 1280;
    if (ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue().intValue() != 1) {
      maxHeight = 1024;
    }
    float scale = (videoHeight * 1.0f) / maxHeight;

    int waterMarkHeight = (int)(baseHeight * scale);
    int waterMarkWidth  = (int)(baseWidth * scale) ;
    int xOff = baseMargin;
    int yOff = baseMargin;

    param.images = imgs;
    param.needExtFile = false;
    param.width  = waterMarkWidth;
    param.height = waterMarkHeight;

    if (squareHeight > 0) {
      xOff = 170;
    }

    param.xOffset = xOff;
    param.yOffset = yOff;
    param.position = VEWaterMarkPosition.BL;
    return param;
  }

  /**
   * Compiles videoPath into temVideo at its original ratio. The watermark is sized from the file's
   * own height because 0 is passed as squareHeight. An empty image list is reported as an error
   * before any SDK setup.
   */
  private static void handleDialogWaterMark(String backgroundPath, String videoPath, String temVideo, ObservableEmitter<Pair<Integer, Integer>> emitter){
    imgs = WaterMarkConfig.getWaterMarkPngFiles(videoPath, backgroundPath, 0);
    if (imgs.length == 0) {
      emitter.onError(new Throwable());
      emitter.onComplete();
      return;
    }

    // SDK configuration is applied before each VEEditor is constructed. Every run builds a fresh
    // editor rooted at ShortVideoConfig.sDir.
    ToolsSourceProvider.initDownloadModel();
    VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
    VESdkConfig.init(EnvUtils.context(), ShortVideoConfig.sDir);
    VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
    final VEEditor veEditor = new VEEditor(ShortVideoConfig.sDir);

    // A nonzero init result emits an error and destroys the editor right away. On the other paths,
    // the editor is destroyed inside the compile callbacks once compilation ends.
    int ret = veEditor.init(new String[]{videoPath}, null, null, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL);
    if (ret != 0) {
      emitter.onError(new Throwable());
      emitter.onComplete();
      if (veEditor != null){
        veEditor.destroy();
      }
      return;
    }

    veEditor.prepare();
    int compileFPS = -1;
    VEVideoEncodeSettings.EncodeSettingsBuilder build = new VEVideoEncodeSettings.EncodeSettingsBuilder(2)
        .setFps(compileFPS)
        .setSupportHwEnc(ShortVideoSettingKeys.COMPOSE_HARDWARE.getValue());

    VEWatermarkParam param = getVEWaterMarkParam(imgs, 0, videoPath);

    build.setWatermarkParam(param);

    // The cloud override is applied only when the setting equals 1. It runs after the watermark
    // and hardware-encoder options have been set on the builder.
    if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.getValue() == 1) {
      build.overrideWithCloudConfig();
    }

    veEditor.setPageMode(2);
    veEditor.setBackgroundColor(EnvUtils.context().getResources().getColor(R.color.asd));
    veEditor.compile(temVideo, null, build.build(), new VEListener.CompileListener() {
      @Override
      public void onCompileDone() {
        emitter.onNext(new Pair<>(0, 100));
        emitter.onComplete();
        if (veEditor != null){
          veEditor.destroy();
        }
      }

      @Override
      public void onCompileProgress(float v) {
        // The fraction is converted to a whole percent, so 0.42 becomes 42, and the value is kept
        // in mProgress.
        mProgress = (int) (100 * v);
        emitter.onNext(new Pair<>(0, mProgress));
      }

      @Override
      public void onCompileError(int i, int i1, float v, String s) {
        emitter.onError(new Throwable());
        emitter.onComplete();
        if (veEditor != null){
          veEditor.destroy();
        }
      }
    });
  }

  /**
   * The square height is always read from the file, which is needed to size the square output. It
   * is passed to the image generation and the param only when needCompileAsSquareVideo is set;
   * otherwise 0 makes both use the real height.
   */
  private static void handleNoDialogWaterMark(String backgroundPath, String videoPath, String temVideo, boolean needCompileAsSquareVideo, boolean useWithoutWaterMark, ObservableEmitter<Pair<Integer, Integer>> emitter){
    int squareHeight = getUseSquareHeight(videoPath);
    imgs = WaterMarkConfig.getWaterMarkPngFiles(videoPath, backgroundPath, needCompileAsSquareVideo ? squareHeight : 0);
    if (imgs.length == 0) {
      emitter.onError(new Throwable());
      emitter.onComplete();
      return;
    }
    VEWatermarkParam param = getVEWaterMarkParam(imgs, needCompileAsSquareVideo ? squareHeight : 0, videoPath);

    waterMarkVideo(videoPath, temVideo, needCompileAsSquareVideo, useWithoutWaterMark, emitter, squareHeight, param);
  }

  /**
   * doOnSubscribe runs when subscribe is called, on the caller's thread and before any emission.
   * So the dialog exists before the first progress value arrives.
   */
  public static void processWaterMark(Activity activity, String backgroundPath, String videoPath, boolean needDeleteRawVideo, String temVideo, IWaterMarkListener watermarkListener) {
    Observable.<Pair<Integer, Integer>>create(emitter -> {
      handleDialogWaterMark(backgroundPath, videoPath, temVideo, emitter);
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(disposable -> {
          mProgressDialog = EnvUtils.uiService().createProgressDialog(activity, activity.getResources().getString(R.string.j7i));
          if (mProgressDialog != null) {
            mProgressDialog.setProgress(0);
            mProgressDialog.setOwnerActivity(activity);
          }
          mProgress = 0;
        })
        .filter(pair -> pair.second != null)
        .subscribe(pair -> {
          // Kind 1 updates the dialog's progress. Kind 0 runs the completion work.
          if (mProgressDialog != null && pair.first == 1) {
            mProgressDialog.setProgress((int) pair.second);
          } else if (pair.first == 0) {
            dismissDialog();

            // Both temVideo + ".mp4" and temVideo are scanned so the media library picks up the
            // output. The mime types for 3gp and mp4 are matched to those paths by array position.
            String[] paths = {temVideo + ".mp4", temVideo};
            String muslim = MimeTypeMap.getSingleton().getMimeTypeFromExtension("3gp");
            String[] mimeTypes = {muslim,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")};
            MediaScannerConnection.scanFile(activity.getApplicationContext(),
                paths, mimeTypes,
                (path, uri) -> {

                });

            // The raw video is removed only after successful completion. The error path leaves it
            // in place.
            if (needDeleteRawVideo) {
              EnvUtils.fileOperation().removeFile(videoPath);
            }

            if (imgs != null) {
              for (String img : imgs){
                EnvUtils.fileOperation().removeFile(img);
              }
            }

            if (watermarkListener != null) {
              watermarkListener.onWaterMarkSuccess();
            }
          }
        }, throwable -> {
          dismissDialog();
          if (watermarkListener != null) {
            watermarkListener.onWaterMarkFailed();
          }
        });
  }

  /**
   * This is the compile step for the listener overload. The original width and height are read
   * into effect[0] and effect[1] and used as the output size. Square mode switches to resize mode
   * 1 with a squareHeight-by-squareHeight output, so a 1080-wide video becomes 640x640. The
   * watermark param is attached only when useWithoutWaterMark is true.
   */
  private static void waterMarkVideo(String videoPath, String temVideo, boolean needCompileAsSquareVideo, boolean useWithoutWaterMark, ObservableEmitter<Pair<Integer, Integer>> emitter, int squareHeight, VEWatermarkParam param) {
    ToolsSourceProvider.initDownloadModel();
    VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
    VESdkConfig.init(EnvUtils.context(), ShortVideoConfig.sDir);
    VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
    final VEEditor veEditor = new VEEditor(ShortVideoConfig.sDir);
    VideoUtils.getVideoDuration(videoPath);
    int ret = veEditor.init(new String[]{videoPath}, null, null, VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL);//需要添加水印的输入视频
    if (ret != 0) {
      emitter.onError(new Throwable());
      emitter.onComplete();
      if (veEditor != null){
        veEditor.destroy();
      }
      return;
    }

    veEditor.prepare();
    int compileFPS = -1;
    int effect[] = new int[10];
    AudioFileUtils.getVideoFileInfo(videoPath, effect);
    int ow = effect[0], oh = effect[1];
    VEVideoEncodeSettings.EncodeSettingsBuilder build = new VEVideoEncodeSettings.EncodeSettingsBuilder(2)
        .setFps(compileFPS)
        .setVideoRes(ow, oh)
        .setSupportHwEnc(ShortVideoSettingKeys.COMPOSE_HARDWARE.getValue());

    if (needCompileAsSquareVideo) {
      build.setResizeMode(1);
      build.setVideoRes(squareHeight, squareHeight);
    }
    if (useWithoutWaterMark) {
      build.setWatermarkParam(param);
    }
    if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.getValue() == 1) {
      build.overrideWithCloudConfig();
    }

    veEditor.setPageMode(2);
    veEditor.setBackgroundColor(EnvUtils.context().getResources().getColor(R.color.asd));
    // The same resource colour is set as both the editor background and the video background.
    veEditor.setVideoBackgroudColor(EnvUtils.context().getResources().getColor(R.color.asd));
    veEditor.compile(temVideo, null, build.build(), new VEListener.CompileListener() {
      @Override
      public void onCompileDone() {
        // Ends the CameraEditMonitor timer keyed "water_mark_duration" before reporting
        // completion.
        CameraEditMonitor.getInstance().end("water_mark_duration");
        emitter.onNext(new Pair<>(0, 100));
        emitter.onComplete();
        if (veEditor != null){
          veEditor.destroy();
        }
      }

      @Override
      public void onCompileProgress(float v) {
        // Progress is emitted as kind 1 with a whole percent, so a v of 0.75 gives (1, 75).
        emitter.onNext(new Pair<>(1, (int) (100 * v)));
      }

      @Override
      public void onCompileError(int i, int i1, float v, String s) {
        emitter.onError(new Throwable());
        emitter.onComplete();
        if (veEditor != null){
          veEditor.destroy();
        }
      }
    });
  }

  /**
   * This overload shows no dialog. Kind 1 pairs are forwarded to onProgressRate, and kind 0 runs
   * the same scan, delete and success sequence as the Activity overload.
   */
  public static void processWaterMark(Context context, String backgroundPath, String videoPath, boolean needDeleteRawVideo, String temVideo, boolean needCompileAsSquareVideo, boolean useWithoutWaterMark, IWaterMarkRateOfProgressListener watermarkListener) {
    Observable.<Pair<Integer, Integer>>create(emitter -> {
      handleNoDialogWaterMark(backgroundPath, videoPath, temVideo, needCompileAsSquareVideo, useWithoutWaterMark, emitter);
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .filter(pair -> pair.second != null)
        .subscribe(pair -> {
          if (pair.first == 0) {
            String[] paths = {temVideo + ".mp4", temVideo};
            String muslim = MimeTypeMap.getSingleton().getMimeTypeFromExtension("3gp");
            String[] mimeTypes = {muslim, MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")};
            MediaScannerConnection.scanFile(context.getApplicationContext(), paths, mimeTypes,
                (path, uri) -> {
                });

            if (needDeleteRawVideo) {
              EnvUtils.fileOperation().removeFile(videoPath);
            }
            if (imgs != null) {
              for (String img : imgs) {
                EnvUtils.fileOperation().removeFile(img);
              }
            }
            if (watermarkListener != null) {
              watermarkListener.onWaterMarkSuccess();
            }
          } else if (pair.first == 1) {
            if (watermarkListener != null) {
              watermarkListener.onProgressRate(pair.second);
            }
          }

        }, throwable -> {
          // Errors only notify the listener. The dialog state, the source video and the images are
          // left untouched.
          if (watermarkListener != null) {
            watermarkListener.onWaterMarkFailed();
          }
        });
  }

}
