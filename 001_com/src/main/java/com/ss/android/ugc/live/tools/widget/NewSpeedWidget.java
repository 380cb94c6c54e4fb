/*
 * A record-screen widget for a five-option speed radio group. Checking an option sets the speed
 * field and publishes it under change_speed, and user checks also send an analytics event.
 * showSpeedPanel fades the group in or out, and when the fade ends it re-checks the option that
 * matches the stored speed with logging switched off. onChanged ties the panel to data-center keys
 * for its show flag, recording, countdown, window status and tab changes. isPanelShown keeps the
 * last requested state, so those events hide and restore the panel only while it is meant to be
 * open.
 */
package com.ss.android.ugc.live.tools.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.Observer;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.animation.AnimaManager;
import com.ss.android.ugc.live.tools.animation.AnimationType;

import java.util.HashMap;
import java.util.Map;

public class NewSpeedWidget extends Widget implements Observer<KVData> {
    public RadioGroup mOutSpeedRg;
    private RadioButton speedPointOneBtn;
    private RadioButton speedHalfBtn;
    private RadioButton speedOneBtn;
    private RadioButton speedTwoBtn;
    private RadioButton speedThreeBtn;
    /**
     * Current multiplier; it starts at 1.0 and is reset to 1.0 when the panel is closed.
     */
    public double speed = 1.0;
    /**
     * Gates the analytics event in the check listener. It starts false, so checks made before the
     * first fade ends are not logged, and it is false again while showSpeedPanel re-checks the
     * stored speed.
     */
    public boolean isUserCheckSpeed;
    /**
     * Last value of show_speed_panel; other events hide or restore the group only while this is
     * true.
     */
    private boolean isPanelShown;

    @Override
    public int getLayoutId() {
        return R.layout.ig3;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimaManager.clearAllAnima();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only show_speed_panel uses observe; the other keys use observeForever, and window_status
        // passes an extra true argument.
        dataCenter.observe("show_speed_panel", this).observeForever("change_speed", this).observeForever(
            "is_recording", this).observeForever("window_status", this, true).observeForever("update_tab_type", this).
            observeForever("count_down_start", this);
        this.initViews();
    }

    private void initViews() {
        speedPointOneBtn = (RadioButton)containerView.findViewById(R.id.ghj);
        speedHalfBtn = (RadioButton)contentView.findViewById(R.id.ghh);
        speedOneBtn = (RadioButton)contentView.findViewById(R.id.ghg);
        speedTwoBtn = (RadioButton)contentView.findViewById(R.id.ghf);
        speedThreeBtn = (RadioButton)containerView.findViewById(R.id.ghi);
        mOutSpeedRg = (RadioGroup)this.contentView.findViewById(R.id.g8h);
        // International builds replace the button labels with fixed strings.
        if(AppBuildConfig.I18N) {
            speedPointOneBtn.setText("0.1x");
            speedHalfBtn.setText("0.5x");
            speedOneBtn.setText("1.0x");
            speedTwoBtn.setText("2.0x");
            speedThreeBtn.setText("3.0x");
        }

        // i is the id of the checked button. For example, checking ghh sets 0.5, publishes 0.5
        // and, if isUserCheckSpeed is set, logs take_type slow. An id not listed here leaves speed
        // unchanged but still publishes it.
        mOutSpeedRg.setOnCheckedChangeListener((group, i) -> {
            Map<String, String> params = new HashMap<>();
            params.put("event_page", "take_page");
            if(i == R.id.ghg) {
                speed = 1.0f;
                params.put("take_type", "normal");
            } else if(i == R.id.ghh) {
                speed = 0.5f;
                params.put("take_type", "slow");
            }else if(i == R.id.ghf){
                speed = 2.0;
                params.put("take_type", "fast");
            }else if(i == R.id.ghj){
                speed = 0.33;
                params.put("take_type", "very_slow");
            }else if(i == R.id.ghi){
                speed = 3.0;
                params.put("take_type", "very_fast");
            }

            // Published on every check, including the programmatic ones from showSpeedPanel; only
            // the logging is suppressed for those.
            dataCenter.put("change_speed", speed);
            if(isUserCheckSpeed){
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take_click_speed", params);
            }

        });
    }

    public void showSpeedPanel(boolean isShow) {
        // The group becomes VISIBLE before fading in, and turns GONE only after a fade-out ends,
        // so it stays on screen for the whole fade.
        if(isShow) {
            mOutSpeedRg.setVisibility(RadioGroup.VISIBLE);
        }

        AnimaManager.createAnimaExecutor(AnimationType.Type.ALPHA,mOutSpeedRg).executAnima(mOutSpeedRg, 160, isShow, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isUserCheckSpeed = false;
                // Maps speed back to a button. 1.0, 0.33, 0.5 and 2.0 match exactly because speed
                // is only ever set from these literals, and any other value checks ghi, the 3.0
                // button.
                if(speed == 1.0f) {
                    mOutSpeedRg.check(R.id.ghg);
                } else if(speed == 0.33) {
                    mOutSpeedRg.check(R.id.ghj);
                }else if(speed == 0.5f){
                    mOutSpeedRg.check(R.id.ghh);
                }else if(speed == 2.0f){
                    mOutSpeedRg.check(R.id.ghf);
                }else {
                    mOutSpeedRg.check(R.id.ghi);
                }

                if(!isShow) {
                    mOutSpeedRg.setVisibility(RadioGroup.GONE);
                }
                // Logging is switched back on only here, so after the first fade ends any user tap
                // is logged.
                isUserCheckSpeed = true;
            }
        });
    }

    @Override
    public void onChanged(KVData data) {
        switch(data.getKey()) {
            case "is_user_check":
                // Sets the logging flag directly from the event value.
                isUserCheckSpeed = (Boolean)data.getData();
                break;
            case "show_speed_panel":
                isPanelShown = (Boolean) data.getData();
                // Closing the panel resets speed to 1.0 before the fade, so the end callback
                // checks the 1.0 button.
                if(!isPanelShown) {
                    //reset
                    speed = 1.0f;
                }

                showSpeedPanel(isPanelShown);
                break;
            case "is_recording":
                boolean isRecording = (Boolean) data.getData();
                // Recording hides an open panel and stopping brings it back; a closed panel is
                // left alone.
                if(isPanelShown) {
                    if(isRecording) {
                        showSpeedPanel(false);
                    } else {
                        showSpeedPanel(true);
                    }

                }
                break;
            case "count_down_start":
                // Countdown only hides the panel. A later is_recording or window_status event can
                // show it again while isPanelShown is still true.
                if(isPanelShown) {
                    showSpeedPanel(false);
                }
                break;
            case "window_status":
                boolean show = (Boolean) data.getData();
                if(isPanelShown) {
                    if(show) {
                        showSpeedPanel(false);
                    } else {
                        showSpeedPanel(true);
                    }

                }
                break;
            case "change_speed":
                // change_speed is this widget's own output; it is observed but ignored here.
                break;
            case "update_tab_type":
                int selectedIndex = (Integer)data.getData();
                // Leaving tab 1 makes the group INVISIBLE at once, so it keeps its space, with no
                // fade and without changing isPanelShown. Returning to tab 1 shows it again only
                // if the panel was open.
                if(selectedIndex != 1){
                    mOutSpeedRg.setVisibility(RadioGroup.INVISIBLE);
                }else {
                    if(isPanelShown) {
                        mOutSpeedRg.setVisibility(RadioGroup.VISIBLE);
                    }
                }

                break;
        }
    }
}
