/*
 * Wraps a MusicCutLayout and a confirm button for choosing where the music starts. init copies the
 * start time and duration from the WorkModel into the cut layout and loads the music track image
 * as its waveform. Drags on the layout update mStartTime and report it through onChooseMusicStart,
 * and the button passes mStartTime to onConfirm. setWorkModel must come before init, which does
 * nothing without a model.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.widget.MusicCutLayout;

/**
 * 音乐裁剪界面UI
 */
public class MusicCutLayoutView extends RelativeLayout {

    public MusicCutLayout mMusicCutLayout;
    private TextView confirmButton;

    public MusicCutListener mOnCutMusicListener;
    /**
     * Holds the last start time, taken either from the model in init or from a drag; getStartTime
     * returns it.
     */
    public int mStartTime;
    private WorkModel workModel;

    IFrescoHelper frescoHelper = EnvUtils.graph().getFrescoHelper();

    public interface MusicCutListener {
        void onChooseMusicStart(int start);

        void onConfirm(int start);
    }

    public void setOnCutMusicListener(MusicCutListener onCutMusicListener) {
        mOnCutMusicListener = onCutMusicListener;
    }

    public void setWorkModel(WorkModel workModel) {
        this.workModel = workModel;
    }

    public int getStartTime() {
        return mStartTime;
    }

    private void initView() {
        inflate(getContext(), R.layout.ie9, this);

        confirmButton = (TextView) findViewById(R.id.ejc);
        mMusicCutLayout = (MusicCutLayout) findViewById(R.id.ftl);

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCutMusicListener != null) {
                    mOnCutMusicListener.onConfirm(mStartTime);
                }
            }
        });

        mMusicCutLayout.setCutTouchListener(new MusicCutLayout.OnMusicCutTouchListener() {
            @Override
            public void onUpdateStartTime(int startTime) {
                // mStartTime is updated only while a listener is set. Drags made with no listener
                // leave getStartTime at its earlier value.
                if (mOnCutMusicListener != null) {
                    mStartTime = startTime;
                    mOnCutMusicListener.onChooseMusicStart(mStartTime);
                }
            }
        });
    }

    public void init() {
        if (workModel != null) {
            mStartTime = workModel.getMusicStart();
            mMusicCutLayout.setStartTime(mStartTime);
            mMusicCutLayout.setMusicDuration(workModel.getMusicDuration());
            // A null or empty track URL skips the load and leaves the cut layout without a
            // waveform bitmap. A failed load leaves it the same way, since onImageLoadFail does
            // nothing.
            if (!TextUtils.isEmpty(workModel.getMusicTrackUrl())){
                frescoHelper.getImageBitmap(workModel.getMusicTrackUrl(), getContext(), new OnImageReadyListener() {
                    @Override
                    public void onImageLoadSuccess(final Bitmap bitmap) {
                        // post queues setWavBitmap on the view's UI thread, whichever thread
                        // delivers the loaded bitmap.
                        mMusicCutLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mMusicCutLayout.setWavBitmap(bitmap);
                            }
                        });
                    }

                    @Override
                    public void onImageLoadFail(Exception e) {
                    }
                });
            }

        }
    }


    public MusicCutLayoutView(Context context) {
        this(context, null);
    }

    public MusicCutLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicCutLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
