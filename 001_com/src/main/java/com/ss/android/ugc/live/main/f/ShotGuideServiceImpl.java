/*
 * Shows a tappable guide image over a container when the FG flag is on, capped by state kept in
 * shared preferences. inflateGuideView remembers the container. setVisibility(true) then loads the
 * stored state once, finds or creates the guide view, and shows it only if the guide was never
 * clicked, has been shown fewer than three times, was last shown at least eight hours ago, and the
 * remote setting equals 1. The first show in each instance records the time and count and logs an
 * event. A click hides the view, opens the configured link and stores the clicked flag.
 */
package com.ss.android.ugc.live.main.f;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class ShotGuideServiceImpl implements ShotGuideService {

    /**
     * Guards loadState so preferences and settings are read only once per instance; preference
     * changes made afterwards are not seen by this instance.
     */
    private boolean initialized;
    private boolean clicked;
    /**
     * Holds the show count as loaded and is never incremented in memory, so each instance stores
     * the loaded value plus one.
     */
    private int showTotalTime;
    private boolean shotGuideShow;
    private ShotGuideImageView guideView;
    private ViewGroup container;

    /**
     * Limits recording to one show per instance, so toggling visibility many times still counts as
     * a single show.
     */
    private boolean guideShown;

    private String link;

    public ShotGuideServiceImpl() {
    }

    private boolean isShowIntervalElapsed() {
        long lastShowTime = SharedPrefHelper.from(ResourceUtils.getContext()).getLong("fg_shot_guide_last_show_time", 0L);
        // The interval is 8*60*60*1000 = 28,800,000 ms. With no stored time the default is 0, so
        // the difference equals the current epoch millis and the check passes.
        return System.currentTimeMillis() - lastShowTime >= 8 * 60 * 60 * 1000L;
    }

    private void loadState() {
        if (!initialized) {
            clicked = SharedPrefHelper.from(GraphProvider.combinationGraph().context()).getBoolean("fg_shot_guide_clicked", false);
            showTotalTime = SharedPrefHelper.from(GraphProvider.combinationGraph().context()).getInt("fg_shot_guide_show_total_time", 0);
            // Eligibility by time is fixed when state is loaded, so it stays the same for the rest
            // of this instance.
            shotGuideShow = isShowIntervalElapsed();
            link = SettingKeys2.FG_SHOT_GUIDE_LINK.getValue();
            initialized = true;
        }
    }

    private void ensureGuideView() {
        // Does nothing until inflateGuideView has set a container; without one, guideView stays
        // null and the guide never shows.
        if (guideView == null && container != null) {
            // Reuses a view that already has this id, so repeated service instances on the same
            // container do not stack duplicate guides.
            guideView = container.findViewById(R.id.fdl);
            if (guideView == null) {
                guideView = new ShotGuideImageView(container.getContext());
                guideView.setId(R.id.fdl);
                // Starts hidden; only setVisibility makes it visible, after all the display
                // conditions pass.
                guideView.setVisibility(View.GONE);
                // FrameLayout params place the guide at the bottom centre, 108dp above the
                // container's bottom edge.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                lp.setMargins(
                        0,
                        0,
                        0,
                        ResourceUtils.dp2Px(108.0F));
                container.addView(guideView, lp);
                // The click listener is attached only when the view is created here; a view found
                // by id keeps whatever listener it already has.
                guideView.setOnClickListener(new ShotGuideClickListener(this));
            }
        }
    }

    final void onGuideClicked(View v) {
        // Called only from the listener attached to guideView, so guideView is set at this point.
        guideView.setVisibility(View.GONE);
        SchemaHelper.openScheme(ResourceUtils.getContext(), link, null);
        // Storing the flag keeps the guide hidden in later instances, because loadState reads it
        // back.
        SharedPrefHelper.from(ResourceUtils.getContext()).putEnd("fg_shot_guide_clicked", true);
        clicked = true;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video").putModule("popup").submit("fire_guide_popup");
    }

    public void inflateGuideView(View view) {
        // Outside FG builds, or for a non-ViewGroup view, the container stays null and the guide
        // can never appear.
        if (AppConfig2.IS_FG && view instanceof ViewGroup) {
            container = (ViewGroup) view;
        }
    }

    public void setVisibility(boolean visible) {
        if (AppConfig2.IS_FG) {
            if (visible) {
                loadState();
                // Example: a count of 2, not clicked, last shown nine hours ago and the setting at
                // 1 passes all four checks; a count of 3 fails.
                if (!clicked && showTotalTime < 3 && shotGuideShow && 1 == SettingKeys2.SHOT_GUIDE_SHOW.getValue()) {
                    ensureGuideView();
                    if (guideView != null) {
                        guideView.setVisibility(View.VISIBLE);
                        if (!guideShown) {
                            // The time and the count are written only on the first show in an
                            // instance, which feeds the eight-hour and three-show limits.
                            SharedPrefHelper.from(ResourceUtils.getContext()).putEnd("fg_shot_guide_last_show_time", System.currentTimeMillis());
                            SharedPrefHelper.from(ResourceUtils.getContext()).putEnd("fg_shot_guide_show_total_time", showTotalTime + 1);
                            guideShown = true;

                            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "video").putModule("popup").submit("fire_guide_popup");
                        }
                    }
                }
            } else {
                // Hiding needs no loaded state; it only hides a view that has already been
                // created.
                if (guideView != null) {
                    guideView.setVisibility(View.GONE);
                }
            }
        }
    }
}
