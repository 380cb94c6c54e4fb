/*
 * Hosts a WebDialogFragment in an activity of its own. getIntent stores a URL under the "url"
 * extra, and onCreate reads it back and shows the fragment through DialogShowHelper. While the
 * activity is started it listens on the default EventBus, and a PayEvent or a WXPayEvent makes it
 * finish. Registration happens in onStart and is undone in onStop, so events arriving while the
 * activity is stopped are not handled here.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.ui.BaseActivity;
import com.ss.android.ugc.live.core.ui.dialog.DialogShowHelper;
import com.ss.android.ugc.live.wallet.ui.event.PayEvent;
import com.ss.android.ugc.live.wallet.ui.event.WXPayEvent;
import com.ss.android.ugc.live.wallet.ui.fragment.WebDialogFragment;

import de.greenrobot.event.EventBus;

public class WebDialogActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static builder for callers; the "url" key written here must match the key showWebDialog
     * reads, or the fragment gets a null url.
     */
    public static Intent getIntent(String url, Context context) {
        if (PatchProxy.isSupport(new Object[]{url, context}, null, changeQuickRedirect, true, 17403, new Class[]{String.class, Context.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{url, context}, null, changeQuickRedirect, true, 17403, new Class[]{String.class, Context.class}, Intent.class);
        }
        Intent intent = new Intent(context, WebDialogActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17404, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17404, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The dialog is opened from the launching intent on each onCreate, so a recreated activity
        // shows it again.
        showWebDialog(getIntent());
    }

    private void showWebDialog(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 17405, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 17405, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // Returns null if the extra was never set, and that null is passed straight to the
        // fragment.
        String url = intent.getStringExtra("url");
        WebDialogFragment popupWindowFragment = WebDialogFragment.newInstance(url, "");
        DialogShowHelper.show(this, popupWindowFragment);
    }


    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17406, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Pairs with unregister in onStop. greenrobot EventBus refuses a second register of the
        // same subscriber, so the two calls must stay in matching lifecycle callbacks.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus finds this handler by the onEventMainThread name and calls it on the main thread.
     * Any PayEvent closes the activity, whatever it contains.
     */
    public void onEventMainThread(PayEvent eventPay) {
        if (PatchProxy.isSupport(new Object[]{eventPay}, this, changeQuickRedirect, false, 17407, new Class[]{PayEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventPay}, this, changeQuickRedirect, false, 17407, new Class[]{PayEvent.class}, Void.TYPE);
        } else {
            finish();
        }
    }

    /**
     * Works like the PayEvent handler, for WXPayEvent, so either kind of event ends this host
     * activity.
     */
    public void onEventMainThread(WXPayEvent eventWXPay) {
        if (PatchProxy.isSupport(new Object[]{eventWXPay}, this, changeQuickRedirect, false, 17408, new Class[]{WXPayEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventWXPay}, this, changeQuickRedirect, false, 17408, new Class[]{WXPayEvent.class}, Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17409, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17409, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Stops event delivery once the activity is no longer visible, which matches the register
        // call in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isNeedChangeStatusBarColor() {
        return false;
    }
}
