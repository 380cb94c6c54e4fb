/*
 * Builds a panel of four radio buttons (rbCountDown, rbChangeSpeed, rbAutoStop, rbFlashLight),
 * each in its own RadioGroup, and makes each one an on/off toggle. Each click handler reads that
 * button's flag in the inner GlobalValue, checks or clears the group to match the flipped state,
 * and stores the new flag. It then logs a video_take event with its own take_type and passes a
 * fixed id (22, 33, 11 or 44) plus the new state to the single OnMoreItemClickListener. The
 * countdown and speed toggles also copy their new state into fields that callers poll, while
 * clearFlashLightCheck and unCheckAutoStop reset two toggles from outside without calling the
 * listener.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.HashMap;
import java.util.Map;

public class MorePopView extends LinearLayout {
    /**
     * Single listener slot: registerOnMoreItemClickListener replaces it, unRegisterListener nulls
     * it, and every handler null-checks it before calling.
     */
    public OnMoreItemClickListener onMoreItemClickListener;
    /**
     * Written only by the rbChangeSpeed handler with its new toggle state; read through
     * isChangeSpeedOpen.
     */
    private boolean isChangeSpeedOpen;
    
    /**
     * Holds the toggle state the handlers depend on, because tapping an already checked
     * RadioButton leaves it checked. Each handler flips its flag here and checks or clears the
     * group to match.
     */
    final GlobalValue globalValue = new GlobalValue();
    public RadioButton rbCountDown;
    public RadioButton rbChangeSpeed;
    public RadioButton rbAutoStop;
    public RadioButton rbFlashLight;
    public RadioGroup rgAutoStop;
    public RadioGroup rgCountDown;
    public RadioGroup rgChangeSpeed;
    public RadioGroup rgFlashLight;
    /**
     * Written only by the rbCountDown handler with its new toggle state; read through
     * isFiveCountDownOpen.
     */
    private boolean isFiveCountDownOpen;

    public boolean isChangeSpeedOpen() {
        return isChangeSpeedOpen;
    }

    public boolean isFiveCountDownOpen() {
        return isFiveCountDownOpen;
    }

    /**
     * After this, taps still toggle the buttons and log events, but nothing is notified.
     */
    public void unRegisterListener() {
        if (onMoreItemClickListener != null) {
            onMoreItemClickListener = null;
        }
    }

    /**
     * id is the fixed value the handler passes (22, 33, 11 or 44) and isOpen is that item's state
     * after the click.
     */
    public interface OnMoreItemClickListener {
        void onItemClick(int id, boolean isOpen);
    }

    /**
     * 清空闪光灯radio选择状态
     */
    public void clearFlashLightCheck() {
        // Resets the group and the flag together, so the next rbFlashLight tap turns it on again;
        // the listener is not called.
        rgFlashLight.clearCheck();
        globalValue.setFlashLightCheck(false);
    }


    /**
     * 清除自动停止选择状态
     */
    public void unCheckAutoStop() {
        // Resets the group and the flag together, so the next rbAutoStop tap checks it again; the
        // listener is not called.
        rgAutoStop.clearCheck();
        globalValue.setAutoStopCheck(false);
    }

    /**
     * Inner, non-static class, so each instance belongs to one MorePopView; the auto-stop and
     * flash flags are public and are read directly by their handlers.
     */
    public class GlobalValue {
        private boolean isCountDownCheck;
        private boolean isChangeSpeedCheck;
        public boolean isAutoStopCheck;
        public boolean isFlashLightCheck;

        public boolean isCountDownCheck() {
            return isCountDownCheck;
        }

        public void setCountDownCheck(boolean countDownCheck) {
            isCountDownCheck = countDownCheck;
        }

        public boolean isChangeSpeedCheck() {
            return isChangeSpeedCheck;
        }

        public void setChangeSpeedCheck(boolean changeSpeedCheck) {
            isChangeSpeedCheck = changeSpeedCheck;
        }

        public boolean isAutoStopCheck() {
            return isAutoStopCheck;
        }

        public void setAutoStopCheck(boolean autoStopCheck) {
            isAutoStopCheck = autoStopCheck;
        }

        public boolean isFlashLightCheck() {
            return isFlashLightCheck;
        }

        public void setFlashLightCheck(boolean flashLightCheck) {
            isFlashLightCheck = flashLightCheck;
        }
    }

    /**
     * Every constructor calls this, and it must run before any rb or rg field is used: it inflates
     * the layout into this LinearLayout, looks up the views and installs the four toggle handlers.
     */
    private void initPopWindow() {
        inflate(getContext(), R.layout.i08, this);
        rbCountDown = findViewById(R.id.g4j);
        rgCountDown = findViewById(R.id.g8f);
        rbAutoStop = findViewById(R.id.g4f);
        rgAutoStop = findViewById(R.id.g8d);
        rbChangeSpeed = findViewById(R.id.g4h);
        rgChangeSpeed = findViewById(R.id.g8e);
        rgCountDown = findViewById(R.id.g8f);
        rgFlashLight = findViewById(R.id.g8g);
        rbFlashLight = findViewById(R.id.g4l);
        // Toggle trace: with the flag false, the group checks rbCountDown, the flag becomes true,
        // the listener gets (22, true) and isFiveCountDownOpen becomes true. A second tap clears
        // the group and reports (22, false).
        rbCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = globalValue.isCountDownCheck();
                if (isSelected) {
                    if (v == rbCountDown) {
                        rgCountDown.clearCheck();
                    }

                } else {
                    if (v == rbCountDown) {
                        rgCountDown.check(rbCountDown.getId());
                    }
                }
                globalValue.setCountDownCheck(!isSelected);
                if (onMoreItemClickListener != null) {
                    onMoreItemClickListener.onItemClick(22, !isSelected);
                }
                // Mirrors the new flag so callers of isFiveCountDownOpen see the same state as
                // GlobalValue.
                setFiveCountDownOpen(isSelected ? false : true);
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("event_page", "take_page");
                extraMap.put("take_type", "delay");
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take", extraMap);
                ActionLogger.onViewClick(v, false);
            }
        });
        // Same toggle pattern as the countdown button; it reports 33 and mirrors the new state
        // into isChangeSpeedOpen.
        rbChangeSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = globalValue.isChangeSpeedCheck();
                if (isCheck) {
                    if (v == rbChangeSpeed) {
                        rgChangeSpeed.clearCheck();
                    }
                } else {
                    if (v == rbChangeSpeed) {
                        rgChangeSpeed.check(rbChangeSpeed.getId());
                    }
                }
                globalValue.setChangeSpeedCheck(!isCheck);
                if (onMoreItemClickListener != null) {
                    onMoreItemClickListener.onItemClick(33, !isCheck);
                }
                setChangeSpeedOpen(isCheck ? false : true);
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("event_page", "take_page");
                extraMap.put("take_type", "speed");
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take", extraMap);
                ActionLogger.onViewClick(v, false);
            }
        });
        // Same toggle, but the event is logged before the listener receives 11, and no open field
        // is mirrored.
        rbAutoStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = globalValue.isAutoStopCheck;
                if (isCheck) {
                    if (v == rbAutoStop) {
                        rgAutoStop.clearCheck();
                    }
                } else {
                    if (v == rbAutoStop) {
                        rgAutoStop.check(rbAutoStop.getId());
                    }
                }
                globalValue.setAutoStopCheck(!isCheck);
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("event_page", "take_page");
                extraMap.put("take_type", "appoint");
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take", extraMap);
                if (onMoreItemClickListener != null) {
                    onMoreItemClickListener.onItemClick(11, !isCheck);
                }
                ActionLogger.onViewClick(v, false);
            }
        });
        rbFlashLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果闪光灯不可用 直接返回
                if (getAlpha() == 0f) {
                    if (v == rbFlashLight) {
                        rgFlashLight.clearCheck();
                    }
                } else {
                    boolean isFlashLightOpen = globalValue.isFlashLightCheck;
                    if (isFlashLightOpen) {
                        if (v == rbFlashLight) {
                            rgFlashLight.clearCheck();
                        }
                    } else {
                        if (v == rbFlashLight) {
                            rgFlashLight.check(rbFlashLight.getId());
                        }
                    }
                    // The flag is set before the map is built, so status reports the new state:
                    // "on" when this tap turned flash on.
                    globalValue.setFlashLightCheck(!isFlashLightOpen);
                    Map<String, String> extraMap = new HashMap<>();
                    extraMap.put("event_page", "take_page");
                    extraMap.put("take_type", "flashlight");
                    extraMap.put("status", globalValue.isFlashLightCheck() ? "on" : "off");
                    EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take", extraMap);
                    if (onMoreItemClickListener != null) {
                        onMoreItemClickListener.onItemClick(44, !isFlashLightOpen);
                    }
                }
                // Runs on both branches, including the alpha-0 one.
                ActionLogger.onViewClick(v, false);
            }
        });
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void registerOnMoreItemClickListener(OnMoreItemClickListener listener) {
        this.onMoreItemClickListener = listener;
    }

    public void setChangeSpeedOpen(boolean open) {
        this.isChangeSpeedOpen = open;
    }

    public void setFiveCountDownOpen(boolean open) {
        this.isFiveCountDownOpen = open;
    }

    /**
     * All three constructors pass through to LinearLayout and then call initPopWindow, so the
     * child views exist as soon as construction ends.
     */
    public MorePopView(Context context) {
        super(context);
        initPopWindow();
    }

    /**
     * The visible argument matters only when AppBuildConfig.I18N is true; otherwise the flash
     * group is always set to GONE and takes no layout space.
     */
    public void setFlashVisible(boolean visible) {
        if (AppBuildConfig.I18N) {
            rgFlashLight.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            rgFlashLight.setVisibility(View.GONE);
        }

    }

    public MorePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopWindow();
    }

    public MorePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPopWindow();
    }
}
