/*
 * Sizes and places the video editor's preview for several editing panels. init records the video
 * size and the status-bar height, then works out a target width, height and extra top offset for
 * each panel. It uses a landscape rule when the canvas is wider than tall and a half-width rule
 * otherwise. The scale and scaleViewBy methods turn those targets into scale factors and a top
 * offset for the editor's setDisplayState; the scaleViewBy ones animate over 400 ms and then pause
 * or resume playback. All animations share one animator field, so each new one cancels the last;
 * adaptScreen separately centres the preview surface vertically.
 */
package com.ss.android.ugc.live.tools.edit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.LinearLayout;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VESize;

/**
 * 计算各编辑页面下预览视窗的目标尺寸与上边距，并执行预览视窗的缩放动画
 */
public class PreviewScaler {

  private static final String TAG = PreviewScaler.class.getSimpleName();
  private final ILogService logService;
  private Context context;
  /**
   * Receives every display-state and playback call; in portrait its initial size height stands in
   * for the screen height.
   */
  public VEEditor mVEEditor;
  /**
   * Set by init from the VESize; the unscaled baseline that every scale factor divides by.
   */
  private int videoWidth;
  private int videoHeight;
  /**
   * Canvas size from the constructor, only compared to choose the landscape (width > height) or
   * portrait branch.
   */
  private int canvasWidth;
  private int canvasHeight;
  /**
   * Filled in init and subtracted from the screen height in every landscape calculation.
   */
  private int statusBarHeight;

  private int blockBusterTargetWidth;
  private int blockBusterTargetHeight;
  private int blockBusterTargetTopMargin;

  private int flowMemoryTargetWidth;
  private int flowMemoryTargetHeight;
  private int flowMemoryTargetTopMargin;

  // for effect
  private int effectTargetWidth;
  private int effectTargetHeight;
  private int effectTargetTopMargin;

  private int stickerTargetWidth;
  private int stickerTargetHeight;
  private int stickerTargetTopMargin;

  private int captionTargetWidth;
  private int captionTargetHeight;
  private int captionTargetTopMargin;

  /**
   * Set only by adaptScreen, so it reads 0 until that has run.
   */
  private int surfaceTopMargin;


  public int getCaptionTargetHeight() {
    return captionTargetHeight;
  }

  public int getCaptionTargetTopMargin() {
    return captionTargetTopMargin;
  }

  public int getCaptionTargetWidth() {
    return captionTargetWidth;
  }

  public int getSurfaceTopMargin() {
    return surfaceTopMargin;
  }

  /**
   * Shared by the three scaleViewBy methods; each call cancels the running one before replacing
   * it.
   */
  private ValueAnimator animator;
  /**
   * True from the start callback to the end callback of the current animation, including one that
   * ends by cancel.
   */
  public boolean mIsAnimation;

  public boolean isAnimation() {
    return mIsAnimation;
  }

  /**
   * Cancelling fires the cancel and end callbacks, so mIsAnimation resets and playback is left as
   * it was.
   */
  public void onDestroy() {
    if (animator != null){
      animator.cancel();
    }
  }

  /**
   * Landscape fills the screen height left after the status bar, 120dp and 40dp, keeping the
   * video's aspect ratio; portrait halves the width.
   */
  private void calcFlowMemoryTarget() {
    final int targetWidth;
    final int targetHeight;
    // 横屏
    if (canvasWidth > canvasHeight) {
      targetHeight =
          (int) ((UIUtils.getScreenHeight(EnvUtils.context())) - UIUtils.dip2Px(context, 120)
              - statusBarHeight - UIUtils.dip2Px(context, 40));
      // E.g. screen 2000px at density 3 with a 60px status bar gives 2000-360-60-120=1460; a
      // 1920x1080 video then gets width 1920*1460/1080=2595.
      targetWidth = (int) ((videoWidth * targetHeight * 1f) / videoHeight);
      flowMemoryTargetTopMargin = (int) UIUtils.dip2Px(context, 40);
    } else {
      // E.g. a 720x1280 video gives 360 wide and 1280*360/720=640 high, with no extra top offset.
      targetWidth = videoWidth / 2;
      targetHeight = (int) ((videoHeight * targetWidth * 1f) / videoWidth);
      flowMemoryTargetTopMargin = 0;
    }
    flowMemoryTargetHeight = targetHeight;
    flowMemoryTargetWidth = targetWidth;
  }

  /**
   * Same rules as the flow-memory target, but landscape reserves 216dp instead of 120dp.
   */
  private void calcBlockBusterTarget() {
    final int targetWidth;
    final int targetHeight;
    // 横屏
    if (canvasWidth > canvasHeight) {
      targetHeight =
          (int) ((UIUtils.getScreenHeight(EnvUtils.context())) - UIUtils.dip2Px(context, 216)
              - statusBarHeight - UIUtils.dip2Px(context, 40));
      targetWidth = (int) ((videoWidth * targetHeight * 1f) / videoHeight);
      blockBusterTargetTopMargin = (int) UIUtils.dip2Px(context, 40);
    } else {
      targetWidth = videoWidth / 2;
      targetHeight = (int) ((videoHeight * targetWidth * 1f) / videoWidth);
      blockBusterTargetTopMargin = 0;
    }

    blockBusterTargetHeight = targetHeight;
    blockBusterTargetWidth = targetWidth;
  }

  /**
   * Landscape reserves 240dp plus 48dp and uses 48dp as the extra top offset; portrait halves the
   * width.
   */
  private void calcEffectTarget() {
    final int targetWidth;
    final int targetHeight;
    if (canvasWidth > canvasHeight) {
      targetHeight = (int) (UIUtils.getScreenHeight(EnvUtils.context())
          - statusBarHeight - UIUtils.dip2Px(context, 240) - UIUtils.dip2Px(context, 48));
      targetWidth = (int) ((videoWidth * targetHeight * 1f) / videoHeight);
      effectTargetTopMargin = (int) UIUtils.dip2Px(context, 48);
    } else {
      targetWidth = videoWidth / 2;
      targetHeight = (int) ((videoHeight * targetWidth * 1f) / videoWidth);
      effectTargetTopMargin = 0;
    }

    effectTargetHeight = targetHeight;
    effectTargetWidth = targetWidth;
  }

  /**
   * Landscape reserves 176dp plus 48dp with a 48dp extra offset; portrait halves the width.
   */
  private void calcStickerTarget() {
    final int targetWidth;
    final int targetHeight;
    if (canvasWidth > canvasHeight) {
      targetHeight = (int) (UIUtils.getScreenHeight(EnvUtils.context())
          - UIUtils.dip2Px(context, 176) - statusBarHeight - UIUtils.dip2Px(context, 48));
      targetWidth = (int) ((videoWidth * targetHeight * 1f) / videoHeight);
      stickerTargetTopMargin = (int) UIUtils.dip2Px(context, 48);
    } else {
      targetWidth = videoWidth / 2;
      targetHeight = (int) ((videoHeight * targetWidth * 1f) / videoWidth);
      stickerTargetTopMargin = 0;
    }

    stickerTargetHeight = targetHeight;
    stickerTargetWidth = targetWidth;
  }

  /**
   * Landscape reserves 146dp plus 48dp with a 48dp extra offset; portrait halves the width.
   */
  private void calcCaptionTarget() {
    final int targetWidth;
    final int targetHeight;
    if (canvasWidth > canvasHeight) {
      targetHeight = (int) (UIUtils.getScreenHeight(EnvUtils.context())
          - UIUtils.dip2Px(context, 146) - statusBarHeight - UIUtils.dip2Px(context, 48));
      targetWidth = (int) ((videoWidth * targetHeight * 1f) / videoHeight);
      captionTargetTopMargin = (int) UIUtils.dip2Px(context, 48);
    } else {
      targetWidth = videoWidth / 2;
      targetHeight = (int) ((videoHeight * targetWidth * 1f) / videoWidth);
      captionTargetTopMargin = 0;
    }

    captionTargetHeight = targetHeight;
    captionTargetWidth = targetWidth;
  }

  /**
   * adapt preview screen to phone specification
   */
  public LinearLayout.LayoutParams adaptScreen() {
    // Returns layout params sized from the width and height that calScreenSurfaceLocation reports
    // at indexes 2 and 3.
    int screenWidth = UIUtils.getScreenWidth(context);
    int listViewHeight = ExtraUIUtil.getRealDisplayHeight(context);

    float[] surfaceLocation = ExtraUIUtil
        .calScreenSurfaceLocation(context, screenWidth, listViewHeight, canvasHeight, canvasWidth);

    final LinearLayout.LayoutParams videoLocation = new LinearLayout.LayoutParams((int) surfaceLocation[2],
        (int) surfaceLocation[3]);
    if (videoLocation.height < listViewHeight) {
      // Centres vertically, e.g. display 2200 and surface 1280 give (2200-1280)>>1=460; a surface
      // at least as tall keeps the default margin of 0.
      int topDis = (listViewHeight - videoLocation.height) >> 1;
      videoLocation.topMargin = topDis;
    }

    // Kept so getSurfaceTopMargin reports the last computed offset.
    surfaceTopMargin = videoLocation.topMargin;
    logService.onALogEvent("CameraEdit", "topMargin : " + surfaceTopMargin + " width : " + videoLocation.width + " height : " + videoLocation.height);
    return videoLocation;
  }

  /**
   * Jumps straight to the block-buster size with no animation; the target values come from init.
   */
  public void scaleBlockBuster() {
    final int targetWidth = videoWidth - videoWidth + blockBusterTargetWidth;
    final int targetHeight = videoHeight - videoHeight + blockBusterTargetHeight;

    final int screenHeight =
        canvasWidth > canvasHeight ? UIUtils.getScreenHeight(EnvUtils.context()) - statusBarHeight
            : mVEEditor.getInitSize().height;
    // Centres the target height in the available height, then lifts it by the panel offset, e.g.
    // portrait 1280 and 640 with offset 0 give 320.
    final int topMargin =
        (int) (((1f * screenHeight - blockBusterTargetHeight) / 2f) - blockBusterTargetTopMargin);

    // E.g. 360/720 = 0.5, and both axes get the same factor because the target keeps the aspect
    // ratio.
    final float scaleX = targetWidth * 1f / videoWidth;
    final float scaleY = targetHeight * 1f / videoHeight;
    final float captionFontScale = 0;
    final int evType = 0;
    mVEEditor
        .setDisplayState(scaleX, scaleY, captionFontScale, evType, topMargin);
  }

  /**
   * Same as scaleBlockBuster but with the flow-memory targets.
   */
  public void scaleFlowMemory() {
    final int targetWidth = videoWidth - videoWidth + flowMemoryTargetWidth;
    final int targetHeight = videoHeight - videoHeight + flowMemoryTargetHeight;

    final int screenHeight =
        canvasWidth > canvasHeight ? UIUtils.getScreenHeight(EnvUtils.context()) - statusBarHeight
            : mVEEditor.getInitSize().height;
    final int topMargin =
        (int) (((1f * screenHeight - flowMemoryTargetHeight) / 2f) - flowMemoryTargetTopMargin);

    final float scaleX = targetWidth * 1f / videoWidth;
    final float scaleY = targetHeight * 1f / videoHeight;
    final float captionFontScale = 0;
    final int evType = 0;
    mVEEditor
        .setDisplayState(scaleX, scaleY, captionFontScale, evType, topMargin);
  }

  /**
   * Must run before any scale method: the targets read videoWidth, videoHeight and
   * statusBarHeight, so those are set first.
   */
  public void init(VESize size) {
    statusBarHeight = UIUtils.getStatusBarHeight(context);

    videoHeight = size.height;
    videoWidth = size.width;

    calcEffectTarget();
    calcStickerTarget();
    calcCaptionTarget();
    calcBlockBusterTarget();
    calcFlowMemoryTarget();
  }

  /**
   * Animates between full video size and the caption target; show grows toward the target,
   * otherwise it returns to full size.
   */
  public void scaleViewByCaption(final boolean show) {
    if (animator != null) {
      animator.cancel();
    }
    // The animated value runs 0 to 1 over 400 ms and is the interpolation fraction below.
    animator = ValueAnimator.ofFloat(0, 1f).setDuration(400);

    animator.addUpdateListener(animation -> {
      final float value = (float) animation.getAnimatedValue();

      // Linear blend, e.g. 720 toward 360 at value 0.5 gives 720+(360-720)*0.5=540.
      final int targetWidth = (int) (videoWidth + (captionTargetWidth - videoWidth) * value);
      final int targetHeight = (int) (videoHeight + (captionTargetHeight - videoHeight) * value);

      final int screenHeight = canvasWidth > canvasHeight
          ? UIUtils.getScreenHeight(EnvUtils.context()) - statusBarHeight
          : mVEEditor.getInitSize().height;
      // Computed for the final target size, then multiplied by value when applied, so the offset
      // grows from 0 with the size.
      final float topMargin = ((1f * screenHeight - captionTargetHeight) / 2f)
          - captionTargetTopMargin;

      final float scaleX = targetWidth * 1f / videoWidth;
      final float scaleY = targetHeight * 1f / videoHeight;
      final float captionFontScale = 0;
      final int evType = 0;

      mVEEditor.setDisplayState(scaleX, scaleY, captionFontScale, evType,
          (int) (topMargin * value));
    });

    animator.addListener(new AnimatorListenerAdapter() {
      // Belongs to this listener only, so cancelling one animation cannot affect the next.
      boolean cancelled = false;

      @Override
      public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        mIsAnimation = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mIsAnimation = false;

        // Only an animation that ran to its end changes playback; show stops looping and seeks to
        // 0, hide resumes looping play.
        if (!cancelled) {
          if (show) {
            mVEEditor.setLoopPlay(false);
            mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
          } else {
            mVEEditor.setLoopPlay(true);
            mVEEditor.play();
          }
        }
      }
    });

    // reverse runs the value from 1 back to 0, shrinking the offset and returning the scale to 1.
    if (show) {
      animator.start();
    } else {
      animator.reverse();
    }
  }

  /**
   * Same as the caption animation with the effect targets, except showing also pauses before
   * seeking to 0.
   */
  public void scaleViewByEffect(final boolean show) {

    if (animator != null) {
      animator.cancel();
    }
    animator = ValueAnimator.ofFloat(0, 1f).setDuration(400);

    animator.addUpdateListener(animation -> {
      final float value = (float) animation.getAnimatedValue();

      final int targetWidth = (int) (videoWidth + (effectTargetWidth - videoWidth) * value);
      final int targetHeight = (int) (videoHeight + (effectTargetHeight - videoHeight) * value);

      final int screenHeight = canvasWidth > canvasHeight
          ? UIUtils.getScreenHeight(EnvUtils.context()) - statusBarHeight
          : mVEEditor.getInitSize().height;
      final float topMargin = (1f * screenHeight - effectTargetHeight) / 2f
          - effectTargetTopMargin;

      final float scaleX = targetWidth * 1f / videoWidth;
      final float scaleY = targetHeight * 1f / videoHeight;
      final float captionFontScale = 0;
      final int evType = 0;

      mVEEditor.setDisplayState(scaleX, scaleY, captionFontScale, evType,
          (int) (topMargin * value));
    });
    animator.addListener(new AnimatorListenerAdapter() {
      boolean cancelled = false;

      @Override
      public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        mIsAnimation = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mIsAnimation = false;

        if (!cancelled) {
          if (show) {
            mVEEditor.setLoopPlay(false);
            mVEEditor.pause();
            mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
          } else {
            mVEEditor.setLoopPlay(true);
            mVEEditor.play();
          }
        }
      }
    });

    if (show) {
      animator.start();
    } else {
      animator.reverse();
    }
  }

  /**
   * Same pattern with sticker targets; at the end it pauses and seeks, or plays, without touching
   * the loop setting.
   */
  public void scaleViewBySticker(final boolean show) {
    if (animator != null) {
      animator.cancel();
    }
    animator = ValueAnimator.ofFloat(0, 1f).setDuration(400);

    animator.addUpdateListener(animation -> {
      final float value = (float) animation.getAnimatedValue();

      final int targetWidth = (int) (videoWidth + (stickerTargetWidth - videoWidth) * value);
      final int targetHeight = (int) (videoHeight + (stickerTargetHeight - videoHeight) * value);

      final int screenHeight = canvasWidth > canvasHeight
          ? UIUtils.getScreenHeight(EnvUtils.context()) - statusBarHeight
          : mVEEditor.getInitSize().height;
      final float topMargin = (1f * screenHeight - stickerTargetHeight) / 2f
          - stickerTargetTopMargin;

      final float scaleX = targetWidth * 1f / videoWidth;
      final float scaleY = targetHeight * 1f / videoHeight;
      final float captionFontScale = 0;
      final int evType = 0;

      mVEEditor.setDisplayState(scaleX, scaleY, captionFontScale, evType,
          (int) (topMargin * value));
    });

    animator.addListener(new AnimatorListenerAdapter() {
      boolean cancelled = false;

      @Override
      public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cancelled = true;
      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        mIsAnimation = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mIsAnimation = false;

        if (!cancelled) {
          if (show) {
            mVEEditor.pause();
            mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
          } else {
            mVEEditor.play();
          }
        }
      }
    });

    if (show) {
      animator.start();
    } else {
      animator.reverse();
    }
  }

  /**
   * Stores the canvas size and editor only; init must follow before any target or scale is usable.
   */
  public PreviewScaler(Context context, VEEditor VEEditor, int canvasWidth, int canvasHeight) {
    logService = EnvUtils.graph().getLogService();
    this.context = context;
    mVEEditor = VEEditor;
    this.canvasWidth = canvasWidth;
    this.canvasHeight = canvasHeight;
  }
}
