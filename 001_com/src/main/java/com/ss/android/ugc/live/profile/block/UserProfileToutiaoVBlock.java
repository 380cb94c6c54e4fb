/*
 * Shows one profile row with the description from getToutiaoInfo(), and a tap on it opens that
 * info's schema URL. onViewCreated binds the views, then subscribes to the IUser stream. Each user
 * it emits decides whether the block is visible, what the row says and what a tap opens. The block
 * is hidden for org-bound or enterprise-verified accounts and for users whose getToutiaoInfo() is
 * null.
 */
package com.ss.android.ugc.live.profile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;

public class UserProfileToutiaoVBlock extends InjectableBlock2 {
    @BindView(2131497957)
    TextView mToutiaoVInfo;
    @BindView(2131496710)
    View mToutiaoVLayout;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // Every emission runs this check again, so a later user can hide a block that was shown
        // before. The click listener is replaced each time and captures the newest user.
        getObservableNotNull(IUser.class).subscribe(user -> {
            if (!(user.isBindOrgEnt() || user.isEnterpriseVerifiedAccount()) && user.getToutiaoInfo() != null) {
                getView().setVisibility(View.VISIBLE);
                String des = user.getToutiaoInfo().getDescription();
                if (!TextUtils.isEmpty(des)) {
                    mToutiaoVLayout.setVisibility(View.VISIBLE);
                    // For a description "abc", the text is the kvp string followed by ": abc". An
                    // empty or null description leaves only the kvp string.
                    mToutiaoVInfo.setText(ResourceUtils.getString(R.string.kvp) + ": " + des);
                } else {
                    mToutiaoVLayout.setVisibility(View.VISIBLE);
                    mToutiaoVInfo.setText(R.string.kvp);
                }
                mToutiaoVLayout.setOnClickListener(v -> openToutiaoSchema(user, v));
            } else {
                getView().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the schema URL when the row is tapped, from the captured user. It relies on
     * getToutiaoInfo() being non-null, which the subscriber checked before it installed the
     * listener.
     */
    final void openToutiaoSchema(IUser user, View anchor) {
        String url = user.getToutiaoInfo().getSchemaUrl();
        SchemaHelper.openScheme(mContext, url, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.idz, container, false);
    }
}
