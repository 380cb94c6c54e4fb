/*
 * Shows a one-time profile-completion prompt that cannot be dismissed by back press or outside
 * touch, with a close button and an edit button. showDialog gates the prompt on the user's guide
 * flag and a stored preference, then posts the display to the main thread. The dialog logs show,
 * open, close and exit analytics. On edit it hands off to a listener that opens the profile
 * editor. The mIsClickEdit flag is shared between the open handler and cancel(), so leaving
 * through edit is not also reported as an exit.
 */
package com.ss.android.ugc.live.profile.edit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;

import org.json.JSONObject;

public class GuideEditProfileDialog extends Dialog {
    private ImageView closeButton;
    private TextView editButton;
    private TextView promptView;
    private String profilePrompt;
    private String eventId;
    public JSONObject mSourceJsonObject;
    public GoEditProfileListener mGoEditProfileListener;
    public boolean mIsClickEdit;

    /**
     * Requires a non-null user and activity, a user flagged as needing the guide, and the stored
     * flag still true (true when absent). The flag is written false right after posting, before
     * the dialog appears. A later call therefore returns early even if this display is skipped
     * because the activity is finishing.
     */
    public static void showDialog(final IUser user, final Activity activity, final String source, final String eventId) {
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(GlobalContext.getContext(), "live-app-core");
        if (user != null && activity != null) {
            if (user.isNeedProfileGuide() && sharedPrefHelper.getBoolean("edit_profile_dialog", true)) {
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    public void run() {
                        GuideEditProfileDialog.showGuideEditProfileDialog(user, activity, source, eventId);
                    }
                });
                sharedPrefHelper.putEnd("edit_profile_dialog", false);
            }

        }
    }

    /**
     * Does not check user for null, and the constructor dereferences it. The guide show event goes
     * out before the finishing check. The tutorial show event goes out only when the dialog is
     * actually shown and an eventId was given.
     */
    public static void showGuideEditProfileDialog(final IUser user, final Activity activity, String source, final String eventId) {
        GuideEditProfileDialog guideEditProfileDialog = new GuideEditProfileDialog(activity, new GuideEditProfileDialog.GoEditProfileListener() {
            // Runs after the open handler has already cancelled the dialog. Any exception while
            // logging is swallowed, so the editor still opens.
            public void goEditProfile() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("source", "guide");
                    EventLogger.onEvent(activity, "edit_profile", "show", 0L, 0L, jsonObject);
                    if(eventId!=null) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, eventId).putModule("popup")
                                .putType("profile_supplement").submit("introductory_tutorial_click");
                    }
                } catch (Exception var3) {
                }

                EditProfileActivity.newInstance(activity);
            }
        }, source, eventId, user);
        EventLogger.onEvent(activity, "profile_guide", "show", 0L, 0L, guideEditProfileDialog.mSourceJsonObject);
        if (!activity.isFinishing()) {
            guideEditProfileDialog.show();
            if(eventId!=null) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, eventId).putModule("popup")
                        .putType("profile_supplement").submit("introductory_tutorial_show");
            }
        }

    }

    /**
     * Keeps the user's prompt text only when it is non-null, and onCreate also skips empty text,
     * leaving the layout's default. A failure while building the source JSON is ignored. That
     * object is attached to every guide event.
     */
    private GuideEditProfileDialog(Context context, GoEditProfileListener goEditProfileListener, String source, String eventId, IUser user) {
        super(context, R.style.m6r);
        if (user.getProfileGuidePrompts() != null) {
            this.profilePrompt = user.getProfileGuidePrompts();
        }
        this.eventId = eventId;
        this.mGoEditProfileListener = goEditProfileListener;

        try {
            this.mSourceJsonObject = new JSONObject();
            this.mSourceJsonObject.put("source", source);
        } catch (Exception var6) {
        }

    }

    /**
     * Both buttons close the dialog through here. The exit event is sent only when there is an
     * eventId and the dialog was not left through the edit button.
     */
    public void cancel() {
        super.cancel();
        if(eventId!=null && !mIsClickEdit) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, eventId).putModule("popup")
                    .putType("profile_supplement").submit("introductory_tutorial_exit");
        }
    }

    /**
     * Resets the edit flag on each creation and turns off back-press and outside-touch cancelling,
     * so the two buttons are the only ways out.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mIsClickEdit = false;
        this.setContentView(R.layout.hkc);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.closeButton = (ImageView)this.findViewById(R.id.f7b);
        this.closeButton.setOnClickListener(new GuideEditProfileDialog.CloseClickListener());
        this.editButton = (TextView)this.findViewById(R.id.eb1);
        this.editButton.setOnClickListener(new GuideEditProfileDialog.OpenClickListener());
        this.promptView = (TextView)this.findViewById(R.id.gv7);
        if (!TextUtils.isEmpty(this.profilePrompt)) {
            this.promptView.setText(this.profilePrompt);
        }

    }

    /**
     * onClick goes through OpenClickLancet, which calls onOpenClick and then reports the view
     * click.
     */
    class OpenClickListener implements View.OnClickListener {
        private OpenClickListener() {
        }

        public void onOpenClick(View v) {
            EventLogger.onEvent(GuideEditProfileDialog.this.getContext(), "profile_guide", "open", 0L, 0L, mSourceJsonObject);
            // Must be set before cancel(), which reads it to suppress the exit event.
            mIsClickEdit = true;
            GuideEditProfileDialog.this.cancel();
            mGoEditProfileListener.goEditProfile();

        }

        @Override
        public void onClick(View view) {
            OpenClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
        }
    }

    /**
     * Delegates the same way through CloseClickLancet. Closing leaves mIsClickEdit false, so
     * cancel() logs an exit.
     */
    class CloseClickListener implements View.OnClickListener {
        private CloseClickListener() {
        }

        public void onCloseClick(View v) {
            EventLogger.onEvent(GuideEditProfileDialog.this.getContext(), "profile_guide", "close", 0L, 0L, mSourceJsonObject);
            GuideEditProfileDialog.this.cancel();
        }

        @Override
        public void onClick(View view) {
            CloseClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,view);
        }
    }

    public interface GoEditProfileListener {
        void goEditProfile();
    }
}
