/*
 * Lets the user edit a circle's bulletin text and submit it. onCreateView inflates the layout,
 * binds the views, then runs initData and initViews. initData reads the circle id, current
 * bulletin, entry source and name from the arguments and observes the view model's error and
 * success results. initViews sets up the length limit and keeps the submit button enabled only for
 * non-blank text. A submit checks the network and a one-second double-click guard, then sends the
 * trimmed text and logs a click event. On success the new bulletin is pushed into the repository's
 * bulletin stream and the page closes; on error the server message is shown as a toast.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.InputMethodUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.SimpleTextWatcher;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.community.infoedit.MaxLengthFilter;
import com.ss.android.ugc.live.community.infoedit.vm.CircleInfoEditViewModel;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import javax.inject.Inject;

import kotlin.Pair;

public class CircleBulletinEditFragment extends InjectableFragment implements SingleFragmentActivity.SupportAsyncInflate {

    /**
     * Being static final, the setting is read once when the class is initialised and is then
     * shared by the hint, the length filter and the cursor clamp.
     */
    private static final int maxLength = SettingKeys2.HASHTAG_INTRODUCTION_MAX_LENGTH.getValue();

    @BindView(R.layout.c4f)
    EditText bulletinEt;
    @BindView(2131497368)
    TextView titleTv;
    @BindView(2131497153)
    TextView submitTv;
    @Inject
    CommunityMediaRepository circleRepository;
    private CircleInfoEditViewModel viewModel;
    private long circleId;
    /**
     * Starts as the bulletin passed in the arguments and is replaced by the trimmed text in
     * saveBulletin, so onSubmitSuccess publishes the value that was actually sent.
     */
    private String bulletin;
    private String enterFrom;
    private String circleName;
    /**
     * Stays null unless setAsyncLayoutInflater runs before onCreateView, in which case
     * onCreateView takes the view from it instead of inflating one.
     */
    private LifecycleAsyncInflater asyncInflater;

    @Override public int getLayoutId() {
        return R.layout.hmr;
    }

    /**
     * Declares support for asynchronous inflation, which is paired with setAsyncLayoutInflater
     * below.
     */
    @Override public boolean needAsyncInflate() {
        return true;
    }

    @OnClick(2131493147)
    public void clickBack() {
        // Repeat taps on the back button within 1000 ms are ignored, so finish is not requested
        // twice.
        if (ClickGuard.isDoubleClick(R.id.e6v, 1000L)) {
            return;
        }
        closePage();
    }

    @OnClick(2131496734)
    public void clickRoot() {
        // Tapping the background drops focus from the field and closes the keyboard.
        bulletinEt.clearFocus();
        InputMethodUtils.hideImm(bulletinEt);
    }

    public void disableSubmit() {
        submitTv.setEnabled(false);
        // The disabled state is shown by dimming the button to 48% opacity; enableSubmit restores
        // full opacity.
        submitTv.setAlpha(0.48f);
    }

    public void enableSubmit() {
        submitTv.setEnabled(true);
        submitTv.setAlpha(1);
    }

    private void closePage() {
        // The keyboard is hidden first so it does not stay on screen after the activity closes;
        // with no attached activity only the keyboard is hidden.
        InputMethodUtils.hideImm(bulletinEt);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void saveBulletin() {
        // The emptiness test uses the raw text, while the sent value is trimmed; the text watcher
        // in initViews already keeps submit disabled for whitespace-only text.
        if (!TextUtils.isEmpty(bulletinEt.getText())) {
            bulletin = bulletinEt.getText().toString().trim();
            viewModel.updateBulletin(getContext(), circleId, bulletin);
        }

    }

    private void reportSubmit() {
        // Logged on every accepted tap, right after the request is started, and independent of
        // whether the update later succeeds or fails.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "hashtag_info")
                .put("enter_from", enterFrom)
                .put("circle_id", circleId)
                .put("circle_content", circleName)
                .submit("circle_notice_submit");
    }

    @OnClick(2131497153)
    public void clickSubmit() {

        // When offline only the toast appears, and the double-click guard is not consulted, so an
        // offline tap does not block a retry.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.jq6);
        } else if (!ClickGuard.isDoubleClick(R.id.gj9, 1000L)) {
            saveBulletin();
            reportSubmit();
        }

    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments circleId stays 0 and the strings stay null.
        if (bundle != null) {
            circleId = bundle.getLong("extra_circle_id");
            bulletin = bundle.getString("extra_circle_bulletin");
            enterFrom = bundle.getString("enter_from");
            circleName = bundle.getString("extra_circle_name");
        }
        // viewModelFactory is inherited from InjectableFragment; both observers are tied to this
        // fragment's lifecycle.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CircleInfoEditViewModel.class);
        viewModel.getSubmitError().observe(this, this::onSubmitError);
        viewModel.getSubmitSuccess().observe(this, this::onSubmitSuccess);
    }

    private void initViews() {
        titleTv.setText(ResourceUtils.getString(R.string.jga));
        bulletinEt.setHint(ResourceUtils.getString(R.string.jgb, maxLength));
        // The callback shows a toast with the limit whenever the filter reports that input went
        // over maxLength.
        MaxLengthFilter maxLengthFilter = new MaxLengthFilter(maxLength, () -> {
            IESUIUtils.displayToast(getContext(), String.format(ResourceUtils.getString(R.string.jh8), maxLength));
        });
        bulletinEt.setFilters(new InputFilter[]{maxLengthFilter});
        // Submit is disabled before the watcher is added and before the initial setText; that
        // setText then triggers afterTextChanged, which re-enables submit if the stored bulletin
        // is non-blank.
        disableSubmit();
        bulletinEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed so that text made only of spaces keeps the button disabled.
                if (bulletinEt.getText().toString().trim().length() > 0) {
                    enableSubmit();
                } else {
                    disableSubmit();
                }
            }
        });

        if (!TextUtils.isEmpty(bulletin)) {
            bulletinEt.setText(bulletin);
            // The cursor index is clamped with min so it cannot pass maxLength: with a
            // 120-character bulletin and a limit of 100 the cursor goes to 100, matching a field
            // held to the limit.
            bulletinEt.setSelection(Math.min(maxLength, bulletin.length()));
        }


    }

    /**
     * Must be called before onCreateView for the stored inflater to be used.
     */
    @Override public void setAsyncLayoutInflater(LifecycleAsyncInflater inflater) {
        this.asyncInflater = inflater;
    }

    private void onSubmitSuccess(Circle circle) {
        // The returned Circle is not used; the pair of circle id and submitted bulletin is emitted
        // on the repository's bulletin subject so its subscribers can refresh.
        circleRepository.getCircleBulletinObservable().onNext(new android.util.Pair<>(circleId, bulletin));
        closePage();
    }

    private void onSubmitError(Pair<Integer, String> codeErrorInfo) {
        // The error code is ignored; a toast appears only when the message is non-null and
        // non-empty.
        if (codeErrorInfo != null && codeErrorInfo.getSecond() != null && codeErrorInfo.getSecond().length() > 0) {
            IESUIUtils.displayToast(getContext(), codeErrorInfo.getSecond());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (asyncInflater != null){
            view = asyncInflater.getOrCreateView(getLayoutId(), container);
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding must come first because initViews uses the bound views, and initData must run
        // before initViews because initViews reads bulletin and needs the view model.
        ButterKnife.bind(this, view);
        initData();
        initViews();
        return view;
    }
}
