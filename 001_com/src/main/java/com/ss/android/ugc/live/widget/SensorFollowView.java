/*
 * Layout that gives a parallax nudge to two inflated child views from linear acceleration and
 * shrinks slightly while pressed. Listening starts on attach and stops on detach, and the sensing
 * flag keeps start and stop from registering or unregistering twice. Each accepted reading
 * animates both views out and back, with the background moving further than the foreground.
 */
package com.ss.android.ugc.live.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ss.android.ugc.boom.R;

public class SensorFollowView extends LinearLayout implements SensorEventListener {

    /**
     * Field initializers run after the superclass constructor, so getContext already returns the
     * constructor's context here.
     */
    SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);

    private long lastSensorTime = 0;

    private View foregroundView;
    private View backgroundView;

    private boolean sensing = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public void stop() {
            if (sensing) {
                sensing = false;
                sensorManager.unregisterListener(this);
            }
    }

    public void start() {
        if (!sensing) {
            // Reset so the first reading after a restart passes the 150 ms throttle.
            lastSensorTime = 0L;
            sensing = true;
            Sensor mLightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            sensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void initView() {
        setOrientation(VERTICAL);
        SensorFollowViewInflater.createInflater(getContext()).inflate(R.layout.hul, this);
        foregroundView = findViewById(R.id.ft9);
        backgroundView = findViewById(R.id.ft_);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Animates only on a real change, so repeated calls with the same state do not restart the
        // scale.
        if (isPressed() != pressed) {
            animatePressed(pressed);
        }
        super.setPressed(pressed);
    }

    private void animatePressed(boolean pressed) {
        final float MIN_SCALE = 0.96f;
        
        // Scales to 0.96 over 80 ms when pressed, and back to 1 when released.
        float start = pressed ? 1 : MIN_SCALE;
        float end = pressed ? MIN_SCALE : 1;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", start, end);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", start, end);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(80);
        animatorSet.start();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Accepts at most one reading per 150 ms, matching the animation duration.
        if (System.currentTimeMillis() - lastSensorTime < 150) {
            return;
        }
        float fx = event.values[0];
        float fy = event.values[1];

        // Skips jolts above 5 on either axis and near-rest readings where both axes are under 0.4.
        // For example, (2, 0.1) passes, while (6, 1) and (0.3, 0.2) do not.
        if (Math.abs(fx) > 5 || Math.abs(fy) > 5 || (Math.abs(fx) < 0.4f && Math.abs(fy) < 0.4f)) {
            return;
        }
        lastSensorTime = System.currentTimeMillis();

        // Foreground moves 8 px per unit and background 13, with x inverted and y not. For
        // example, fx 2 and fy -1 take the foreground to (-16, -8) and the background to (-26,
        // -13), then both return to 0.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(foregroundView, "translationX", 0, -fx * 8, 0);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(backgroundView, "translationX", 0, -fx * 13, 0);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(foregroundView, "translationY", 0, fy * 8, 0);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(backgroundView, "translationY", 0, fy * 13, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim1, anim2, anim3, anim4);
        set.setDuration(150);
        set.start();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        
    }

    public SensorFollowView(Context context) {
        this(context, null);
    }

    public SensorFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SensorFollowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
}
