/*
 * Event keys for tap and slide gestures, plus two GestureDetector listeners that post them to a
 * LightBlock. TapGestureListener forwards each tap callback as its matching MotionEvent event and
 * keeps the superclass return value. SlideGestureListener reports at most one left or right slide
 * per gesture: onDown clears its state, and whichever of onScroll or onFling first meets its
 * thresholds posts the event and blocks the other.
 */
package com.ss.android.ugc.core.lightblock;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ss.android.lightblock.LightBlock;

public class GestureEvents {
    //gesture
    public final static LightBlock.DataKey<MotionEvent> ON_SINGLE_TAPUP = new LightBlock.DataKey<>("ON_SINGLE_TAPUP", MotionEvent.class);
    public final static LightBlock.DataKey<MotionEvent> ON_SINGLE_CLICK = new LightBlock.DataKey<>("ON_SINGLE_CLICK", MotionEvent.class);
    public final static LightBlock.DataKey<MotionEvent> ON_DOUBLE_CLICK = new LightBlock.DataKey<>("ON_DOUBLE_CLICK", MotionEvent.class);
    public final static LightBlock.DataKey<MotionEvent> ON_LONG_PRESS = new LightBlock.DataKey<>("ON_LONG_PRESS", MotionEvent.class);
    public final static LightBlock.DataKey<Object> ON_RIGHT_SLIDE = new LightBlock.DataKey<>("ON_RIGHT_SLIDE", Object.class);
    public final static LightBlock.DataKey<Object> ON_LEFT_SLIDE = new LightBlock.DataKey<>("ON_LEFT_SLIDE", Object.class);
    public static class SlideGestureListener extends GestureDetector.SimpleOnGestureListener{

        private LightBlock block;

        public SlideGestureListener(LightBlock block) {
            this.block = block;
        }

        /**
         * Scroll deltas summed since the last down; hasSlid marks that this gesture has already
         * posted a slide.
         */
        private float totalDx;
        private float totalDy;
        private boolean hasSlid;
        @Override
        public boolean onDown(MotionEvent e) {
            resetSlideState();
            return super.onDown(e);
        }

        private void resetSlideState() {
            totalDx = 0;
            totalDy = 0;
            hasSlid = false;
        }
        @Override
        public boolean onScroll(MotionEvent e1,
                MotionEvent e2, float distanceX, float distanceY) {
            // Null events and any call after a slide are skipped.
            if(e1 == null || e2 == null||hasSlid){
                return false;
            }
//            相对于水平移动，垂直移动的幅度不大，且水平滑动距离大于150
            totalDx += distanceX;
            // distanceX is the previous position minus the current one, so it is negative when the
            // finger moves right; e.g. moving 200px right and 50px down gives totalDx -200 and
            // totalDy -50, which passes both tests as a right slide.
            totalDy += distanceY;
            if(Math.abs(totalDx) > Math.abs(totalDy) * 2 && Math.abs(totalDx)>150f){
                hasSlid = true;
                if(totalDx < 0f){
                    ON_RIGHT_SLIDE.putData(block,e1);
                }else{
                    ON_LEFT_SLIDE.putData(block,e1);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
            if(e1 == null || e2 == null||hasSlid){
                return false;
            }
            float dX = e2.getX()-e1.getX();
            // The fling test uses the straight line from the down event to e2: under 100px
            // vertical, over 100px horizontal, and horizontal speed above 50; a positive dX means
            // the finger moved right.
            if(Math.abs(e2.getY()-e1.getY()) < 100f && Math.abs(dX)>100f&& Math.abs(velocityX)>50f){
                hasSlid = true;
                if(dX>0){
                    ON_RIGHT_SLIDE.putData(block,e1);
                }else{
                    ON_LEFT_SLIDE.putData(block,e1);
                }
                return true;
            }
            return false;
        }
    }

    public static class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        private LightBlock block;

        public TapGestureListener(LightBlock block) {
            this.block = block;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            ON_DOUBLE_CLICK.putData(block, e);
            return super.onDoubleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            ON_LONG_PRESS.putData(block, e);
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only after the double-tap timeout passes without a second tap, whereas
            // ON_SINGLE_TAPUP fires on every tap release.
            ON_SINGLE_CLICK.putData(block, e);
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            ON_SINGLE_TAPUP.putData(block, e);
            return super.onSingleTapUp(e);
        }
    }
}
