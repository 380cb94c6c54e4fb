/*
 * Draws one sound effect segment on the editing timeline as a bar whose width is the segment's
 * share of the total duration. A caller sets the segment, then calls init with the total duration
 * and timeline width. init looks up the child views, computes the pixel length, and sizes the top
 * and bottom bars and the right handle. setSelect then switches colors and handle images between
 * selected and unselected, and isEqual matches views by the segment's creation id.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.SoundEffectSegment;

public class SoundEffectSegmentView extends RelativeLayout {
    private View topBar;
    private View bottomBar;
    private ImageView leftHandle;
    private ImageView rightHandle;
    private TextView label;
    private int length;
    private int totalDuration;
    private int totalWidth;
    private boolean selected;
    private SoundEffectSegment segment;
    private RelativeLayout body;
    private float padding;

    public int getLength() {
        return this.length;
    }

    public SoundEffectSegment getSegment() {
        return this.segment;
    }

    private int getSegmentLength() {
        // Maps the sequence span onto the timeline width: for sequence 1000 to 3000 in a total of
        // 10000 over 500 pixels the length is 2000 / 10000 * 500 = 100. It needs a segment set and
        // a nonzero total duration, and the result is truncated to an int.
        return (int) ((double) (this.segment.getSequenceOut() - this.segment.getSequenceIn()) * 1.0D / (double) this.totalDuration * (double) this.totalWidth);
    }

    public void setSegment(SoundEffectSegment segment) {
        this.segment = segment;
    }

    public SoundEffectSegmentView(Context context) {
        this(context, null);
    }

    public boolean isEqual(SoundEffectSegmentView view) {
        return this.getSegment().getCreationId().equals(view.getSegment().getCreationId());
    }

    /**
     * Uses the child views that init looks up, so init must run first.
     */
    public void setSelect(boolean select) {
        this.selected = select;
        if (select) {
            this.topBar.setBackgroundColor(this.getResources().getColor(R.color.au2));
            this.bottomBar.setBackgroundColor(this.getResources().getColor(R.color.au2));
            this.rightHandle.setImageResource(R.drawable.cs2);
            this.leftHandle.setImageResource(R.drawable.cs1);
            this.body.setBackgroundColor(this.getResources().getColor(R.color.au3));
        } else {
            this.topBar.setBackgroundColor(this.getResources().getColor(R.color.asd));
            this.bottomBar.setBackgroundColor(this.getResources().getColor(R.color.asd));
            this.rightHandle.setImageResource(R.drawable.cs0);
            this.leftHandle.setImageResource(R.drawable.crz);
            this.body.setBackgroundColor(this.getResources().getColor(R.color.ahd));
        }

    }

    public SoundEffectSegmentView(Context context, AttributeSet paramAttributeSet) {
        this(context, paramAttributeSet, 0);
    }

    public SoundEffectSegmentView(Context context, AttributeSet paramAttributeSet, int paramInt) {
        super(context, paramAttributeSet, paramInt);
        inflate(getContext(), R.layout.iew, this);
        // Ten density-independent pixels converted to device pixels, used in init as the inset of
        // the bars and the right handle.
        padding = UIUtils.dip2Px(context, 10);
    }

    /**
     * With padding p, both bars get width length minus 2p and the right handle a left margin of
     * length minus p. At a length of 100 pixels and p of 20, the bars are 60 wide and the handle
     * starts at 80.
     */
    public void init(int totalDuration, int totalWidth, String label) {
        topBar = this.findViewById(R.id.gqn);
        bottomBar = this.findViewById(R.id.e_9);
        leftHandle = (ImageView) findViewById(R.id.fh6);
        rightHandle = (ImageView) findViewById(R.id.g90);
        this.label = (TextView) this.findViewById(R.id.erv);
        body = (RelativeLayout) this.findViewById(R.id.gcg);
        this.totalDuration = totalDuration;
        this.totalWidth = totalWidth;
        this.length = this.getSegmentLength();
        LayoutParams params = (LayoutParams) this.topBar.getLayoutParams();
        params.width = (int) (length - padding * 2f);
        this.topBar.setLayoutParams(params);
        params = (LayoutParams) this.bottomBar.getLayoutParams();
        params.width = (int) (length - padding * 2f);
        this.bottomBar.setLayoutParams(params);
        params = (LayoutParams) this.rightHandle.getLayoutParams();
        params.leftMargin = (int) (length - padding);
        this.rightHandle.setLayoutParams(params);
        this.label.setText(label);
    }
}
