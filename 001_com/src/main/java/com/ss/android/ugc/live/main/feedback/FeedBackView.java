/*
 * Floating feedback button. It inflates its content layout into itself, opens the feedback-submit
 * route on click, and can be dragged by touch. The drag listener takes the view's first touched
 * position as its left and bottom limits and moves the view with the finger while the new position
 * stays in bounds. It consumes the touch once the view has moved more than 20 pixels, which keeps
 * a drag from also counting as a click.
 */
package com.ss.android.ugc.live.main.feedback;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class FeedBackView extends FrameLayout {
    public FeedBackView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FeedBackView(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedBackView(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = FeedBackInflater.createInflater(context);
        // Inflating with a null parent drops the layout's root layout_ attributes, so addView
        // gives the child default FrameLayout params.
        View view = inflater.inflate(R.layout.ht3, null);
        addView(view);
        setOnTouchListener(new DragTouchListener());
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = SmartRouter.buildRoute(context, "//feedback/submit").buildIntent();
                // FLAG_ACTIVITY_NEW_TASK lets the route start even when the context passed in is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The click is logged after the activity starts, so a failure to start means no
                // log entry.
                FeedBackLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
            }
        });
    }

    class DragTouchListener implements OnTouchListener {

        private float downRawX;
        private float downRawY;
        private float downViewX;
        private float downViewY;

        /**
         * -1 means the limits are not set yet; the first ACTION_DOWN fixes them at the view's
         * position then and they never change after that.
         */
        private float minX = -1;
        private float maxY = -1;

        /**
         * Screen width is read once when the listener is built, so a later rotation does not
         * update the right-hand limit.
         */
        private final int screenWidth = ResourceUtils.getScreenWidth();

        /**
         * Example: if the first press finds the view at (900, 1500), x may range from 900 to the
         * screen width and y from just above 0 to 1500, so the view can only move right of and
         * above where it started.
         */
        private boolean isInBounds(float x, float y) {
            return !(x < minX) &&
                    !(x > screenWidth) &&
                    !(y > maxY) &&
                    !(y <= 0);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float newX, newY;

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // The view's position at press time is the base for the move deltas and for
                    // the drag-distance check at the end.
                    downViewX = FeedBackView.this.getX();
                    downViewY = FeedBackView.this.getY();
                    if (minX == -1) {
                        minX = downViewX;
                        maxY = downViewY;
                    }
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    break;


                case MotionEvent.ACTION_MOVE:
                    // Deltas are truncated to whole pixels; for example, a raw move of 12.7
                    // becomes 12.
                    int dx = (int) (event.getRawX() - downRawX);
                    int dy = (int) (event.getRawY() - downRawY);
                    newX = downViewX + dx;
                    newY = downViewY + dy;

                    // A move is dropped entirely when either axis falls out of bounds, so the view
                    // does not slide along an edge.
                    if (isInBounds(newX, newY)) {
                        FeedBackView.this.setX(newX);
                        FeedBackView.this.setY(newY);
                    }
                    break;

                default:
                    break;
            }

            // Consume the event once the view has been dragged, so a drag is not taken as a click
            return Math.abs(FeedBackView.this.getX() - downViewX) > 20 || Math.abs(FeedBackView.this.getY() - downViewY) > 20;
        }
    }
}
