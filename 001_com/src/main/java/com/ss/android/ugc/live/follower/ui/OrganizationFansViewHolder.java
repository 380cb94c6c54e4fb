/*
 * Shows two organization fan counts from the follower extra block, the organization's own fans and
 * its members' fans total, each formatted by DisplayCountUtils. The two TextView fields are filled
 * by ButterKnife when the constructor calls ButterKnife.bind.
 */
package com.ss.android.ugc.live.follower.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.follower.model.FollowerListResponse.FollowerExtra;

public class OrganizationFansViewHolder extends BaseViewHolder2<FollowerExtra> {
    @BindView(R.id.fpy)
    TextView memberFansNum;

    @BindView(R.id.fxs)
    TextView orgFansNum;

    public static OrganizationFansViewHolder genHolder(ViewGroup parent) {
        LayoutInflater inflater = OrganizationFansInflater.createInflater(parent.getContext());
        View view = inflater.inflate(R.layout.hqt, parent, false);
        return new OrganizationFansViewHolder(view);
    }

    public OrganizationFansViewHolder(View itemView) {
        super(itemView);
        // Must run before bind, since bind writes to orgFansNum and memberFansNum, which stay null
        // until then.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(FollowerExtra data, int pos) {
        long orgCount = data.getOrgFansCount();
        orgFansNum.setText(DisplayCountUtils.getDisplayCount(orgCount));

        long memberFans = data.getOrgMemberFansTotal();
        memberFansNum.setText(DisplayCountUtils.getDisplayCount(memberFans));
    }
}
