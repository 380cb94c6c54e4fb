/*
 * Shows a fixed-width prompt that cannot be cancelled by the back key or an outside tap, and
 * offers to clear cached files. onCreateView inflates the layout, looks up the three controls,
 * wires their listeners and records the show. Binding must come after lookup because the listeners
 * attach to the found views. Confirm starts cache clearing on an IO thread, deletes leftover
 * drafts, shows a toast and dismisses; close logs and dismisses. The checkbox stores the
 * not-show-again choice that ClearCacheViewModel reads before offering the prompt again.
 */
package com.ss.android.ugc.live.main.clearcache;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.shortvideo.DraftCoverHelper;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ClearCacheDialog extends SafeDialogFragment {
    private TextView confirmButton;
    private ImageView closeButton;
    /**
     * Assigned in onCreateView before findViews runs, since every control is looked up inside this
     * view.
     */
    private View rootView;
    private CheckBox notShowAgainCheckBox;

    /**
     * Writing the current time to LAST_SHOW_TIME restarts the waiting period that
     * ClearCacheViewModel checks, and this happens each time the view is created.
     */
    private void trackShown() {
        ClearCachePrefs.LAST_SHOW_TIME.setValue(System.currentTimeMillis());
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "video").submit("pm_cacheclean_popup_show");
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        closeButton.setOnClickListener(new CancelClickListener(this));
        // Every toggle is written to NOT_SHOW_AGAIN, unchecking included, but only checking sends
        // the analytics event.
        notShowAgainCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            ClearCachePrefs.NOT_SHOW_AGAIN.setValue(isChecked);
            if (isChecked) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video").submit("pm_cacheclean_popup_click2");
            }
        });
    }

    private void findViews() {
        closeButton = rootView.findViewById(R.id.egy);
        confirmButton = rootView.findViewById(R.id.eag);
        notShowAgainCheckBox = rootView.findViewById(R.id.fvs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the title-less style applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.m6t);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back and outside taps cannot close the prompt; the confirm and close handlers below are
        // what call dismiss.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        final Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background leaves the inflated layout's own drawing as the
            // visible shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 280 dp converted to pixels, e.g. 840 px at density 3, while height wraps
            // the content.
            lp.width = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 280);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view to its container
        // itself.
        rootView = inflater.inflate(R.layout.hk_, container, /* attachToRoot */false);
        // findViewById
        findViews();

        // bindListeners
        bindListeners();

        trackShown();
        return rootView;
    }

    /**
     * Reached through CancelClickListener; it logs the close event and dismisses without changing
     * any stored preference.
     */
    final void onCancelClicked(View v) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video").submit("pm_cacheclean_popup_click3");
        dismiss();
    }

    final void onConfirmClicked(View v) {
        // Returns early when ClickGuard reports a double click on the confirm id within 1000 ms,
        // so a quick second tap does not start another clearing.
        if (ClickGuard.isDoubleClick(R.id.eag, 1000L)) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video").submit("pm_cacheclean_popup_click1");
        // Nothing waits for this IO-scheduled task, so the toast and dismiss below can happen
        // before clearing finishes.
        Observable.create(e -> StorageFileUtils.clearCache(ResourceUtils.getContext()))
                .subscribeOn(Schedulers.io()).subscribe();
        //清理草稿箱中没有关联到的草稿夹
        DraftCoverHelper.inst(ResourceUtils.getContext()).deleteLeftDraft();
        // Unlike the cache clearing, the draft deletion just above runs on the click thread before
        // this toast.
        IESUIUtils.displayToast(getActivity(), ResourceUtils.getString(R.string.ixx));
        dismiss();
    }
}
