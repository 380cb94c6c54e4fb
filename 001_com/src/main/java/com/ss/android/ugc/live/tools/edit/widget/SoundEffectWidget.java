/*
 * Drives the sound-effect editing panel. It shows a horizontal list of remote effects, a seek
 * track of effect segments and a draggable cursor, all kept in step with a shared VEEditor taken
 * from the data center. Showing and hiding follow the "show_content" key in onChanged, which
 * initialises the seek layout, slides the bottom panel and binds the position listener. Picking an
 * effect, dragging the cursor, scrolling the track or touching a segment converts between pixel
 * offsets and editor time using getAllLength, getLeftOver and getVisibleLength, then seeks, plays
 * or pauses. Segment edits go to both the shared SoundEffectSegmentManager and the seek layout,
 * and confirming copies the segments into the WorkModel.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.SoundEffectSegment;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.tools.edit.view.sound.RemoteSoundEffectManager;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundEffectAdapter;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundEffectModel;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundEffectSeekbarLayout;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundEffectSegmentManager;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundEffectSegmentView;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundScrollView;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Observes data-center keys and receives the callback when remote effects finish loading. onCreate
 * fills the view and service fields that every other method here uses.
 */
public class SoundEffectWidget extends Widget implements Observer<KVData>, RemoteSoundEffectManager.OnSoundEffectOverListener {

    /**
     * Shared editor read from the data center under "editor"; every seek, play and pause in this
     * widget goes through it.
     */
    public VEEditor mVEEditor;

    /**
     * True only between play() and the next pause(); the scroll listener uses it to tell scrolling
     * caused by playback from scrolling done by the user.
     */
    public boolean mIsAutoScroll;
    /**
     * Cursor drag state: the raw touch x at touch-down, the cursor's x at touch-down, and the
     * cursor width (8dp in pixels) that every pixel-to-x formula subtracts.
     */
    public int mDownRawX, mViewRelativeX, mCurWidth;

    public SoundScrollView mScrollView;

    public static final String TAG = SoundEffectWidget.class.getSimpleName();
    private TextView tipTv;
    private RecyclerView effectList;
    private RelativeLayout containerLayout;
    private RelativeLayout maskLayout;
    public LinearLayout mBottomLayout;
    public SoundEffectSeekbarLayout mSeekLayout;
    private ImageView backIv;
    private TextView cancelTv;
    public ImageView mPlayIv;
    public ImageView mCurIv;
    public ImageView mDeleteIv;
    private ProgressBar loadingBar;

    private WorkModel workModel;
    private List<SoundEffectModel> models;
    private SoundEffectAdapter adapter;
    private SoundEffectSegmentManager effectManager;
    /**
     * Set only by play() and pause(); the play toggle reads it to choose which one to call.
     */
    private boolean isPlaying;

    private ILogService logService;
    private RelativeLayout confirmLayout;
    public ProgressDialogHelper mDialogHelper;

    @Override
    public int getLayoutId() {
        return R.layout.ify;
    }

    /**
     * Binds the listener that moves the cursor during playback. It is bound each time the panel
     * opens and cleared when the panel closes. Here left is a position on the whole track, so
     * subtracting getLeftOver gives the on-screen offset.
     */
    private void bindSeekListener() {
        mSeekLayout.setOnCurrentPositionListener((currentPosition, left) -> {
            // While the cursor's right edge is still inside the visible track, only the cursor
            // moves.
            if (mCurIv.getX() + mCurWidth - mSeekLayout.getInitLeftMargin() < mSeekLayout.getVisibleLength()) {
                float targetX = left - mSeekLayout.getLeftOver() - mCurWidth + mSeekLayout.getInitLeftMargin();
                mCurIv.animate().setDuration(0).x(targetX).start();
            } else {
                // Otherwise the cursor stays at the right edge and the track scrolls so that left
                // sits at the end of the visible window; for example, left 1300 with visible
                // length 1000 scrolls to 300.
                mScrollView.scrollTo(left - mSeekLayout.getVisibleLength(), 0);
                // Near the end of the video: jump back to the start and stop
                if (currentPosition + 100 >= mVEEditor.getDuration()) {
                    mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, new VEListener.m() {
                        @Override
                        public void onSeekDone(int i) {
                            // Runs only after the seek completes. It resets the scroll, the
                            // layout's scrolled-off length and the cursor to the start so they
                            // match position 0, then pauses.
                            mScrollView.scrollTo(0, 0);
                            mSeekLayout.setOverScreenData(0);
                            mCurIv.animate().setDuration(0).x(0 - mCurWidth + mSeekLayout.getInitLeftMargin()).start();
                            pause();
                        }
                    });

                }
            }


            // With a segment selected, playback stops at its end: once the cursor reaches the
            // segment's right edge, the editor seeks back to the segment's start and pauses.
            if(mSeekLayout.getCurSegment() != null ) {
                // Segment times map to on-screen x as time / duration * allLength - leftOver; for
                // example, sequenceOut 12000 of duration 30000 on a 2000px track scrolled by 500
                // gives 800 - 500 = 300.
                int rightEdgeX = (int) (mSeekLayout.getCurSegment().getSequenceOut() * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver());
                int leftEdgeX = (int) (mSeekLayout.getCurSegment().getSequenceIn() * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver());
                if (mCurIv.getX() + mCurWidth - mSeekLayout.getInitLeftMargin() >= rightEdgeX) {
                    mVEEditor.seek(mSeekLayout.getCurSegment().getSequenceIn(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, new VEListener.m() {
                        @Override
                        public void onSeekDone(int i) {
                            // Puts the cursor and the layout's current position back at the
                            // segment's left edge, which is computed the same way as the right
                            // edge.
                            mCurIv.animate().setDuration(0).x(mSeekLayout.getInitLeftMargin() + leftEdgeX - mCurWidth);
                            mSeekLayout.setCurPosition(mSeekLayout.getLeftOver() + leftEdgeX);
                            pause();
                        }
                    });
                }
            }
        });
    }

    /**
     * True when the panel's root view exists and is visible; onResume and onChanged use it as the
     * "panel is open" test.
     */
    public boolean getSoundEffectVisibility() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pauses the editor when the screen resumes while the panel is open.
        if (getSoundEffectVisibility()) {
            mVEEditor.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Unhooks this widget from the data center and from the remote manager singleton, so
        // neither calls back into a destroyed widget.
        super.onDestroy();
        dataCenter.removeObserver(this);
        if (mSeekLayout != null) {
            mSeekLayout.onDestroy();
        }
        RemoteSoundEffectManager.inst().setOnLoadOverListener(null);
    }

    /**
     * Stops the editor and the seek layout's interval. The icon change is posted to the view's
     * queue, so it runs on the UI thread whichever thread calls pause().
     */
    public void pause() {
        mPlayIv.post(new Runnable() {
            @Override
            public void run() {
                mPlayIv.setVisibility(View.VISIBLE);
            }
        });
        mVEEditor.pause();
        isPlaying = false;
        mIsAutoScroll = false;
        mSeekLayout.releaseInterval();
    }

    /**
     * Mirror of pause(). It sets mIsAutoScroll to true so that track scrolling driven by the
     * position listener does not itself trigger a pause or a seek.
     */
    public void play() {
        mPlayIv.post(new Runnable() {
            @Override
            public void run() {
                mPlayIv.setVisibility(View.GONE);
            }
        });
        mVEEditor.play();
        isPlaying = true;
        mIsAutoScroll = true;
        mSeekLayout.initInterval();
    }

    /**
     * Effects are listed in a horizontal row; the items arrive later through onSoundEffectOver.
     */
    private void initRecyclerView() {
        adapter = new SoundEffectAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectList.setLayoutManager(layoutManager);
        effectList.setAdapter(adapter);
    }

    /**
     * When effects exist, a dialog comes first, and only its second callback discards all effects
     * and segments before closing. Without effects, the panel closes at once. Putting 1349 under
     * "show_content" hides this panel because 1349 is 0x545, which has no 0x800 bit.
     */
    public void onEffectBackPressed() {
        if (effectManager.hasEffect()) {
            SystemDialogUtil.showDefaultSystemDialog(context, context.getString(R.string.iy3), "", () -> {
                //什么都不做
            }, () -> {
                effectManager.clearEffect();
                mSeekLayout.clearSegment();
                dataCenter.put("show_content", Integer.valueOf(1349));
            });
        } else {
            dataCenter.put("show_content", Integer.valueOf(1349));
        }
    }

    /**
     * Called by the remote manager once loading ends. The spinner hides only when at least one
     * model came back, but the adapter list is always replaced, even with an empty list.
     */
    @Override
    public void onSoundEffectOver() {
        models = RemoteSoundEffectManager.inst().getModels();
        if (models.size() > 0) {
            loadingBar.setVisibility(View.GONE);
        }
        adapter.setList(models);
    }

    /**
     * Must run after initRecyclerView, because it sets the item listener on the adapter that
     * initRecyclerView creates.
     */
    private void bindEvents() {

        mDeleteIv.setOnClickListener(new SoundEffectDeleteClickListener(this));

        cancelTv.setOnClickListener(new SoundEffectCancelClickListener(this));

        backIv.setOnClickListener(new SoundEffectBackClickListener(this));

        confirmLayout.setOnClickListener(new SoundEffectConfirmClickListener(this));

        // Picking an effect logs the click, pauses playback, then asks the seek layout whether and
        // how the effect fits at the cursor.
        adapter.setOnClickItemClickListener(item -> {
            Map<String, String> params = new HashMap<>();
            params.put("event_page", "sound_effect_page");
            params.put("sound_effect_id", item.getId());
            logService.onMobCombinerEventV3("sound_effect_click", params);
            pause();
            int result = mSeekLayout.checkAddSegment(item);
            // A result of 1 goes through a replace confirmation, a result of 2 adds a new segment
            // at the cursor, and any other value does nothing.
            if (result == 1) {
                showReplaceConfirm(item);
            } else if (result == 2) {
                // The segment is registered with the shared manager before its view is added. The
                // view is then selected so the delete button applies to it, and playback starts.
                SoundEffectSegment effectSegment = mSeekLayout.buildNewSegmentByItem(item);
                mDialogHelper.showLoadingDialog((Activity) context, "");
                effectManager.addEffect(effectSegment);
                SoundEffectSegmentView segmentView = mSeekLayout.addSegment(effectSegment, mSeekLayout.getCurPosition());
                mSeekLayout.setSelect(segmentView);
                mDialogHelper.hideLoadingDialog();
                mDeleteIv.setVisibility(View.VISIBLE);
                play();
            }
        });

        // Segment touches: down and move seek with OnGoing while dragging; up does a final
        // LastSeek and, once it is done, applies the segment's audio track and plays.
        mSeekLayout.setOnSelectItemListener(new SoundEffectSeekbarLayout.OnSelectItemListener() {
            @Override
            public void onSelectItemUp(SoundEffectSegment segment) {
                mDialogHelper.showLoadingDialog((Activity) context, "");
                mVEEditor.seek(segment.getSequenceIn(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, new VEListener.m() {
                    @Override
                    public void onSeekDone(int i) {
                        // Cursor x for time t is t / duration * allLength - leftOver - mCurWidth +
                        // initLeftMargin, the inverse of the mapping the cursor drag uses to seek.
                        mCurIv.animate().setDuration(0).x((float) (segment.getSequenceIn() * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver() - mCurWidth + mSeekLayout.getInitLeftMargin())).start();
                        // Pushes the segment's trim and sequence range to the editor's audio track
                        // after the seek, so playback uses the segment's current range.
                        mVEEditor.updateAudioTrack(segment.getAudioTrack(), segment.getTrimIn(), segment.getTrimOut(), segment.getSequenceIn(), segment.getSequenceOut(), false);
                        play();
                        mDialogHelper.hideLoadingDialog();
                    }
                });

            }

            @Override
            public void onSelectItemDown(SoundEffectSegment segment) {
                mCurIv.animate().setDuration(0).x((float) (segment.getSequenceIn() * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver() - mCurWidth + mSeekLayout.getInitLeftMargin())).start();
                mVEEditor.seek(segment.getSequenceIn(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                mDeleteIv.setVisibility(View.VISIBLE);
                pause();
            }

            @Override
            public void onSelectItemMove(SoundEffectSegment segment) {
                mCurIv.animate().setDuration(0).x((float) (segment.getSequenceIn() * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver() - mCurWidth + mSeekLayout.getInitLeftMargin())).start();
                mVEEditor.seek(segment.getSequenceIn(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
            }
        });

        mCurIv.setOnTouchListener(new View.OnTouchListener() {

            // Adds the finger's travel since touch-down to the cursor's x at touch-down, clamps
            // the result, places the cursor there and returns that offset for the seek.
            private int updateCursor(View v, MotionEvent event) {
                int left = (int) event.getRawX() - mDownRawX + mViewRelativeX;
                left = clamp(left);
                float targetX = left - mCurWidth + mSeekLayout.getInitLeftMargin();
                v.animate().x(targetX).setDuration(0).start();
                return left;
            }

            // Keeps the offset inside the visible track: -20 becomes 0, and with visible length
            // 1000, 1200 becomes 1000.
            private int clamp(int left) {
                int max = mSeekLayout.getVisibleLength();
                if (left < 0) {
                    left = 0;
                }
                if (left > max) {
                    left = max;
                }
                return left;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Touch-down pauses playback and records the start points that
                        // updateCursor measures from.
                        pause();
                        mDownRawX = (int) event.getRawX();
                        mViewRelativeX = (int) v.getX();
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        int left = updateCursor(v, event);
                        // Offset plus the scrolled-off length, over the full track length, gives
                        // the fraction of the video; for example, offset 250, leftOver 500,
                        // allLength 2000 and duration 30000 give 750 / 2000 * 30000 = 11250.
                        // OnGoing seeks are used while dragging and LastSeek on release.
                        mVEEditor.seek((int) (((left + mSeekLayout.getLeftOver()) * 1.0 / mSeekLayout.getAllLength()) * mVEEditor.getDuration()), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        int left = updateCursor(v, event);
                        mVEEditor.seek((int) (((left + mSeekLayout.getLeftOver()) * 1.0 / mSeekLayout.getAllLength()) * mVEEditor.getDuration()), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                        // Stores the release point as the layout's current position, which later
                        // segment adds read through getCurPosition.
                        mSeekLayout.setCurPosition(left + mSeekLayout.getLeftOver());
                        break;
                    }

                }
                // Consumes every touch on the cursor, so views beneath it do not handle the drag.
                return true;
            }
        });

        // Scroll handling is bound only when getVideoLength exceeds 15 * 1000; shorter videos get
        // no scroll listeners here.
        if (workModel.getVideoLength() > 15 * 1000) {

            mScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returns false so the scroll view still scrolls. The pause also clears
                    // mIsAutoScroll, so the scrolls that follow are treated as user scrolls below.
                    pause();
                    return false;
                }
            });

            mScrollView.setListener(new SoundScrollView.OnScrollListener() {
                @Override
                public void onScroll(int scrollX) {
                    // Clamps scrollX to 0..allLength - visibleLength; for example, a 2000px track
                    // with visible length 1000 allows 0..1000. The clamped value becomes the
                    // layout's scrolled-off length.
                    scrollX = Math.max(0, scrollX);
                    int maxScrollX = mSeekLayout.getAllLength() - mSeekLayout.getVisibleLength();
                    scrollX = Math.min(scrollX, maxScrollX);
                    mSeekLayout.setOverScreenData(scrollX);
                    // User scrolls seek to the time under the cursor: the cursor's on-screen
                    // offset plus scrollX, over allLength, times duration.
                    if (!mIsAutoScroll) {
                        pause();
                        mVEEditor.seek((int) (((mCurIv.getX() + mCurWidth - mSeekLayout.getInitLeftMargin() + scrollX) * 1.0 / mSeekLayout.getAllLength()) * mVEEditor.getDuration()), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                        mSeekLayout.setCurPosition((int) (scrollX + (mCurIv.getX() + mCurWidth - mSeekLayout.getInitLeftMargin())));
                    }
                }
            });
        }
    }

    @Override
    public void onCreate() {
        // Reads the work model, the editor and later the segment manager from the data center; the
        // other methods rely on all three being present.
        super.onCreate();
        logService = EnvUtils.graph().getLogService();
        mDialogHelper = EnvUtils.graph().getProgressDialogHelper();
        workModel = (WorkModel) dataCenter.get("work_model");
        mVEEditor = (VEEditor) dataCenter.get("editor");

        maskLayout = contentView.findViewById(R.id.go0);
        mSeekLayout = contentView.findViewById(R.id.gh1);
        containerLayout = contentView.findViewById(R.id.gcc);
        backIv = contentView.findViewById(R.id.fdr);
        cancelTv = contentView.findViewById(R.id.guq);
        mPlayIv = contentView.findViewById(R.id.fcy);
        effectList = contentView.findViewById(R.id.ggz);
        mBottomLayout = contentView.findViewById(R.id.fky);
        tipTv = contentView.findViewById(R.id.gx1);
        mDeleteIv = contentView.findViewById(R.id.emz);
        mCurIv = contentView.findViewById(R.id.els);
        loadingBar = contentView.findViewById(R.id.g6u);
        confirmLayout = contentView.findViewById(R.id.h5l);
        mScrollView = contentView.findViewById(R.id.gb1);

        dataCenter.observe("sound_effect_change", this);
        dataCenter.observe("show_content", this, true);
        dataCenter.put("sound_effect_change", false);
        // Cursor width of 8dp converted to pixels, used by every cursor x formula.
        mCurWidth = (int) UIUtils.dip2Px(context, 8);
        effectManager = (SoundEffectSegmentManager) dataCenter.get("sound_effect_manager");

        // initRecyclerView must precede bindEvents. The remote listener is set before loading
        // starts, so a completed load reaches onSoundEffectOver.
        initRecyclerView();
        bindEvents();
        RemoteSoundEffectManager.inst().setOnLoadOverListener(this);
        RemoteSoundEffectManager.inst().loadRemoteSoundEffect();
    }

    /**
     * On the dialog's second callback, builds the segment and lets the seek layout replace the
     * segments it overlaps. The returned list goes to the manager with the new segment, so both
     * hold the same segments.
     */
    private void showReplaceConfirm(SoundEffectModel item) {
        SystemDialogUtil.showDefaultSystemDialog(context, "", context.getString(R.string.koc), () -> {
            //什么都不做
        }, () -> {
            SoundEffectSegment effectSegment = mSeekLayout.buildNewSegmentByItem(item);
            mDialogHelper.showLoadingDialog((Activity) context, "");
            List<SoundEffectSegment> list = mSeekLayout.coverSegment(effectSegment);
            effectManager.coverEffect(effectSegment, list);
            mDialogHelper.hideLoadingDialog();
            mDeleteIv.setVisibility(View.VISIBLE);
            play();
        });
    }

    /**
     * Slides the bottom panel by 240dp over 400 ms: entering moves it from 240dp below up to 0,
     * and leaving does the reverse. The root is made visible first so the exit animation can be
     * seen, and it is hidden only in onAnimationEnd.
     */
    private void animateBottomLayout(boolean enter) {
        contentView.setVisibility(View.VISIBLE);
        if (enter) {
            maskLayout.setVisibility(View.VISIBLE);
        } else {
            maskLayout.setVisibility(View.GONE);
        }
        mBottomLayout.setVisibility(View.VISIBLE);
        int offset = (int) UIUtils.dip2Px(context, 240);
        float from = enter ? offset : 0;
        float to = enter ? 0 : offset;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomLayout, "translationY", from, to);
        animator.setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBottomLayout.clearAnimation();
                if (enter) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.requestLayout();
                    mPlayIv.setVisibility(View.VISIBLE);
                    contentView.bringToFront();
                    // Resets the cursor to the start of the track: offset 0 gives x =
                    // initLeftMargin - mCurWidth.
                    mCurIv.animate().x(0 - mCurWidth + mSeekLayout.getInitLeftMargin()).setDuration(0).start();
                } else {
                    contentView.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onChanged(KVData kvData) {
        // Ignores updates once the view is no longer valid, and updates that have no key.
        if (!isViewValid() || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }
        switch (kvData.getKey()) {
            case "show_content":
                int oldValue = kvData.getData();
                // 0x800 marks the sound effect panel as shown
                if ((oldValue & 0x800) > 0) {
                    // Opening re-initialises the seek layout and rebinds the position listener
                    // each time, then starts paused with the delete button hidden.
                    mSeekLayout.init(mVEEditor, workModel);
                    dataCenter.put("scaleSurfaceViewEffectSound", true);
                    animateBottomLayout(true);
                    bindSeekListener();
                    mDeleteIv.setVisibility(View.GONE);
                    pause();
                } else {
                    // Closing runs only when the panel is shown, so hide requests while it is
                    // closed change nothing. The position listener is cleared before the panel
                    // slides out.
                    if (getSoundEffectVisibility()) {
                        dataCenter.put("scaleSurfaceViewEffectSound", false);
                        mSeekLayout.setOnCurrentPositionListener(null);
                        animateBottomLayout(false);
                    }
                }
                break;
            case "sound_effect_change":
                // The boolean picks one of two tip strings.
                boolean state = kvData.getData();
                if (state) {
                    tipTv.setText(R.string.kof);
                } else {
                    tipTv.setText(R.string.ko_);
                }
                break;
        }
    }

    final void onBackClick(View v) {
        onEffectBackPressed();
    }

    /**
     * Starting playback clears the segment selection and hides the delete button, since delete
     * acts on the selected segment.
     */
    final void onPlayToggleClick(View v) {
        if (isPlaying) {
            pause();
        } else {
            mDeleteIv.setVisibility(View.GONE);
            mSeekLayout.clearSelect();
            play();
        }
    }

    /**
     * Logs the ids of all segments, stores them in the work model, then hides the panel with the
     * same 1349 value the back path uses; unlike back, it clears nothing.
     */
    final void onConfirmClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("event_page", "sound_effect_page");
        params.put("sound_effect_id", Arrays.toString(SoundEffectSegmentManager.getSegmentIds(effectManager.getSegments())));
        logService.onMobCombinerEventV3("sound_effect_confirm", params);
        workModel.setSoundEffectSegmentList(effectManager.getSegments());
        dataCenter.put("show_content", Integer.valueOf(1349));
    }

    /**
     * Pauses, then removes the selected segment by creation id from both the manager and the seek
     * layout. With nothing selected, it only shows and hides the loading dialog.
     */
    final void onDeleteClick(View v) {
        pause();
        mDialogHelper.showLoadingDialog((Activity) context, "");
        if (mSeekLayout.getCurSegment() == null) {
            mDialogHelper.hideLoadingDialog();
        } else {
            String id = mSeekLayout.getCurSegment().getCreationId();
            effectManager.deleteEffect(id);
            mSeekLayout.deleteSegment(id);
            mDeleteIv.setVisibility(View.GONE);
            mDialogHelper.hideLoadingDialog();
        }
    }
}
