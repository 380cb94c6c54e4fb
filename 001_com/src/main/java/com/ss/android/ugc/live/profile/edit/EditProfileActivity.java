/*
 * Screen for editing the signed-in user's profile. onCreate binds the views and fills them from
 * the view model's user in bindUser, which also stores userProfileStatus. Every field listener,
 * picker and activity result then writes into the view model's local profile object, and the
 * original values stay on the user. checkEditAllowed reads userProfileStatus to block edits, and
 * the flow depends on bindUser running before that first check. saveProfile validates the inputs
 * and hands upload to the view model, and updateUserAllCallback turns the result into
 * onUserUpdateSuccess or the error handler.
 */
package com.ss.android.ugc.live.profile.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.router.SmartRouter;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionEditText;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.model.user.SocialMedia;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.InputMethodUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.live.callback.ThemeUtils;
import com.ss.android.ugc.live.profile.edit.model.UserProfileEditInfo;
import com.ss.android.ugc.live.profile.edit.vm.EditProfileViewModel;
import com.ss.android.ugc.live.profile.location.SelectLocationActivity;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.KeyBoardUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class EditProfileActivity extends InjectableActivity {

    /**
     * Signature character cap: 150 in I18N builds, 242 otherwise. It is used for the input filter,
     * the counter text and the room check before inserting a mention.
     */
    public static final int TOTAL_SIGNATURE_WORD = AppConfig2.IS_I18N? 150:242;  //International Version 150
    /**
     * Nickname character cap: 20 in I18N builds, 10 otherwise. It drives both the input filter and
     * the "n/limit" counter.
     */
    public static final int TOTAL_NICKNAME_WORD = AppConfig2.IS_I18N? 20 : 10; //International we increase 10 here
    /**
     * Written only by layoutListener: true when the visible window frame ends more than a quarter
     * of the root height above the root's bottom.
     */
    public boolean mIsSoftInputShowing;
    /**
     * Built once on the first birthday tap and reused afterwards, so its starting date comes from
     * the calendar as it was at creation.
     */
    public DatePickerDialog mDpdialog;
    /**
     * GMT calendar holding the birthday that dateSet compares the picked date against; created
     * lazily in onBirthdayLayoutClick and moved forward by showBirthday.
     */
    public GregorianCalendar mOriginCalendar;
    /**
     * Snapshot of the signature taken in beforeTextChanged, restored by afterTextChanged when an
     * edit pushes the text past 10 lines.
     */
    public CharSequence signatureText;
    /**
     * Last visible-frame bottom seen by layoutListener, so the keyboard state is recomputed only
     * when that value changes.
     */
    public int usableHeightPrevious;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    IUserManager userManager;
    /**
     * Avatar size passed as both width and height to FrescoImages.bindAvatar in bindUser.
     */
    @BindDimen(R.drawable.ly)
    int size;
    /**
     * Passed to EditProfileErrorHandler.handleSaveError when an upload fails.
     */
    @Inject
    AccountVerifier errorReporter;
    @BindView(R.layout.c52)
    VHeadView headerIv;
    @BindView(2131496884)
    MentionEditText signatureEt;
    @BindView(2131496989)
    TextView signatureAt;
    @BindView(R.layout.hhn)
    TextView birthdayText;
    @BindView(R.layout.i_m)
    EditText mEditChangeHeadCard;
    @BindView(R.layout.hun)
    View dataHelperLayout;
    @BindView(R.layout.hup)
    TextView dataHelperTitle;
    @BindView(R.layout.huo)
    TextView dataHelperSubTitle;
    @BindView(com.ss.android.ugc.live.R.layout.ttlive_dialog_wallet_more)
    TextView genderTv;
    @BindView(2131495733)
    TextView locationTv;
    @BindView(2131495723)
    View locationLayout;
    @BindView(2131496737)
    RelativeLayout rootView;
    @Inject
    IMobileManager mobileManager;
    @Inject
    IAntiSpam antiSpam;
    @BindView(R.layout.hho)
    View birthdayLayout;
    @BindView(2131497049)
    TextView specialIdTv;
    @BindView(2131497298)
    TextView saveTv;
    @BindView(2131497368)
    TextView titleTv;
    @BindView(2131496004)
    EditText nicknameEt;
    @BindView(R.layout.i_l)
    TextView hotsoonIdTv;
    @BindView(2131496990)
    TextView signatureCount;
    @BindView(2131497048)
    View specialCardLayout;
    @BindView(R.layout.hp5)
    TextView clearNameTv;
    @BindView(R.layout.hp4)
    TextView mTvClearHeadCard;
    @BindView(R.layout.ial)
    ViewGroup hideLayout;
    @BindView(R.layout.hp9)
    TextView copyHotsoonIdTv;
    @BindView(2131498398)
    TextView nicknameWordCount;

    /**
     * Validates the social URL inputs in saveProfile; obtained from the same factory as viewModel
     * in onCreate.
     */
    private EditSocialAccountViewModel socialAccountViewModel;
    /**
     * Assigned only when bindSocialMedia inflates its stub, so they stay null otherwise;
     * saveProfile checks instagramEt for null before touching any of them.
     */
    private EditText tiktokEt, youtubeEt, instagramEt, twitterEt, facebookEt;
    /**
     * URLs as loaded from the user's social media list, kept so collectSocialUrls can send only
     * the ones that changed; null when the user had none of that type.
     */
    private String tiktokUrl, youtubeUrl, instagramUrl, twitterUrl, facebookUrl;

    /**
     * Holds the server user and the local edit copy that all inputs write into and that
     * uploadEditProfile sends.
     */
    public EditProfileViewModel viewModel;

    /**
     * Taken from the "show_sign_soft_input" intent extra in bindUser and cleared after the
     * keyboard has been opened once in onResume.
     */
    private boolean showSoftInputOnResume;
    private boolean nicknameFocused;
    /**
     * Copied from the user in bindUser and changed to 1 or 2 by onUserUpdateSuccess;
     * checkEditAllowed blocks every edit while it is 1 or 2.
     */
    private int userProfileStatus;

    /**
     * Upload result handler shared by every upload path, including the retry, so it is created
     * once as a field.
     */
    public UserManagerTaskCallback updateUserAllCallback = new UserManagerTaskCallback() {
        @Override
        public void onUserManagerTaskSuccess(IUser user, String extra) {
            // Returned status 1 is reported as code 5 and status 2 as code 6; any other status
            // counts as a full success (code 4), which also logs the id-change event and closes
            // the quality stat opened at upload time.
            int status = user.getUserProfileStatus();
            if (status == 1) {
                onUserUpdateSuccess(5);
            } else if (status == 2) {
                onUserUpdateSuccess(6);
            } else {
                mocSuccessChangeHotsoonId();
                onUserUpdateSuccess(4);
                UserStatHelper.INSTANCE.onEventEnd(HotsoonUserScene.Profile.API, "edit_profile");
            }
        }

        @Override
        public void onUserManagerTaskFail(Exception failException, String extra) {
            // A closing activity gets no dialogs or focus changes.
            if (isFinishing()) {
                return;
            }
            DialogManager.dismiss(EditProfileActivity.this);
            // The retry lambda sends the same local profile again through the two-argument
            // uploadEditProfile overload, with this same callback.
            EditProfileErrorHandler.handleSaveError(mobileManager, failException, EditProfileActivity.this, errorReporter, () -> {
                viewModel.uploadEditProfile(EditProfileActivity.this, updateUserAllCallback);
            });

            // Server error codes 20041 to 20045 move focus to nickname, gender, signature,
            // birthday and avatar in that order; any other code or exception type leaves focus
            // unchanged.
            if (failException instanceof ApiServerException) {
                int error_code = ((ApiServerException) failException).getErrorCode();
                switch (error_code) {
                    case 20041:
                        nicknameEt.requestFocus();
                        break;
                    case 20042:
                        genderTv.requestFocus();
                        break;
                    case 20043:
                        signatureEt.requestFocus();
                        break;
                    case 20044:
                        birthdayText.requestFocus();
                        break;
                    case 20045:
                        headerIv.requestFocus();
                        break;
                }
            }
        }
    };

    @Override
    public Object getQualityScene() {
        return HotsoonUserScene.Profile.API;
    }

    /**
     * Tapping the signature only runs the edit gate so a blocked user sees the toast; the result
     * is not used.
     */
    @OnClick(2131496884)
    public void onSignatureClick() {
        checkEditAllowed(false);
    }

    @Override
    public int showToastType() {
        return 0;
    }

    /**
     * Swaps the read-only id text for the editable id field prefilled with the same value.
     */
    @OnClick(2131494787)
    public void clickToChangeHotsoonId() {
        hotsoonIdTv.setVisibility(View.GONE);
        copyHotsoonIdTv.setVisibility(View.GONE);
        startChangeHotsoonId();
    }

    /**
     * Hides the soft keyboard attached to nicknameEt before the normal finish.
     */
    @Override
    public void finish() {
        InputMethodUtils.hideImm(nicknameEt);
        super.finish();
    }

    @Override
    @OnClick(2131493149)
    public void onBackPressed() {
        if (viewModel.isProfileModified()) {
            showDiscardDialog();
        } else {
            finish();
        }
    }

    /**
     * Must run after ButterKnife.bind, because it touches bound views and registers the keyboard
     * layout listener on rootView.
     */
    private void initViews() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        setupInputListeners();
        if (AppConfig2.IS_I18N) {
            birthdayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the trimmed id field into the local profile; an empty field leaves whatever id the
     * local profile already holds.
     */
    private void applyHotsoonIdInput() {
        UserProfileEditInfo info = viewModel.getLocalProfile();
        String content = mEditChangeHeadCard.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            info.setHotsoonId(content);
        }
    }

    /**
     * Clears the id field and hides its clear icon only when editing is allowed.
     */
    @OnClick(2131493644)
    public void clearHotsoonUniqueId() {
        boolean enable = checkEditAllowed(false);
        if (enable) {
            mEditChangeHeadCard.setText("");
            setHotsoonIdIconVisible(false);
        }
    }

    /**
     * Clears the nickname and hides its clear icon and counter only when editing is allowed.
     */
    @OnClick(2131493645)
    public void clearName() {
        boolean enable = checkEditAllowed(false);
        if (enable) {
            nicknameEt.setText("");
            setIconVisible(false);
        }
    }

    /**
     * Copies the short id and confirms with a toast; any exception in the lookup or the clipboard
     * write is caught, and then no toast appears.
     */
    @OnClick(2131493648)
    public void clickToCopy() {
        try {
            String shortId = viewModel.getUser().getShortId();
            ClipboardUtils.setPrimaryText(shortId);

            IESUIUtils.displayToast(this, R.string.j3x);
        } catch (Exception e) {
        }
    }

    /**
     * Request code 100 is matched in onActivityResult, which stores the chosen city.
     */
    @OnClick(2131495733)
    public void onClickLocation() {
        boolean enable = checkEditAllowed(false);
        if (enable) {
            Intent intent = new Intent(this, SelectLocationActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Opens the service-center scheme with the URL and title taken from ProfileEditSettings.
     */
    @OnClick(2131493892)
    public void onDataHelperLayoutClick() {
        SchemaHelper.openScheme(this,
                ProfileEditSettings.companyServiceCenterData().getUrl(),
                ProfileEditSettings.companyServiceCenterData().getTitle());
    }

    /**
     * Opens the friend picker with request code 1; onActivityResult turns the returned user into a
     * mention in the signature.
     */
    @OnClick(2131496989)
    public void onSignatureAt() {
        SmartRouter
                .buildRoute(this, "//at_friend")
                .withParam("enter_from", "profile")
                .withParam("key_at_friends", 2)
                .open(1);
    }

    /**
     * Makes the id field visible, fills it with the current id, shows its clear icon, gives it
     * focus and opens the keyboard.
     */
    private void startChangeHotsoonId() {
        mEditChangeHeadCard.setVisibility(View.VISIBLE);
        mEditChangeHeadCard.setText(hotsoonIdTv.getText().toString().trim());
        setHotsoonIdIconVisible(true);
        mEditChangeHeadCard.setFocusable(true);
        mEditChangeHeadCard.setFocusableInTouchMode(true);
        mEditChangeHeadCard.requestFocus();
        KeyBoardUtil.showSoftKeyBoard(this, mEditChangeHeadCard);
    }

    /**
     * The negative button has no listener and only closes the dialog; the positive button finishes
     * without saving.
     */
    private void showDiscardDialog() {
        ThemeUtils.getThemedAlertDlgBuilder(this).setMessage(getString(R.string.ipk))
                .setNegativeButton(getString(R.string.j3o), null)
                .setPositiveButton(
                        getString(R.string.ijh),
                        (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        })
                .setCancelable(true)
                .show();
    }

    /**
     * Same copy-and-toast flow as clickToCopy, for the special id.
     */
    @OnClick(2131493817)
    public void clickToCopySpecialId() {
        try {
            String specialId = viewModel.getUser().getSpecialId();
            ClipboardUtils.setPrimaryText("" + specialId);

            IESUIUtils.displayToast(this, R.string.j3w);
        } catch (Exception e) {
        }
    }

    /**
     * Logs the event only when the view model's value is true; a null value counts as no change.
     */
    public void mocSuccessChangeHotsoonId() {
        Boolean hasChangeHotsoonId = viewModel.getHasChangeHotsoonIdResult().getValue();
        if (hasChangeHotsoonId != null && hasChangeHotsoonId) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "").submit("change_huoshan_number_success");
        }
    }

    /**
     * Gender is written only to the local profile and is sent on save.
     */
    @OnClick(2131494577)
    public void onClickGender() {
        boolean enable = checkEditAllowed(false);
        if (!enable) { return; }

        String[] genderArray = ResourceUtils.getStringArray(R.array.dv);
        // I18N builds list the whole array; other builds list entries 0, 1 and 3, so the tapped
        // position is an index into this shortened list.
        String[] items = AppConfig2.IS_I18N? genderArray : new String[]{genderArray[0], genderArray[1], genderArray[3]};

        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
            // Position 0 sets gender 1 and position 1 sets gender 2; position 2 sets gender 3 only
            // in I18N builds and does nothing otherwise.
            switch (which) {
                case 0:
                    genderTv.setText(ResourceUtils.getString(R.string.jvt));
                    viewModel.getLocalProfile().setGender(1);
                    break;
                case 1:
                    genderTv.setText(ResourceUtils.getString(R.string.ja5));
                    viewModel.getLocalProfile().setGender(2);
                    break;
                case 2:
                    if (AppConfig2.IS_I18N) {
                        genderTv.setText(ResourceUtils.getString(R.string.k59));
                        viewModel.getLocalProfile().setGender(3);
                    }
                    break;
                default:
                    break;
            }
        }).show();
    }

    /**
     * Bound to two views; requires the edit gate and a network connection before the picker opens.
     */
    @OnClick({2131494806, 2131497655})
    public void onHeaderClick() {
        boolean enable = checkEditAllowed(false);
        if (!enable) { return; }

        EventLogger.onEvent(this, "edit_profile", "click_avatar");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            IESUIUtils.displayToast(this, R.string.k1v);
        } else {
            viewModel.startChooseAvatar(this, new AvatarPicker.AvatarCallback() {
                @Override
                public void onFail(Exception e) {
                }

                @Override
                public void onSuccess(AvatarUri avatarUri) {
                    // A result missing its local path or its uri is ignored, so the local profile
                    // keeps its previous avatar uri.
                    if (avatarUri == null || TextUtils.isEmpty(avatarUri.getPath())
                            || TextUtils.isEmpty(avatarUri.getUri())) {
                        return;
                    }
                    // The uri goes to the local profile for upload, and the preview is loaded from
                    // the local file path.
                    viewModel.getLocalProfile().setUri(avatarUri.getUri());
                    FrescoImages.loadSdcardImage(headerIv, avatarUri.getPath());
                }

                @Override
                public void onCancel() {
                }
            }, null);
        }
    }

    @Override
    protected void onResume() {
        // Trace calls bracket the lifecycle work for the monitoring agent.
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.edit.EditProfileActivity", "onResume", true);
        super.onResume();
        // Runs the gate with toast=true on every resume. While editing is blocked the flag stays
        // set and the keyboard is not shown; otherwise the keyboard opens 300 ms later, once.
        if (checkEditAllowed(true) && showSoftInputOnResume) {
            signatureEt.postDelayed(() -> KeyboardUtils.showKeyboard(EditProfileActivity.this, signatureEt), 300);
            showSoftInputOnResume = false;
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.edit.EditProfileActivity", "onResume", false);
    }

    /**
     * Uploads the local profile, asking first when the id was edited to something other than the
     * current short id.
     */
    private void uploadProfileWithCheck() {
        UserProfileEditInfo editInfo = viewModel.getLocalProfile();
        // Confirmation is needed only for a non-empty id different from the current one; for
        // example, typing back the existing id uploads directly with the flag false.
        if (editInfo != null && !TextUtils.isEmpty(editInfo.getHotsoonId()) && !TextUtils.equals(editInfo.getHotsoonId(), userManager.getCurUser().getShortId())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(ResourceUtils.getString(R.string.d6t));
            builder.setNegativeButton(ResourceUtils.getString(R.string.is2), (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setPositiveButton(ResourceUtils.getString(R.string.is6), (dialog, which) -> {
                // Confirmed upload passes true for the id change; cancelling uploads nothing.
                viewModel.uploadEditProfile(this, true, updateUserAllCallback);
                UserStatHelper.INSTANCE.onEventStart(this, HotsoonUserScene.Profile.API, "edit_profile");
                dialog.dismiss();
            });
            builder.create().show();
        } else {
            viewModel.uploadEditProfile(this, false, updateUserAllCallback);
            // The quality stat opened here is closed by the success callback only when the
            // returned status is neither 1 nor 2.
            UserStatHelper.INSTANCE.onEventStart(this, HotsoonUserScene.Profile.API, "edit_profile");

        }
    }

    /**
     * Sets limits and listeners that mirror every keystroke into the local profile, so save reads
     * the local profile rather than the views.
     */
    private void setupInputListeners() {
        if(AppConfig2.IS_I18N) {
            signatureAt.setVisibility(View.VISIBLE);
        }else {
            signatureAt.setVisibility(View.GONE);
        }
        signatureEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TOTAL_SIGNATURE_WORD)});
        // Forces RTL layout on the nickname only in RTL apps on API 17+, where setLayoutDirection
        // exists.
        if (RTLUtil.isAppRTL(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            nicknameEt.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        nicknameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TOTAL_NICKNAME_WORD)});
        nicknameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon shows for 1 to limit characters; the counter reads, for example,
                // "7/10" for seven characters in a non-I18N build.
                if (charSequence.length() > 0 && charSequence.length() <= TOTAL_NICKNAME_WORD) {
                    setIconVisible(true);
                } else {
                    setIconVisible(false);
                }
                nicknameWordCount.setText(charSequence.toString().length() + "/" + TOTAL_NICKNAME_WORD);
                // Trimmed nickname stored on every change; saveProfile checks the untrimmed field
                // text for emptiness and length.
                viewModel.getLocalProfile().setNickname(charSequence.toString().trim());
            }
        });
        // Focus drives the clear icon and counter, and gaining focus logs a click event.
        nicknameEt.setOnFocusChangeListener((v, hasFocus) -> {
            nicknameFocused = hasFocus;
            setIconVisible(hasFocus);
            if (hasFocus) {
                EventLogger.onEvent(this, "edit_profile", "click_nickname");
            }
        });

        // Caps the signature at 10 lines by rolling back to the text before the edit.
        signatureEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher is detached while it calls setText, so the restore does not trigger
                // this watcher again; it is reattached at the end.
                signatureEt.removeTextChangedListener(this);
                // Rolls back only when a non-empty snapshot exists; an edit that exceeds 10 lines
                // starting from empty text is kept.
                if (signatureEt.getLineCount() > 10 && !TextUtils.isEmpty(signatureText) && signatureText.length() > 0) {
                    signatureEt.setText(signatureText);
                    // After a rollback the caret goes to the start in RTL apps and to the end
                    // otherwise.
                    if (RTLUtil.isAppRTL(EditProfileActivity.this)) {
                        signatureEt.setSelection(0);
                    } else {
                        signatureEt.setSelection(signatureText.length());
                    }
                }
                signatureEt.addTextChangedListener(this);

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                signatureText = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimmed text and the current mention list go to the local profile; the counter
                // is left unchanged for lengths above the cap.
                String newSignature = charSequence.toString();
                viewModel.getLocalProfile().setSignature(newSignature.trim());
                viewModel.getLocalProfile().setAtUsers(signatureEt.getTextExtraStructList());
                if (newSignature.length() <= TOTAL_SIGNATURE_WORD) {
                    signatureCount.setText(newSignature.length() + "/" + TOTAL_SIGNATURE_WORD);
                }
            }
        });
        // The counter shows only while the signature has focus; the click event needs the activity
        // to be active as well.
        signatureEt.setOnFocusChangeListener((v, hasFocus) -> {
            signatureCount.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            if (hasFocus && isActive()) {
                EventLogger.onEvent(this, "edit_profile", "click_signature");
            }
        });

        // Handles only ACTION_UP. A blocked user's touch is consumed (true) so the field does not
        // react; otherwise false lets the EditText handle the touch as usual.
        nicknameEt.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                if(!checkEditAllowed(false)){
                    return true;
                }
                // Index 2 is the right compound drawable and 0 the left, chosen by RTL so the
                // clear hit area sits at the drawable's edge.
                if(nicknameEt.getCompoundDrawables()[RTLUtil.isAppRTL(this) ? 0 : 2] != null) {
                    int width = nicknameEt.getCompoundDrawables()[RTLUtil.isAppRTL(this) ? 0 : 2].getBounds().width();
                    // Hit test with 8 px slack; for example, right edge 1000 and drawable width 40
                    // clear on any raw X above 952. The RTL branch mirrors this from the left
                    // edge.
                    boolean touchable = event.getRawX() > (nicknameEt.getRight() - width - 8);
                    if(RTLUtil.isAppRTL(this)) {
                        touchable = event.getRawX() < (width + nicknameEt.getLeft() + 8);
                    }
                    if(touchable) {
                        nicknameEt.setText("");
                        setIconVisible(false);
                    }
                }
            }
            return false;
        });

        // The id field accepts at most 16 characters, matching the range that shows the clear
        // icon.
        mEditChangeHeadCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        mEditChangeHeadCard.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0 && charSequence.length() <= 16) {
                    setHotsoonIdIconVisible(true);
                } else {
                    setHotsoonIdIconVisible(false);
                }
                // The trimmed id is written on every change, so clearing the field leaves an empty
                // id in the local profile.
                viewModel.getLocalProfile().setHotsoonId(charSequence.toString().trim());
            }
        });
    }

    /**
     * Builds the map of social URLs to send: only entries whose trimmed input differs from the
     * loaded URL and where at least one of the two is non-empty.
     */
    private void collectSocialUrls() {
        UserProfileEditInfo info = viewModel.getLocalProfile();
        HashMap<String, String> urls = new HashMap<>();

        String tiktok = tiktokEt.getText().toString().trim();
        // Examples: loaded null with input "" is skipped, since both are empty; loaded "x" with
        // input "" puts "" so the server can clear it; loaded "x" with input "x" is skipped.
        if (!TextUtils.equals(tiktok, tiktokUrl) && (!TextUtils.isEmpty(tiktok) || !TextUtils.isEmpty(tiktokUrl))) {
            urls.put("tiktok", tiktok);
        }
        String instagram = instagramEt.getText().toString().trim();
        if (!TextUtils.equals(instagram, instagramUrl) && (!TextUtils.isEmpty(instagram) || !TextUtils.isEmpty(instagramUrl))) {
            urls.put("instagram", instagram);
        }
        String facebook = facebookEt.getText().toString().trim();
        if (!TextUtils.equals(facebook, facebookUrl) && (!TextUtils.isEmpty(facebook) || !TextUtils.isEmpty(facebookUrl))) {
            urls.put("facebook", facebook);
        }
        String twitter = twitterEt.getText().toString().trim();
        if (!TextUtils.equals(twitter, twitterUrl) && (!TextUtils.isEmpty(twitter) || !TextUtils.isEmpty(twitterUrl))) {
            urls.put("twitter", twitter);
        }
        String youtube = youtubeEt.getText().toString().trim();
        if (!TextUtils.equals(youtube, youtubeUrl) && (!TextUtils.isEmpty(youtube) || !TextUtils.isEmpty(youtubeUrl))) {
            urls.put("youtube", youtube);
        }

        // Replaces the local profile's URL map with only the changed entries.
        info.setInputUrls(urls);
    }

    /**
     * Opens the birthday picker seeded from the stored birthday (seconds, times 1000 for millis)
     * or, without a valid one, 1 January 1990 (month 0 is January).
     */
    @OnClick(2131493256)
    public void onBirthdayLayoutClick() {
        boolean enable = checkEditAllowed(false);
        if (!enable) { return; }

        IUser user = userManager.getCurUser();
        if (user == null) {
            return;
        }
        if (mOriginCalendar == null) {
            mOriginCalendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        }
        if (user.isBirthdayValid()) {
            mOriginCalendar.setTimeInMillis(user.getBirthday() * 1000L);
        } else {
            mOriginCalendar.set(1990, 0, 1);
        }
        // The dialog is built once; later taps reuse it, and it keeps its own last date instead of
        // re-reading mOriginCalendar.
        if (mDpdialog == null) {
            // The date-set listener is null; the positive button below reads the picker and passes
            // its date to dateSet.
            mDpdialog = new DatePickerDialog(EditProfileActivity.this, null, mOriginCalendar.get(Calendar.YEAR),
                    mOriginCalendar.get(Calendar.MONTH), mOriginCalendar.get(Calendar.DATE));
            mDpdialog.setButton(DialogInterface.BUTTON_NEGATIVE, ResourceUtils.getString(R.string.is2),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            mDpdialog.setButton(DialogInterface.BUTTON_POSITIVE, ResourceUtils.getString(R.string.is6),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DatePicker datePicker = mDpdialog.getDatePicker();
                            dateSet(mOriginCalendar, datePicker.getYear(),
                                    datePicker.getMonth(), datePicker.getDayOfMonth());
                        }
                    });
        }
        mDpdialog.show();
    }

    /**
     * Runs the checks in order (edit gate, nickname present, at least 2 characters, id rules,
     * social URLs) and returns at the first failure before uploading.
     */
    @OnClick(2131497298)
    public void saveProfile() {
        if (checkEditAllowed(false)) {
            if (TextUtils.isEmpty(nicknameEt.getText().toString())) {
                IESUIUtils.displayToast(this, R.string.k1_);
            } else if (nicknameEt.getText().toString().length() < 2) {
                IESUIUtils.displayToast(this, R.string.k18);
            } else {
                if(!AppConfig2.IS_I18N) {
                    // The id is validated and applied only in non-I18N builds and only while the
                    // editable id field is visible, meaning the user chose to change it.
                    if (mEditChangeHeadCard.getVisibility() == View.VISIBLE) {
                        if (!isHotsoonIdValid(mEditChangeHeadCard.getText().toString().trim())) {
                            return;
                        }
                        applyHotsoonIdInput();
                    }
                }

                if(AppConfig2.IS_I18N && instagramEt != null) {
                    // The && chain stops at the first invalid URL, so checks run and report in the
                    // order tiktok, instagram, facebook, youtube, twitter.
                    boolean tick = socialAccountViewModel.checkUrlValid(tiktokEt, "tiktok");
                    tick = tick && socialAccountViewModel.checkUrlValid(instagramEt, "instagram");
                    tick = tick && socialAccountViewModel.checkUrlValid(facebookEt, "facebook");
                    tick = tick && socialAccountViewModel.checkUrlValid(youtubeEt, "youtube");
                    tick = tick && socialAccountViewModel.checkUrlValid(twitterEt, "twitter");

                    if(!tick) {
                        return;
                    }

                     collectSocialUrls();
                }

                // Analytics only: gender counts as changed when the local and server values
                // differ, and location only when the user picked a non-null city different from
                // the server city.
                if(AppConfig2.IS_I18N && SettingKeys2.ENABLE_SELECT_LOCATION.getValue() == 1) {
                    //gender
                    boolean isGenderChange = viewModel.getLocalProfile().getGender() != viewModel.getUser().getGender();
                    //location
                    boolean isLocationChange = (viewModel.getLocalProfile().getUserSetCity() != null)
                            && !TextUtils.equals(viewModel.getLocalProfile().getUserSetCity(), viewModel.getUser().getCity());

                    V3Utils.newEvent()
                            .putEventPage("edit_profile")
                            .put("is_gender", isGenderChange?1:0)
                            .put("is_location", isLocationChange?1:0).submit("complete_profile");
                }

                uploadProfileWithCheck();
            }
        }
    }

    /**
     * Only the nickname and signature fields are toggled; the other inputs rely on
     * checkEditAllowed in their click handlers.
     */
    private void setInputsFocusable(boolean focusable) {
        nicknameEt.setFocusable(focusable);
        signatureEt.setFocusable(focusable);
    }

    /**
     * Shows or hides the clear button of the id field.
     */
    public void setHotsoonIdIconVisible(boolean visible) {
        mTvClearHeadCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Records which gate path showed the toast; checkEditAllowed passes type 1 to 4.
     */
    private void trackToastShown(int type) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "profile_edit").put("event_module", "toast").put("type", type).submit("information_audi_toast");
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK for startActivity to work.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, EditProfileActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * The nickname clear button and word counter always share one visibility.
     */
    public void setIconVisible(boolean visible) {
        clearNameTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        nicknameWordCount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a birthday given in seconds as yyyy-MM-dd in GMT and moves mOriginCalendar to it, so
     * the next dateSet compares against the new date.
     */
    private void showBirthday(long birthday) {
        if (!isViewValid()) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        birthdayText.setText(sdf.format(new Date(birthday * 1000)));
        mOriginCalendar.setTimeInMillis(birthday * 1000);
    }

    /**
     * Edit gate: status 1 and 2 both return false and show their toast whatever the argument is.
     * The argument only picks the tracked type: 1 or 3 for true, 2 or 4 for false.
     */
    private boolean checkEditAllowed(boolean toast) {
        switch (userProfileStatus) {
            case 1:
                IESUIUtils.displayToast(this, ResourceUtils.getString(R.string.lts));
                if (toast) {
                    trackToastShown(1);
                } else {
                    trackToastShown(2);
                }
                return false;
            case 2:
                // Status 2 uses a toast text from settings and shows nothing when that setting is
                // empty.
                String text = SettingKeys2.DISABLE_EDIT_PROFILE_TOAST.getValue();
                if (!TextUtils.isEmpty(text)) {
                    IESUIUtils.displayToast(this, text);
                }
                if (toast) {
                    trackToastShown(3);
                } else {
                    trackToastShown(4);
                }
                return false;
            default:
                return true;
        }
    }

    /**
     * Order matters: views are bound before initViews, and bindUser sets userProfileStatus before
     * the gate decides whether the inputs are focusable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.edit.EditProfileActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hbo);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EditProfileViewModel.class);
        socialAccountViewModel = ViewModelProviders.of(this, viewModelFactory).get(EditSocialAccountViewModel.class);

        initViews();
        // bindUser also reads the intent extra that onResume uses to open the keyboard.
        bindUser(viewModel.getUser());
        if (!checkEditAllowed(true)) {
            setInputsFocusable(false);
        } else {
            setInputsFocusable(true);
        }

        // Reports this screen to the anti-spam service under the "profile_edit" tag.
        antiSpam.report(this, "profile_edit");
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.edit.EditProfileActivity", "onCreate", false);
    }


    /**
     * Maps the status code from the upload callback to screen state, after the progress dialog is
     * dismissed and only while the views are valid.
     */
    public void onUserUpdateSuccess(int statusCode) {
        DialogManager.dismiss(this);
        if (!isViewValid()) {
            return;
        }

        // The handler receives every code together with a finish-after-1-second action.
        EditProfileErrorHandler.handleEditStatusCode(statusCode, this, () -> {
            nicknameEt.postDelayed(() -> finish(), 1000);
        }, "profile_edit");
        // Code 4 hides the keyboard and closes after 1 s; 5 locks the inputs and stays open; 6
        // locks them and closes after 1 s. Any other code does nothing here.
        switch (statusCode) {
            case 4:
                InputMethodUtils.hideImm(nicknameEt);
                nicknameEt.postDelayed(() -> finish(), 1000);
                break;
            case 5:
                userProfileStatus = 1;
                setInputsFocusable(false);
                break;
            case 6:
                userProfileStatus = 2;
                setInputsFocusable(false);
                nicknameEt.postDelayed(() -> finish(), 1000);
                break;
        }
    }

    /**
     * return true if hotsoon-id is valid
     */
    private boolean isHotsoonIdValid(String hotsoonId) {
        // A settings switch can turn off the local id checks entirely, so any id passes.
        if (!CoreSettingKeys.LOCAL_CHECK_HOTSOON_ID.getValue()) {
            return true;
        }

        // Checks run in order and the first failure shows its toast: empty, leading '.', fewer
        // than 4 characters, all digits, then characters outside the allowed class. For example
        // "abc" fails on length, "12345" on digits only, and "ab-cd" on the character class.
        if (TextUtils.isEmpty(hotsoonId)) {
            IESUIUtils.displayToast(this, String.format(ResourceUtils.getString(R.string.csb), CoreSettingKeys.PROFILE_HOTSSON_ID_NAME.getValue()));
            return false;
        } else if (hotsoonId.charAt(0) == '.') {
            IESUIUtils.displayToast(this, String.format(ResourceUtils.getString(R.string.cs8), CoreSettingKeys.PROFILE_HOTSSON_ID_NAME.getValue()));
            return false;
        } else if (hotsoonId.length() < 4) {
            IESUIUtils.displayToast(this, String.format(ResourceUtils.getString(R.string.cs9), CoreSettingKeys.PROFILE_HOTSSON_ID_NAME.getValue()));
            return false;
        } else if (hotsoonId.matches("\\d*")) {
            IESUIUtils.displayToast(this, String.format(ResourceUtils.getString(R.string.cs_), CoreSettingKeys.PROFILE_HOTSSON_ID_NAME.getValue()));
            return false;
        } else if (!hotsoonId.matches("[\\.|a-zA-Z0-9_]*")) {
            IESUIUtils.displayToast(this, String.format(ResourceUtils.getString(R.string.csa), CoreSettingKeys.PROFILE_HOTSSON_ID_NAME.getValue()));
            return false;
        }

        return true;
    }

    /**
     * Fills every view from the user; the whole body sits in one try, so an exception skips the
     * remaining fields and is only logged.
     */
    private void bindUser(IUser user) {
        if (getIntent() != null) {
            showSoftInputOnResume = getIntent().getBooleanExtra("show_sign_soft_input", false);
        }

        try {
            userProfileStatus = user.getUserProfileStatus();
            titleTv.setText(ResourceUtils.getString(R.string.j8i));
            if(!AppConfig2.IS_I18N) {
                // Non-I18N users whose org info type is 1 or 3 get the service-center row and a
                // different title.
                if (user.getOrgEntInfo() != null && (user.getOrgEntInfo().getType() == 1L
                        || user.getOrgEntInfo().getType() == 3L)) {
                    dataHelperLayout.setVisibility(View.VISIBLE);
                    dataHelperTitle.setText(ProfileEditSettings.companyServiceCenterData().getTitle());
                    dataHelperSubTitle.setText(ProfileEditSettings.companyServiceCenterData().getSubTitle());
                    titleTv.setText(ResourceUtils.getString(R.string.ccw));
                }
            }
            saveTv.setText(ResourceUtils.getString(R.string.kd6));
            saveTv.setVisibility(View.VISIBLE);

            // With a non-empty nickname the caret is moved to the end of the text.
            nicknameEt.setText(user.getNickName());
            if (!TextUtils.isEmpty(user.getNickName())) {
                nicknameEt.setSelection(nicknameEt.getText().length());
            }

            hotsoonIdTv.setText(user.getShortId());
            genderTv.setText(user.getGenderString());

            // Mentions are applied after setText so they attach to the loaded signature text.
            signatureEt.setHint(AppConfig2.IS_I18N?R.string.kur:R.string.kno);
            signatureEt.setText(user.getSignature());
            signatureEt.setMentionTextColor(ResourceUtils.getColor(R.color.all));
            signatureEt.setPosition(user.getAtUsers(), 0);
            signatureEt.setTextExtraList(user.getAtUsers());

            FrescoImages.bindAvatar(headerIv, user.getAvatarThumb(), this.size, this.size);

            // The birthday is in seconds, so it is multiplied by 1000L into millis and formatted
            // in GMT; an invalid birthday leaves the text unchanged.
            if (user.isBirthdayValid()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                birthdayText.setText(sdf.format(new Date(user.getBirthday() * 1000L)));
            }
            // The special-id card is shown only when the user has a special id.
            if (!TextUtils.isEmpty(user.getSpecialId())) {
                specialCardLayout.setVisibility(View.VISIBLE);
                specialIdTv.setText(user.getSpecialId());
            } else {
                specialCardLayout.setVisibility(View.GONE);
            }

            bindSocialMedia(user);

            //select location
            if(AppConfig2.IS_I18N && SettingKeys2.ENABLE_SELECT_LOCATION.getValue() == 1) {
                locationLayout.setVisibility(View.VISIBLE);
                locationTv.setText(user.getCity());
            }

        } catch (Exception exception) {
            ALog.d("EditProfileActivity", exception.getMessage());
        }
    }

    /**
     * The social-links stub is inflated only when at least one flag is on; when both are off, all
     * five social fields stay null.
     */
    private void bindSocialMedia(IUser user) {
        if (ProfileEditSettings.enableEditTTLink() || user.enableEditSocialMedia()) {
            ViewStub viewStub = findViewById(R.id.akx);
            viewStub.inflate();

            // All five fields are looked up after inflation, even when one of the two sections is
            // hidden below.
            tiktokEt = findViewById(R.id.aky);
            instagramEt = findViewById(R.id.akv);
            youtubeEt = findViewById(R.id.al2);
            facebookEt = findViewById(R.id.aku);
            twitterEt = findViewById(R.id.akz);

            // The settings flag controls the tiktok row; a matching list entry fills it and
            // records the loaded URL for comparison.
            if (ProfileEditSettings.enableEditTTLink()) {
                findViewById(R.id.tiktok_account_layout).setVisibility(View.VISIBLE);

                if (user.getSocialMediaList() != null && !user.getSocialMediaList().isEmpty()) {
                    for (SocialMedia item : user.getSocialMediaList()) {
                        if ("tiktok".equals(item.getSocialMediaType())) {
                            tiktokEt.setText(item.getSchemeUrl());
                            tiktokUrl = item.getSchemeUrl();
                        }
                    }
                }
            } else {
                findViewById(R.id.tiktok_account_layout).setVisibility(View.GONE);
            }

            // The user's own flag controls the other four rows; each known type fills its field
            // and loaded URL, and unknown types are skipped.
            if (user.enableEditSocialMedia()) {
                findViewById(R.id.b45).setVisibility(View.VISIBLE);

                if (user.getSocialMediaList() != null && !user.getSocialMediaList().isEmpty()) {
                    for (SocialMedia item : user.getSocialMediaList()) {
                        switch (item.getSocialMediaType()) {
                            case "instagram":
                                instagramEt.setText(item.getSchemeUrl());
                                instagramUrl = item.getSchemeUrl();
                                break;
                            case "facebook":
                                facebookEt.setText(item.getSchemeUrl());
                                facebookUrl = item.getSchemeUrl();
                                break;
                            case "youtube":
                                youtubeEt.setText(item.getSchemeUrl());
                                youtubeUrl = item.getSchemeUrl();
                                break;
                            case "twitter":
                                twitterEt.setText(item.getSchemeUrl());
                                twitterUrl = item.getSchemeUrl();
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                findViewById(R.id.b45).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as newInstance(Context), plus the extra that makes onResume open the signature
     * keyboard.
     */
    public static void newInstance(Context context, boolean needShowSoftInput) {
        Intent intent = new Intent(context, EditProfileActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra("show_sign_soft_input", needShowSoftInput);
        context.startActivity(intent);
    }

    /**
     * The view model gets the result first, for example its avatar picker, and a handled result
     * stops here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewModel.hookActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // Request 1 is the friend picker: the keyboard reopens, and a mention is added only for a
        // non-empty name and a user id above 0.
        if (requestCode == 1) {
            InputMethodUtils.showImm(signatureEt);
            if (data != null) {
                long userId = data.getLongExtra("extra_at_user_id", 0);
                String encryptedUserId = data.getStringExtra("extra_at_encrypted_user_id");
                String userName = data.getStringExtra("extra_at_user_nickname");
                Editable et = signatureEt.getText();
                if (!TextUtils.isEmpty(userName) && userId > 0 && et != null) {
                    // Room check uses current length plus name plus one space; for example 100 +
                    // 10 + 1 = 111 fits under 150, while reaching the cap exactly is rejected
                    // without any message.
                    if (et.length() + userName.length() + " ".length() < TOTAL_SIGNATURE_WORD) {
                        List<TextExtraStruct> textExtraStructList = signatureEt.getTextExtraStructList();
                        int atMost = SettingKeys2.PROFILE_AT_MOST.getValue();
                        // Once the signature holds the settings' maximum number of mentions, a
                        // toast is shown instead of adding one.
                        if (null != textExtraStructList && textExtraStructList.size() >= atMost) {
                            IESUIUtils.displayToast(this, ResourceUtils.getString(R.string.kfa, atMost));
                        } else {
                            signatureEt.addMentionText(userName, userId, encryptedUserId);
                            viewModel.getLocalProfile().setAtUsers(signatureEt.getTextExtraStructList());
                        }

                    }
                }
            }
        }else if(requestCode == 100) {

            if(data != null) {
                int action = data.getIntExtra("select_action", 0);
                String name = data.getStringExtra("select_region");
                if (action == 1) {
                    viewModel.getLocalProfile().setUserSetCity("");
                    locationTv.setText("");
                }else {
                    viewModel.getLocalProfile().setUserSetCity(name);
                    locationTv.setText(name);
                }
            }
        }
    }

    /**
     * Stores a picked birthday unless it equals the original date while the user already has a
     * valid birthday.
     */
    public void dateSet(GregorianCalendar orignialCalendar, int year, int month, int dayOfMonth) {
        if (year == orignialCalendar.get(Calendar.YEAR)
                && month == orignialCalendar.get(Calendar.MONTH)
                && dayOfMonth == orignialCalendar.get(Calendar.DATE)
                && userManager.getCurUser().isBirthdayValid()) {
            return;
        }

        // Dates later than now, measured in the device time zone, are ignored without a message.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, dayOfMonth);
        long curTime = Calendar.getInstance().getTimeInMillis();
        if (curTime >= gregorianCalendar.getTimeInMillis()) {
            // Month is zero-based from the picker, so 1995, 4, 20 becomes "1995-5-20"; parsing it
            // in GMT gives midnight GMT, which is stored in seconds.
            String date = year + "-" + (month + 1) + "-" + dayOfMonth;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date dateBirthday = sdf.parse(date);
                viewModel.getLocalProfile().setBirthday(dateBirthday.getTime() / 1000);
                showBirthday(dateBirthday.getTime() / 1000);
            } catch (ParseException e) {
            }
        }
    }

    /**
     * Tracks whether the soft keyboard is up by comparing the visible frame's bottom with the root
     * view height.
     */
    private android.view.ViewTreeObserver.OnGlobalLayoutListener layoutListener = new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);

            int movePercent = 4;
            int heightDiff = r.bottom;
            if (heightDiff != usableHeightPrevious) {
                int rootViewHeight = rootView.getRootView().getHeight();
                // For example, root 2000 and bottom 1200 give 800, above 2000/4 = 500, so the
                // keyboard counts as shown; bottom 1950 gives 50, so it counts as hidden.
                int diff = rootViewHeight - heightDiff;
                if (diff > rootViewHeight / movePercent) {
                    mIsSoftInputShowing = true;
                } else {
                    mIsSoftInputShowing = false;
                }
                usableHeightPrevious = heightDiff;
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only forwards to super between the monitoring trace calls.
        ActivityAgent.onTrace("com.ss.android.ugc.live.profile.edit.EditProfileActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
