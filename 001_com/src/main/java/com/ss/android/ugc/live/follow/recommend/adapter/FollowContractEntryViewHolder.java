/*
 * Shows a tips row with a button in the follow-recommend list, and when the button is tapped leads
 * the user to the contacts-based friend page. bind(FollowRecommendItem, int) unpacks a
 * RecommendTips and fills the two text views. The button's click goes through
 * gotoContactsFriendActivity, which may first ask for confirmation and then requests READ_CONTACTS
 * through requestContactsPermission. contactsHelper, set in the constructor, decides whether the
 * confirmation dialog is shown.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ActivityUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendTips;
import com.ss.android.ugc.live.follow.social.FollowSocialActivity;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

public class FollowContractEntryViewHolder extends BaseViewHolder2<FollowRecommendItem> {
    @BindView(2131497681)
    TextView mTips;

    @BindView(2131493406)
    Button mMaybeFriends;

    /**
     * Supplied by the constructor and read on each button click to decide whether the confirmation
     * dialog is skipped.
     */
    private ContactsUploadManager contactsHelper;


    /**
     * Taps that ClickGuard reports as a repeat for the button id are dropped. Nothing happens
     * unless the view's context is an Activity, because requestContactsPermission casts the
     * context to Activity. If contacts were already uploaded, the permission request runs at once.
     * Otherwise a non-cancelable dialog asks first: its negative button does nothing and its
     * positive button makes the request.
     */
    @OnClick(2131493406)
    public void gotoContactsFriendActivity() {
        if(ClickGuard.isDoubleClick(R.id.eb_))return;
        final Context context = itemView.getContext();
        if(context instanceof  Activity){
            if (contactsHelper.hasUploadContacts()) {
                requestContactsPermission();
            }else{
                new AlertDialog.Builder(ActivityUtils.getActivity(itemView))
                        .setTitle(R.string.ku6)
                        .setMessage(R.string.j3j)
                        .setCancelable(false)
                        .setNegativeButton(R.string.iux, (dialog, which) -> {
                        }).setPositiveButton(R.string.il5, (dialog, which) -> {
                    requestContactsPermission();
                }).show();
            }
        }
    }


    public void bind(RecommendTips tips) {
        mTips.setText(tips.getTips());
        mMaybeFriends.setText(tips.getBtnText());
    }

    @Override
    public void bind(FollowRecommendItem item, int position) {
        // Assumes item.object holds a RecommendTips; any other type throws ClassCastException
        // here.
        RecommendTips tips = (RecommendTips) item.object;
        bind(tips);
    }


    public FollowContractEntryViewHolder(View itemView, ContactsUploadManager contactsHelper) {
        super(itemView);
        // Views must be bound here before bind(...) or a click reaches mTips or mMaybeFriends.
        ButterKnife.bind(this, itemView);
        this.contactsHelper = contactsHelper;
    }

    /**
     * FollowSocialActivity is started whether the permission is granted or denied, so the friend
     * page opens in both cases. The never-ask dialog shows the same message string as the
     * confirmation dialog, logs a show event when it appears and logs a consent click when it is
     * executed.
     */
    private void requestContactsPermission(){
        PermissionRequest.with((Activity) itemView.getContext())
                .neverAskDialog(new PermissionRequest.NeverAskDialog(){
                    @Override protected String getPermissionMessage(Activity context, String... permissions) {
                        return context.getResources().getString(R.string.j3j);
                    }

                    @Override
                    public void onShow(){
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "moment")
                                .putModule("popup").submit("contracts_popup");
                    }

                    @Override
                    public void onExecute(){
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "moment")
                                .putModule("popup").submit("contracts_consent_click");
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .request(new PermissionCallback() {
                    @Override public void onPermissionDenied(String... permissions) {
                        FollowSocialActivity.startActivity(itemView.getContext());
                    }

                    @Override public void onPermissionsGrant(String... permissions) {
                        FollowSocialActivity.startActivity(itemView.getContext());
                    }

                }, Manifest.permission.READ_CONTACTS);
    }
}
