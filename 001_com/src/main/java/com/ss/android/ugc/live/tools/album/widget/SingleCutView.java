/*
 * A panel for editing a single clip. It inflates a layout with cancel, ensure, delete and rotate
 * buttons, a duration label and a SingleCutControllerView, and it forwards the model, the
 * VEEditor, the view model and the play state to that controller. Each button listener routes
 * through a logging lancet into one of the package-private onXClicked methods. Cancel, ensure and
 * confirmed delete all reset the editor display to scale 1 and rotation 0, report curEditModel to
 * the CutResultListener if one is set, and hide the panel. setVeEditor and setCurEditModel must be
 * called before any button click or tryRestore, because those paths dereference veEditor and
 * curEditModel without checks.
 */
package com.ss.android.ugc.live.tools.album.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.MultiCutVideoModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.tools.album.viewmodel.VideoCutViewModel;
import com.ss.android.ugc.live.tools.utils.VideoTimeFormatter;
import com.ss.android.vesdk.ROTATE_DEGREE;
import com.ss.android.vesdk.VEEditor;

public class SingleCutView extends RelativeLayout {
  private SingleCutControllerView controllerView;

  private ImageView cancelButton;
  private TextView ensureButton;
  private TextView durationText;
  private ImageView rotateButton;
  private ImageView deleteButton;
  private CutResultListener finishListener;
  public MultiCutVideoModel curEditModel;

  /**
   * Rotation in degrees, kept at 0, 90, 180 or 270. rotateVideo advances it by 90 after each
   * animation, and tryRestore reloads it from the model.
   */
  public int currentRotation = 0;
  public VEEditor veEditor;

  /**
   * Receives curEditModel when the panel closes. At most one listener is held, and if none is set
   * the panel still closes.
   */
  public interface CutResultListener {
    void onDelete(MultiCutVideoModel model);

    void onEnsure(MultiCutVideoModel model);

    void onCancel(MultiCutVideoModel model);
  }

  public void onBackPressed() {
    // Going through performClick makes a back press follow the same cancel path, including the
    // click logging.
    cancelButton.performClick();
  }

  public void stopCheckProgress() {
    controllerView.stopCheckProgress();
  }

  public void dismiss() {
    setVisibility(GONE);
    // Along with hiding the panel, this sets the controller's playing flag to false.
    controllerView.setPlaying(false);
  }

  public SingleCutView(Context context) {
    this(context, null);
  }

  public SingleCutView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SingleCutView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public void setCurEditModel(MultiCutVideoModel curEditModel) {
    this.curEditModel = curEditModel;
    controllerView.setCurEditModel(curEditModel);
  }

  public void setPlaying(boolean isPlaying) {
    controllerView.setPlaying(isPlaying);
  }

  public void setVeEditor(VEEditor veEditor) {
    this.veEditor = veEditor;
    controllerView.setVeEditor(veEditor);
  }

  public void setVideoCutViewModel(VideoCutViewModel videoCutViewModel) {
    controllerView.setVideoCutViewModel(videoCutViewModel);
  }

  private void initViews() {
    inflate(getContext(), R.layout.i00, this);
    cancelButton = (ImageView) this.findViewById(R.id.e72);
    durationText = (TextView) findViewById(R.id.gcs);
    rotateButton = (ImageView) findViewById(R.id.f97);
    deleteButton = (ImageView) findViewById(R.id.f8t);
    ensureButton = (TextView) findViewById(R.id.esh);
    controllerView = (SingleCutControllerView) findViewById(R.id.gg1);
    cancelButton.setOnClickListener(new CancelClickListener(this));
    ensureButton.setOnClickListener(new EnsureClickListener(this));
    deleteButton.setOnClickListener(new DeleteClickListener(this));
    rotateButton.setOnClickListener(new RotateClickListener(this));

    // The template has its %d replaced with %.1f so that a float duration can fill it, and builds
    // that are not I18N append an extra string resource. tryRestore builds the same text.
    controllerView.setSelectTimeChangeListener(timeMs -> {
      String duration = EnvUtils.str(R.string.kn3);
      String durationStr = duration.replace("%d", "%.1f");
      String durationResult;
      boolean isIn18nRegion = AppBuildConfig.I18N.booleanValue();
      if (isIn18nRegion) {
        durationResult = String.format(durationStr, VideoTimeFormatter
            .formatFloatVideoDuration(timeMs));
      } else {
        durationResult =
            String.format(durationStr, VideoTimeFormatter.formatFloatVideoDuration(timeMs))
                + getResources().getString(R.string.d4t);
      }
      durationText.setText(durationResult);
    });
  }

  final void onCancelClicked(View view) {
    controllerView.resetScrollStatus();
    // Clears the preview's scale and rotation before the listener is notified and the panel is
    // hidden.
    veEditor.setDisplayState(1.f, 1.f, 0, 0, 0);
    if (finishListener != null) {
      finishListener.onCancel(curEditModel);
    }
    dismiss();
  }

  final void onEnsureClicked(View view) {
    controllerView.resetScrollStatus();
    veEditor.setDisplayState(1.f, 1.f, 0, 0, 0);
    // Only the ensure path calls updateFinalPtsmMs, and it runs before onEnsure is reported and
    // before dismiss.
    controllerView.updateFinalPtsmMs();
    if (finishListener != null) {
      finishListener.onEnsure(curEditModel);
    }
    dismiss();
  }

  private void rotateVideo() {
    ValueAnimator va;
    final float f;
    final float s;
    // At 0 or 180 degrees the scale animates from 1 to width/height. At 90 or 270 it animates from
    // width/height back to 1. For example, a 1080x1920 clip gives 0.5625, so starting from 0
    // degrees delta is -0.4375.
    if (currentRotation % 180 == 0) {
      s = 1;
      f = curEditModel.getWidth() * 1.f / curEditModel.getHeight();
    } else {
      f = 1;
      s = curEditModel.getWidth() * 1.f / curEditModel.getHeight();
    }
    final float delta = f - s;
    va = ValueAnimator.ofFloat(0, 1);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float v = animation.getAnimatedFraction();
        // Both scale arguments interpolate from s toward f. In the example above, at v = 0.5 the
        // scale is 0.78125 and the angle is currentRotation + 45.
        float fT = s + delta * v;
        float sT = s + delta * v;
        veEditor.setDisplayState(fT, sT, currentRotation + 90 * v, 0, 0);
      }
    });
    va.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // currentRotation advances only when the animation ends, and 360 wraps to 0. The model's
        // rotate degree is updated at the same moment.
        currentRotation += 90;
        if (currentRotation >= 360) {
          currentRotation = 0;
        }
        curEditModel.setRotateDegree(MediaSelectManager.getRotateDegree(currentRotation));
      }
    });
    va.setDuration(300);
    va.start();
  }

  final void onRotateClicked(View view) {
    rotateVideo();
  }

  final void onDeleteClicked(View view) {
    String title = EnvUtils.str(R.string.kn4);
    String msg = EnvUtils.str(R.string.j95);

    // Nothing is reset or reported until the dialog invokes this lambda. The lambda repeats the
    // cancel steps but reports onDelete instead.
    SystemDialogUtil.showDefaultSystemDialog(getContext(), title, msg, null, () -> {
      controllerView.resetScrollStatus();
      veEditor.setDisplayState(1.f, 1.f, 0, 0, 0);
      if (finishListener != null) {
        finishListener.onDelete(curEditModel);
      }
      dismiss();
    });
  }

  public void setSingleCutFinishListener(CutResultListener finishListener) {
    this.finishListener = finishListener;
  }

  public void tryRestore() {
    // The duration is the trim length divided by speed, capped at
    // ShortVideoConfig.getMaxCutTime(). For example, trimIn 0 and trimOut 10000 at speed 2 give
    // 5000, unless the cap is lower.
    float seconds = (curEditModel.getTrimOut() - curEditModel.getTrimIn()) * 1.f / curEditModel
        .getSpeed();
    if (seconds > ShortVideoConfig.getMaxCutTime()) {
      seconds = ShortVideoConfig.getMaxCutTime() * 1.f;
    }
    String duration = EnvUtils.str(R.string.kn3);
    String durationStr = duration.replace("%d", "%.1f");
    String durationResult;
    boolean isIn18nRegion = AppBuildConfig.I18N.booleanValue();
    if (isIn18nRegion) {
      durationResult = String.format(durationStr, VideoTimeFormatter.formatFloatVideoDuration(seconds));
    } else {
      durationResult =
          String.format(durationStr, VideoTimeFormatter.formatFloatVideoDuration(seconds))
              + getResources().getString(R.string.d4t);
    }

    durationText.setText(durationResult);
    ROTATE_DEGREE rotateDegree = curEditModel.getRotateDegree();
    // Rebuilds the display state in which rotateVideo would have finished: scale 1 at 0 and 180
    // degrees, and width/height at 90 and 270. Any other degree leaves both scales at 0 with
    // rotation 0.
    float f = 0, s = 0;
    currentRotation = 0;
    if (rotateDegree == ROTATE_DEGREE.ROTATE_NONE) {
      f = 1;
      s = 1;
      currentRotation = 0;
    } else if (rotateDegree == ROTATE_DEGREE.ROTATE_90) {
      s = curEditModel.getWidth() * 1.f / curEditModel.getHeight();
      f = curEditModel.getWidth() * 1.f / curEditModel.getHeight();
      currentRotation = 90;
    } else if (rotateDegree == ROTATE_DEGREE.ROTATE_180) {
      f = 1;
      s = 1;
      currentRotation = 180;
    } else if (rotateDegree == ROTATE_DEGREE.ROTATE_270) {
      s = curEditModel.getWidth() * 1.f / curEditModel.getHeight();
      f = curEditModel.getWidth() * 1.f / curEditModel.getHeight();
      currentRotation = 270;
    }
    veEditor.setDisplayState(f, s, currentRotation, 0, 0);
    // The controller restores its own state only after the editor display has been set.
    controllerView.tryRestore();
    // With one video or none left, deletion is disabled and the button is dimmed to 32% opacity.
    if (MediaSelectManager.getLeftVideoCount() <= 1) {
      deleteButton.setAlpha(0.32f);
      deleteButton.setEnabled(false);
    } else {
      deleteButton.setAlpha(1f);
      deleteButton.setEnabled(true);
    }
  }
}
