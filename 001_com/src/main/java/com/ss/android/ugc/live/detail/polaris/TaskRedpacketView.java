/*
 * LinearLayout holding the task red packet UI: an image, a tip view with text, active and inactive
 * layouts, and a RoundCornerProgressBar. The constructor inflates the layout unless the
 * ANR_OPTIMIZE_OPTION task red packet flag defers it. Either way, initView() must run before any
 * other method, because it binds the child fields and sets the progress range. The other methods
 * toggle image and tips visibility or run an AnimatorSet that scales and fades one view in and the
 * other out.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;

import java.util.ArrayList;
import java.util.List;

public class TaskRedpacketView extends LinearLayout{
  private static final String TAG = TaskRedpacketView.class.getSimpleName();
  private HSImageView redPacketImage;
  private View tipsView;
  private TextView tipText;
  private ViewGroup activeLayout;
  private ViewGroup inactiveLayout;
  private RoundCornerProgressBar progressBar;

  private AnimatorSet animatorSet;
  private long animationDuration = 400;
  private boolean taskRedPacketEnabled;
  /**
   * Stops initView() from adding the layout a second time when the constructor has already
   * inflated it.
   */
  private boolean viewInflated;

  public RoundCornerProgressBar getProgressBar() {
    return progressBar;
  }

  public boolean isAnimationPlaying() {
    return animatorSet != null && animatorSet.isRunning();
  }

  public boolean isInactive() {
    // Only VISIBLE counts as inactive; INVISIBLE and GONE both return false.
    return inactiveLayout.getVisibility() == VISIBLE;
  }

  public void showActiveProgress() {
    activeLayout.setVisibility(VISIBLE);
    inactiveLayout.setVisibility(GONE);
  }

  public void showInActive() {
    inactiveLayout.setVisibility(VISIBLE);
    activeLayout.setVisibility(GONE);
  }

  /**
   * 显示红包
   */
  public void showRedpacket() {
    redPacketImage.setVisibility(VISIBLE);
    tipsView.setVisibility(GONE);
  }

  public void cancelAnimation() {
    if (animatorSet != null && animatorSet.isRunning()) {
      animatorSet.cancel();
    }
  }

  public void reset() {
    // This restores progress and visibility only. Any scale or alpha left by an animation stays as
    // it is, unlike changeVisibility(true).
    progressBar.setProgress(0);
    redPacketImage.setVisibility(View.VISIBLE);
    tipsView.setVisibility(View.GONE);
  }

  public void playGoldOutAnimation() {
    redPacketImage.setVisibility(View.VISIBLE);
    // Both views are made visible so that both can animate. The shrinking one ends at scale 0 and
    // alpha 0 but remains VISIBLE.
    tipsView.setVisibility(View.VISIBLE);

    animatorSet = new AnimatorSet();
    // The image gets the appearing animators and the tips get the disappearing ones, so the image
    // replaces the tips.
    List<Animator> animators = new ArrayList<>(createGoldAnimators(redPacketImage, true));
    animators.addAll(createGoldAnimators(tipsView, false));
    // All six animators start together: play() takes the first one and with() attaches each of the
    // rest.
    AnimatorSet.Builder builder = animatorSet.play(animators.get(0));
    for (int i = 1; i < animators.size(); i++) {
      builder.with(animators.get(i));
    }
    animatorSet.start();
  }

  public void playGoldInAnimation() {
    redPacketImage.setVisibility(View.VISIBLE);
    tipsView.setVisibility(View.VISIBLE);

    animatorSet = new AnimatorSet();
    // The mirror of playGoldOutAnimation: here the image shrinks and fades while the tips grow in.
    List<Animator> animators = new ArrayList<>(createGoldAnimators(redPacketImage, false));
    animators.addAll(createGoldAnimators(tipsView, true));
    AnimatorSet.Builder builder = animatorSet.play(animators.get(0));
    for (int i = 1; i < animators.size(); i++) {
      builder.with(animators.get(i));
    }
    animatorSet.start();
  }

  public void initView() {
    // The inflation is skipped when the layout is already present, but the child lookups and the
    // progress reset below run on every call.
    if (!viewInflated) {
      addView(TaskRedpacketInflaterProvider
          .createTaskRedpacketInflater(getContext())
          .inflate(R.layout.bv7, null));
      viewInflated = true;
    }
    redPacketImage = (HSImageView) findViewById(R.id.awl);
    tipsView = findViewById(R.id.axo);
    tipText = (TextView) findViewById(R.id.bgz);
    activeLayout = (ViewGroup) findViewById(R.id.aa8);
    inactiveLayout = (ViewGroup) findViewById(R.id.auk);
    progressBar = (RoundCornerProgressBar) findViewById(R.id.g26);
    // Progress is in ten-thousandths, so 5000 draws half of the bar's outline.
    progressBar.setMax(10000);
    progressBar.setProgress(0);
  }

  /**
   * ***** 根据资源信息加载红包图片 ******
   */
  public void setRedPacketImg(ImageModel imageModel) {
    FrescoImages.load(imageModel).into(redPacketImage);
  }

  public void showClickTips(String text) {
    redPacketImage.setVisibility(View.GONE);
    tipsView.setVisibility(View.VISIBLE);
    tipText.setText(text);
  }

  public void setShowText(String text) {
    tipText.setText(text);
  }

  public TaskRedpacketView(Context context) {
    super(context);
    setupFromSettings(context);
  }

  public TaskRedpacketView(Context context,
      AttributeSet attrs) {
    super(context, attrs);
    setupFromSettings(context);
  }

  public TaskRedpacketView(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupFromSettings(context);
  }

  // Inflates the layout right away unless the setting defers it to initView().
  private void setupFromSettings(Context context) {
    taskRedPacketEnabled = CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getTaskRedPacket();
    if (!taskRedPacketEnabled) {
      addView(TaskRedpacketInflaterProvider
          .createTaskRedpacketInflater(getContext())
          .inflate(R.layout.bv7, null));
      viewInflated = true;
    }
  }

  public void changeVisibility(boolean isShowRedPacketImg) {
    if (isShowRedPacketImg) {
      redPacketImage.setVisibility(View.VISIBLE);
      // Resets the scale and alpha that a shrinking animation leaves at 0; without this, a VISIBLE
      // image could still be unseen.
      redPacketImage.setAlpha(1f);
      redPacketImage.setScaleX(1f);
      redPacketImage.setScaleY(1f);
      tipsView.setVisibility(View.GONE);
    } else {
      redPacketImage.setVisibility(View.GONE);
      tipsView.setVisibility(View.VISIBLE);
    }
  }

  private List<Animator> createGoldAnimators(View v, boolean isGoldIn) {
    List<Animator> animators = new ArrayList<>();
    // Appearing animates scale and alpha from 0 to 1; disappearing animates them from 1 to 0.
    // Despite the names, scalex is the start value and scaleY the end value for both scale axes.
    float scalex = isGoldIn ? 0 : 1;
    float scaleY = isGoldIn ? 1 : 0;
    float alpha = isGoldIn ? 1 : 0;

    Animator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", new float[]{scalex, scaleY});
    // The appearing curve overshoots, so a growing view briefly passes full size within its 400
    // ms.
    scaleXAnimator.setInterpolator(RedpacketInterpolators.getRedpacketInterpolator(isGoldIn));
    scaleXAnimator.setDuration(animationDuration);

    Animator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", new float[]{scalex, scaleY});
    scaleYAnimator.setInterpolator(RedpacketInterpolators.getRedpacketInterpolator(isGoldIn));
    scaleYAnimator.setDuration(animationDuration);

    // Alpha starts from the scale start value: 0 when appearing and 1 when disappearing.
    Animator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", new float[]{scalex, alpha});
    alphaAnimator.setDuration(animationDuration);
    alphaAnimator.setInterpolator(RedpacketInterpolators.getRedpacketInterpolator(isGoldIn));
    animators.add(scaleXAnimator);
    animators.add(scaleYAnimator);
    animators.add(alphaAnimator);
    return animators;
  }
}
