/*
 * Profile block showing the user's city, gender, age and diamonds-sent count, plus a flame-rank
 * view that FlameRankViewHelper adds to a container. onViewCreated binds the views and hides the
 * count in the I18N build. It then creates the helper, which must exist before the subscription
 * uses it. For each emitted IUser, it fills the description, fills the count when stats exist, and
 * passes the user to the helper.
 */
package com.ss.android.ugc.live.profile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.NumberFormatter;
import com.ss.android.ugc.live.detail.ui.flamerank.FlameRankViewHelper;

public class UserProfileLocationBlock extends LightBlock {
    @BindView(R.layout.hcx)
    TextView mAge;
    @BindView(2131495728)
    TextView mLocation;
    @BindView(2131496952)
    TextView mSex;
    @BindView(R.layout.bkd)
    TextView mSendCount;
    private FlameRankViewHelper flameRankHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.idh, parent, false);
    }

    /**
     * Adds nothing beyond LightBlock's own callback handling.
     */
    @Override
    protected void onBlockCallback() {
        super.onBlockCallback();
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // Only visibility changes here; displayUserDiamondOut still sets the count text while it
        // is hidden.
        if (AppConfig2.IS_I18N) {
            mSendCount.setVisibility(View.GONE);
        }

        flameRankHelper = new FlameRankViewHelper(getFragment());
        // Looked up once outside the subscription, so every emission hands the helper the same
        // container.
        FrameLayout rankViewContainer = mView.findViewById(R.id.ahc);
        getObservableNotNull(IUser.class).subscribe(user-> {
            this.displayUserDescription(user.getGender(), user.getConstellation(), user.getAgeLevelDescription(), user.getCity(), user.isBirthdayValid());
            // Users without stats keep whatever count text was set earlier, since nothing is
            // written in that case.
            if (user.getStats() != null) {
                this.displayUserDiamondOut(user.getStats().getDiamondConsumedCount());
            }
            flameRankHelper.addView(rankViewContainer, user, 2, null);
        });
    }

    public void displayUserDiamondOut(long count) {
        // Negative counts clamp to zero: -5 is formatted by NumberFormatter as 0.
        if (count < 0) {
            count = 0L;
        }
        mSendCount.setText(ResourceUtils.getString(R.string.j6d, NumberFormatter.getDisplayCount(count)));
    }

    public void displayUserDescription(int gender, String constellation, String age, String city, boolean shouldDisplayAge) {
        // An empty or null city hides the location view instead of showing blank text.
        if (!TextUtils.isEmpty(city)) {
            mLocation.setVisibility(View.VISIBLE);
            mLocation.setText(city);
        } else {
            mLocation.setVisibility(View.GONE);
        }
        // Only gender 1 or 2 shows the label; 1 picks one string and every other value picks the
        // other, so text is set even while the view is hidden, e.g. gender 0 gets the second
        // string but stays GONE.
        mSex.setVisibility(gender == 1 || gender == 2 ? View.VISIBLE : View.GONE);
        mSex.setText(ResourceUtils.getString(gender == 1 ? R.string.jvt : R.string.ja5));
        // Age needs both non-empty text and the birthday flag: "25" with shouldDisplayAge false
        // still hides the view.
        if (!TextUtils.isEmpty(age) && shouldDisplayAge) {
            mAge.setVisibility(View.VISIBLE);
            mAge.setText(age);
        } else {
            mAge.setVisibility(View.GONE);
        }
    }

}
