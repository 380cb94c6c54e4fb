/*
 * Drives a special-effects editing panel over native video playback. It inflates the panel from a
 * ViewStub, offers effects in a horizontal list and records each press-and-hold as an
 * EffectSegment on a seek bar. While an effect is held, or while the video plays, a self-reposting
 * message loop (MSG_DO_EFFECT or MSG_MOVE_CURSOR) moves the cursor from elapsed wall-clock time.
 * Each segment is mirrored to SDLActivity's mix-effect calls. Undo, back and finish either remove
 * the last range, clear all ranges, or hand the sorted effect list to OnFinishEffectCallBack.
 * initSpEffect must run before any method that touches the views or mEffectSegments.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.b;
import com.bytedance.common.utility.collection.f;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.core.ui.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.adapter.HorizontalPaddingItemDecoration;
import com.ss.android.ugc.live.shortvideo.adapter.SPEffectListAdapter;
import com.ss.android.ugc.live.shortvideo.config.SPEffectProvider;
import com.ss.android.ugc.live.shortvideo.model.EffectSegment;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;

import java.util.ArrayList;

import org.libsdl.app.SDLActivity;

public class StubSpEffect implements f.a_2, SPEffectListAdapter.OnSelectEffectListener, SPEffectSeekBarLayout.OnPausePlayListener {
    /**
     * Heights are in dp; initPlayIconPosition and startBottomAnima convert them to pixels with
     * dip2Px.
     */
    public static final float TITLE_BAR_HEIGHT = 48f;
    public static final float BOTTOM_LAYOUT_HEIGHT = 240f;
    public static final float VIDEO_PLAY_LAYOUT_HEIGHT = 200f;
    private static final String TAG = StubSpEffect.class.getSimpleName();
    /**
     * Message ids read by handleMsg; each loop keeps itself running by reposting its own id.
     */
    private static final int MSG_DO_EFFECT = 0x111;
    private static final int MSG_MOVE_CURSOR = 0x222;

    ImageView mBtnBack;
    TextView mFinish;
    RecyclerView mSpEffectRecyclerView;
    SPEffectSeekBarLayout mEffectSeekLayout;
    private SPEffectListAdapter mEffectAdapter;
    RelativeLayout mTitleBar;
    LinearLayout mBottomLayout;
    ImageView mImgPlay;
    RelativeLayout mVideoPlayLayout;
    ImageView mUndoEffect;
    private View mSpEffectView;
    View mRootView;

    /**
     * Set false when an effect press starts and true when it stops; the MSG_DO_EFFECT loop runs
     * only while it is false.
     */
    private boolean mHasStopSelect;
    /**
     * While false, the MSG_MOVE_CURSOR loop keeps reposting itself; each pause path sets it true
     * so the loop ends on its next message.
     */
    private boolean mHasStopPlay;

    private f mHandler;
    private ScaleAnimationListener mAnimationListener;
    private OnFinishEffectCallBack mEffectCallBack;

    /**
     * Segments in the order they were recorded; undo always removes the last one, and finish sorts
     * them into mTrueSegments.
     */
    private ArrayList<EffectSegment> mEffectSegments;
    private EffectSegment mCurSegment;
    private ArrayList<EffectSegment> mTrueSegments;

    private long mStartTime;
    private int mVideoDuration;
    /**
     * Cursor position when the current press or playback began; the loops add elapsed milliseconds
     * to it, and it is multiplied by 1000 for the native calls.
     */
    private int mCurTimePoint;

    private boolean mHasViewInited = false;

    public StubSpEffect(int videoDuration) {
        mVideoDuration = videoDuration;
        Logger.e("xs: " + mVideoDuration);
        mHandler = new f(this);
    }

    @Override
    public void onStartEffect(long startTime, int color, String key) {
        mUndoEffect.setVisibility(View.GONE);
        mHasStopSelect = false;
        mHasStopPlay = true;

        mStartTime = startTime;
        mImgPlay.setVisibility(View.GONE);

        mCurSegment = new EffectSegment();
        mCurTimePoint = mEffectSeekLayout.getCurTimePoint();
        mCurSegment.setStartTime(mCurTimePoint);
        mCurSegment.setSelectColor(color);
        mCurSegment.setKey(key);
        // A press with the cursor already at the video's end creates a segment that is never
        // added, so no loop or native effect starts.
        if (mCurTimePoint < mVideoDuration) {
            mEffectSegments.add(mCurSegment);

            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_DO_EFFECT);
            }
            // Same call startPlayVideo uses to start playback, so the video runs under the held
            // effect.
            SDLActivity.pauseResume(false, false);
            Logger.e("xs", "key: " + key + "   mCurTimePoint : " + mCurTimePoint);
            SDLActivity.nativeStartMixEffect(SPEffectProvider.getEffectTypeByKey(key), mCurTimePoint * 1000);
        }
    }

    @Override
    public void onStopEffect(long time, String key) {
        mImgPlay.setVisibility(View.VISIBLE);
        int seconds = (int) (time - mStartTime);
        // The undo button reappears only when the press lasted a positive time.
        if (seconds > 0) {
            mUndoEffect.setVisibility(View.VISIBLE);
        }
        int endTime = this.mCurTimePoint + seconds;

        if (endTime > mVideoDuration) {
            endTime = mVideoDuration;
        }

        if (endTime < 0) {
            endTime = 0;
        }

        int startTime = this.mCurTimePoint;
        if (startTime < 0) {
            startTime = 0;
        }

        Logger.e("xs", "startTime: " + startTime + "    endTime: " + endTime);
        SDLActivity.nativeConfirmMixEffect(SPEffectProvider.getEffectTypeByKey(key), startTime * 1000, endTime * 1000);
        SDLActivity.pauseResume(true, false);

        // The cursor jumps to the segment's end, so the next press continues from there.
        mEffectSeekLayout.setCurTimePoint(endTime);
        if (!b.isEmpty(mEffectSegments)) {
            // The segment being closed is the last one, because onStartEffect appended it.
            mEffectSegments.get(mEffectSegments.size() - 1).setEndTime(endTime);
        }
        mEffectSeekLayout.setEffectSegments(mEffectSegments);
        mHasStopSelect = true;
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_DO_EFFECT:
                if (!mHasStopSelect) {
                    // Example: mCurTimePoint 3000 and 1500 ms since the press began gives curTime
                    // 4500. If the duration is 4000, it is clamped to 4000 and the effect is
                    // stopped as if released.
                    int curTime = (int) (System.currentTimeMillis() - mStartTime) + mCurTimePoint;

                    if (curTime >= mVideoDuration) {
                        curTime = mVideoDuration;
                        // onStopEffect sets mHasStopSelect, so the repost below is the last one
                        // and the next message ends the loop.
                        onStopEffect(System.currentTimeMillis(), mCurSegment.getKey());
                    }

                    if (curTime < 0) {
                        curTime = 0;
                    }

                    // Redraws the bar with the growing, still-open segment up to curTime.
                    mEffectSeekLayout.seekToTargetStatus(curTime, mEffectSegments);

                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_DO_EFFECT);
                    }
                }
                break;
            case MSG_MOVE_CURSOR:
                // Same elapsed-time arithmetic as the effect loop, but driven by playback begun in
                // startPlayVideo.
                int curTime = (int) (System.currentTimeMillis() - mStartTime) + mCurTimePoint;
                if (curTime > mVideoDuration) {
                    curTime = mVideoDuration;
                }

                if (curTime < 0) {
                    curTime = 0;
                }
                mEffectSeekLayout.moveDragCursor(curTime);
                // Once the end is reached the loop stops, playback seeks back to where it started,
                // and the cursor returns to mCurTimePoint.
                if (curTime < mVideoDuration) {// 超过视频总长度，停在最后面
                    if (mHandler != null && !mHasStopPlay) {
                        mHandler.sendEmptyMessage(MSG_MOVE_CURSOR);
                    }
                } else {
                    SDLActivity.nativeSeekPlay(mCurTimePoint * 1000);
                    SDLActivity.pauseResume(true, true);
                    mEffectSeekLayout.moveDragCursor(mCurTimePoint);
                    mImgPlay.setVisibility(View.VISIBLE);
                    if (!b.isEmpty(mEffectSegments)) {
                        mUndoEffect.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setScaleAnimationListener(ScaleAnimationListener listener) {
        this.mAnimationListener = listener;
    }

    /**
     * Only flag is used; posting to mVideoPlayLayout runs startBottomAnima after the current work
     * on the view's queue.
     */
    public void startEffectAnima(View v, Context context, int width, int height, boolean isMakeUp,
                                 int videoWidth, int videoHeight, boolean flag) {

        mVideoPlayLayout.post(new Runnable() {
            @Override
            public void run() {
                startBottomAnima(flag);
            }
        });
    }

    /**
     * 停止播放，或者显示特效时的回调
     */
    @Override
    public void onPausePlay() {
        // Marks playback stopped so the MSG_MOVE_CURSOR loop stops reposting, then pauses with the
        // same call as a tap on the video area.
        mHasStopPlay = true;
        mImgPlay.setVisibility(View.VISIBLE);
        if (!b.isEmpty(mEffectSegments)) {
            mUndoEffect.setVisibility(View.VISIBLE);
        }
        SDLActivity.pauseResume(true, false);
    }

    public interface ScaleAnimationListener {
        void onScaleAnimationStart(boolean flag);

        void onScaleAnimationEnd(boolean flag);
    }

    public void setOnEffectCallBack(OnFinishEffectCallBack callBack) {
        this.mEffectCallBack = callBack;
    }

    public interface OnFinishEffectCallBack {
        void onSaveEffect(int[] params);

        void onClearEffect();
    }

    /**
     * Order matters: initViews fills the view fields that initAdapter, initClick and the seek-bar
     * setup use. mEffectSegments is created only afterwards, and hasViewInited reports true from
     * here on.
     */
    public StubSpEffect initSpEffect(View rootView) {
        mSpEffectView = ((ViewStub) rootView.findViewById(R.id.stub_special_effect)).inflate();
        mRootView = rootView;
        initViews();
        initAdapter(rootView);
        initClick(rootView);
        mEffectSeekLayout.setVideoDuration(mVideoDuration);
        mEffectSeekLayout.registerPausePlayListener(this);

        mEffectSegments = new ArrayList<>();
        mHasViewInited = true;
        return this;
    }

    public void initPlayIconPosition() {
        // Centers the content vertically and places the play layout below the title bar. Example:
        // a 1920 px screen at 3 px per dp gives (1920 - 1464) / 2 = 228, so topMargin = 144 + 228
        // = 372 px.
        mVideoPlayLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mVideoPlayLayout.getLayoutParams();
        Context context = ShortVideoContext.inst().getIApplicationContext().getApplicationContext();
        float seekBarLayoutTop = (UIUtils.getScreenHeight(context) - UIUtils.dip2Px(context, (BOTTOM_LAYOUT_HEIGHT + TITLE_BAR_HEIGHT + VIDEO_PLAY_LAYOUT_HEIGHT))) / 2;
        float topMargin = seekBarLayoutTop;
        layoutParams.topMargin = (int) (UIUtils.dip2Px(context, TITLE_BAR_HEIGHT) + topMargin);
        mVideoPlayLayout.setLayoutParams(layoutParams);
    }

    private void initViews() {
        mSpEffectView.setVisibility(View.VISIBLE);
        // Brings the inflated panel above the sibling views drawn by the host layout.
        mSpEffectView.bringToFront();

        mBtnBack = (ImageView) mSpEffectView.findViewById(R.id.iv_effect_back);
        mSpEffectRecyclerView = (RecyclerView) mSpEffectView.findViewById(R.id.speffect_list);
        mFinish = (TextView) mSpEffectView.findViewById(R.id.tv_finish);
        mEffectSeekLayout = (SPEffectSeekBarLayout) mSpEffectView.findViewById(R.id.sp_effect_layout);
        mVideoPlayLayout = (RelativeLayout) mSpEffectView.findViewById(R.id.video_play_layout);
        mUndoEffect = (ImageView) mSpEffectView.findViewById(R.id.iv_undo);
        mTitleBar = (RelativeLayout) mSpEffectView.findViewById(R.id.title_bar);
        mBottomLayout = (LinearLayout) mSpEffectView.findViewById(R.id.ll_bottom_layout);
        mImgPlay = (ImageView) mSpEffectView.findViewById(R.id.iv_play);

        mUndoEffect.setVisibility(b.isEmpty(mEffectSegments) ? View.GONE : View.VISIBLE);
    }

    private void initAdapter(View view) {
        mEffectAdapter = new SPEffectListAdapter(view.getContext());
        mEffectAdapter.setOnSelectEffectListener(this);
        LinearLayoutManager layout = new SSLinearLayoutManager(view.getContext());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSpEffectRecyclerView.setLayoutManager(layout);
        int dimension = (int) UIUtils.dip2Px(ShortVideoContext.inst().getIApplicationContext().getApplicationContext(), 9.0f);
        int dimension1 = (int) UIUtils.dip2Px(ShortVideoContext.inst().getIApplicationContext().getApplicationContext(), 4.0f);
        mSpEffectRecyclerView.addItemDecoration(new HorizontalPaddingItemDecoration(dimension, dimension, dimension1));
        mSpEffectRecyclerView.setAdapter(mEffectAdapter);
        // Fills the list with the locally provided effects; picking one calls back into
        // onStartEffect and onStopEffect.
        mEffectAdapter.setDatasAndNotify(SPEffectProvider.getLocalEffectDatas());

        mSpEffectRecyclerView.addOnScrollListener(new RecyclerView.m() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.e("xs", "onScrolled.....");
            }
        });
    }

    /**
     * Only stored and returned here; nothing in this class changes it.
     */
    private boolean mIsFirstClick;

    public void setIsFirstClick(boolean isFirstClick) {
        this.mIsFirstClick = isFirstClick;
    }

    public boolean isFirstClick() {
        return mIsFirstClick;
    }

    private void initClick(View view) {
        mVideoPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video area pauses only while playing; the MSG_MOVE_CURSOR loop sees
                // mHasStopPlay and stops.
                if (!mHasStopPlay) {
                    mHasStopPlay = true;
                    mImgPlay.setVisibility(View.VISIBLE);
                    SDLActivity.pauseResume(true, false);
                }
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEffectBackPressed();
            }
        });

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHasStopPlay = true;
                if (mEffectCallBack != null) {
                    mTrueSegments = new ArrayList<>();
                    // The sorted list replaces the new ArrayList created just above it. Keys are
                    // joined with commas for the event, so keys a and b become "a,b".
                    mTrueSegments = SPEffectProvider.sortModel(mEffectSegments);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mTrueSegments.size(); i++) {
                        builder.append(mTrueSegments.get(i).getKey());
                        if (i != mTrueSegments.size() - 1) {
                            builder.append(",");
                        }
                    }

                    Logger.e("xs", "SIZE: " + mTrueSegments.size());
                    Logger.e("xs", "effect ids: " + builder.toString());
                    String[] stringArr = SPEffectProvider.getEffectStringArr(mTrueSegments);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "sp_effect_page").put("effect_id", builder.toString()).submit("sp_effect_confirm");
                    // The callback receives the effects as the int array mapped by
                    // SPEffectProvider from the sorted segments.
                    mEffectCallBack.onSaveEffect(SPEffectProvider.getEffectIntArr(stringArr));
                }

                // The hide animation also seeks to 0 when it ends, so playback restarts from the
                // beginning twice.
                startBottomAnima(false);

                SDLActivity.nativeSeekPlay(0);
                SDLActivity.pauseResume(false, true);
            }
        });

        mImgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImgPlay.setVisibility(View.GONE);
                mUndoEffect.setVisibility(View.GONE);
                // Playback continues from the seek bar's current cursor, not from zero.
                startPlayVideo();
            }
        });

        mUndoEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除最后一个蚯蚓分段
                if (null == mEffectSegments || mEffectSegments.isEmpty()) {
                    return;
                }
                mImgPlay.setVisibility(View.VISIBLE);
                EffectSegment segment = mEffectSegments.get(mEffectSegments.size() - 1);
                Logger.e("xs", "cur delete id: " + segment.getKey());
                mEffectSegments.remove(mEffectSegments.size() - 1);
                mEffectSeekLayout.setEffectSegments(mEffectSegments);
                // With earlier segments left, only the removed range is cancelled natively and the
                // cursor moves to the end of the new last segment. With none left, all native
                // effects are cleared and the bar resets to 0.
                if (mEffectSegments.size() > 0) {
                    int selectEndPoint = mEffectSegments.get(mEffectSegments.size() - 1).getEndTime();
                    mEffectSeekLayout.moveDragCursor(selectEndPoint);
                    mEffectSeekLayout.setCurTimePoint(selectEndPoint);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "sp_effect_page")
                            .put("effect_id", segment.getKey())
                            .submit("sp_effect_revoke");
                    SDLActivity.nativeCancelMixEffect(SPEffectProvider.getEffectTypeByKey(segment.getKey()), segment.getStartTime() * 1000, segment.getEndTime() * 1000);
                    SDLActivity.nativeSeekPlay(selectEndPoint * 1000);
                } else {
                    mEffectSeekLayout.reset();
                    mUndoEffect.setVisibility(View.GONE);

                    SDLActivity.nativeClearMixEffects();
                    SDLActivity.nativeSeekPlay(0);
                }
            }
        });
    }

    public void onEffectBackPressed() {
        // With nothing recorded, the panel closes at once. Otherwise a confirmation dialog
        // appears, and only its positive button clears the segments and closes the panel. The
        // negative button only logs an event.
        if (mEffectSegments.isEmpty()) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "sp_effect_page").put("type", "0").submit("sp_effect_back");
            SDLActivity.nativeClearMixEffects();
            mEffectSeekLayout.reset();

            startBottomAnima(false);

            if (mEffectCallBack != null) {
                mEffectCallBack.onClearEffect();
            }
            SDLActivity.nativeSeekPlay(0);
            SDLActivity.pauseResume(false, true);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "sp_effect_page").put("type", "1").submit("sp_effect_back");
            SystemDialogUtil.showDefaultSystemDialog(mRootView.getContext(),
                    mRootView.getResources().getString(R.string.clear_effect),
                    "",
                    new SystemDialogUtil.OnNegativeBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick() {
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "sp_effect_page").put("type", "0").submit("sp_effect_back_popup");
                        }
                    }, new SystemDialogUtil.OnPositiveBtnClickListener() {

                        @Override
                        public void onPositiveBtnClick() {
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "sp_effect_page").put("type", "1").submit("sp_effect_back_popup");
                            SDLActivity.nativeClearMixEffects();
                            if (mEffectSegments != null) {
                                mEffectSegments.clear();
                            }
                            mEffectSeekLayout.reset();

                            startBottomAnima(false);

                            if (mEffectCallBack != null) {
                                mEffectCallBack.onClearEffect();
                            }
                            SDLActivity.nativeSeekPlay(0);
                            SDLActivity.pauseResume(false, true);
                        }
                    }
            );
        }
    }

    private void startPlayVideo() {
        // Resets the elapsed-time base so the MSG_MOVE_CURSOR loop measures from now, starting at
        // the seek bar's cursor.
        mHasStopPlay = false;

        mStartTime = System.currentTimeMillis();
        mCurTimePoint = mEffectSeekLayout.getCurTimePoint();

        mHandler.sendEmptyMessageDelayed(MSG_MOVE_CURSOR, 2);
        SDLActivity.pauseResume(false, false);
    }

    public void onDestroy() {
        // Removing both ids stops both self-reposting loops, which would otherwise keep scheduling
        // themselves.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_DO_EFFECT);
            mHandler.removeMessages(MSG_MOVE_CURSOR);
        }
    }

    public void hideSpEffect() {
        // INVISIBLE keeps the panel's layout; isSpEffectShown then returns false because it checks
        // for VISIBLE.
        mSpEffectView.setVisibility(View.INVISIBLE);
    }

    public void showSpEffect() {
        mSpEffectView.setVisibility(View.VISIBLE);
        // Undo visibility is taken from the seek bar's own segment list rather than from
        // mEffectSegments.
        if (mEffectSeekLayout.getCurEffectSegments().size() > 0) {
            mUndoEffect.setVisibility(View.VISIBLE);
        }
    }

    public int getCurTimePoint() {
        return mEffectSeekLayout.getCurTimePoint();
    }

    public boolean isSpEffectShown() {
        // hasViewInited is checked first because mSpEffectView is null until initSpEffect runs.
        return hasViewInited() && mSpEffectView.getVisibility() == View.VISIBLE;
    }

    public boolean hasViewInited() {
        return mHasViewInited;
    }

    public void resetSeekBar() {
        mEffectSeekLayout.reset();
    }

    public void startBottomAnima(boolean isShow) {
        int height = (int) UIUtils.dip2Px(ShortVideoContext.inst().getIApplicationContext().getApplicationContext(), BOTTOM_LAYOUT_HEIGHT);
        Logger.e(TAG, "height: " + height);
        // Slides the bottom layout by its 240 dp height: from height to 0 when showing, from 0 to
        // height when hiding.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomLayout,
                "translationY", isShow ? height : 0, isShow ? 0 : height);
        animator.setDuration(400);
        final boolean finalIsShow = isShow;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (!finalIsShow) {
                    // The title bar changes visibility as soon as the animation starts, so it
                    // doesn't wait for the slide to finish.
                    mTitleBar.setVisibility(View.GONE);
                } else {
                    mTitleBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!finalIsShow) {
                    // After hiding, the panel turns invisible and playback seeks to 0 with the
                    // same resume call used by finish and back.
                    hideSpEffect();
                    SDLActivity.nativeSeekPlay(0);
                    SDLActivity.pauseResume(false, true);
                } else {
                    mImgPlay.setVisibility(View.VISIBLE);
                    mSpEffectView.postInvalidate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

    }
}
