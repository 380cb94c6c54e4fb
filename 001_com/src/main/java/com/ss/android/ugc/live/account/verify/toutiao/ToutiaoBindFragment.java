/*
 * Headless helper fragment that runs Toutiao account binding for a host fragment or activity. auth
 * attaches it to the host's FragmentManager under the tag "ToutiaoBindPresent" and checks that the
 * Toutiao app is installed and supports the API, offering a download dialog otherwise. It then
 * either reports success at once, if the platform item is already logged in, or starts the login
 * service's bind flow with request code 4660. onActivityResult reads the outcome, and a
 * repeat-bind error is held and reported as failure on the next onResume.
 */
package com.ss.android.ugc.live.account.verify.toutiao;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.openapi.toutiao.TTApi;
import com.ss.android.openapi.toutiao.TTApiFactory;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.setting.OtherPlatform;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.schema.handler.AppDownloader2;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class ToutiaoBindFragment extends Fragment {
    /**
     * Replaced on every bindWith call, so a later auth overrides the earlier listener.
     */
    private ToutiaoBindListener listener;
    /**
     * Set by onActivityResult when the result carries repeat_bind_error, and cleared in onResume
     * right after the failure callback, so the failure is delivered once the fragment has resumed.
     */
    private boolean pendingBindError;

    public void onResume() {
        super.onResume();
        if (this.pendingBindError) {
            if (this.listener != null) {
                this.listener.onToutiaoBindFail();
            }

            this.pendingBindError = false;
        }

    }

    private boolean checkToutiaoAppAvailable() {

        // Without a context neither TTApi nor the dialog can be built, so binding is refused.
        if (this.getContext() == null) {
            return false;
        }

        OtherPlatform platform = SettingKeys2.TOUTIAO_PLATFORM.getValue();
        // When the platform setting is missing, no app check is made and binding proceeds.
        if (platform != null) {
            String downloadUrl = platform.getDownloadUrl();
            String toutiaoAppShowName = ResourceUtils.getString(R.string.kvf);
            TTApi ttApi = TTApiFactory.createTTAPI(getContext());
            // Both checks use the "news_article" identifier; "not installed" and "does not support
            // the API" show the same download dialog with different messages and stop the bind.
            if (!ttApi.isAppInstalled("news_article")) {
                this.showDownloadDialog(downloadUrl, toutiaoAppShowName, this.getString(R.string.j7u, toutiaoAppShowName));
                return false;
            } else if (!ttApi.isAppSupportAPI("news_article")) {
                this.showDownloadDialog(downloadUrl, toutiaoAppShowName, this.getString(R.string.lsj, toutiaoAppShowName));
                return false;
            }
        }

        return true;
    }

    /**
     * A null fragment or activity makes auth do nothing, and the listener is not stored.
     */
    public void auth(Fragment fragment, ToutiaoBindListener listener) {
        if (fragment != null)
        bindWith(fragment.getFragmentManager(), listener);
    }

    public void auth(FragmentActivity activity, ToutiaoBindListener listener){
        if (activity != null)
        bindWith(activity.getSupportFragmentManager(), listener);
    }

    /**
     * The helper is added to the manager before callBind receives it, so the bind flow started
     * with this fragment can return its result to onActivityResult here.
     */
    private void bindWith(FragmentManager fm, ToutiaoBindListener listener) {
        this.listener = listener;

        // Adding is skipped when any fragment already holds the tag; commitNowAllowingStateLoss
        // adds synchronously, even after the host state is saved.
        if(fm != null && fm.findFragmentByTag("ToutiaoBindPresent") == null){
            try {
                fm.beginTransaction().add(this, "ToutiaoBindPresent").commitNowAllowingStateLoss();
            } catch (Exception e){
                // Adding the helper fragment is best effort; failures are ignored
            }
        }

        if (checkToutiaoAppAvailable()) {
            PlatformItem item = PlatformItemConstants.TOUTIAO;
            // mLogin true means the platform is already bound, so success is reported without
            // starting a bind flow.
            if (!item.mLogin) {
                // 4660 is the request code that onActivityResult matches.
                GraphProvider
                        .combinationGraph()
                        .provideILogin()
                        .callBind(this, item.mName, 4660);
            } else if (listener != null) {
                listener.onToutiaoBindSuccess();

            }
        }
    }

    /**
     * The negative button only dismisses; the positive one starts the Toutiao download through
     * AppDownloader2 with the configured URL and display name.
     */
    private void showDownloadDialog(String downloadUrl, String appName, String message) {
        (new AlertDialog.Builder(this.getContext()))
                .setTitle(R.string.jqw)
                .setMessage(message)
                .setNegativeButton(R.string.iv3, (DialogInterface.OnClickListener) null)
                .setPositiveButton(R.string.j7v, (dialog, which) -> {
                    AppDownloader2.downloadTT(this.getContext(), downloadUrl, appName);
                })
                .show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivity() != null) {
            // Result codes 0 and -1 are handled alike, so a result of 0 whose intent lacks
            // repeat_bind_error still reports success, while a null intent reports nothing.
            if (requestCode == 4660 && (resultCode == 0 || resultCode == -1)) {
                if (data == null) {
                    return;
                }

                // For example, an intent with repeat_bind_error=true sets the flag and skips
                // success, and onResume then calls onToutiaoBindFail once and clears it.
                this.pendingBindError = data.getBooleanExtra("repeat_bind_error", false);
                if (!this.pendingBindError && this.listener != null) {
                    this.listener.onToutiaoBindSuccess();
                }
            }

        }
    }

    /**
     * Success may arrive synchronously inside auth or later from onActivityResult; failure arrives
     * only from onResume.
     */
    public interface ToutiaoBindListener {
        void onToutiaoBindSuccess();

        void onToutiaoBindFail();
    }
}
