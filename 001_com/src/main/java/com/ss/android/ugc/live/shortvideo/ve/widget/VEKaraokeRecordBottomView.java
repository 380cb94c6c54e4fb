/*
 * A two-option bottom tab strip for the recording screen that enlarges the selected option and
 * moves the row by adjusting a margin. init inflates the layout and queues an initial non-animated
 * selection, and setSelect later changes curIndex and calls handleSelect. handleSelect either
 * animates size, alpha and margin over 300 ms or applies setFinalState at once. Here the margin
 * being changed belongs to mvOption, the second of the two labels found in init. With curIndex 0,
 * mvOption is the label drawn large.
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

public class VEKaraokeRecordBottomView extends LinearLayout {

  public VEKaraokeRecordBottomView(Context context) {
    super(context);
    init();
  }

  public VEKaraokeRecordBottomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VEKaraokeRecordBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public VEKaraokeRecordBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private View tabContainer;
  private TextView musicOption;
  private TextView mvOption;
  /**
   * Selected option index, starting at 0. Only 0 is tested, so every other value selects the
   * musicOption branch.
   */
  private int curIndex;
  /**
   * Pixel text sizes used with setTextSize unit 0, which is px. For example, at density 2.5 they
   * are 45 and 40.
   */
  private int dp18;
  private int dp16;

  public TextView getMusicOption() {
    return musicOption;
  }

  public TextView getMvOption() {
    return mvOption;
  }

  /**
   * The margin target is +50dp for index 0 and -50dp for anything else. This value is applied as
   * the left margin of mvOption.
   */
  private int getDestX(){
    if (curIndex == 0){
      return (int) EnvUtils.dp2px(50.0F);
    }
    return (int) EnvUtils.dp2px(-50.0F);
  }

  private void init() {
    inflate(getContext(), R.layout.hfe, this);
    tabContainer = findViewById(R.id.gkc);
    musicOption = (TextView) findViewById(R.id.fty);
    mvOption = (TextView) findViewById(R.id.fu9);
    dp18 = (int) EnvUtils.dp2px(18.0F);
    dp16 = (int) EnvUtils.dp2px(16.0F);
    // Queued so the first selection runs after the constructor returns. The initial state is
    // applied without animation.
    post(() -> {
      handleSelect(false);
    });
  }

  public void setSelect(int index){
    setSelect(index, false);
  }

  /**
   * Assigning the params back with setLayoutParams triggers the relayout that actually moves
   * mvOption.
   */
  private void setMarginLeft(int left){
    LinearLayout.LayoutParams layoutParams = (LayoutParams) mvOption.getLayoutParams();
    layoutParams.leftMargin = left;
    mvOption.setLayoutParams(layoutParams);
  }

  /**
   * The roles of the labels are inverted from what the names suggest: at index 0, mvOption becomes
   * bigView and musicOption becomes smallView. srcX holds mvOption's margin before the change.
   */
  private void handleSelect(boolean isAnim){
      int destX = getDestX();
    LinearLayout.LayoutParams layoutParams = (LayoutParams) mvOption.getLayoutParams();

      int srcX = layoutParams.leftMargin;
      final TextView bigView = curIndex == 0 ? mvOption : musicOption;
      final TextView smallView = curIndex == 0 ? musicOption : mvOption;

    if (isAnim){
      // Progress is the animated int divided by 100. At 25 it is 0.25, so with dp16 = 48 and dp18
      // = 54 the big label's size is (int)(48 + 6 * 0.25) = 49 px.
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
        mvOption.setLayoutParams(layoutParams);
      });

      // The end callback forces the exact end values, so the truncated per-frame values do not
      // remain on screen.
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
   * An unchanged index is ignored. curIndex must be updated before handleSelect, because that
   * method derives everything from it.
   */
  public void setSelect(int index, boolean isAnim){
    if (curIndex == index) return;
    curIndex = index;
    handleSelect(isAnim);
  }

  /**
   * Sets full opacity and the 18dp size on the chosen label, and 0.84 with 16dp on the other. The
   * margin is then moved to destX.
   */
  public void setFinalState(TextView bigView, TextView smallView, int destX){
    bigView.setAlpha(1);
    smallView.setAlpha((float) 0.84);
    bigView.setTextSize(0, dp18);
    smallView.setTextSize(0, dp16);
    setMarginLeft(destX);
  }


}
