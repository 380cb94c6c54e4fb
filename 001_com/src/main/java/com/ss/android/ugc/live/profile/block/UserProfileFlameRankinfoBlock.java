/*
 * Profile block that inflates its layout and binds a clickable rank-info layout plus two text
 * views. onViewCreated subscribes to the non-null IUser stream. The click handler reads the
 * current IUser through getData. Neither the subscription nor the click changes any view.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;

public class UserProfileFlameRankinfoBlock extends LightBlock {
    @BindView(R.layout.i3w)
    View mFlameRankInfoLayout;
    @BindView(R.layout.i3u)
    TextView mFlameRankInfo;
    @BindView(R.layout.hbu)
    TextView mActivityStatusInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.id3, parent, false);
    }

    @Override
    protected void onViewCreated() {
        // Binding must come before the subscription so the fields are filled when user data
        // arrives.
        ButterKnife.bind(this, mView);
        getObservableNotNull(IUser.class).subscribe(user -> {

        });
    }


    /**
     * Reached through the generated ViewBinding, which routes clicks on the rank-info layout here
     * via a debouncing listener.
     */
    @OnClick({2131494432})
    public void jumpFlameRankInfo() {
        IUser user = getData(IUser.class);

    }
}
