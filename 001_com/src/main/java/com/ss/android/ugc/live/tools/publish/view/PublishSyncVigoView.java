/*
 * A horizontal strip of three checkable toggles that lets the user choose which linked external
 * platforms a publish is also synced to. The three-argument constructor injects PlatformSync and
 * inflates and wires the toggles. refreshState then queries PlatformSync asynchronously, stores
 * the usable platforms in validPlatforms and calls refreshUI, which sets each toggle and writes it
 * back to a saved Property. Clicks go through onClick and ViewClickLancet into the twin method:
 * unchecking is immediate, while checking goes through handlePlatformToggle, which may start a
 * link flow with a retry dialog. getSyncState finally copies the visible-and-checked states into a
 * PublishModel.
 */
package com.ss.android.ugc.live.tools.publish.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.share.sync.Platform;
import com.ss.android.ugc.core.share.sync.PlatformSync;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.PluginPlatform;
import com.ss.android.ugc.live.shortvideo.properties.Property;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.ActivityUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.publish.model.PublishModel;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PublishSyncVigoView extends LinearLayout implements View.OnClickListener {
    /**
     * Set by PublishSyncVigoViewMembersInjector during EnvUtils.graph().inject(this) in the
     * constructor, so it is non-null only after construction finishes; refreshState, refreshUI and
     * every click path dereference it.
     */
    @Inject
    PlatformSync postSynchronizer;
    private CheckedTextView twitterCheckBox;
    private CheckedTextView youtubeCheckBox;
    private CheckedTextView facebookCheckBox;
    /**
     * Null until a refreshState query succeeds, and reset to null when one fails; while null,
     * isPlatformReadyToSync returns false for every platform.
     */
    public List<PluginPlatform> validPlatforms;

    /**
     * Nothing changes synchronously; both callback paths replace validPlatforms and then call
     * refreshUI, so the toggles only update when PlatformSync answers.
     */
    public void refreshState() {
        this.postSynchronizer.queryPlatformStatus(new PlatformSync.PlatformSyncQueryCallback() {
            @Override
            public void onQueryPlatformStatusFailed() {
                // With the list null, refreshUI unchecks all three toggles and also stores false
                // into all three saved preferences.
                PublishSyncVigoView.this.validPlatforms = null;
                PublishSyncVigoView.this.refreshUI();
            }

            @Override
            public void validPlatforms(List<Platform> platforms) {
                List<PluginPlatform> platformList = new ArrayList<>();

                // Each Platform is converted with covertPlatformModel1, and any value outside the
                // three known cases becomes TWITTER, so the list can hold duplicates; contains()
                // in isValidPlatform still behaves correctly with them.
                for (Platform platform : platforms) {
                    platformList.add(PublishSyncVigoView.this.covertPlatformModel1(platform));
                }

                PublishSyncVigoView.this.validPlatforms = platformList;
                PublishSyncVigoView.this.refreshUI();
            }
        });
    }

    private void initViews() {
        inflate(this.getContext(), R.layout.hue, this);
        this.twitterCheckBox = (CheckedTextView)this.findViewById(R.id.eg6);
        this.youtubeCheckBox = (CheckedTextView)this.findViewById(R.id.eg9);
        this.facebookCheckBox = (CheckedTextView)this.findViewById(R.id.eg4);
        this.twitterCheckBox.setOnClickListener(this);
        this.youtubeCheckBox.setOnClickListener(this);
        this.facebookCheckBox.setOnClickListener(this);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE; the second argument is the constant 1,
        // so only the package-installed check decides whether the toggle is shown.
        this.twitterCheckBox.setVisibility(this.isEnabledAndNonZero(this.isPackageInstalled("com.twitter.android"), 1) ? 0 : 8);
        // Same rule as the line above with the condition inverted: the toggle is GONE unless the
        // package is installed.
        this.youtubeCheckBox.setVisibility(!this.isEnabledAndNonZero(this.isPackageInstalled("com.google.android.youtube"), 1) ? 8 : 0);
        // Always GONE, so getSyncState always reports false for this platform even though
        // refreshUI still sets its checked state.
        this.facebookCheckBox.setVisibility(8);
    }

    /**
     * For each platform the toggle is set first and then its isChecked() is written back, so the
     * saved preference can only be switched off here. Example: if SYNC_TO_YOUTUBE is true and
     * YouTube is linked but missing from validPlatforms, the toggle ends unchecked and the
     * preference becomes false.
     */
    public void refreshUI() {
        this.twitterCheckBox.setChecked(this.isPlatformReadyToSync(PluginPlatform.TWITTER, Properties.SYNC_TO_TWITTER.getValue()));
        Properties.SYNC_TO_TWITTER.setValue(this.twitterCheckBox.isChecked());
        this.youtubeCheckBox.setChecked(this.isPlatformReadyToSync(PluginPlatform.YOUTUBE, Properties.SYNC_TO_YOUTUBE.getValue()));
        Properties.SYNC_TO_YOUTUBE.setValue(this.youtubeCheckBox.isChecked());
        this.facebookCheckBox.setChecked(this.isPlatformReadyToSync(PluginPlatform.FACEBOOK, Properties.SYNC_TO_FACEBOOK.getValue()));
        Properties.SYNC_TO_FACEBOOK.setValue(this.facebookCheckBox.isChecked());
    }

    public PublishSyncVigoView(Context context) {
        this(context, null);
    }

    /**
     * Returns false when no query has succeeded yet.
     */
    private boolean isValidPlatform(PluginPlatform platform) {
        return this.validPlatforms == null ? false : this.validPlatforms.contains(platform);
    }

    private void reportAuthorizedWindowShow(String accountType) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_take", "").putModule("sync_account").putEnterFrom("video_take").put("account_type", accountType).submit("authorized_window_show");
    }

    /**
     * Maps the plugin enum onto the sync-service enum; any other value falls back to
     * Platform.TWITTER.
     */
    public Platform covertPlatformModel(PluginPlatform platform) {
        Platform target;
        switch(platform) {
            case TWITTER:
                target = Platform.TWITTER;
                break;
            case YOUTUBE:
                target = Platform.YOUTUBE;
                break;
            case FACEBOOK:
                target = Platform.FACEBOOK;
                break;
            default:
                target = Platform.TWITTER;
        }

        return target;
    }

    /**
     * Inverse of covertPlatformModel, with the same TWITTER fallback for unmatched values.
     */
    public PluginPlatform covertPlatformModel1(Platform platform) {
        PluginPlatform target;
        switch(platform) {
            case TWITTER:
                target = PluginPlatform.TWITTER;
                break;
            case YOUTUBE:
                target = PluginPlatform.YOUTUBE;
                break;
            case FACEBOOK:
                target = PluginPlatform.FACEBOOK;
                break;
            default:
                target = PluginPlatform.TWITTER;
        }

        return target;
    }

    /**
     * A hidden toggle counts as off even when checked; a null model is ignored.
     */
    public void getSyncState(PublishModel publishModel) {
        if (publishModel != null) {
            publishModel.setSyncToTwitter(this.twitterCheckBox.getVisibility() == 0 && this.twitterCheckBox.isChecked());
            publishModel.setSyncToFaceBook(this.facebookCheckBox.getVisibility() == 0 && this.facebookCheckBox.isChecked());
            publishModel.setSyncToYoutube(this.youtubeCheckBox.getVisibility() == 0 && this.youtubeCheckBox.isChecked());
        }
    }

    /**
     * The real click handler, reached only through ViewClickLancet. Clicking a checked toggle
     * unchecks it and stores false without consulting PlatformSync; clicking an unchecked one
     * defers to handlePlatformToggle, which decides whether it may become checked.
     */
    public void PublishSyncVigoView__onClick$___twin___(View v) {
        if (v.getId() == R.id.eg6) {
            if (this.twitterCheckBox.isChecked()) {
                this.twitterCheckBox.setChecked(false);
                Properties.SYNC_TO_TWITTER.setValue(this.twitterCheckBox.isChecked());
                this.reportSyncClick(PluginPlatform.TWITTER.getName().toLowerCase(), "relate_and_unfailed");
            } else {
                this.handlePlatformToggle(this.twitterCheckBox, PluginPlatform.TWITTER, Properties.SYNC_TO_TWITTER);
            }
        } else if (v.getId() == R.id.eg9) {
            if (this.youtubeCheckBox.isChecked()) {
                // The branch is entered only when the toggle is checked, so this always sets it to
                // false.
                this.youtubeCheckBox.setChecked(this.youtubeCheckBox.isChecked() ? false : true);
                Properties.SYNC_TO_YOUTUBE.setValue(this.youtubeCheckBox.isChecked());
                this.reportSyncClick(PluginPlatform.YOUTUBE.getName().toLowerCase(), "relate_and_unfailed");
            } else {
                this.handlePlatformToggle(this.youtubeCheckBox, PluginPlatform.YOUTUBE, Properties.SYNC_TO_YOUTUBE);
            }
        } else if (v.getId() == R.id.eg4) {
            if (this.facebookCheckBox.isChecked()) {
                this.facebookCheckBox.setChecked(this.facebookCheckBox.isChecked() ? false : true);
                Properties.SYNC_TO_FACEBOOK.setValue(this.facebookCheckBox.isChecked());
                this.reportSyncClick(PluginPlatform.FACEBOOK.getName().toLowerCase(), "relate_and_unfailed");
            } else {
                this.handlePlatformToggle(this.facebookCheckBox, PluginPlatform.FACEBOOK, Properties.SYNC_TO_FACEBOOK);
            }
        }

    }

    /**
     * getApplicationInfo throws NameNotFoundException when no app with that name exists, which
     * leaves installed false; a null or empty name returns false without querying.
     */
    private boolean isPackageInstalled(String packageName) {
        boolean installed = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                this.getContext().getPackageManager().getApplicationInfo(packageName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }

        return installed;
    }

    public PublishSyncVigoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void reportSyncClick(String platform, String type) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_take", "release_page").put("platform", platform).put("type", type).submit("video_synchro_click");
    }

    /**
     * The positive button runs the action with any exception swallowed, and the negative button
     * only dismisses the dialog. An exception thrown while showing the dialog is also swallowed,
     * so a caller never sees a failure from here.
     */
    public void showBindRetryDialog(Context context, final Action action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.j_n);
        builder.setPositiveButton(R.string.j3f, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    action.run();
                } catch (Exception e) {
                    ;
                }

            }
        });
        builder.setNegativeButton(R.string.kik, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        try {
            builder.show();
        } catch (Exception e) {
            ;
        }

    }

    /**
     * All four conditions must hold. The null check comes before isLinked, and syncOnState
     * short-circuits, so PlatformSync is not asked about linking when the saved preference is
     * already off.
     */
    private boolean isPlatformReadyToSync(PluginPlatform platform, boolean syncOnState) {
        return this.validPlatforms != null && syncOnState && this.postSynchronizer.isLinked(this.covertPlatformModel(platform)) && this.isValidPlatform(platform);
    }

    private boolean isEnabledAndNonZero(boolean isInstalled, int syncWhere) {
        return isInstalled && syncWhere != 0;
    }

    /**
     * The other two constructors chain here. Injection must precede initViews and any click,
     * because the click paths read postSynchronizer.
     */
    public PublishSyncVigoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EnvUtils.graph().inject(this);
        this.initViews();
    }

    /**
     * Three cases. If not linked, it shows a dialog offering to link and reports "unrelated". If
     * linked but absent from validPlatforms, it reports the authorization window, offers to link
     * again and reports "relate_and_failed". If linked and valid, it checks the toggle right away.
     * In the first two cases the toggle and Property become true only in onLinkSuccess, and the
     * click event is reported as soon as the dialog is shown, before the user chooses.
     */
    private void handlePlatformToggle(final CheckedTextView checkBox, final PluginPlatform platform, final Property<Boolean> property) {
        if (!this.postSynchronizer.isLinked(this.covertPlatformModel(platform))) {
            // Of the two callbacks passed, one does nothing and the other starts
            // postSynchronizer.link. The getContext() cast to Activity requires the view to sit in
            // an Activity context, otherwise a ClassCastException is thrown.
            SystemDialogUtil.showDefaultSystemDialog(this.getContext(), this.getContext().getString(R.string.jox, platform.getName()), this.getContext().getString(R.string.joq, platform.getName()), () -> {
            }, () -> PublishSyncVigoView.this.postSynchronizer.link(PublishSyncVigoView.this.covertPlatformModel(platform), (Activity)PublishSyncVigoView.this.getContext(), new PlatformSync.PlatformLinkCallback() {
                // retries the link with this same callback
                private Action retryAction = () -> PublishSyncVigoView.this.postSynchronizer.link(PublishSyncVigoView.this.covertPlatformModel(platform), (Activity)PublishSyncVigoView.this.getContext(), this);

                @Override
                public void onLinkCancel(Platform platform) {
                    // The retry dialog is shown only while ActivityUtil reports the context
                    // usable; otherwise a cancel is silently dropped.
                    if (ActivityUtil.isActivityOK(PublishSyncVigoView.this.getContext())) {
                        PublishSyncVigoView.this.showBindRetryDialog(PublishSyncVigoView.this.getContext(), this.retryAction);
                    }

                }

                @Override
                public void onLinkFailed(Platform platform) {
                    if (ActivityUtil.isActivityOK(PublishSyncVigoView.this.getContext())) {
                        PublishSyncVigoView.this.showBindRetryDialog(PublishSyncVigoView.this.getContext(), this.retryAction);
                    }

                }

                @Override
                public void onLinkSuccess(Platform platform) {
                    // The toggle and preference are updated even when the activity is no longer
                    // usable; only the toast is guarded.
                    checkBox.setChecked(true);
                    property.setValue(true);
                    if (ActivityUtil.isActivityOK(PublishSyncVigoView.this.getContext())) {
                        IESUIUtils.displayToast(PublishSyncVigoView.this.getContext(), PublishSyncVigoView.this.getContext().getString(R.string.jow, PublishSyncVigoView.this.covertPlatformModel1(platform).getName()));
                    }

                }
            }));
            this.reportSyncClick(platform.getName().toLowerCase(), "unrelated");
        } else if (!this.isValidPlatform(platform)) {
            this.reportAuthorizedWindowShow(platform.getName().toLowerCase());
            // Same link flow as the unlinked case, preceded by the authorized_window_show event
            // and using a different title and message.
            SystemDialogUtil.showDefaultSystemDialog(this.getContext(), this.getContext().getString(R.string.jop), this.getContext().getString(R.string.joo, platform.getName()), () -> {
            }, () -> PublishSyncVigoView.this.postSynchronizer.link(PublishSyncVigoView.this.covertPlatformModel(platform), (Activity)PublishSyncVigoView.this.getContext(), new PlatformSync.PlatformLinkCallback() {
                // retries the link with this same callback
                private Action retryAction = () -> PublishSyncVigoView.this.postSynchronizer.link(PublishSyncVigoView.this.covertPlatformModel(platform), (Activity)PublishSyncVigoView.this.getContext(), this);

                @Override
                public void onLinkCancel(Platform platform) {
                    if (ActivityUtil.isActivityOK(PublishSyncVigoView.this.getContext())) {
                        PublishSyncVigoView.this.showBindRetryDialog(PublishSyncVigoView.this.getContext(), this.retryAction);
                    }

                }

                @Override
                public void onLinkFailed(Platform platform) {
                    if (ActivityUtil.isActivityOK(PublishSyncVigoView.this.getContext())) {
                        PublishSyncVigoView.this.showBindRetryDialog(PublishSyncVigoView.this.getContext(), this.retryAction);
                    }

                }

                @Override
                public void onLinkSuccess(Platform platform) {
                    checkBox.setChecked(true);
                    property.setValue(true);
                    if (ActivityUtil.isActivityOK(PublishSyncVigoView.this.getContext())) {
                        IESUIUtils.displayToast(PublishSyncVigoView.this.getContext(), PublishSyncVigoView.this.getContext().getString(R.string.jow, PublishSyncVigoView.this.covertPlatformModel1(platform).getName()));
                    }

                }
            }));
            this.reportSyncClick(platform.getName().toLowerCase(), "relate_and_failed");
        } else {
            // Linked and valid: the toast is shown before the toggle is checked and persisted, and
            // no dialog appears.
            IESUIUtils.displayToast(this.getContext(), this.getContext().getString(R.string.jow, platform.getName()));
            checkBox.setChecked(true);
            property.setValue(true);
            this.reportSyncClick(platform.getName().toLowerCase(), "relate_and_unfailed");
        }

    }

    @Override
    public void onClick(View view) {
        // Delegates to ViewClickLancet, which runs the toggle logic and then logs the click.
        ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
