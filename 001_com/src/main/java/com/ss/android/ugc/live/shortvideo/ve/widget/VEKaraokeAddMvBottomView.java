/*
 * A two-label bottom tab strip in which the selected label is drawn larger and fully opaque, and
 * the row is shifted sideways by changing one margin. The layout is inflated in init, and curIndex
 * records which label is selected. setSelect updates curIndex and calls handleSelect, which either
 * runs a 300 ms animation or jumps straight to the end state; both paths finish in setFinalState.
 * Only the first label's left margin is changed, and the LinearLayout's own layout pass
 * repositions the other label. The first handleSelect call is posted, so it runs after
 * construction has returned.
 */
package com.ss.android.ugc.live.shortvideo.ve.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class VEKaraokeAddMvBottomView extends LinearLayout {

  public VEKaraokeAddMvBottomView(Context context) {
    super(context);
    init();
  }

  public VEKaraokeAddMvBottomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VEKaraokeAddMvBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public VEKaraokeAddMvBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private View tabContainer;
  private TextView mvRecord;
  private TextView uploadMc;
  /**
   * Index of the selected label: 0 means the first label, and any other value means the second. It
   * starts at 0, so the posted initial call lays out the first label as selected.
   */
  private int curIndex;
  /**
   * Pixel sizes computed once in init. setTextSize is called with unit 0, which is
   * TypedValue.COMPLEX_UNIT_PX, so these values are used as raw pixels.
   */
  private int dp18;
  private int dp16;

  public TextView getMvRecord() {
    return mvRecord;
  }

  public TextView getUploadMc() {
    return uploadMc;
  }

  /**
   * Target left margin for the first label: +50dp when index 0 is selected and -50dp otherwise. At
   * density 3 this is 150 px or -150 px.
   */
  private int getDestX(){
    if (curIndex == 0){
      return (int) EnvUtils.dp2px(50.0F);
    }
    return (int) EnvUtils.dp2px(-50.0F);
  }

  private void init() {
    inflate(getContext(), R.layout.hfd, this);
    tabContainer = findViewById(R.id.gkc);
    mvRecord = (TextView) findViewById(R.id.fty);
    uploadMc = (TextView) findViewById(R.id.fu9);

    dp18 = (int) EnvUtils.dp2px(18.0F);
    dp16 = (int) EnvUtils.dp2px(16.0F);

    mvRecord.setText(getContext().getString(R.string.iti));
    uploadMc.setText(getContext().getString(R.string.itj));
    // Posting defers the first layout to the message queue. Because isAnim is false, it goes
    // directly to setFinalState with no animation.
    post(() -> {
      handleSelect(false);
    });
  }

  public void setSelect(int index){
    setSelect(index, false);
  }

  /**
   * Reassigning the params through setLayoutParams is what requests a new layout. Changing the
   * field alone would not move the view.
   */
  private void setMarginLeft(int left){
    LinearLayout.LayoutParams layoutParams = (LayoutParams) mvRecord.getLayoutParams();
    layoutParams.leftMargin = left;
    mvRecord.setLayoutParams(layoutParams);
  }

  /**
   * srcX is the margin read before any change. bigView is the label becoming selected, and
   * smallView is the one being deselected.
   */
  private void handleSelect(boolean isAnim){
      int destX = getDestX();
    LinearLayout.LayoutParams layoutParams = (LayoutParams) mvRecord.getLayoutParams();

      int srcX = layoutParams.leftMargin;
      final TextView bigView = curIndex == 0 ? mvRecord : uploadMc;
      final TextView smallView = curIndex == 0 ? uploadMc : mvRecord;

    if (isAnim){
      // The animator runs from 0 to 100 and each value is divided by 100 to get a progress
      // fraction. At a value of 50 and density 2, the big label's size is 32 + (36 - 32) * 0.5 =
      // 34 px, and its alpha is 0.5 * 0.16 + 0.84 = 0.92.
      ValueAnimator animator = ValueAnimator.ofInt(0, 100);
      animator.setDuration(300);
      animator.setInterpolator(new FastOutLinearInInterpolator());
      animator.addUpdateListener(animation -> {
        float progress = ((Integer) animation.getAnimatedValue()) / 100.0f;
        bigView.setTextSize(0, (int) (dp16+(dp18-dp16) * progress));
        smallView.setTextSize(0, (int) (dp18+(dp16-dp18) * progress));
        bigView.setAlpha((float) (progress*(1.0-0.84)+0.84));
        smallView.setAlpha((float) (progress+0.84));
        layoutParams.leftMargin = (int) (progress + (destX-srcX+srcX));
        mvRecord.setLayoutParams(layoutParams);
      });

      // The end callback applies the exact final sizes, alphas and margin. The int truncation in
      // the update steps may not land exactly on those values.
      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation, boolean isReverse) {
          setFinalState(bigView, smallView, destX);
        }
      });
      animator.start();
    }else{
        setFinalState(bigView, smallView, destX);
      }
  }

  /**
   * Selecting the index that is already current returns early, so no animation is restarted.
   * curIndex is set before handleSelect, because getDestX and the big/small choice both read it.
   */
  public void setSelect(int index, boolean isAnim){
    if (curIndex == index) return;
    curIndex = index;
    handleSelect(isAnim);
  }

  /**
   * The selected label gets alpha 1 and the 18dp size, and the other gets alpha 0.84 and the 16dp
   * size. The first label's margin is then set to destX.
   */
  public void setFinalState(TextView bigView, TextView smallView, int destX){
    bigView.setAlpha(1);
    smallView.setAlpha((float) 0.84);
    bigView.setTextSize(0, dp18);
    smallView.setTextSize(0, dp16);
    setMarginLeft(destX);
  }


}
