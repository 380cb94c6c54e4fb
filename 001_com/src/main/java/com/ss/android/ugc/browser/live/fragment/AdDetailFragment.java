/*
 * Hosts an ad landing page: a child IESBrowserFragment shows the page, and a title bar above it
 * offers back and share buttons. onActivityCreated needs the inflated view. It finds the child,
 * passes it this fragment's arguments, sizes the status-bar spacer and fills the title bar and ad
 * info from the arguments. It also subscribes to login changes so the page receives an
 * H5_loginStatus event. pageLoaded is set by the child's page-finished callback and backPressed by
 * the title-bar back button; together they feed the exit event built in mobAdExitEvent. Clicks
 * reach onDetailClicked through AdDetailClickLancet.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.di.DaggerBrowserComponent;
import com.ss.android.ugc.browser.live.k.ShareDialogController;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.dialog.ShareDialogFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.core.utils.V3Utils;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDetailFragment extends BaseFragment implements View.OnClickListener, AbstractBrowserFragment.PageLoadListener {
    @Inject
    ShareDialogBuilder shareHelper;
    @Inject
    Share share;
    @Inject
    IUserCenter userCenter;
    @Inject
    ShortUrlService shortUrlService;
    @Inject
    ShareDialogFactory imShareDialogBuilder;
    protected ImageView shareButton;
    protected TextView backButton;
    protected View containerView;
    protected IESBrowserFragment browserFragment;
    /**
     * Share payload built in initViews from the fragment arguments; it stays null when there are
     * no arguments.
     */
    private JSONObject adInfo;
    private String title = "";
    protected TextView titleView;
    /**
     * Only ever set to true, and never reset here, so a page error after one finished load still
     * counts as loaded.
     */
    private boolean pageLoaded;
    /**
     * True only between a title-bar back press and the next mobAdExitEvent, which clears it.
     */
    private boolean backPressed;

    public void onPageFinished() {
        this.pageLoaded = true;
    }

    public void onPageStarted() {
    }

    public void mobAdDetailShowEvent() {
        if (browserFragment != null) {
            browserFragment.mobAdDetailShowEvent();
        }

    }

    /**
     * Marks the exit as coming from the title bar and then hands off to the activity's back
     * handling; with no activity attached, nothing is marked.
     */
    private void handleBackClick() {
        if (getActivity() != null) {
            backPressed = true;
            getActivity().onBackPressed();
        }
    }

    private void notifyLoginStatus() {
        // Sends {"args":{"code":"1"}} to the page as H5_loginStatus; before the child browser is
        // found, the event is dropped.
        JSONObject response = new JSONObject();
        JSONObject data = new JSONObject();

        try {
            data.put("code", "1");
            response.put("args", data);
            if (browserFragment != null) {
                browserFragment.sendEventMsg("H5_loginStatus", response);
            }
        } catch (JSONException ignored) {
            ;
        }

    }

    private void openShare() {
        ShareDialogController controller = new ShareDialogController((Activity) this.getContext(), this.shareHelper, this.share, this.userCenter, this.shortUrlService, this.imShareDialogBuilder);
        controller.updateShareObject(this.adInfo);
        controller.share(null, "web_op");
    }

    /**
     * Builds the ad_exit click event. The module is "top_tab" after the title-bar back button and
     * "back" otherwise, and is_loaded is 1 or 0. For example, leaving with the system back key
     * before the page finished gives "back" and 0.
     */
    public void mobAdExitEvent() {
        String backstyle = this.backPressed ? "top_tab" : "back";
        int isLoaded = this.pageLoaded ? 1 : 0;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "add").putModule(backstyle).put("is_loaded", isLoaded).submit("ad_exit");
        // Cleared so that a later exit without the title-bar button is not reported as top_tab.
        this.backPressed = false;
    }

    private void initViews() {
        if (this.getView() != null) {
            this.containerView = this.getView().findViewById(R.id.e_p);
            this.backButton = (TextView) this.containerView.findViewById(R.id.e6v);
            this.shareButton = (ImageView) this.containerView.findViewById(R.id.ebz);
            this.titleView = (TextView) this.containerView.findViewById(com.ss.android.ugc.browser.R.id.title);
            this.shareButton.setVisibility(View.VISIBLE);
            this.shareButton.setImageResource(R.drawable.cgm);
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                // Null when the argument is absent; the empty check below then falls back to the
                // default title string.
                this.title = bundle.getString("title");
                this.adInfo = new JSONObject();

                try {
                    // getLong gives 0 and getInt below gives -1 when the key is missing, so these
                    // fields are present whenever arguments exist.
                    this.adInfo.put("ad_id", bundle.getLong("ad_id"));
                    this.adInfo.put("mix_id", bundle.getString("bundle_mix_id"));
                    this.adInfo.put("dislike", true);
                    this.adInfo.put("finish_after_dislike", false);
                    String logExtra = bundle.getString("bundle_download_app_log_extra");
                    // log_extra is added only when it is non-empty, so the payload omits it rather
                    // than carrying an empty value.
                    if (!TextUtils.isEmpty(logExtra)) {
                        this.adInfo.put("log_extra", logExtra);
                    }

                    this.adInfo.put("ad_report_from", "landing_page");
                    this.adInfo.put("ad_from", bundle.getInt("bundle_app_ad_from", -1));
                    this.adInfo.put("is_ad_fragment", true);
                } catch (JSONException ignored) {
                    ;
                }
            }

            this.shareButton.setOnClickListener(this);
            this.backButton.setOnClickListener(this);
            if (StringUtils.isEmpty(this.title)) {
                this.title = this.getString(R.string.kr7);
            }

            this.titleView.setText(this.title);
        }

    }

    public void onPageReceivedError(int errorCode) {
    }

    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the @Inject fields are already set when the
        // base class sets itself up.
        DaggerBrowserComponent.builder().build().inject(this);
        super.onCreate(savedInstanceState);
    }

    public void onDetailClicked(View v) {
        // Dispatches by view id: the share button opens the share dialog and the back button
        // exits; any other id is ignored.
        int id = v.getId();
        if (id == R.id.ebz) {
            this.openShare();
        } else if (id == R.id.e6v) {
            this.handleBackClick();
        }

    }

    public void onClick(View view) {
       AdDetailClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    /**
     * While this fragment is hidden, the child browser has alert windows disabled; the null check
     * covers calls made before onActivityCreated has found the child.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.browserFragment != null) {
            this.browserFragment.setDisableAlertWindow(!isVisibleToUser);
        }

    }

    private void adjustStatusBarHeight(Context context) {
        if (this.getView() != null) {
            // On API 19 and above, the spacer view takes the status-bar height; on older versions
            // it keeps its layout height.
            if (Build.VERSION.SDK_INT >= 19) {
                int headerHeight = StatusBarUtils2.getStatusBarHeight(context);
                View divider = this.getView().findViewById(R.id.etv);
                android.view.ViewGroup.LayoutParams params = divider.getLayoutParams();
                params.height = headerHeight;
                divider.setLayoutParams(params);
            }

        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child browser is looked up in the child fragment manager and receives the same
        // arguments as this fragment.
        this.browserFragment = (IESBrowserFragment) this.getChildFragmentManager().findFragmentById(R.id.e_n);
        this.browserFragment.setArguments(this.getArguments());
        this.adjustStatusBarHeight(this.getContext());
        this.initViews();
        this.browserFragment.setOnPageLoadListener(this);
        // Under backpressure only the latest user state is kept, and only Login states pass the
        // filter, so each login sends one H5_loginStatus event; the subscription is handed to
        // register.
        this.register(this.userCenter.currentUserStateChange().onBackpressureLatest().filter((e) -> {
            return e.getStatus() == IUserCenter.Status.Login;
        }).subscribe((t) -> {
            this.notifyLoginStatus();
        }));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.heg, container, false);
    }
}
