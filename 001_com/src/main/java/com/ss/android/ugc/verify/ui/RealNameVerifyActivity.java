/*
 * Runs the screen where a user enters a name and an ID number for real-name verification and
 * submits them through RealNameVerifyPresenter. onCreate injects dependencies and binds views;
 * initData then reads the intent extras and builds validators, and initViews builds the prompt and
 * agreement texts with clickable spans. A submit tap validates, posts and shows a loading dialog,
 * which onVerifySuccess or onVerifyFail closes. In a wallet authorization flow the activity sends
 * doNext on success, or authFail at most once on leaving without success, guarded by authFailSent.
 * Success also emits true on resultSubject, and page, click and result events are logged
 * throughout.
 */
package com.ss.android.ugc.verify.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.account.HyperLink;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.verify.RealNameVerifier;
import com.ss.android.ugc.core.widget.ColoredClickableSpan;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.verify.VerifyComponentImpl;
import com.ss.android.ugc.verify.presenter.RealNameVerifyPresenter;
import com.ss.android.ugc.verify.validator.InputValidator;
import com.ss.android.ugc.verify.view.RealNameVerifyView;

import io.reactivex.Observable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.subjects.PublishSubject;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class RealNameVerifyActivity extends BaseActivity implements View.OnClickListener, ColoredClickableSpan.OnSpanClickListener, RealNameVerifyView {
    @Inject
    RealNameVerifier verifyManager;
    @Inject
    IWalletAuthorizeManager walletAuthorizeManager;

    /**
     * Same object as this; set in initData and used there only as the context for both validators.
     */
    private Context activityContext;
    private RealNameVerifyPresenter presenter;
    private EditText nameInput;
    private EditText idInput;
    private TextView promptView;
    private TextView agreementView;
    private View backView;
    private Button submitButton;
    private TextView titleView;

    /**
     * From the "source" extra; it is null when the extra is absent, which makes isAuthFlow return
     * false.
     */
    private String source;
    private int highlightColor;
    /**
     * Set by any submit tap, even one that fails validation, and sent as status 1 or 0 in the back
     * event.
     */
    private boolean submitted;
    /**
     * From the "action_type" extra, replaced by "fill" when missing or empty.
     */
    private String actionType;

    /**
     * True once authFail or doNext has been sent, so finish and onBackPressed together send
     * authFail at most once per activity and never after a success.
     */
    private boolean authFailSent;
    /**
     * Emits only true, once, on success. A PublishSubject keeps nothing, so an observer that
     * subscribes after the emission misses it, and this code never completes it or sends an error.
     */
    private PublishSubject<Boolean> resultSubject = PublishSubject.create();
    private InputValidator nameValidator;
    private InputValidator idValidator;

    public Observable<Boolean> realnameVerifyResultEvent() {
        return this.resultSubject;
    }

    /**
     * The loading dialog is shown right after the post and closed by either presenter callback.
     */
    private void showLoading() {
        DialogManager.show(this, R.string.jya);
    }

    private void dismissLoading() {
        DialogManager.dismiss(this);
    }

    @Override
    public void finish() {
        // super.finish runs first; the report after it covers every way of closing the page, but
        // after onVerifySuccess the flag is already set, so nothing is sent.
        super.finish();
        if (this.isAuthFlow() && !this.authFailSent) {
            this.walletAuthorizeManager.authFail();
            this.authFailSent = true;
        }
    }

    /**
     * The view-valid guard stops a post after the activity is gone. The validators short-circuit,
     * so the ID check is skipped when the name check fails.
     */
    private void submitForm() {
        if (!this.isViewValid()) {
            return;
        }

        if (!this.nameValidator.check() || !this.idValidator.check()) {
            return;
        }

        // Text is posted exactly as typed; the loading dialog stays up until onVerifySuccess or
        // onVerifyFail dismisses it.
        this.presenter.post(this.nameInput.getText().toString(), this.idInput.getText().toString());
        this.showLoading();
    }

    // Sources that belong to a wallet authorization flow
    private boolean isAuthFlow() {
        // A null or unlisted source gives false, so neither doNext nor authFail is ever sent for
        // it.
        return TextUtils.equals(source, "weixin_bind") || TextUtils.equals(source, "alipay_bind") || TextUtils.equals(source, "bankcard") || TextUtils.equals(source, "other");
    }

    @Override
    public void onVerifySuccess() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "withdraw_auth_page")
                .put("action_type", this.actionType)
                .put("source", this.source)
                .submit("withdraw_auth_success");

        this.dismissLoading();
        // doNext gets 256, and the flag is set so the finish call at the end does not also send
        // authFail.
        if (this.isAuthFlow()) {
            this.walletAuthorizeManager.doNext(256);
            this.authFailSent = true;
        }

        // Emitted before finish so subscribers learn of the success while the page is closing.
        this.resultSubject.onNext(true);
        this.finish();
    }

    private void initData() {
        this.activityContext = this;
        this.authFailSent = false;
        // The presenter reports back through this activity's onVerifySuccess and onVerifyFail.
        this.presenter = new RealNameVerifyPresenter(this);
        // applyLinkSpan reads this color, so initData must run before initViews.
        this.highlightColor = this.getResources().getColor(R.color.aje);
        this.source = this.getIntent().getStringExtra("source");
        this.actionType = this.getIntent().getStringExtra("action_type");
        if (StringUtils.isEmpty(this.actionType)) {
            this.actionType = "fill";
        }

        // The validators hold the EditTexts, so onCreate must bind nameInput and idInput before
        // calling initData. The ID field gets a notEmpty rule and then a lengthEqual rule with 18.
        this.nameValidator = InputValidator.with(this.activityContext).notEmpty(this.nameInput, R.string.iyu);
        this.idValidator = InputValidator.with(this.activityContext).notEmpty(this.idInput, R.string.iyq).lengthEqual(this.idInput, 18, R.string.iyr);
    }

    @Override
    public void onBackPressed() {
        // If super.onBackPressed ends in finish, finish already sends authFail and sets the flag,
        // so the check below sends nothing more. It only acts when that call does not finish the
        // activity.
        super.onBackPressed();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "withdraw_auth_page")
                .put("action_type", this.actionType)
                .put("source", this.source)
                .put("status", this.submitted ? 1 : 0)
                .putModule("top_tab")
                .submit("withdraw_auth_back");
        if (this.isAuthFlow() && !this.authFailSent) {
            this.walletAuthorizeManager.authFail();
            this.authFailSent = true;
        }

    }

    private void initViews() {
        // This is prompt text from the verifier. An empty value, or the literal string "null",
        // falls back to a local string resource.
        String realnameTipText =  this.verifyManager.getRealNamePromptText();
        SpannableString tipsText;
        if (!StringUtils.isEmpty(realnameTipText) && !StringUtils.equal("null", realnameTipText)) {
            tipsText = new SpannableString(realnameTipText);
            List<HyperLink> hyperLinks =  this.verifyManager.getRealNamePromptHyperLinks();
            if (hyperLinks != null && !hyperLinks.isEmpty()) {
                Iterator iterator = hyperLinks.iterator();

                while (iterator.hasNext()) {
                    HyperLink hyperLink = (HyperLink) iterator.next();
                    // setSpan treats end as exclusive, so the +1 includes the character at
                    // getEnd(). For start 3 and end 7, the call is applyLinkSpan(..., 3, 8, ...),
                    // covering indices 3 to 7. Ranges outside the text are dropped by
                    // applyLinkSpan.
                    this.applyLinkSpan(tipsText, realnameTipText, hyperLink.getStart(), hyperLink.getEnd() + 1, hyperLink.getUrl());
                }
            }
        } else {
            String text = this.getString(R.string.iyy);
            tipsText = new SpannableString(text);
            // Links the text from 《 through 》, brackets included. In "ab《cd》", indexOf gives 2 and
            // 5, so the span is 2 to 6. A missing 《 gives start -1 and no span. A missing 》 gives
            // end 0, which is skipped unless 《 sits at index 0; then an empty 0 to 0 span is set.
            this.applyLinkSpan(tipsText, text, text.indexOf("《"), text.indexOf("》") + 1, "https://www.app.example/inapp/agreement_and_privacy/");
        }

        // LinkMovementMethod lets the clickable spans in this text receive taps.
        this.promptView.setMovementMethod(LinkMovementMethod.getInstance());
        this.promptView.setText(tipsText);
        String strAgreement = this.getString(R.string.iyx);
        SpannableString tipsText2 = new SpannableString(strAgreement);
        this.applyLinkSpan(tipsText2, strAgreement, strAgreement.indexOf("《"), strAgreement.indexOf("》") + 1, "https://www.app.example/inapp/agreement_and_privacy/");
        this.agreementView.setText(tipsText2);
        this.agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        // Both clicks arrive at onClick(View), which goes through RealNameVerifyLancet back into
        // handleClick.
        this.submitButton.setOnClickListener(this);
        this.backView.setOnClickListener(this);
        TextUtils.equals(this.actionType, "update");
        this.titleView.setText(R.string.ka2);

    }

    /**
     * submitted is set and the complete event logged even when submitForm returned early, so the
     * event counts taps, not posts.
     */
    public void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.eha) {
            this.submitForm();
            this.submitted = true;
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "withdraw_auth_page")
                    .put("action_type", this.actionType)
                    .put("source", this.source)
                    .putModule("submit")
                    .submit("withdraw_auth_complete");
        } else if (id == R.id.e6w) {
            // The back icon goes through onBackPressed, so it logs the back event and sends
            // authFail the same way the system back key does.
            this.onBackPressed();
        }

    }

    @Override
    public void onVerifyFail(Exception e) {
        // Once the view is invalid nothing happens here: the dialog is not dismissed and nothing
        // is logged. The page stays open and resultSubject gets nothing, so the user can correct
        // the input and submit again.
        if (this.isViewValid()) {
            this.dismissLoading();
            ApiErrorHelper.handleException(this, e);
            int errorCode = 0;
            String prompt = "";
            // Only ApiServerException supplies a code and text, and a non-empty alert wins over
            // the prompt. Any other exception logs code 0 and an empty prompt.
            if (e instanceof ApiServerException) {
                errorCode = ((ApiServerException) e).getErrorCode();
                if (!TextUtils.isEmpty(((ApiServerException) e).getAlert())) {
                    prompt = ((ApiServerException) e).getAlert();
                } else if (!TextUtils.isEmpty(((ApiServerException) e).getPrompt())) {
                    prompt = ((ApiServerException) e).getPrompt();
                }
            }

            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "withdraw_auth_page").put("action_type", this.actionType).put("source", this.source).putModule("popup").put("prompt", prompt).put("status", String.valueOf(errorCode)).submit("withdraw_auth_wrong");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two onTrace calls bracket onCreate, with true at the start and false at the end.
        ActivityAgent.onTrace("com.ss.android.ugc.verify.ui.RealNameVerifyActivity", "onCreate", true);
        // Injection runs before super.onCreate, so both injected fields are set before initViews
        // reads verifyManager and before any finish or back handling uses walletAuthorizeManager.
        VerifyComponentImpl.builder().build().inject(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hdf);
        this.backView = this.findViewById(R.id.e6w);
        this.promptView = (TextView)this.findViewById(R.id.fq8);
        this.agreementView = (TextView)this.findViewById(R.id.fq7);
        this.titleView = (TextView)this.findViewById(com.ss.android.ugc.verify.R.id.title);
        this.nameInput = (EditText)this.findViewById(R.id.eh9);
        this.idInput = (EditText)this.findViewById(R.id.eh7);
        this.submitButton = (Button)this.findViewById(R.id.eha);
        // Order matters: views first (initData needs the inputs), then initData (initViews needs
        // highlightColor and actionType), then initViews.
        this.initData();
        this.initViews();
        // Logged after initData, so actionType already holds its "fill" default when the extra was
        // missing.
        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "withdraw_auth_page")
                .put("action_type", this.actionType)
                .putSource(this.source)
                .submit("withdraw_auth_page");
        ActivityAgent.onTrace("com.ss.android.ugc.verify.ui.RealNameVerifyActivity", "onCreate", false);
    }

    @Override
    public void onClick(View v, String url) {
        // Span taps arrive here with the span's URI; an empty URI opens nothing.
        if (this.isViewValid()) {
            if (!StringUtils.isEmpty(url)) {
                this.openWebPage(url, GlobalContext.getContext().getResources().getString(R.string.jrs), false);
            }

        }
    }

    /**
     * The extras set here are read by initData; a null action_type later becomes "fill".
     */
    public static void startActivity(Activity activity, String source, String action_type) {
        Intent intent = new Intent(activity, RealNameVerifyActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("action_type", action_type);
        activity.startActivity(intent);
    }

    /**
     * Called from onClick with bindPhone false. The URL becomes the intent's data through
     * RealNameVerifyLancet, which may swap it for a file provider URI.
     */
    protected void openWebPage(String url, String title, boolean bindPhone) {
        if (!StringUtils.isEmpty(url)) {
            if (this.isViewValid()) {
                if (bindPhone) {
                    throw new OnErrorNotImplementedException(new RuntimeException());
                } else {
                    Intent intent = SmartRouter.buildRoute(this, "//webview").withParam("title", title).withParam("orientation", 1).withParam("hide_more", true).buildIntent();
                    RealNameVerifyLancet.setDataWithFileProvider(intent, Uri.parse(url));
                    this.startActivity(intent);
                }
            }
        }
    }

    /**
     * Adds a color span and a clickable span over [start, end) only when 0 <= start <= end <=
     * tips.length(). Any other range, a null text or an invalid view adds nothing, so callers can
     * pass raw indexOf results. The clickable span reports back to onClick(View, String) with uri.
     */
    private void applyLinkSpan(SpannableString tipsText, String tips, int start, int end, String uri) {
        if (this.isViewValid()) {
            if (tipsText != null) {
                if (start <= end) {
                    if (start >= 0) {
                        if (end <= tips.length()) {
                            tipsText.setSpan(new ForegroundColorSpan(this.highlightColor), start, end, 33);
                            tipsText.setSpan(new ColoredClickableSpan(this, uri, this), start, end, 33);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The lancet runs handleClick before logging the click, so the logger sees the view after
        // the click has been handled.
        RealNameVerifyLancet.onClickView(this, view);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.verify.ui.RealNameVerifyActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.verify.ui.RealNameVerifyActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.verify.ui.RealNameVerifyActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
