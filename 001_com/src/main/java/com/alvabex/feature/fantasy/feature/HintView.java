/*
 * Shows a full-screen dim overlay that slides a notice card up to ask the user to turn on push
 * notifications, and slides it down when dismissed. The shown flag and the view's visibility
 * together guard showView and hideView, so repeated calls do not restart an animation, re-notify
 * the listener or report the show event again. A tap on the submit button opens the push settings
 * page through the business dependency and reports an event, but leaves the card open; any other
 * click this listener receives, from the close button or the background, hides it. StatusListener
 * hears onShow at once and onHide only when the slide-down ends.
 */
package com.alvabex.feature.fantasy.feature;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.event.EventReporter;
import com.alvabex.feature.fantasy.widget.utils.SimpleAnimationListener;

import org.json.JSONException;
import org.json.JSONObject;

public class HintView extends FrameLayout implements View.OnClickListener {
    private View noticeView;
    /**
     * Set to true when the slide-up starts and to false when the slide-down starts, while
     * visibility becomes GONE only at the end of the slide-down.
     */
    private boolean shown;
    private TextView titleView;
    private TextView contentTextView;
    private TextView submitButton;
    private StatusListener statusListener;

    public HintView(Context context) {
        this(context, null);
    }

    public HintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fantasy_black_50));
        // Inflated without attaching and then added by hand, so the findViewById calls below find
        // the card's children through this layout.
        noticeView = LayoutInflater.from(getContext()).inflate(R.layout.fantasy_view_notice, this, false);
        addView(noticeView);
        submitButton = (TextView) findViewById(R.id.hint_view_submit);
        titleView = (TextView) findViewById(R.id.hint_view_title);
        contentTextView = (TextView) findViewById(R.id.hint_view_text);
        findViewById(R.id.hint_view_close_button).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The clickable background catches taps outside the card and routes them to onClick, which
        // hides the card.
        setClickable(true);
        setOnClickListener(this);
    }

    /**
     * Fills the card with the push texts before showing it.
     */
    public void showPushPermission() {
        titleView.setText(getResources().getString(R.string.fantasy_push_title));
        contentTextView.setText(getResources().getString(R.string.fantasy_push_hint));
        submitButton.setText(getResources().getString(R.string.fantasy_go_open_push));
        showView();
    }

    private void showView() {
        // If the view is already VISIBLE, for example from its layout, the call does nothing.
        if (getVisibility() != View.VISIBLE && !shown) {
            setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fantasy_card_slide_up_in);
            animation.setInterpolator(new DecelerateInterpolator());
            noticeView.startAnimation(animation);
            if (statusListener != null) {
                statusListener.onShow();
            }

            shown = true;
            // Reported once for each real show, not once for each call.
            reportPushShowEvent();
        }
    }

    private void hideView() {
        // During the slide-down the view is still VISIBLE, so a showView made before the animation
        // ends does nothing.
        if (getVisibility() != View.GONE && shown) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fantasy_card_slide_down_out);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setAnimationListener(new SimpleAnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.GONE);
                    if (statusListener != null) {
                        statusListener.onHide();
                    }

                }
            });
            noticeView.startAnimation(animation);
            shown = false;
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.hint_view_submit) {
            // With no business dependency, only the open event is reported.
            if (DependManager.getBusinessDepend() != null) {
                DependManager.getBusinessDepend().openPushSettingPage(getContext());
            }

            reportOpenPushEvent();
        } else {
            hideView();
        }

    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    private void reportOpenPushEvent() {
        // A failed put is printed, and the event is still sent with whatever the object holds.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("message_type", "app_message");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter.onEventV3("million_pound_open_notification", jsonObject);
    }

    private void reportPushShowEvent() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("reason", "million_pound_remind");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventReporter.onEventV3("sys_push_guide_feed_show", jsonObject);
    }

    public interface StatusListener {
        void onShow();

        void onHide();
    }
}
