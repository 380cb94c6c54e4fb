/*
 * Shows a list of search words as a rotating text box, two words per page, on a flipper that keeps
 * at most two TextViews and refills each one as it comes into view. bind() stores the words,
 * resets currentPos and adds or removes children to fit the page count. Each showNext of
 * MyViewFlipper advances currentPos modulo getCount() and writes the next pair into the child now
 * shown, tagging that child with the pair. The tag feeds the FlipEndListener after each
 * out-animation, and taps go through onItemClick with currentPos. A lifecycle observer tied to the
 * host context starts and stops flipping on resume and pause, and isResumeState gates the flip-end
 * report.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.search.v2.model.Word;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FeedSearchBoxView extends LinearLayout {
    /**
     * Assigned in init, which every constructor runs, so the other methods rely on it being
     * non-null.
     */
    MyViewFlipper flipper;
    List<Word> words;
    OnItemClickListener clickListener;
    /**
     * Index of the page (pair of words) bound last; it wraps modulo getCount() and bind resets it
     * to 0.
     */
    public int currentPos;
    private ViewLifeCyWatcher lifeCyWatcher;
    /**
     * Set false on pause and true on resume; while false, the end of the out-animation skips the
     * FlipEndListener report.
     */
    public boolean isResumeState = true;
    /**
     * Held weakly so this view does not keep the listener alive; once it is collected the flip-end
     * reports stop, so the caller must keep its own reference.
     */
    public WeakReference<FlipEndListener> listenerWeakReference;

    public void stopFlipping() {
        flipper.stopFlipping();
    }

    public interface OnItemClickListener {
        void onClick(List<Word> list);
    }

    public interface FlipEndListener {
        void filpEndWords(List<Word> list);
    }

    /** Starts and stops flipping with the host lifecycle. */
    public class ViewLifeCyWatcher implements LifecycleObserver {
        /**
         * Set only when the host context is a LifecycleOwner; onDestroy needs it to unregister.
         */
        LifecycleOwner owner;
        ViewFlipper flipper;

        public ViewLifeCyWatcher(ViewFlipper flipper) {
            this.flipper = flipper;
        }

        public void setOwner(LifecycleOwner owner) {
            this.owner = owner;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onRes() {
            this.flipper.startFlipping();
            FeedSearchBoxView.this.isResumeState = true;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onStopWat() {
            this.flipper.stopFlipping();
            FeedSearchBoxView.this.isResumeState = false;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Unregisters so the destroyed owner stops calling in; with no owner set, nothing is
            // done, not even clearing the animation.
            if (this.owner != null) {
                this.owner.getLifecycle().removeObserver(this);
                this.flipper.clearAnimation();
            }
        }
    }

    // Each page shows two words.
    public int getCount() {
        // Worked example: 5 words give ceil(2.5) = 3 pages. Null or empty gives 1 instead of 0, so
        // the modulo in the show listener never divides by zero.
        return (this.words == null || this.words.isEmpty()) ? 1 : (int) Math.ceil(((double) this.words.size()) / 2.0d);
    }

    public void startFlipping() {
        // With one child there is nothing to flip to, so flipping is stopped rather than started.
        if (this.flipper.getChildCount() <= 1) {
            this.flipper.stopFlipping();
        } else {
            this.flipper.startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Mirrors the registration in init, which only happens when the context is a
        // LifecycleOwner.
        if ((getContext() instanceof LifecycleOwner) && this.lifeCyWatcher != null) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this.lifeCyWatcher);
        }
        this.flipper.clearAnimation();
        super.onDetachedFromWindow();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListenerWeakReference(FlipEndListener listener) {
        this.listenerWeakReference = new WeakReference(listener);
    }

    public FeedSearchBoxView(Context context) {
        super(context);
        init(context);
    }

    public void bind(List<Word> words) {
        // Empty input keeps the previous words and text and only stops the rotation.
        if (words == null || Lists.isEmpty(words)) {
            this.flipper.stopFlipping();
            return;
        }
        this.words = words;
        this.currentPos = 0;
        int countSize = (int) Math.ceil(((double) words.size()) / 2.0d);
        // Child 0 always exists from init and gets the first pair; a second child is filled only
        // when the show listener makes it current.
        bindView(0, this.flipper.getChildAt(0));
        // At most two children exist whatever the page count: 7 words give 4 pages, one child is
        // added, and the two alternate, being rebound on each show.
        if (countSize >= 2 && this.flipper.getChildCount() < 2) {
            View nextChild = FeedSearchBoxInflaterProvider.createInflater(getContext()).inflate(R.layout.ht5, this.flipper, false);
            this.flipper.addView(nextChild);
        }
        // Drops the spare child when the new list fits on one page, e.g. 2 words give countSize 1,
        // so startFlipping then stops.
        if (this.flipper.getChildCount() > countSize) {
            for (int i = this.flipper.getChildCount() - 1; i >= countSize; i--) {
                this.flipper.removeViewAt(i);
            }
        }
        startFlipping();
    }

    public void onItemClick(int pos) {
        List<Word> list = new ArrayList();
        // Page pos maps to words pos*2 and pos*2+1; pos 2 with 5 words yields only word 4. When
        // words is null the listener still gets an empty list.
        if (this.words != null && pos * 2 < this.words.size()) {
            list.add(this.words.get(pos * 2));
        }
        if (this.words != null && (pos * 2) + 1 < this.words.size()) {
            list.add(this.words.get((pos * 2) + 1));
        }
        if (this.clickListener != null) {
            this.clickListener.onClick(list);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.i0x, this);
        // Padding in dp, converted to px: 12 left and right, 6 top, 10 bottom.
        setPadding((int) UIUtils.dip2Px(context, 12.0f), (int) UIUtils.dip2Px(context, 6.0f), (int) UIUtils.dip2Px(context, 12.0f), (int) UIUtils.dip2Px(context, 10.0f));
        this.flipper = (MyViewFlipper) findViewById(R.id.f5b);
        View child = (TextView) FeedSearchBoxInflaterProvider.createInflater(getContext()).inflate(R.layout.ht5, this.flipper, false);
        this.flipper.addView(child);
        // The outgoing child finishes animating after showNext's listener has already bound the
        // new current child, so that child's tag holds the pair now on screen.
        this.flipper.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (FeedSearchBoxView.this.isResumeState) {
                    View view = FeedSearchBoxView.this.flipper.getCurrentView();
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        // The tag is the Word list written by bindText.
                        if (textView.getTag(R.id.glq) != null && (textView.getTag(R.id.glq) instanceof List)) {
                            List<Word> words = (List) textView.getTag(R.id.glq);
                            if (!(FeedSearchBoxView.this.listenerWeakReference == null || FeedSearchBoxView.this.listenerWeakReference.get() == null)) {
                                ((FlipEndListener) FeedSearchBoxView.this.listenerWeakReference.get()).filpEndWords(words);
                            }
                        }
                    }
                }
            }
        });
        // Only a LifecycleOwner context gets the watcher, so without one the flipping is not tied
        // to resume and pause.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) context;
            this.lifeCyWatcher = new ViewLifeCyWatcher(this.flipper);
            this.lifeCyWatcher.setOwner(owner);
            owner.getLifecycle().addObserver(this.lifeCyWatcher);
        }
        // 3000 ms between automatic flips.
        this.flipper.setFlipInterval(3000);
        this.flipper.setListener(new MyViewFlipper.OnItemsShowListener() {
            public void onItemsShow() {
                View currentView = FeedSearchBoxView.this.flipper.getCurrentView();
                // Runs right after showNext has switched children. With 3 pages, 0 becomes 1 and
                // binds words 2 and 3 into the child just shown, then 2 binds word 4 alone, then
                // the position wraps to 0.
                FeedSearchBoxView.this.currentPos = FeedSearchBoxView.this.currentPos + 1;
                FeedSearchBoxView.this.currentPos = FeedSearchBoxView.this.currentPos % FeedSearchBoxView.this.getCount();
                FeedSearchBoxView.this.bindView(FeedSearchBoxView.this.currentPos, currentView);
            }
        });
        this.flipper.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                FeedSearchBoxClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }

            // Hands the words of the page at currentPos to onItemClick.
            public void FeedSearchBoxView$3__onClick$___twin___(View v) {
                FeedSearchBoxView.this.onItemClick(FeedSearchBoxView.this.currentPos);
            }
        });
    }

    public FeedSearchBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void bindView(int pos, View v) {
        // Views that are not TextViews are skipped.
        if (v != null && (v instanceof TextView)) {
            bindText(this.words, pos, (TextView) v);
        }
    }

    public FeedSearchBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void bindText(List<Word> words, int pos, TextView textView) {
        // Builds "left | right" for the pair at pos, or just left when right is missing or empty.
        // It tags the view with the same Word objects so flip-end readers get the shown pair. It
        // does nothing when words is null or empty.
        if (words != null && !words.isEmpty()) {
            String left = null;
            String right = null;
            List<Word> list = new ArrayList();
            if (pos * 2 < words.size()) {
                Word w = (Word) words.get(pos * 2);
                left = w.getWord();
                list.add(w);
            }
            if ((pos * 2) + 1 < words.size()) {
                Word w = (Word) words.get((pos * 2) + 1);
                right = w.getWord();
                list.add(w);
            }
            String txt = left;
            if (!TextUtils.isEmpty(right)) {
                txt = left + " | " + right;
            }
            textView.setText(txt);
            textView.setTag(R.id.glq, list);
        }
    }
}
