/*
 * Lets a user who has just signed in by phone optionally set a nickname, gender and avatar before
 * moving on to the INS_BIND step of the shared LoginViewModel. onAttach injects dependencies and
 * fetches the view model, and it must run before onCreateView, whose initView call reads the
 * current user and registers the nickname watchers. Gender comes from a three-item dialog and the
 * avatar from AvatarPicker, whose result arrives through onActivityResult. The next-step tap
 * either jumps straight to INS_BIND when nothing changed or submits the changes through
 * userManager.update(), with this fragment receiving the result as UserManagerTaskCallback.
 */
package com.ss.android.ugc.login.phone;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EditTextWatcher;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.phone.utils.MobMap;
import com.ss.android.ugc.login.util.ClearButtonWatcher;
import com.ss.android.ugc.login.util.SimpleTextWatcher;

import javax.inject.Inject;

/**
 * Passes itself to applyUpdate in submitUserInfo, so the update result comes back to
 * onUserManagerTaskSuccess or onUserManagerTaskFail.
 */
public class FullScreenMobileEditInfoFragment extends BaseLoginFragment implements UserManagerTaskCallback {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Scoped to the parent fragment in onAttach and used for every step change, loading flag and
     * analytics event on this screen.
     */
    public LoginViewModel mViewModel;

    @BindView(R.layout.bp0)
    HSImageView logo;
    @BindView(R.layout.bns)
    TextView gender;
    @BindView(R.layout.bph)
    EditText nickName;
    @BindView(R.layout.bpi)
    ImageView nickNameClear;
    @BindView(R.layout.bpg)
    Button nextStep;

    @Inject
    AvatarPicker avatarChooser;
    @Inject
    IUserManager userManager;

    /**
     * 0 means no choice; the dialog sets 1, 2 or 3 for items 0, 1 and 2, and only values above 0
     * are submitted.
     */
    private int genderType;
    /**
     * Stays null until the picker succeeds; when set, its uri is sent as the new avatar.
     */
    public AvatarUri mAvatarUri;

    /**
     * Counts consecutive update failures and goes back to 0 once the error has been shown.
     */
    private int failCount = 0;

    @Override
    public String getMobType() {
        return "complete_information";
    }

    @Override
    protected EditText getEditText() {
        // This screen supplies no edit field to the base class, unlike the phone input screen.
        return null;
    }

    /**
     * Only re-enables the button; it runs after every nickname change, every avatar result and at
     * the end of initView.
     */
    public void resetNetStep() {
        enableNextStep();
    }

    private void enableNextStep() {
        nextStep.setClickable(true);
        nextStep.setAlpha((float) 1);
    }

    private void disableNextStep() {
        nextStep.setClickable(false);
        // A clickable state of false plus alpha 0.16 is how the button looks and acts disabled.
        nextStep.setAlpha((float) 0.16);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on the field with a 300 ms delay, so the keyboard request runs later on the UI
        // thread instead of inside onResume.
        nickName.postDelayed(() -> {
            KeyboardUtils.showKeyboard(getContext(), nickName);
        }, 300);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the nickname field's window token, so the keyboard closes when the screen pauses.
        KeyboardUtils.hideKeyboard(getContext(), nickName.getWindowToken());
    }

    /**
     * Moves on without sending any profile change and logs the action as "skip".
     */
    protected void skipBinding() {
        mViewModel.setStep(LoginViewModel.Step.INS_BIND, "");
        mViewModel.mobClick("phone_log_in",
                "click",
                new MobMap().add("type", getMobType()).add("action_type", "skip"));
    }

    @OnClick(2131493086)
    public void onGengerClicked() {
        // The order of these three strings fixes the mapping to genderType 1, 2 and 3, and the
        // same string is copied into the gender label.
        String[] itemsArray = new String[]{ResourceUtils.getString(R.string.jvt), ResourceUtils.getString(R.string.ja5), ResourceUtils.getString(R.string.d47)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(itemsArray, (dialog, which) -> {
            switch (which) {
                case 0:
                    genderType = 1;
                    gender.setText(ResourceUtils.getString(R.string.jvt));
                    break;
                case 1:
                    genderType = 2;
                    gender.setText(ResourceUtils.getString(R.string.ja5));
                    break;
                case 2:
                    genderType = 3;
                    gender.setText(ResourceUtils.getString(R.string.d47));
                    break;
                // Any other index clears the choice back to 0 without changing the label.
                default:
                    genderType = 0;
                    break;
            }
        });
        builder.show();
    }

    @OnClick(2131493174)
    public void onLogoClicked() {
        mViewModel.mobClick("phone_log_in",
                "click",
                new MobMap()
                        .add("type", getMobType())
                        .add("action_type",
                                "avatar"));
        // The picker is given this fragment, so its result flows back through onActivityResult and
        // hookActivityResult.
        avatarChooser.startChooseAvatar(this, new AvatarPicker.AvatarCallback() {
            @Override
            public void onCancel() {
                //empty implementation
            }

            @Override
            public void onFail(Exception exception) {
                FragmentActivity activity = getActivity();
                // If the fragment is no longer attached to an activity, the failure is dropped
                // without any message.
                if (activity != null) {
                    // Error code 20022 adds a "review_failure" event before the shared error
                    // handling runs.
                    if (exception instanceof ApiServerException && ((ApiServerException) exception).getErrorCode() == 20022) {
                        EventLogger.onEvent(activity, "profile_image_setting", "review_failure");
                    }
                    ApiErrorHelper.handleException(activity, exception, R.string.ik1);
                    resetNetStep();
                }
            }

            @Override
            public void onSuccess(AvatarUri avatarUri) {
                IUserManager userManager = FullScreenMobileEditInfoFragment.this.userManager;
                // A missing user manager or a null result shows the same toast as a failure and
                // keeps any earlier mAvatarUri.
                if (userManager == null || avatarUri == null) {
                    IESUIUtils.displayToast(FullScreenMobileEditInfoFragment.this.getActivity(), R.string.ik1);
                } else {
                    mAvatarUri = avatarUri;
                    // The preview loads from the local path, while submitUserInfo later sends
                    // getUri(); the success event is logged only when a path exists.
                    if (!TextUtils.isEmpty(mAvatarUri.getPath())) {
                        FrescoImages.loadSdcardImage(logo, mAvatarUri.getPath());
                        mViewModel.mobClick("phone_log_in",
                                "avatar_success",
                                new MobMap().add("type", getMobType()));
                    }
                    resetNetStep();
                }
            }
        }, null);
    }

    /**
     * Collects only the fields that were set: a non-empty nickname, a gender above 0 and a picked
     * avatar uri. applyUpdate runs only if at least one field was set. A failed update calls this
     * method again.
     */
    private void submitUserInfo() {
        IUserManager.Updater update = userManager.update();
        if (!TextUtils.isEmpty(nickName.getText().toString())) {
            update.setNickName(nickName.getText().toString());
        }
        if (genderType > 0)
            update.setGender(genderType);
        if (mAvatarUri != null)
            update.setAvatarUrl(mAvatarUri.getUri());
        if (update.hasAnyUpdate()) {
            update.applyUpdate(this);
        }
    }

    public void initView() {
        // Prefills the field with the current nickname if there is one, so an untouched field
        // equals the stored name, which onNextStepClicked treats as no change.
        IUser curUser = userManager.getCurUser();
        if (curUser != null) {
            String nickname = curUser.getNickName();
            if (!TextUtils.isEmpty(nickname)) {
                nickName.setText(nickname);
            }
        }

        // Three watchers run on each edit: clear-button visibility, re-enabling the next step, and
        // EditTextWatcher.
        nickName.addTextChangedListener(new ClearButtonWatcher(nickName, nickNameClear));
        nickName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    resetNetStep();
                }
            }
        });
        nickName.addTextChangedListener(new EditTextWatcher(nickName));

        // Logs a "nickname" click each time the field gains focus, not once per screen.
        nickName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mViewModel.mobClick("phone_log_in",
                        "click",
                        new MobMap().add("type", getMobType()).add("action_type",
                                "nickname"));
            }
        });

        IUser iUser = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
        // Shows the current avatar thumbnail until a new one is picked.
        FrescoImages.bindAvatar(logo, iUser.getAvatarThumb());
        // Adds the menu item labelled R.string.jl8, whose listener wraps this fragment.
        mViewModel.updateMenu(createItemFactory(getString(R.string.jl8), new EditInfoClickListener(this)), true);
        resetNetStep();
    }

    @OnClick(2131493207)
    public void onNextStepClicked() {
        String avatarUri = mAvatarUri == null ? null : mAvatarUri.getUri();
        String nick = nickName.getText().toString();
        mViewModel.mobClick("phone_log_in",
                "click",
                new MobMap().add("type", getMobType())
                        .add("action_type",
                                "done"));
        // Nothing to send: no avatar, no gender, and the nickname is empty or matches the current
        // one. For example, tapping done with the prefilled name untouched logs done with an empty
        // profile_fill and goes to INS_BIND with no network call.
        if (TextUtils.isEmpty(avatarUri) && genderType == 0 && (TextUtils.isEmpty(nick) || nick.equals(userManager.getCurUser().getNickName()))) {
            reportDoneWithProfile("");
            mViewModel.setStep(LoginViewModel.Step.INS_BIND, "");
            return;
        }
        if (!TextUtils.isEmpty(nick)) {
            // A one-character nickname such as "a" shows a toast and stops. An empty nickname
            // passes because submitUserInfo leaves it out.
            if (nick.length() < 2) {
                IESUIUtils.displayToast(getContext(), R.string.k18);
                return;
            }
        }
        // The loading flag is cleared again in onUserManagerTaskSuccess or after the third
        // failure.
        mViewModel.setLoadingVisible(true);
        submitUserInfo();
    }

    // Handler of the menu item set up in initView().
    final void onSkipClicked(View view) {
        skipBinding();
    }

    /**
     * Logs "done" with the given profile_fill value; this file only passes "".
     */
    private void reportDoneWithProfile(String profileFill) {
        mViewModel.mobClick("phone_log_in",
                "click",
                new MobMap().add("type", getMobType()).add("profile_fill", profileFill).add("action_type",
                        "done"));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to come first, because viewModelFactory is one of the injected fields.
        DaggerLoginComponent.builder().build().inject(this);
        // Getting the view model from the parent fragment gives the same LoginViewModel instance
        // as any other child asking the parent for this class.
        mViewModel = ViewModelProviders.of(getParentFragment(), viewModelFactory)
                .get(LoginViewModel.class);
    }

    @Override
    protected void onLabelChanged(String label, int labelType) {
    }

    @Override
    public void onUserManagerTaskSuccess(IUser result, String tag) {
        mViewModel.setLoadingVisible(false);
        mViewModel.setStep(LoginViewModel.Step.INS_BIND, "");
    }

    @Override
    public void onUserManagerTaskFail(Exception e, String tag) {
        // Retry the update; report the error after three failures in a row.
        failCount++;
        // Failures one and two resubmit at once; the third shows the error, resets the counter and
        // hides loading without changing the step.
        if (failCount >= 3) {
            ApiErrorHelper.handleException(getActivity(), e, R.string.k91);
            failCount = 0;
            mViewModel.setLoadingVisible(false);
        } else {
            submitUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so AvatarPicker can finish the pick that onLogoClicked started.
        avatarChooser.hookActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView uses the bound views.
        View view = EditInfoInflaterProvider.createLayoutInflater(getContext()).inflate(R.layout.bsz, container, false);
        ButterKnife.bind(this, view);
        initView();
        mViewModel.mobClick("phone_log_in", "show", new MobMap().add("type", getMobType()));
        return view;
    }
}
