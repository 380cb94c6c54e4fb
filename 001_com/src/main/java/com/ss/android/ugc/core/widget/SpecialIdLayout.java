/*
 * Inflates a layout with three bold text views and can sweep a highlight bitmap across itself from
 * left to right. playLightAnim starts a sweep. Each onDraw then moves the bitmap 8 pixels right
 * and schedules another frame 20 ms later. When the offset reaches the view width, the state is
 * reset for the next play.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

public class SpecialIdLayout extends LinearLayout {
    private TextView idTextView;
    private TextView nameTextView;
    private TextView extraTextView;
    private Paint paint;
    private float offset;
    private Bitmap lightBitmap;
    /**
     * True while a sweep runs; playLightAnim checks it so a running sweep is not restarted.
     */
    private boolean playing;
    private Rect bounds;

    public SpecialIdLayout(Context context) {
        super(context);
        initViews(context);
    }

    public SpecialIdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SpecialIdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setText(String text) {
        idTextView.setText(text);
    }

    private void initViews(Context context) {
        paint = new Paint();
        // Decoded once here and reused for every frame of every sweep.
        lightBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.d5_);
        inflate(context, R.layout.i2k, this);
        idTextView = findViewById(R.id.f7z);
        idTextView.getPaint().setFakeBoldText(true);
        nameTextView = findViewById(R.id.gh_);
        nameTextView.getPaint().setFakeBoldText(true);
        extraTextView = findViewById(R.id.gi0);
        extraTextView.getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (playing) {
            offset += 8;
            int destWidth = lightBitmap.getWidth();
            int destHeight = lightBitmap.getHeight();
            // The bitmap is drawn at its own size, top-aligned, with its left edge at the current
            // offset.
            bounds = new Rect((int) offset, 0, destWidth + (int) offset, destHeight);
            canvas.drawBitmap(lightBitmap, null, bounds, paint);
            // Example: in a view 200 pixels wide a sweep takes 25 frames (offsets 8, 16, ...,
            // 200), about half a second at 20 ms each. After that no more redraws are posted and
            // the offset returns to 0.
            if (offset >= width) {
                playing = false;
                offset = 0;
            } else if (offset < width) {
                postInvalidateDelayed(20);
            }
        }
    }

    public void playLightAnim() {
        if (!playing) {
            playing = true;
            // Only the first frame is requested here; onDraw keeps requesting the rest.
            invalidate();
        }
    }

    public void enableCopy() {
        // Lets the user select and copy the id text.
        idTextView.setTextIsSelectable(true);
    }
}
