/*
 * Wraps the music cut strip with a confirm button and passes the chosen start time on to an
 * outside listener. setData must come before init, which reads the work model's video and record
 * lengths, resets the start to zero and loads a waveform image from the track URL. Dragging stores
 * the start time reported on finger-up, and confirm passes on the most recently stored value.
 */
package com.ss.android.ugc.live.shortvideo.ve.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;

public class KaraokeMusicCutLayoutView extends RelativeLayout {
    public KaraokeMusicCutLayout mMusicCutLayout;
    private int mStartTime;
    private KaraokeWorkModel mWorkModel;
    /**
     * Taken from the environment graph when the instance is created.
     */
    IFrescoHelper mFrescoHelper = EnvUtils.graph().getFrescoHelper();
    private TextView mConfirmTv;
    private OnCutMusicListener mOnCutMusicListener;
    private String musicTrackUrl;

    /**
     * Requires setData first; mWorkModel is read directly. An empty URL skips loading the
     * waveform.
     */
    public void init() {
        mStartTime = 0;

        mMusicCutLayout.setVideoLength((int) mWorkModel.getVideoLength());
        mMusicCutLayout.setStartTime(mStartTime);
        mMusicCutLayout.setMusicDuration((int) mWorkModel.getRecordLength());
        if (!TextUtils.isEmpty(musicTrackUrl)) {
            mFrescoHelper.getImageBitmap(musicTrackUrl, getContext(), new OnImageReadyListener() {
                @Override
                public void onImageLoadSuccess(Bitmap bitmap) {
                    // Posted so the bitmap is applied through the view's message queue rather than
                    // on whatever thread delivers the callback.
                    mMusicCutLayout.post(() -> mMusicCutLayout.setWavBitmap(bitmap));
                }

                @Override
                public void onImageLoadFail(Exception e) {

                }
            });
        }
    }

    public interface OnCutMusicListener {
        void onChooseMusicStart(int time);

        void onConfirm(int startTime);
    }

    public void setOnCutMusicListener(OnCutMusicListener listener) {
        mOnCutMusicListener = listener;
    }

    public KaraokeMusicCutLayoutView(Context context) {
        this(context, null);
    }

    public void setData(KaraokeWorkModel model, String url) {
        mWorkModel = model;
        musicTrackUrl = url;
    }

    public KaraokeMusicCutLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaraokeMusicCutLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.hf4, this);
        mConfirmTv = findViewById(R.id.ejc);
        mMusicCutLayout = findViewById(R.id.ftl);
        mConfirmTv.setOnClickListener(v -> {
            if (mOnCutMusicListener != null) {
                // Reports the last stored start time, which is still zero if no drag has finished
                // since init.
                mOnCutMusicListener.onConfirm(mStartTime);
            }
            ActionLogger.onViewClick(v, false);
        });
        mMusicCutLayout.setCutTouchListener(startTime -> {
            // mStartTime only updates while a listener is set, so without one confirm reports
            // zero.
            if (mOnCutMusicListener != null) {
                mStartTime = startTime;
                mOnCutMusicListener.onChooseMusicStart(mStartTime);
            }
        });
    }
}
