/*
 * Shows a pitch pointer over score lines during karaoke playback. updatePos fetches the segments
 * in a window around the playback position off the main thread and hands them to the score lines
 * view. updateScore maps a sung tone to a vertical position and animates the pointer there. attach
 * must come before updateScore and setToneRange, which use the pointer and lines view without null
 * checks. updatePos returns early until a data source is attached.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;
import com.ss.android.ugc.live.shortvideo.karaok.view.IMidiDataView;
import com.ss.android.ugc.live.shortvideo.karaok.view.IMidiView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KaraokeMidiView extends RelativeLayout implements IMidiView {
    private int midiHeight;
    private int preY;
    private long curPos;
    private List<MidiSegmentModel> midiSegmentModelList;
    private IMidiDataView midiDataView;
    private KaraokeScoreLinesView scoreLinesView;
    private ImageView pointView;
    private ObjectAnimator objectAnimator;
    private Disposable disposable;
    /**
     * Default tone range used to map pitches until setToneRange replaces it.
     */
    private int minTone = 58;
    private int maxTone = 90;
    private Context mContext;
    /**
     * Alternates between 1 and 2, so only every second updateScore call does work.
     */
    private int frameToggle;
    /**
     * Last computed distance from the top, returned on skipped frames.
     */
    int height;

    public ImageView getPointView() {
        return pointView;
    }


    public KaraokeMidiView(Context context) {
        this(context, null);
    }

    public KaraokeMidiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaraokeMidiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        midiHeight = (int) UIUtils.dip2Px(context, 72);
    }

    public void attach(IMidiDataView midiDataView, KaraokeScoreLinesView scoreLinesView, ImageView pointView) {
        this.midiDataView = midiDataView;
        this.scoreLinesView = scoreLinesView;
        this.pointView = pointView;
    }


    /**
     * Clamps the tone into min..max and scales its distance below maxTone to midiHeight. For
     * example, at 216 px with range 58..90, tone 74 maps to 216/32*16 = 108, tone 90 maps to 0,
     * and anything below 58 maps to 216.
     */
    private int toneMap2MidiView(int tone) {
        int toneEnd = maxTone;
        int toneStart = minTone;
        if (toneEnd < tone) {
            tone = toneEnd;
        }

        if (toneStart > tone) {
            tone = toneStart;
        }
        return (int) ((midiHeight * 1.0f / (toneEnd - toneStart)) * (toneEnd - tone));
    }


    public void setToneRange(int[] range) {
        // A null array or [0, 0] keeps the current range.
        if (range == null || (range[0] == 0 && range[1] == 0)) {
            return;
        }
        minTone = range[0];
        maxTone = range[1];
        scoreLinesView.setToneRange(minTone, maxTone);
    }


    @Override
    public void updatePos(long pos) {
        if (curPos == pos || midiDataView == null || getVisibility() != VISIBLE) {
            return;
        }
        curPos = pos;
        // The window runs from 1180 before pos to 4720 after it, in the same units as pos. The
        // same bounds go to setData.
        Single<List<MidiSegmentModel>> listSingle = midiDataView.getMidiSegment(pos - 1180, pos + 4720);
        if (listSingle == null) {
            return;
        }
        // Cancels the previous request so an older, slower result cannot overwrite a newer window.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = listSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(midiSegmentModelList -> {
                    this.midiSegmentModelList = midiSegmentModelList;
                    scoreLinesView.setData(pos - 1180, pos + 4720, this.midiSegmentModelList);
                }, throwable -> {
                }
        );

    }

    @Override
    public int updateScore(double tone) {
        frameToggle %= 2;
        frameToggle++;
        if ((frameToggle % 2 != 0 || getVisibility() != VISIBLE)) {
            return height;
        }
        height = toneMap2MidiView((int) tone);
        // Turns the distance from the top into a lift from the bottom. When nonzero, half of 12 dp
        // is subtracted: for example, 216 - 108 = 108 px, minus 18 px at 3x density, gives 90.
        int yTrans = midiHeight - height;
        if (yTrans != 0) {
            yTrans = yTrans - (int) ((UIUtils.dip2Px(mContext, 6.0f * 2) / 2f));
        }
        int finalCurH = yTrans;
        // No new animation starts while one is running. preY only advances when an animation
        // starts, so the next one begins where the last started one ended.
        pointView.post(() -> {
            if (objectAnimator == null || !objectAnimator.isRunning()) {
                objectAnimator = ObjectAnimator.ofFloat(pointView, "translationY", -preY,
                        -finalCurH);
                objectAnimator.setDuration(100);
                objectAnimator.start();
                preY = finalCurH;
            }
        });
        return height;
    }
}
