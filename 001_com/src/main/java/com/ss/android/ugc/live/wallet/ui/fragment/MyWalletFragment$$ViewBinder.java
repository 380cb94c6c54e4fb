/*
 * Generated view binding for MyWalletFragment: bind looks up each annotated view in the inflated
 * layout by resource id, casts it to the field's declared type and stores it on the fragment, and
 * unbind clears the same fields again. The fragment calls ButterKnife.bind in onCreateView before
 * it touches any of these fields, so bind must run first. The fields are package-private on the
 * fragment, which is why this class sits in the same package and can assign them directly.
 */
package com.ss.android.ugc.live.wallet.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

/**
 * T is bounded by MyWalletFragment so bind and unbind can reach its view fields without casts on
 * the target.
 */
public class MyWalletFragment$$ViewBinder<T extends MyWalletFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Left null, the PatchProxy checks fall through and the generated body below runs; when a
     * redirect is set, the call is handed to it instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // If PatchProxy reports a replacement for this method, the call is forwarded with the same
        // arguments and the lookups below are skipped entirely.
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 19268, new Class[]{ButterKnife.Finder.class, MyWalletFragment.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 19268, new Class[]{ButterKnife.Finder.class, MyWalletFragment.class, Object.class}, Void.TYPE);
            return;
        }
        // findRequiredView fails with an error that names the quoted field when the id is absent
        // from the layout, and castView does the same when the view has a different type, so a
        // layout change breaks binding loudly rather than leaving a null field.
        target.mStatusView = ((LoadingStatusView) finder.castView((View) finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'"), R.id.status_view, "field 'mStatusView'"));
        target.mNormalView = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.normal_view, "field 'mNormalView'"), R.id.normal_view, "field 'mNormalView'"));
        target.mIntroIv = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.today_ticket_intro, "field 'mIntroIv'"), R.id.today_ticket_intro, "field 'mIntroIv'"));
        target.mFaqTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.faq, "field 'mFaqTv'"), R.id.faq, "field 'mFaqTv'"));
        target.mDayFireNums = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_firenums, "field 'mDayFireNums'"), R.id.tv_day_firenums, "field 'mDayFireNums'"));
        target.mVideoFireNums = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video_firenums, "field 'mVideoFireNums'"), R.id.tv_video_firenums, "field 'mVideoFireNums'"));
        target.mLiveFireNums = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_firenums, "field 'mLiveFireNums'"), R.id.tv_live_firenums, "field 'mLiveFireNums'"));
        target.mOtherFireNums = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_other_firenums, "field 'mOtherFireNums'"), R.id.tv_other_firenums, "field 'mOtherFireNums'"));
        target.mCurrentMoney = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_money, "field 'mCurrentMoney'"), R.id.tv_current_money, "field 'mCurrentMoney'"));
        target.mCellVideoFireNums = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_video_firenums, "field 'mCellVideoFireNums'"), R.id.ll_video_firenums, "field 'mCellVideoFireNums'"));
        target.mCellLiveFireNums = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_live_firenums, "field 'mCellLiveFireNums'"), R.id.ll_live_firenums, "field 'mCellLiveFireNums'"));
        target.mCellOtherFireNums = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_other_firenums, "field 'mCellOtherFireNums'"), R.id.ll_other_firenums, "field 'mCellOtherFireNums'"));
        target.tvVideoFiewnumsShare = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_video_firenums_share, "field 'tvVideoFiewnumsShare'"), R.id.tv_video_firenums_share, "field 'tvVideoFiewnumsShare'"));
        target.mInviteGuideLy = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.wallet_invite_tips_ly, "field 'mInviteGuideLy'"), R.id.wallet_invite_tips_ly, "field 'mInviteGuideLy'"));
        target.mInviteTips = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.wallet_invite_tips, "field 'mInviteTips'"), R.id.wallet_invite_tips, "field 'mInviteTips'"));
        target.mInviteButton = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.wallet_invite_button_name, "field 'mInviteButton'"), R.id.wallet_invite_button_name, "field 'mInviteButton'"));
        // The RecyclerView is bound in every configuration, even though the fragment only shows it
        // when AppConfig2.IS_I18N is set.
        target.mRecycleView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.i18n_withdraw_listview, "field 'mRecycleView'"), R.id.i18n_withdraw_listview, "field 'mRecycleView'"));
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind so the fragment holds no views from a layout that has
        // been torn down; the list matches bind one to one and must be kept in step when a view is
        // added.
        target.mStatusView = null;
        target.mNormalView = null;
        target.mIntroIv = null;
        target.mFaqTv = null;
        target.mDayFireNums = null;
        target.mVideoFireNums = null;
        target.mLiveFireNums = null;
        target.mOtherFireNums = null;
        target.mCurrentMoney = null;
        target.mCellVideoFireNums = null;
        target.mCellLiveFireNums = null;
        target.mCellOtherFireNums = null;
        target.tvVideoFiewnumsShare = null;
        target.mInviteGuideLy = null;
        target.mInviteTips = null;
        target.mInviteButton = null;
        target.mRecycleView = null;
    }
}
