/*
 * Dialog fragment that asks the user to rate the app, with three buttons bound through
 * ButterKnife: close, open the feedback page, or open an app store. The int channel passed to
 * newInstance is read back from the arguments and turned into a source name and a channel name for
 * every show and click event. A store click stores has_click_beg_praise as 1 in sp_live_setting,
 * which makes BegPraiseDialogManagerImpl.shouldShowPopup refuse all later prompts. Create it only
 * through newInstance so the channel argument is present.
 */
package com.ss.android.ugc.live.wallet.praise;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.utils.V3Utils;

/**
 * 向用户申请好评的弹窗
 */
public class BegPraiseDialog extends SafeDialogFragment {
    /**
     * Stays 0 when there are no arguments; values 1 to 5 have names, and any other value logs
     * empty source and channel names.
     */
    private int channel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null) {
            channel = bundle.getInt("channel");
        }
        View root = inflater.inflate(R.layout.hdr, container, false);
        // Installs the click handlers from BegPraiseDialog_ViewBinding on the three button ids;
        // the layout must contain all three ids or binding throws.
        ButterKnife.bind(this, root);


        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            // Full screen width, with the height fitted to the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Removes the dialog title bar; Android only accepts this before the dialog's content view
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return root;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // The show event is logged once the view exists, using the channel read in onCreateView.
        logShowEvent(channel);
    }

    @OnClick(R.id.e8d)
    public void closeBegPraise() {
        // dismiss does not trigger onCancel, so this close path logs "cancel" exactly once.
        dismiss();
        logClickEvent(channel, "cancel");
    }

    @OnClick(R.id.e8e)
    public void goFeedback() {
        dismiss();
        // Opens the in-app feedback route, and the click is logged with action "bad".
        SmartRouter.buildRoute(getActivity(), "//feedback").open();
        logClickEvent(channel, "bad");
    }

    @OnClick(R.id.e8f)
    public void goAppStore() {
        // The dialog is dismissed even when the context is null, but then no store is opened, no
        // flag is saved and no click is logged.
        dismiss();

        Context ctx = getContext();
        if(ctx != null) {
            MarketHelper.goMarketById(ctx);
            // Setting this flag to 1 blocks every later prompt through shouldShowPopup, even if
            // the store could not be opened.
            SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting")
                .putEnd("has_click_beg_praise", 1);

            logClickEvent(channel, "good");
        }
    }

    /**
     * Back press or a touch outside the dialog ends here and is logged as "cancel", the same as
     * the close button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        logClickEvent(channel, "cancel");
    }


    /**
     * Example: channel 1 gives "wallet", 5 gives "video", 2 to 4 give "others", and 0 or any other
     * value gives an empty string.
     */
    private static String getSourceName(int channel){
        String sourceName = "";
        switch (channel) {
            case 1:
                sourceName = "wallet";
                break;
            case 5:
                sourceName = "video";
                break;
            case 2:
            case 3:
            case 4:
                sourceName = "others";
                break;
        }
        return sourceName;
    }

    /**
     * Logs "popup_window_show" with the source name as the event source and the channel name as an
     * extra field.
     */
    private static void logShowEvent(int channel) {
        V3Utils.TYPE type = V3Utils.TYPE.SHOW;
        V3Utils.newEvent(type, getSourceName(channel))
            .put("channel", getChannelName(channel))
            .submit("popup_window_show");
    }

    /**
     * Logs "click_popup"; clickPosition ("cancel", "bad" or "good") is sent as the action type.
     */
    private static void logClickEvent(int channel, String clickPosition) {
        V3Utils.TYPE type = V3Utils.TYPE.CLICK;
        V3Utils.newEvent(type, getSourceName(channel))
            .putActionType(clickPosition)
            .put("channel", getChannelName(channel))
            .submit("click_popup");
    }

    /**
     * Example: channel 3 gives "fire" and channel 5 gives "detail_digg"; unmapped values give an
     * empty string.
     */
    private static String getChannelName(int channel) {
        String channelName = "";
        switch (channel) {
            case 3:
                channelName = "fire";
                break;
            case 4:
                channelName = "publish";
                break;
            case 2:
                channelName = "share";
                break;
            case 5:
                channelName = "detail_digg";
                break;
            case 1:
                channelName = "withdraw";
                break;
        }
        return channelName;
    }

    /**
     * Stores the channel in the fragment arguments, which Android keeps across re-creation of the
     * fragment, unlike a constructor field.
     */
    public static BegPraiseDialog newInstance(int channel) {
        
        BegPraiseDialog dialog = new BegPraiseDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("channel", channel);
        dialog.setArguments(bundle);
        return dialog;
    }
}
