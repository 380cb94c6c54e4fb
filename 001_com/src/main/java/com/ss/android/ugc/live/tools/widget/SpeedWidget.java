/*
 * Shows a three-button speed picker for 0.5x, 1.0x and 2.0x. A check change highlights the chosen
 * button, stores the speed, writes it to "change_speed" and logs a click event only when
 * isUserCheckSpeed is true. The data-center keys decide when the panel appears. speedPanelShown
 * remembers the last "show_speed_panel" value, so recording, window and countdown events hide or
 * bring back the panel only when it was asked for. showSpeedPanel fades the group over 160 and,
 * when the fade ends, re-checks the button that matches speed with logging turned off.
 */
package com.ss.android.ugc.live.tools.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.I18nFlags;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.animation.AnimationHelper;
import com.ss.android.ugc.live.tools.animation.AnimationType;

import java.util.HashMap;
import java.util.Map;

public class SpeedWidget extends Widget implements Observer<KVData> {
    public RadioGroup mOutSpeedRg;
    /**
     * The starting value 1.0 matches the normal button that the first fade selects.
     */
    public double speed = 1.0f;
    /**
     * false while showSpeedPanel re-checks a button, so checks made in code are not logged as user
     * clicks.
     */
    public boolean isUserCheckSpeed;
    private RadioButton slowRadio;
    private RadioButton normalRadio;
    private RadioButton fastRadio;
    private boolean speedPanelShown;

    @Override
    public int getLayoutId() {
        return R.layout.ig5;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers for six keys, including "change_speed", which this widget also writes.
        dataCenter.observe("show_speed_panel", this)
                .observeForever("change_speed", this)
                .observeForever("is_recording", this)
                .observeForever("window_status", this)
                .observeForever("update_tab_type", this)
                .observeForever("count_down_start", this);// 开始倒计时时
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimationHelper.clearAllAnima();
    }

    public void resetRatioButtonStatus() {
        // All three labels go back to the plain color before the listener colors the chosen one.
        fastRadio.setTextColor(context.getResources().getColor(R.color.auk));

        slowRadio.setTextColor(context.getResources().getColor(R.color.auk));

        normalRadio.setTextColor(context.getResources().getColor(R.color.auk));
    }

    private void initViews() {

        slowRadio = (RadioButton) contentView.findViewById(R.id.ghh);
        normalRadio = (RadioButton) contentView.findViewById(R.id.ghg);
        fastRadio = (RadioButton) contentView.findViewById(R.id.ghf);
        mOutSpeedRg = (RadioGroup) contentView.findViewById(R.id.g8h);
        // In this build the labels are set in code instead of coming from the layout.
        if (I18nFlags.I18N) {
            slowRadio.setText("0.5x");
            normalRadio.setText("1.0x");
            fastRadio.setText("2.0x");
        }

        mOutSpeedRg.setOnCheckedChangeListener((group, checkedId) -> {
            // A group that is fully transparent, INVISIBLE or GONE ignores check changes, so a
            // check made while hiding leaves speed and the colors as they were.
            if (mOutSpeedRg.getAlpha() == 0 || mOutSpeedRg.getVisibility() == View.INVISIBLE || mOutSpeedRg.getVisibility() == View.GONE) {
                return;
            }
            resetRatioButtonStatus();
            Map<String, String> map = new HashMap<>();
            map.put("event_page", "take_page");
            // Ids map to speeds as follows: fast is 2.0, slow is 0.5 and normal is 1.0. Any other
            // id keeps the previous speed, which is still written out below.
            if (checkedId == R.id.ghf) {
                fastRadio.setTextColor(context.getResources().getColor(R.color.aue));
                speed = 2.0F;
                map.put("take_type", "fast");

            } else if (checkedId == R.id.ghh) {
                slowRadio.setTextColor(context.getResources().getColor(R.color.aue));
                speed = 0.5F;
                map.put("take_type", "slow");

            } else if (checkedId == R.id.ghg) {
                normalRadio.setTextColor(context.getResources().getColor(R.color.aue));
                speed = 1.0F;
                map.put("take_type", "normal");

            }
            // The speed is written on every handled change, but logging happens only for user
            // clicks.
            dataCenter.put("change_speed", speed);
            if (isUserCheckSpeed) {
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take_click_speed", map);
            }
        });
    }

    public void showSpeedPanel(boolean show) {
        // For a show, VISIBLE is set before the fade starts so that the fade is visible. For a
        // hide, GONE is set at once.
        mOutSpeedRg.setVisibility(show ? View.VISIBLE : View.GONE);
        AnimationHelper.createAnimaExecutor(AnimationType.Type.ALPHA, mOutSpeedRg)
                .executAnima(mOutSpeedRg, 160, show, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isUserCheckSpeed = false;
                // 0.5 and 1.0 are exact in binary, so equality works. The else branch covers 2.0
                // and any other value.
                if (speed == 1.0f) {
                    mOutSpeedRg.check(R.id.ghg);
                } else if (speed == 0.5f) {
                    mOutSpeedRg.check(R.id.ghh);
                } else {
                    mOutSpeedRg.check(R.id.ghf);
                }
                // After a hide the group ends up INVISIBLE rather than GONE.
                mOutSpeedRg.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                isUserCheckSpeed = true;
            }
        });
    }

    @Override
    public void onChanged(KVData data) {
        switch (data.getKey()) {
            case "change_speed":
                // This widget's own writes to this key come back here; nothing needs doing.
                break;
            case "show_speed_panel":
                speedPanelShown = (boolean) data.getData();
                showSpeedPanel(speedPanelShown);
                break;
            case "is_recording":
                boolean isRecording = (boolean) data.getData();
                // Recording toggles the panel only when it was last asked to show: it hides while
                // recording and returns when recording stops.
                if (speedPanelShown) {
                    if (isRecording) {
                        // 录像中，隐藏速度面板
                        showSpeedPanel(false);
                    } else {
                        // 停止录像了，显示速度面板
                        showSpeedPanel(true);
                    }
                }
                break;
            case "window_status":
                boolean isFront = (boolean) data.getData();
                if (speedPanelShown) {
                    // true hides the panel and false brings it back, again only when it was asked
                    // to show.
                    if (isFront) {
                        showSpeedPanel(false);
                    } else {
                        showSpeedPanel(true);
                    }
                }
                break;

            case "count_down_start":
                // The countdown hides a shown panel, but speedPanelShown stays true, so a later
                // stop of recording can bring it back.
                if (speedPanelShown) {
                    showSpeedPanel(false);
                }
                break;
            case "update_tab_type":
                int type = (int) data.getData();
                // Type 1 makes the group visible and any other type makes it INVISIBLE. There is
                // no fade, and speedPanelShown is not changed.
                if (type == 1) {
                    mOutSpeedRg.setVisibility(View.VISIBLE);
                } else {
                    mOutSpeedRg.setVisibility(View.INVISIBLE);
                }
                break;
            case "is_user_check":
                // Sets the logging gate directly, outside showSpeedPanel's own switching.
                isUserCheckSpeed = (Boolean) data.getData();
                break;
        }
    }
}
