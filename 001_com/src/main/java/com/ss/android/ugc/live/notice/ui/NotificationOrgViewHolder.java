/*
 * Renders an organization notification row: header text with tappable spans, the message body
 * fitted to the width left beside the avatar, the receive time, the avatar and a button. The
 * button's colors, background and text depend on whether the current user's org binding points at
 * the row's user. bind stores the item and its content, and the click handlers read those stored
 * fields, so they act on the last bound item. Tapping the button asks the activity-scoped
 * NotificationViewModel to join with the item's org token and the user's nickname unless already
 * bound. Tapping the avatar opens the profile and logs the click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.OrgEntBindInfo;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;
import com.ss.android.ugc.live.notice.util.NoticeTextUtils;
import com.ss.android.ugc.live.notice.util.NoticeValidator;
import com.ss.android.ugc.live.notice.util.NoticeViewUtils;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

public class NotificationOrgViewHolder extends NotificationViewHolder {
    /**
     * Supplies the current user for the binding check.
     */
    private IUserCenter userCenter;
    /**
     * Used to get the activity-scoped NotificationViewModel when joining.
     */
    private NotificationViewModelFactory viewModelFactory;
    @BindView(R.layout.hsm)
    TextView contentView;
    @BindView(R.layout.hsn)
    TextView contentViewSec;
    @BindView(R.layout.hsp)
    TextView contentViewTime;
    @BindView(2131496846)
    TextView seeMoreBtn;
    @BindView(R.layout.i_j)
    LiveHeadView mHeadView;
    /**
     * Last item passed to bind; read by the click handlers.
     */
    private NotificationItem banner;
    private NotificationContent content;

    public NotificationOrgViewHolder(View itemView, IUserCenter userCenter, NotificationViewModelFactory viewModelFactory) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.userCenter = userCenter;
        this.viewModelFactory = viewModelFactory;
    }

    public int getOtherViewWidth() {
        ViewGroup.MarginLayoutParams mHeadLP = (ViewGroup.MarginLayoutParams) this.mHeadView.getLayoutParams();
        ViewGroup.MarginLayoutParams contentLP = (ViewGroup.MarginLayoutParams) this.contentView.getLayoutParams();
        // Example: a 40px avatar with 12px and 8px margins plus content margins of 10px and 0px
        // gives 70px, which resizeContent treats as unavailable to the body text.
        return mHeadLP.leftMargin + this.mHeadView.getLayoutParams().width + mHeadLP.rightMargin + contentLP.leftMargin + contentLP.rightMargin;
    }

    @OnClick({2131496846})
    public void joinOrg() {
        User user = this.content.getUser();
        // A bound user skips the join; the cast requires the row to sit in a FragmentActivity,
        // whose view model is shared across its rows.
        if (!this.isBoundOrgUser(user)) {
            String orgToken = this.banner.getContent().getOrgToken();
            String eName = user.getNickName();
            NotificationViewModel viewModel = (NotificationViewModel) ViewModelProviders.of((FragmentActivity) this.itemView.getContext(), this.viewModelFactory).get(NotificationViewModel.class);
            viewModel.joinOrg(orgToken, eName);
        }

    }

    @OnClick({2131494786})
    public void onClickHead() {
        // Invalid items and rows without a user do nothing.
        if (NoticeValidator.isValid(this.banner)) {
            User user = this.content.getUser();
            if (user != null) {
                NoticeViewUtils.goToProfile(this.itemView.getContext(), user);
                NoticeEventUtils.mocCellClick(this.itemView.getContext(), this.banner, "click_head", false);
            }

        }
    }

    private boolean isBoundOrgUser(IUser user) {
        boolean isBound = false;
        if (user != null) {
            IUser curUser = this.userCenter.currentUser();
            if (curUser != null) {
                OrgEntBindInfo orgEntBindInfo = curUser.getOrgEntBindInfo();
                // True only when the row user, the current user and its bind info are all present
                // and the ids match; e.g. row id 7 and rawUserId 7 → bound.
                if (orgEntBindInfo != null && user.getId() == orgEntBindInfo.getRawUserId()) {
                    isBound = true;
                }
            }
        }

        return isBound;
    }

    @Override
    public void bind(NotificationItem item) {
        // Invalid items are skipped entirely, leaving the previous binding and stored fields.
        if (NoticeValidator.isValid(item)) {
            this.banner = item;
            this.content = item.getContent();
            User user = item.getContent().getUser();
            // The touch listener and LinkMovementMethod make clickable spans in the text respond
            // to taps.
            this.contentView.setOnTouchListener(NoticeTextUtils.getLister());
            this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentView.setText(NoticeTextUtils.getSpannableString(this.itemView.getContext(), user, item, false));
            this.contentViewTime.setText(item.howOldReceive());
            this.contentViewSec.setOnTouchListener(NoticeTextUtils.getLister());
            this.contentViewSec.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString spannableString = new SpannableString(item.getContent().getContent());
            // The body is fitted using the width taken by the avatar and margins.
            NoticeTextUtils.resizeContent(this.contentViewSec, spannableString, item, this.getOtherViewWidth());
            NoticeViewUtils.bindHead(this.mHeadView, this.content.getUser());
            ViewGroup.LayoutParams params = this.seeMoreBtn.getLayoutParams();
            // The button width is fixed at 80dp regardless of its text.
            params.width = ResourceUtils.dp2Px(80.0F);
            this.seeMoreBtn.setLayoutParams(params);
            // Not bound uses one style with string k4y, bound uses the other with k4w; joinOrg
            // applies the same check.
            if (!this.isBoundOrgUser(this.content.getUser())) {
                this.seeMoreBtn.setTextColor(ResourceUtils.getColor(R.color.ahm));
                this.seeMoreBtn.setBackgroundResource(R.drawable.bzj);
                this.seeMoreBtn.setText(ResourceUtils.getString(R.string.k4y));
            } else {
                this.seeMoreBtn.setTextColor(ResourceUtils.getColor(R.color.ajj));
                this.seeMoreBtn.setBackgroundResource(R.drawable.bzk);
                this.seeMoreBtn.setText(ResourceUtils.getString(R.string.k4w));
            }

        }
    }
}
