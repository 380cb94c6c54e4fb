/*
 * Binds a phone number in one step through a carrier authorization: the screen shows the access
 * code and carrier title from its arguments, and the auth button calls IMobileOAuth.auth only
 * while the protocol box is ticked. A successful auth token goes to
 * OneStepBindViewModel.goOneStepBind, and its string response, observed in initViews, is parsed in
 * handleBindResponse; on success it notifies login, reports the result and finishes the activity
 * with RESULT_OK. A first auth failure retries once through tryAuthAgain, while a second failure,
 * a failed parse or a non-verification server error swaps this fragment for BindPhoneFragment.
 * Safe-verify error codes run a verification and then restart auth. Arguments must be loaded
 * before views are set up, since the carrier type, access code and skip flag drive the layout.
 */
package com.ss.android.ugc.livemobile.ui;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livemobile.LiveMobileComponent;
import com.ss.android.ugc.livemobile.MobileLoginNotifier;
import com.ss.android.ugc.livemobile.utils.FragmentFactory;
import com.ss.android.ugc.livemobile.utils.LinkSpan;
import com.ss.android.ugc.livemobile.login.AccountLoginTask;
import com.ss.android.ugc.livemobile.model.OperatorInfo;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.OneStepBindViewModel;
import com.ss.android.ugc.livemobile.present.OneStepBindViewModelFactory;
import com.ss.android.ugc.core.utils.ResourceUtils;

import javax.inject.Inject;

import org.json.JSONObject;

public class OneStepBindFragment extends AbsMobileFragment implements View.OnClickListener, MobileActivity.BackPressHandler {

    /**
     * Both injected fields are filled in onAttach before super.onAttach; initViews needs
     * viewModelFactory and loadArguments needs mobileManager.
     */
    @Inject OneStepBindViewModelFactory viewModelFactory;
    @Inject IMobileManager mobileManager;
    private ImageView closeView;
    private TextView skipBindView;
    private TextView phoneNumberView;
    private TextView titleView;
    private Button authButton;

    private CheckBox protocolCheckBox;
    private TextView protocolTextView;
    private TextView bindPhoneView;
    private AppCompatActivity activity;

    public OneStepBindViewModel oneStepBindViewModel;

    private String skipBind;
    private String accessCode;
    /**
     * Carrier type from the arguments: 1, 2 and 3 select the CMCC, CU and CT entries in initViews,
     * and other values keep the defaults below.
     */
    private int mobileType;
    private String title;
    /**
     * Mirrors the protocol checkbox; it starts true, so the box is shown ticked and one-key auth
     * is allowed without touching it.
     */
    private boolean agreed = true;
    /**
     * Carrier tag set in initViews and sent with the auth token to goOneStepBind; it stays empty
     * for an unknown mobileType.
     */
    public String from = "";
    /**
     * Defaults to the CMCC protocol and is overwritten by initViews for carrier types 2 and 3
     * before setupProtocolText reads it.
     */
    private String protocolUrl = OperatorInfo.CMCC.getProtocolUrl();
    private String protocolName = OperatorInfo.CMCC.getProtocolName();
    public IMobileOAuth mobileOAuth;
    /**
     * Counts auth failures reported to mobileAuthListener; it decides between retry and fallback,
     * is reported as reason 1 or 2, and is passed on to BindPhoneFragment.
     */
    public int mobileAuthCount = 0;
    private String bindSource;
    /**
     * Callback taken from mobileManager in loadArguments; after a successful bind it is given the
     * access code.
     */
    IMobileManager.MobileResult mobileResult;

    @Override
    protected void onInitialize() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private ForegroundColorSpan createForegroundSpan() {
        return new ForegroundColorSpan(ResourceUtils.getColor(R.color.am_));
    }

    /**
     * Shared by the first auth, the retry in tryAuthAgain and the re-auth after safe verification,
     * so one counter covers every attempt.
     */
    public IMobileOAuth.MobileOAuthListener<IMobileOAuth.AuthResult> mobileAuthListener = new IMobileOAuth.MobileOAuthListener<IMobileOAuth.AuthResult>() {
        @Override public void onFailed(int code) {
            // Counted before the view check, so a failure that arrives after the view is gone
            // still counts.
            mobileAuthCount++;
            if (!isViewValid()) {
                return;
            }
            // The first failure (count 1) retries and the second (count 2) gives up; for example
            // fail, retry, fail leads to BindPhoneFragment.
            if (mobileAuthCount < 2) {
                tryAuthAgain();
            } else {
                // 授权失败，引导手动输入手机号
                goToBindPhoneFragment();
            }
        }

        @Override public void onSuccess(IMobileOAuth.AuthResult data) {
            // A null result is treated like a failure and falls back to manual entry, without
            // touching the counter.
            if (data != null) {
                oneStepBindViewModel.goOneStepBind(data.token, from);
            } else {
                goToBindPhoneFragment();
            }
        }
    };

    /**
     * Refreshes the phone info before authorizing again; a failure at this step falls straight
     * back to manual entry instead of counting toward the retry limit.
     */
    public void tryAuthAgain() {
        mobileOAuth.getPhoneInfo(getContext(), new IMobileOAuth.MobileOAuthListener<String>() {
            @Override public void onFailed(int code) {
                if (isViewValid()) {
                    goToBindPhoneFragment();
                }
            }

            @Override public void onSuccess(String data) {
                if (isViewValid()) {
                    // Unlike startOneKeyAuth, this passes the activity rather than the fragment to
                    // auth.
                    mobileOAuth.auth(getActivity(), mobileAuthListener);
                }
            }
        });
    }

    /**
     * Must run before initViews, which reads skipBind, accessCode and mobileType; with no
     * arguments these keep their field defaults and mobileResult stays null.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            skipBind = bundle.getString("skip_bind", "");
            accessCode = bundle.getString("one_step_bind_access_code");
            mobileType = bundle.getInt("one_step_bind_mobile_type");
            bindSource =bundle.getString("key_bind_source");
            mobileResult = mobileManager.getAndSetNull();
        }
    }


    private void startOneKeyAuth() {
        // With the protocol unchecked only a toast is shown: no auth starts and nothing is logged.
        if (!agreed) {
            IESUIUtils.displayToast(activity, R.string.jxt);
        } else {
            mobileOAuth.auth(this, mobileAuthListener);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "one_key")
                .put("source", bindSource)
                .put("icon_name", "one_key")
                .put("carriers", GraphProvider.combinationGraph().provideIMobileOAuth().getLastMobileTypeName()).submit("phone_bind_icon_click");
        }
    }

    /**
     * Reports a failed bind each time it runs, then replaces this fragment with BindPhoneFragment,
     * copying the source, entry, platform and bind-source arguments plus skipBind and the failure
     * count.
     */
    public void goToBindPhoneFragment() {
        reportBindResult(false);
        String source = "";
        String enterFrom = "";
        String authFrom = "";
        // Local that shadows the field of the same name; it is read from the arguments again here.
        String bindSource = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getString("source");
            enterFrom = bundle.getString("enter_from");
            authFrom = bundle.getString("auth_platform");
            bindSource = bundle.getString("key_bind_source");
        }
        replaceFragment(FragmentFactory.of(BindPhoneFragment.class).arg("source", source)
                .arg("enter_from", enterFrom)
                .arg("auth_platform", authFrom)
            .arg("key_bind_source", bindSource)
                .arg("skip_bind", skipBind)
                .arg("bundle_mobile_auth_count", mobileAuthCount)
                .build(), false);
    }

    /**
     * Joins seven parts into one string and colours and links three ranges found by running
     * offsets, where each startN is the total length of the parts so far. With part lengths 5, 6,
     * 1, 6, 1, 8 and 2, service covers 5 to 11, privacy 12 to 18 and the operator name 19 to 27.
     */
    private void setupProtocolText() {
        // 判空and根据不同的type拼接
        ForegroundColorSpan colorSpan;
        LinkSpan serviceProtocolSpan = new LinkSpan(new ServiceProtocolClickListener(this));
        LinkSpan privacyProtocolSpan = new LinkSpan(new PrivacyProtocolClickListener(this));
        LinkSpan operatorProtocolSpan = new LinkSpan(new OperatorProtocolClickListener(this));

        String text1 = ResourceUtils.getString(R.string.jxz);
        int start1 = text1.length();
        String text2 = ResourceUtils.getString(R.string.jy2);
        int start2 = start1 + text2.length();
        String streak = ResourceUtils.getString(R.string.jy0);
        int start3 = start2 + streak.length();
        String text3 = ResourceUtils.getString(R.string.jy3);
        int start4 = start3 + text3.length();
        String streak1 = ResourceUtils.getString(R.string.jy0);
        int start5 = start4 + streak1.length();
        // 协议名称可能为空，需要处理一下
        int start6;
        String opName = this.protocolName;
        // An empty protocol name adds no characters, so start6 equals start5 and the operator
        // range is skipped below.
        if (TextUtils.isEmpty(opName)) {
            start6 = start5;
        } else {
            start6 = start5 + opName.length();
        }
        String text4 = ResourceUtils.getString(R.string.jy1);
        int start7 = start6 + text4.length();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text1);
        builder.append(text2);
        builder.append(streak);
        builder.append(text3);
        builder.append(streak1);
        if (!TextUtils.isEmpty(opName)) {
            builder.append(opName);
        }
        builder.append(text4);

        // Each range gets a new ForegroundColorSpan, because setting the same span object again
        // moves it instead of adding a second copy.
        colorSpan = createForegroundSpan();
        builder.setSpan(colorSpan, start1, start2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(serviceProtocolSpan, start1, start2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        colorSpan = createForegroundSpan();
        builder.setSpan(colorSpan, start3, start4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(privacyProtocolSpan, start3, start4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // True only when the operator protocol name is non-empty.
        if (start5 < start6) {
            colorSpan = createForegroundSpan();
            builder.setSpan(colorSpan, start5, start6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(operatorProtocolSpan, start5, start6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // LinkMovementMethod is what lets taps on the text reach clickable spans; the transparent
        // highlight hides the selection colour on tap.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView.setText(builder);
        protocolTextView.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Routed through the lancet so that each click is handled first and then logged.
     */
    @Override public void onClick(View v) {
        OneStepBindFragmentLancet.onClickView(this, v);
    }

    /**
     * The ids match the views bound in initViews: skip and close both finish the activity, the
     * auth button starts one-key auth, the checkbox toggles agreement, and the bind-phone link
     * goes to manual entry.
     */
    public void handleClick(View v) {
        if (v.getId() == R.id.bfz || v.getId() == R.id.e6w) {
            if (activity != null) {
                activity.finish();
            }
        } else if (v.getId() == R.id.frg) {
            startOneKeyAuth();
        } else if (v.getId() == R.id.frh) {
            // The checkbox already flips itself on click; setChecked keeps it in step with agreed.
            agreed = !agreed;
            protocolCheckBox.setChecked(agreed);
        } else if (v.getId() == R.id.frj) {
            goToBindPhoneFragment();
        }
    }
    /**
     * Opens the protocol page of the carrier chosen in initViews through SmartRouter.
     */
    final void onOperatorProtocolClick(View v) {
        SmartRouter.buildRoute(getContext(), protocolUrl).open();
    }

    final void onPrivacyProtocolClick(View v) {
        SmartRouter.buildRoute(getContext(), "https://cdn.example/page/user_privacy_protocol.html")
                .open();
    }


    final void onServiceProtocolClick(View v) {
        SmartRouter.buildRoute(getContext(), "https://cdn.example/page/user_service_protocol.html")
                .open();

    }

    /**
     * Binds views, listeners and the view model, then fills the text from the arguments and
     * carrier type; loadArguments must have run first.
     */
    private void initViews(View view) {
        closeView = view.findViewById(R.id.e6w);
        skipBindView = view.findViewById(R.id.bfz);
        phoneNumberView = view.findViewById(R.id.frk);
        titleView = view.findViewById(R.id.frl);
        authButton = view.findViewById(R.id.frg);
        protocolCheckBox = view.findViewById(R.id.frh);
        protocolTextView = view.findViewById(R.id.frm);
        bindPhoneView = view.findViewById(R.id.frj);

        closeView.setOnClickListener(this);
        skipBindView.setOnClickListener(this);
        authButton.setOnClickListener(this);
        protocolCheckBox.setOnClickListener(this);
        bindPhoneView.setOnClickListener(this);

        protocolCheckBox.setChecked(agreed);
        oneStepBindViewModel = ViewModelProviders.of(this, viewModelFactory).get(OneStepBindViewModel.class);

        // The observer is tied to the activity lifecycle rather than the fragment view, and every
        // bind response goes to handleBindResponse.
        oneStepBindViewModel.getBindResult().observe(activity, data ->{
            handleBindResponse(data);
        });

        // Values other than 1, 2 and 3 leave from empty, title null and the protocol fields at
        // their CMCC defaults.
        switch (mobileType) {
            case 1:
                from = "mobile";
                title = OperatorInfo.CMCC.getTitle();
                protocolUrl = OperatorInfo.CMCC.getProtocolUrl();
                protocolName = OperatorInfo.CMCC.getProtocolName();
                break;
            case 2:
                from = "unicom";
                title = OperatorInfo.CU.getTitle();
                protocolUrl = OperatorInfo.CU.getProtocolUrl();
                protocolName = OperatorInfo.CU.getProtocolName();
                break;
            case 3:
                from = "telecom";
                title = OperatorInfo.CT.getTitle();
                protocolUrl = OperatorInfo.CT.getProtocolUrl();
                protocolName = OperatorInfo.CT.getProtocolName();
                break;
        }
        phoneNumberView.setText(accessCode);
        titleView.setText(title);
        // Runs after the switch so that it uses this carrier's protocol name.
        setupProtocolText();
        // Exactly one of close and skip is shown: close when skipBind is empty, skip otherwise.
        closeView.setVisibility(StringUtils.isEmpty(skipBind) ? View.VISIBLE : View.GONE);
        skipBindView.setVisibility(StringUtils.isEmpty(skipBind) ? View.GONE :View.VISIBLE);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        initViews(view);

        // Set after initViews; the click and auth paths that read it only run once the view is on
        // screen.
        mobileOAuth = GraphProvider.combinationGraph().provideIMobileOAuth();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "one_key")
            .put("source", bindSource)
            .put("carriers", GraphProvider.combinationGraph().provideIMobileOAuth().getLastMobileTypeName()).submit("phone_bind_page_show");
    }

    /**
     * Swaps the new fragment into the activity's ez1 container without adding it to the back
     * stack; commitAllowingStateLoss lets this run from async auth or bind callbacks after state
     * is saved, at the cost of losing the change if that state is restored.
     */
    @Override protected void replaceFragment(Fragment fragment, boolean isTransparent) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(
            R.anim.cf,
            R.anim.cj,
            R.anim.c_,
            R.anim.cl);
        transaction.replace(R.id.ez1, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the IMobileOAuth from the graph, since auth is started with
        // this fragment and its activity results arrive here.
        GraphProvider.combinationGraph().provideIMobileOAuth().onActivityResult(requestCode, resultCode, data);

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hx5, container, false);
    }

    @Override public void onAttach(Context context) {
        // Injection runs before super.onAttach and before the context is cast; the context must be
        // an AppCompatActivity or the cast throws ClassCastException.
        LiveMobileComponent.builder().build().inject(this);
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }



    /**
     * Safe-verify error codes start verification followed by re-auth; any other code falls back to
     * manual entry.
     */
    private void handleBindError(JSONObject data) {
        if (data != null) {
            int errorCode = data.optInt("error_code");
            if (ApiErrorHelper.isSafeVerifyCode(errorCode)) {
                // 需要安全验证，验证通过后重新授权
                checkSafeVerify(errorCode);
            } else {
                goToBindPhoneFragment();
            }
        }
    }

    /**
     * Logs the bind outcome; the reason is 1 when no auth failure was counted and 2 otherwise, so
     * after one failed attempt it is 2.
     */
    private void reportBindResult(boolean success){
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "one_key")
            .put("bind_type", "one_key")
            .put("result", success ? "success" : "fail")
            .put("source",bindSource)
            .put("one_key_result_reason",(mobileAuthCount == 0 ? "1" : "2"))
            .put("carriers", GraphProvider.combinationGraph().provideIMobileOAuth().getLastMobileTypeName()).submit("phone_bind_result_show");
    }
    /**
     * An empty response, a missing data object or message, or any exception during success
     * handling all lead to BindPhoneFragment.
     */
    private void handleBindResponse(String response) {
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject data = object.getJSONObject("data");
                // Only the exact message success counts; any other message passes the data object
                // to handleBindError.
                if ("success".equals(object.get("message"))) {
                    MobileLoginNotifier.onloginSuccess(AccountLoginTask.parseUserInfo(data));
                    reportBindResult(true);
                    if(mobileResult!=null)
                    mobileResult.onSuccess(accessCode);

                    // The success toast is skipped when bindSource is bind1 or bind2.
                    if(!"bind2".equals(bindSource) && !"bind1".equals(bindSource))
                    showToast(ResourceUtils.getString(R.string.jy8));
                    if (activity != null) {
                        // RESULT_OK tells the launching activity that the bind succeeded before it
                        // closes.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } else {
                    handleBindError(data);
                }
            } catch (Exception e) {
                goToBindPhoneFragment();
            }
        } else {
            goToBindPhoneFragment();
        }
    }

    /**
     * On verification success it restarts auth with the shared listener; the ticket is not passed
     * on and the failure count is not reset.
     */
    private void checkSafeVerify(final int errorCode) {
        VerifyCallback callback = new VerifyCallback() {
            @Override public void onVerifySuccess(String ticket) {
                mobileOAuth.auth(OneStepBindFragment.this, mobileAuthListener);
            }
        };
        GraphProvider.combinationGraph().provideISafeVerifyCodeService().check(errorCode, callback);
    }

    private void showToast(String content) {
        // Built on the application context and centred; the lancet swallows any exception thrown
        // while showing it.
        Toast toast = OneStepBindFragmentLancet.makeToast(ResourceUtils.getContext(), content, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        OneStepBindFragmentLancet.showToast(toast);
    }


}
