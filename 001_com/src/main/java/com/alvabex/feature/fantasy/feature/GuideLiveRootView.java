/*
 * Runs the guided practice round of the quiz: it shows fake questions and answers in a
 * QuestionView, drives vibration and sound through CountdownManager, and places a pointer overlay
 * over one option. onCreate must run before the other methods, because it looks up the child views
 * and creates the handler that the show, dismiss and destroy methods use. showQuestion and
 * showAnswer each clear pending messages, reset the question card and slide it in, then act when
 * the slide ends. handleMsg acts on the delayed codes 1027 and 1028 queued by onQuestionTimeUp and
 * showAnswer, dismissing the tip or sliding the card out. Most listener callbacks are empty, and
 * the invite results only update the stored invite state and the current user's lives.
 */
package com.alvabex.feature.fantasy.feature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.f;
import com.alvabex.feature.fantasy.CountdownManager;
import com.alvabex.feature.fantasy.FantasyGuideActivity;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.callback.GuideAnswerListener;
import com.alvabex.feature.fantasy.event.FantasyTracker;
import com.alvabex.feature.fantasy.feature.question.QuestionView;
import com.alvabex.feature.fantasy.player.GuidePlayer;

public class GuideLiveRootView extends RelativeLayout implements f.a_2, GuideAnswerListener, InviteCodeHelper.InviteListener {
   /**
    * Kept from whichever constructor ran; it is used for vibration, and onAnswerClick forwards the
    * tap only when it is a FantasyGuideActivity.
    */
   private Context context;
   private GuidePlayer player;
   private QuestionView questionView;
   private TextView selectOptionView;
   private View guideHelperView;
   private LottieAnimationView guideLottieView;
   private View maskView;
   /**
    * Assigned only in onCreate, so showQuestion, showAnswer, onQuestionTimeUp and onDestroy throw
    * NullPointerException if they are called before onCreate.
    */
   private f handler;

   public GuideLiveRootView(Context context) {
      super(context);
      this.context = context;
   }

   public GuideLiveRootView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
   }

   public GuideLiveRootView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;
   }

   public void onCreate(Bundle savedInstanceState) {
      this.handler = new f(this);
      this.questionView = (QuestionView)this.findViewById(R.id.fantasy_question_view);
      this.guideHelperView = this.findViewById(R.id.guide_helper);
      this.maskView = this.findViewById(R.id.mask_view);
      this.selectOptionView = (TextView)this.findViewById(R.id.select_option);
      this.guideLottieView = (LottieAnimationView)this.findViewById(R.id.guide_lottie_view);
      // Registers this root with the question view before any question is shown.
      this.questionView.setLiveRootView(this);
      // A tap both forwards the answer and switches the overlay's background to the selected
      // drawable, so the highlight stays after the tap.
      this.selectOptionView.setOnClickListener(new android.view.View.OnClickListener() {
         public void onClick(View v) {
            GuideLiveRootView.this.onAnswerClick();
            GuideLiveRootView.this.selectOptionView.setBackgroundDrawable(GuideLiveRootView.this.getResources().getDrawable(R.drawable.bg_fantsy_guide_question_selected));
         }
      });
   }

   public void showQuestion(final int index) {
      CountdownManager.inst().vibrator(this.context, 200L);
      // Drops any pending delayed message, such as a 1028 slide-out queued by an earlier
      // showAnswer, so it cannot hide the new question.
      this.handler.removeCallbacksAndMessages((Object)null);
      this.questionView.reset();
      // The overlay is placed in the end callback, so getLocationInWindow reads the option's
      // position after the slide has finished.
      this.questionView.slideIn(new AnimatorListenerAdapter() {
         public void onAnimationEnd(Animator animation) {
            // Only the first question (index 0) gets the pointer overlay; later questions just
            // slide in.
            if(index == 0) {
               try {
                  // Place the clickable guide overlay over the third option of the first question.
                  RecyclerView optionList = (RecyclerView)GuideLiveRootView.this.questionView.findViewById(R.id.option_list);
                  // getChildAt(2) is the third attached row; if fewer than three rows are laid out
                  // it returns null and no overlay appears.
                  View view = optionList.getChildAt(2);
                  if(view != null) {
                     int[] location = new int[2];
                     view.getLocationInWindow(location);
                     UIUtils.updateLayout(GuideLiveRootView.this.selectOptionView, view.getWidth(), view.getHeight());
                     // Sizes the overlay to the option and uses the option's window x and y as its
                     // left and top margins.
                     UIUtils.updateLayoutMargin(GuideLiveRootView.this.selectOptionView, location[0], location[1], 0, 0);
                     GuideLiveRootView.this.guideHelperView.setVisibility(View.VISIBLE);
                     GuideLiveRootView.this.guideLottieView.loop(true);
                     GuideLiveRootView.this.guideLottieView.playAnimation();
                  }
               } catch (Exception ex) {
                  ex.printStackTrace();
               }
            }

         }
      });
      this.questionView.showFakeQuestion(index);
      CountdownManager.inst().stopAllMusic();
      // Stops every track first, so only track 1024 plays while the question is shown.
      CountdownManager.inst().playMusic(1024);
      UIUtils.setViewVisibility(this.maskView, View.VISIBLE);
   }

   /**
    * Same reset and slide-in as showQuestion, but music is stopped before the slide. For index 0
    * only sound 1027 plays when the slide ends; for other indexes the answer is revealed and the
    * sound is 1027 or 1028, chosen by isGuideQuestionRight.
    */
   public void showAnswer(final int index) {
      CountdownManager.inst().vibrator(this.context, 200L);
      CountdownManager.inst().stopAllMusic();
      this.handler.removeCallbacksAndMessages((Object)null);
      this.questionView.reset();
      this.questionView.slideIn(new AnimatorListenerAdapter() {
         public void onAnimationEnd(Animator animation) {
            if(index == 0) {
               CountdownManager.inst().playMusic(1027);
            } else {
               GuideLiveRootView.this.questionView.showAnswer();
               CountdownManager.inst().playMusic(GuideLiveRootView.this.questionView.isGuideQuestionRight()?1027:1028);
            }

         }
      });
      this.questionView.showFakeAnswer(index);
      // Queues code 1028, which handleMsg turns into a slide-out and mask hide: 4500 ms after the
      // first answer, 3000 ms after any other. A later showQuestion or showAnswer inside that
      // window clears it.
      this.handler.sendEmptyMessageDelayed(1028, (long)(index == 0?4500:3000));
      UIUtils.setViewVisibility(this.maskView, View.VISIBLE);
   }

   public void onAnswerClick() {
      // Outside a FantasyGuideActivity the tap is not forwarded and only dismisses the tip.
      if(this.context instanceof FantasyGuideActivity) {
         ((FantasyGuideActivity)this.context).onAnswerClick();
      }

      this.questionView.dismissTip();
   }

   public void dismissView() {
      // Does nothing before onCreate has set questionView.
      if(this.questionView != null) {
         this.questionView.slideOut();
         UIUtils.setViewVisibility(this.maskView, View.GONE);
         this.guideHelperView.setVisibility(View.GONE);
      }

   }

   public void onStart() {
   }

   public void onResume() {
   }

   public void onPause() {
   }

   public void onStop() {
   }

   public void onDestroy() {
      // Pending delayed messages are cleared first, so no slide-out or tip dismiss runs after
      // teardown.
      this.handler.removeCallbacksAndMessages((Object)null);
      CountdownManager.inst().stopAllMusic();
      // Stops and releases the player only if one has been set.
      if(this.player != null) {
         this.player.stop();
         this.player = null;
      }

      if(this.questionView != null) {
         this.questionView.reset();
      }

   }

   public void onFinish() {
   }

   /**
    * Code 1027 dismisses the tip and code 1028 slides the card out and hides the mask; any other
    * code is ignored.
    */
   public void handleMsg(Message msg) {
      switch(msg.what) {
      case 1027:
         this.questionView.dismissTip();
         return;
      case 1028:
         this.questionView.slideOut();
         UIUtils.setViewVisibility(this.maskView, View.GONE);
         return;
      default:
      }
   }

   public void onLiveStart() {
   }

   public void onCountingDown(long duration) {
   }

   /**
    * Hides the progress, shows tip 1024 and switches to sound 1025, then queues code 1027 so the
    * tip is dismissed 1500 ms later unless a new show clears it first.
    */
   public void onQuestionTimeUp() {
      this.questionView.hideProgress();
      this.questionView.showTip(1024, true);
      CountdownManager.inst().stopAllMusic();
      CountdownManager.inst().playMusic(1025);
      this.handler.sendEmptyMessageDelayed(1027, 1500L);
   }

   public void onLiveMent() {
   }

   public void onDeductLifeCard() {
   }

   public void onResultFailed() {
   }

   public void onLivePopDismiss() {
   }

   public void onWatchTipShow(boolean isClient) {
   }

   public void onWatchTipHide() {
   }

   public void onShowQuestionHint() {
   }

   public void onHideQuestionHint() {
   }

   public void onCommentListHeightChange(int height) {
   }

   public void setCommentSectionVisibility(int visibility) {
   }

   public void setLoginViewVisibility(int visibility) {
   }

   public void onInviteSuccess() {
      // The used invite code is recorded whether or not a user is present.
      FantasyManager.inst().saveUseInputInviteCode();
      // One life is added locally and marked usable only when there is a current user; the success
      // event with source "forecast_page" is sent either way.
      if(FantasyManager.inst().getCurrentUser() != null) {
         ++FantasyManager.inst().getCurrentUser().lifes;
         FantasyManager.inst().getCurrentUser().lifesCanUse = true;
      }

      FantasyTracker.inviteSuccessEvent("forecast_page");
   }

   public void onInviteFailed() {
   }

   public void onAlreadyUse() {
      // Records the code as used without granting a life.
      FantasyManager.inst().saveUseInputInviteCode();
   }
}
