/*
 * Shows a dialog that offers to bind the user's phone number in one step, with an operator title
 * and protocol links, and falls back to the regular bind-phone flow on any failure. newInstance
 * puts the arguments in a Bundle and the callback in a static field. onAttach injects
 * dependencies, onCreateView inflates and styles the window, and onViewCreated binds views, reads
 * arguments and subscribes to the view model's bind result. The bind button, while the agreement
 * box is checked, runs mobile OAuth and passes the token to the view model; handleBindResult then
 * parses the JSON reply to log in or fall back. Clicks reach handleClick through
 * OneStepBindDialogLancet.
 */
package com.ss.android.ugc.livemobile.ui;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livemobile.DaggerMobileComponent;
import com.ss.android.ugc.livemobile.MobileFlows;
import com.ss.android.ugc.livemobile.utils.LinkSpan;
import com.ss.android.ugc.livemobile.login.AccountLoginTask;
import com.ss.android.ugc.livemobile.model.OperatorInfo;
import com.ss.android.ugc.livemobile.present.OneStepBindViewModel;
import com.ss.android.ugc.livemobile.present.OneStepBindViewModelFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class OneStepBindGuideDialog extends SafeDialogFragment implements View.OnClickListener {
    private TextView headerTextView;

    private ImageView iconView;

    private TextView titleView;

    private TextView subtitleView;

    private Button bindButton;

    private Button otherBindButton;

    private CheckBox agreeCheckBox;

    private TextView protocolTextView;

    @Inject OneStepBindViewModelFactory viewModelFactory;
    @Inject IMobileOAuth mobileOAuth;

    private AppCompatActivity activity;

    /**
     * Starts true, so the box is first shown checked; each box tap flips it, and while it is false
     * the bind button only shows a toast.
     */
    private boolean agreed = true;

    private IMobileManager mobileManager;

    public OneStepBindViewModel oneStepBindViewModel;

    /**
     * Operator key sent with the OAuth token; it is set only for mobile types 1 to 3 and otherwise
     * stays null.
     */
    public String from;

    private String source;

    private String accessCode;

    private int mobileType;

    /**
     * These three defaults apply when mobileType is not 1 to 3: an empty subtitle and the CMCC
     * protocol name and link.
     */
    private String operatorTitle = "";

    private String protocolUrl = OperatorInfo.CMCC.getProtocolUrl();

    private String protocolName = OperatorInfo.CMCC.getProtocolName();

    /**
     * Static, so every instance shares it and each newInstance call replaces it. It gets onBind
     * when a bind path starts and onCancel when the user closes or cancels the dialog.
     */
    private static IMobileManager.BindResult bindResultCallback;

    /**
     * Extra values for the regular bind-phone flow; readArguments adds the popup source key when
     * arguments exist.
     */
    private Map<String, String> bindParams = new HashMap<>();

    /**
     * A failed auth or a null result opens the regular flow. A token goes to the view model with
     * from, and its reply later comes back through the observer set in onViewCreated.
     */
    private void authAndBind() {
        mobileOAuth.auth(this, new IMobileOAuth.MobileOAuthListener<IMobileOAuth.AuthResult>() {
            @Override public void onFailed(int code) {
                goToBindPhoneFragment();
            }

            @Override public void onSuccess(IMobileOAuth.AuthResult authResult) {
                if (authResult != null) {
                    oneStepBindViewModel.goOneStepBind(authResult.token, from);
                } else {
                    goToBindPhoneFragment();
                }
            }
        });
    }

    private ForegroundColorSpan createLinkColorSpan() {
        return new ForegroundColorSpan(ResourceUtils.getColor(R.color.am_));
    }

    /**
     * Request code 10005 and bindParams go to the regular bind screen; mobileManager is set in
     * onViewCreated, so this must not run before that.
     */
    public void goToBindPhoneFragment() {
        dismiss();
        mobileManager.startBindPhone(this, 10005, bindParams);
    }

    private void bindClickListeners() {
        iconView.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        otherBindButton.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
    }

    private void reportShowEvent() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "one_key")
            .put("source", "popup")
            .put("carriers", GraphProvider.combinationGraph().provideIMobileOAuth().getLastMobileTypeName())
            .submit("phone_bind_page_show");
    }

    private void reportBindClickEvent() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "one_key")
            .put("source", "popup")
            .put("icon_name", "one_key")
            .put("carriers", GraphProvider.combinationGraph().provideIMobileOAuth().getLastMobileTypeName())
            .submit("phone_bind_icon_click");
    }

    /**
     * Views must already be bound, because this writes the header, title, subtitle and protocol
     * text. Without arguments none of these is set and bindParams stays empty.
     */
    private void readArguments() {
        if (getArguments() != null) {
            source = getArguments().getString("key_source", "");
            accessCode = getArguments().getString("one_step_bind_access_code");
            mobileType = getArguments().getInt("one_step_bind_mobile_type", 0);
            String title = "";
            // Each listed source gets the same header string; any other source leaves the header
            // empty.
            switch (source) {
                case "feed":
                    title = getString(R.string.jxy);
                    break;
                case "my_profile":
                    title = getString(R.string.jxy);
                    break;
                case "logout":
                    title = getString(R.string.jxy);
                    break;
                case "live_comment":
                    title = getString(R.string.jxy);
                    break;
                case "video_comment":
                    title = getString(R.string.jxy);
                    break;
                default:
                    break;
            }
            headerTextView.setText(title);
            updateOperatorInfo(accessCode, mobileType);
            bindParams.put("key_bind_source", "popup");
        }
    }

    /**
     * Joins the header, service link, separator, privacy link, separator, the optional operator
     * link and the tail into one string, then colors each link range and makes it clickable.
     */
    private void setupProtocolText() {
        View.OnClickListener serviceClickListener = new ServiceProtocolClickListener2(this);

        View.OnClickListener privacyClickListener = new PrivacyProtocolClickListener2(this);

        View.OnClickListener operatorClickListener = new OperatorProtocolClickListener2(this);

        LinkSpan serviceProtocolLink = new LinkSpan(serviceClickListener);
        LinkSpan privacyProtocolLink = new LinkSpan(privacyClickListener);
        LinkSpan operatorProtocolLink = new LinkSpan(operatorClickListener);

        // pt1..pt7 are the end offsets of each text segment in the combined text
        String header = ResourceUtils.getString(R.string.jxz);
        int pt1 = header.length();

        String serviceProtocolName = ResourceUtils.getString(R.string.jy2);
        int pt2 = pt1 + serviceProtocolName.length();

        String enpter = ResourceUtils.getString(R.string.jy0);
        int pt3 = pt2 + enpter.length();

        String privacyProtocolName = ResourceUtils.getString(R.string.jy3);
        int pt4 = pt3 + privacyProtocolName.length();

        String space = ResourceUtils.getString(R.string.jy0);
        int pt5 = pt4 + space.length();

        String operatorPrivacyProtocolName = this.protocolName;
        int pt6 = pt5;
        if (!TextUtils.isEmpty(operatorPrivacyProtocolName)) {
            pt6 += operatorPrivacyProtocolName.length();
        }

        String tail = ResourceUtils.getString(R.string.jy1);
        int pt7 = pt6 + tail.length();

        // Example: with lengths 10, 4, 1, 4, 1, 6 and 2 the offsets are pt1=10, pt2=14, pt3=15,
        // pt4=19, pt5=20 and pt6=26, so the links cover [10,14), [15,19) and [20,26).
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(header)
            .append(serviceProtocolName)
            .append(enpter)
            .append(privacyProtocolName)
            .append(space);
        if (!TextUtils.isEmpty(operatorPrivacyProtocolName)) builder.append(operatorPrivacyProtocolName);
        builder.append(tail);

        // Each link gets its own color span and its own click span over the same range;
        // EXCLUSIVE_INCLUSIVE means text inserted at the range end would join the span, and text
        // inserted at its start would not.
        builder.setSpan(createLinkColorSpan(), pt1, pt2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(serviceProtocolLink, pt1, pt2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.setSpan(createLinkColorSpan(), pt3, pt4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(privacyProtocolLink, pt3, pt4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // An empty operator name leaves pt6 equal to pt5, so there is no operator range to mark.
        if (pt5 < pt6) {
            builder.setSpan(createLinkColorSpan(), pt5, pt6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(operatorProtocolLink, pt5, pt6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // The LinkSpan clicks fire only with LinkMovementMethod set; the transparent highlight
        // hides the pressed-link background.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView.setText(builder);
        protocolTextView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Injection runs before super.onAttach so viewModelFactory and mobileOAuth are set before any
     * later callback; the cast requires the host to be an AppCompatActivity.
     */
    @Override public void onAttach(Context context) {
        DaggerMobileComponent.builder().build().inject(this);
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    /**
     * An empty reply, a message other than success, a missing data object or any parse error all
     * open the regular flow. On success the user info from data is passed to the login flow, a
     * toast is shown, the dialog closes and a success event is sent.
     */
    private void handleBindResult(String bindResult) {
        if (StringUtils.isEmpty(bindResult)) {
            goToBindPhoneFragment();
        } else {
            try {
                JSONObject jsonObj = new JSONObject(bindResult);
                JSONObject dataObj = jsonObj.getJSONObject("data");

                if ("success".equals(jsonObj.get("message"))) {
                    MobileFlows.onloginSuccess(AccountLoginTask.parseUserInfo(dataObj));
                    IESUIUtils.displayToast(activity, R.string.jy8);
                    dismiss();
                    reportBindResultEvent(true);
                } else {
                    goToBindPhoneFragment();
                }
            } catch (Exception e) {
                goToBindPhoneFragment();
            }
        }
    }

    private void bindViews(View view) {
        headerTextView = (TextView) view.findViewById(R.id.gzk);
        iconView = (ImageView) view.findViewById(R.id.fb5);
        titleView = (TextView) view.findViewById(R.id.gxd);
        subtitleView = (TextView) view.findViewById(R.id.gxc);
        bindButton = (Button) view.findViewById(R.id.ebh);
        otherBindButton = (Button) view.findViewById(R.id.ebi);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.efs);
        protocolTextView = (TextView) view.findViewById(R.id.gxq);

        bindClickListeners();
        // On first show this checks the box, because agreed starts true.
        agreeCheckBox.setChecked(agreed);
    }

    /**
     * The icon cancels and closes. The bind button starts OAuth only when agreed. The other button
     * goes straight to the regular flow. The box flips agreed. Both bind paths call onBind when
     * the flow starts, not when it ends.
     */
    public void handleClick(View view) {
        if (view.getId() == R.id.fb5) {
            if (bindResultCallback != null) {
                bindResultCallback.onCancel();
            }
            dismiss();
        } else if (view.getId() == R.id.ebh) {
            if (!agreed) {
                IESUIUtils.displayToast(activity, R.string.jxt);
            } else {
                authAndBind();
                reportBindClickEvent();
                if (bindResultCallback != null) {
                    bindResultCallback.onBind();
                }
            }
        } else if (view.getId() == R.id.ebi) {
            dismiss();
            mobileManager.startBindPhone(this, 10005, bindParams);

            if (bindResultCallback != null) {
                bindResultCallback.onBind();
            }
        } else if (view.getId() == R.id.efs) {
            agreed = !agreed;
            // Sets the box from agreed, so the box and the flag always end up the same after a
            // tap.
            agreeCheckBox.setChecked(agreed);
        }

    }

    private void reportBindResultEvent(boolean success) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "one_key")
            .put("bind_type", "one_key")
            .put("result", success ? "success" : "fail")
            .put("source", "popup")
            .put("one_key_result_reason", "1")
            .put("carriers", GraphProvider.combinationGraph().provideIMobileOAuth().getLastMobileTypeName())
            .submit("phone_bind_result_show");
    }

    /**
     * bindViews must run before readArguments, which writes to those views; mobileManager is
     * fetched afterwards and is used only later, by clicks or bind results.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        readArguments();
        mobileManager = GraphProvider.combinationGraph().provideIMobileManager();

        oneStepBindViewModel = ViewModelProviders.of(this, viewModelFactory).get(OneStepBindViewModel.class);

        // The activity is the lifecycle owner here, so bind replies are delivered while the
        // activity is active.
        oneStepBindViewModel.getBindResult().observe(activity, (bindResult) -> handleBindResult(bindResult));

        reportShowEvent();
    }

    /**
     * Types 1, 2 and 3 pick CMCC, CU and CT. For example, type 2 sets from to unicom, the subtitle
     * to the CU title and the operator link to CU's protocol. The access code becomes the title,
     * and the protocol text is rebuilt with the chosen name.
     */
    private void updateOperatorInfo(String accessCode, int mobileType) {
        switch (mobileType) {
            case 1:
                from = "mobile";
                operatorTitle = OperatorInfo.CMCC.getTitle();
                protocolUrl = OperatorInfo.CMCC.getProtocolUrl();
                protocolName = OperatorInfo.CMCC.getProtocolName();
                break;
            case 2:
                from = "unicom";
                operatorTitle = OperatorInfo.CU.getTitle();
                protocolUrl = OperatorInfo.CU.getProtocolUrl();
                protocolName = OperatorInfo.CU.getProtocolName();
                break;
            case 3:
                from = "telecom";
                operatorTitle = OperatorInfo.CT.getTitle();
                protocolUrl = OperatorInfo.CT.getProtocolUrl();
                protocolName = OperatorInfo.CT.getProtocolName();
                break;
            default:
                break;
        }
        titleView.setText(accessCode);
        subtitleView.setText(operatorTitle);
        setupProtocolText();
    }

    /**
     * Forwards every activity result so that the OAuth client can finish a flow started from this
     * fragment.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mobileOAuth.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * requestWindowFeature must run before the dialog's content is set, and DialogFragment sets it
     * after this method returns. The window is full width and as tall as its content. Touching
     * outside does not close it.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = OneStepBindDialogLancet.createInflater(getContext()).inflate(R.layout.c0n, container, false);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return view;
    }

    /**
     * Arguments go in a Bundle, which the platform restores when the fragment is re-created; the
     * callback is kept only in the static field.
     */
    public static OneStepBindGuideDialog newInstance(
        String from,
        String accessCode,
        int mobileType,
        IMobileManager.BindResult callback
    ) {
        OneStepBindGuideDialog dialog = new OneStepBindGuideDialog();

        Bundle args = new Bundle();
        args.putString("key_source", from);
        args.putString("one_step_bind_access_code", accessCode);
        args.putInt("one_step_bind_mobile_type", mobileType);
        dialog.setArguments(args);

        bindResultCallback = callback;

        return dialog;
    }

    /**
     * Opens the URL chosen in updateOperatorInfo, or CMCC's when no operator was matched.
     */
    final void openOperatorProtocol(View v) {
        SmartRouter.buildRoute(getContext(), protocolUrl).open();
    }

    final void openServiceProtocol(View v) {
        String url = "https://static.example/pages/user_service_protocol.html";
        SmartRouter.buildRoute(getContext(), url).open();
    }

    final void openPrivacyProtocol(View v) {
        String url = "https://static.example/pages/user_privacy_protocol.html";
        SmartRouter.buildRoute(getContext(), url).open();
    }

    /**
     * Back press and other cancels notify the callback here; touches outside do not cancel,
     * because onCreateView turns that off.
     */
    @Override public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (bindResultCallback != null) {
            bindResultCallback.onCancel();
        }
    }

    @Override
    public void onClick(View v) {
        OneStepBindDialogLancet.onClickView(this, v);
    }
}
