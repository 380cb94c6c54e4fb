/*
 * Draws pitch segments for a lyric time window as horizontal strokes. Time is mapped to x across
 * midiWidth, and tone is mapped to y across midiHeight, with higher tones drawn nearer the top.
 * Each segment's full duration goes into linePath and its matched durations go into hitPath at the
 * same height, so the matched parts are drawn over it in the second paint. setData rebuilds both
 * paths and posts a redraw, and onDraw only strokes them. point is shared scratch space written by
 * playTimeMap2MidiView and read right after each call.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.karaok.model.DurationModel;
import com.ss.android.ugc.live.shortvideo.karaok.model.MidiSegmentModel;

import java.util.List;

public class KaraokeScoreLinesView extends View {

    private Path linePath;
    private Path hitPath;
    private Paint linePaint;
    private Paint hitPaint;
    /**
     * Default tone range; setToneRange must be called before setData for the new range to affect
     * the paths.
     */
    private int minTone = 58;
    private int maxTone = 90;
    private int midiWidth;
    private int midiHeight;
    private int point[] = new int[2];
    private Context mContext;

    private void initPaintAndPath() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#84ffffff"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(UIUtils.dip2Px(mContext, 4));
        hitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hitPaint.setColor(Color.parseColor("#ffc95c"));
        hitPaint.setStyle(Paint.Style.STROKE);
        hitPaint.setStrokeWidth(UIUtils.dip2Px(mContext, 4));
        linePath = new Path();
        hitPath = new Path();
    }

    public KaraokeScoreLinesView(Context context) {
        this(context, null);
    }

    public KaraokeScoreLinesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KaraokeScoreLinesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaintAndPath();
        midiWidth = (int) UIUtils.dip2Px(mContext, 287);
        midiHeight = (int) UIUtils.dip2Px(mContext, 72);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(linePath, linePaint);
        canvas.drawPath(hitPath, hitPaint);
    }

    /**
     * Clamps the tone into [minTone, maxTone] and maps it linearly, with maxTone at y 0 and
     * minTone at midiHeight. With the default range and midiHeight 216 px, tone 74 gives 216 / 32
     * * 16 = 108.
     */
    private int toneMap2MidiView(int tone) {

        tone = maxTone < tone ? maxTone : tone;
        tone = minTone > tone ? minTone : tone;
        int pitch = (int) (1.0f * midiHeight / (maxTone - minTone) * (maxTone - tone));
        // A y of 0 is moved down by 2 dp, which keeps the 4 dp stroke at the top tone from being
        // half clipped by the view's top edge.
        pitch = pitch == 0 ? (int) UIUtils.dip2Px(mContext, 2) : pitch;
        return pitch;

    }

    /**
     * Maps start and end times to x as midiWidth / duration * (time - longStart), clamped below at
     * 0 only. With midiWidth 861, duration 4000 and a segment from 1000 to 2000, this gives 215
     * and 430. On a null model or a non-positive duration, point keeps its previous values.
     */
    private void playTimeMap2MidiView(DurationModel segmentModel, long duration, long longStart) {
        if (segmentModel == null || duration <= 0) {
            return;
        }

        point[0] = (int) (1.0f * midiWidth / duration * (segmentModel.getStartTime() - longStart));
        point[1] = (int) (1.0f * midiWidth / duration * (segmentModel.getEndTime() - longStart));
        point[0] = point[0] < 0 ? 0 : point[0];
        point[1] = point[1] < 0 ? 0 : point[1];
    }

    public void setToneRange(int minTone, int maxTone) {
        this.minTone = minTone;
        this.maxTone = maxTone;
    }

    public void setData(long lrcStartTime, long lrcEndTime, List<MidiSegmentModel> segmentModels) {

        dealWithDrawData(segmentModels, lrcStartTime, lrcEndTime);
        postInvalidate();

    }

    /**
     * A null list or a non-positive duration returns before the paths are reset, so the previous
     * drawing stays. Segments whose mapped start is not before their end are skipped, including
     * those that lie wholly before longStart and clamp to 0.
     */
    private void dealWithDrawData(List<MidiSegmentModel> segmentModels, long longStart, long longEnd) {
        if (segmentModels != null) {
            long duration = longEnd - longStart;
            if (duration <= 0) {
                return;
            }
            linePath.reset();
            hitPath.reset();
            for (MidiSegmentModel segmentModel : segmentModels) {
                if (segmentModel == null) {
                    continue;
                }
                DurationModel durationModel = segmentModel.getDurationModel();
                int tone = segmentModel.getTone();
                playTimeMap2MidiView(durationModel, duration, longStart);
                int pitch = toneMap2MidiView(tone);
                if (point[0] < point[1]) {
                    linePath.moveTo(point[0], pitch);
                    linePath.lineTo(point[1], pitch);
                }
                List<DurationModel> durationModels = segmentModel.getMatchedDuration();

                if(!CollectionUtils.isEmpty(durationModels)) {
                    for (DurationModel hitModel : durationModels) {

                        if (hitModel == null) {
                            continue;
                        }

                        playTimeMap2MidiView(hitModel, duration, longStart);
                        if (point[0] < point[1]) {
                            hitPath.moveTo(point[0], pitch);
                            hitPath.lineTo(point[1], pitch);
                        }
                    }
                }
            }
        }
    }
}
