/*
 * Profile block that shows a user's location, gender, age level and a formatted count of diamonds
 * consumed. Each IUser sent to the block updates the labels. In the IS_I18N build the gender and
 * count labels are hidden once at view creation, and displayUserDescription leaves gender alone.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class MinorUserProfileLocationBlock extends InjectableBlock2 {

    @BindView(R.id.fnp)
    TextView mLocation;

    @BindView(R.id.gef)
    TextView mSex;

    @BindView(R.id.e2h)
    TextView mAge;

    @BindView(R.id.eoa)
    TextView mSendCount;

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, mView);

        if (AppConfig2.IS_I18N) {
            mSex.setVisibility(View.GONE);
            mSendCount.setVisibility(View.GONE);
        }

        //位置，年龄
        getObservableNotNull(IUser.class)
            .subscribe(user -> {
                displayUserDescription(user.getGender(), user.getConstellation(), user.getAgeLevelDescription(), user.getCity(), user.isBirthdayValid());
                // Without stats the count label keeps its previous text.
                if (user.getStats() != null) {
                    displayUserDiamondOut(user.getStats().getDiamondConsumedCount());
                }
            });
    }

    public void displayUserDiamondOut(long diamondCount) {
        // Negative counts are shown as zero.
        if (diamondCount < 0) {
            diamondCount = 0;
        }
        mSendCount.setText(ResourceUtils.getString(R.string.j6d, DisplayCountUtils.getDisplayCount(diamondCount)));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.k, container, false);
    }

    public void displayUserDescription(int gender, String constellation, String ageLevelDescription, String someWhere, boolean isBirthdayValid) {
        if (!TextUtils.isEmpty(someWhere)) {
            mLocation.setVisibility(View.VISIBLE);
            mLocation.setText(someWhere);
        } else {
            mLocation.setVisibility(View.GONE);
        }
        if (!AppConfig2.IS_I18N) {
            // Gender 1 or 2 makes the label visible. The value 1 picks R.string.jvt and every
            // other value picks R.string.ja5, so a hidden label for other values still gets the
            // R.string.ja5 text.
            mSex.setVisibility(gender == 1 || gender == 2 ? View.VISIBLE : View.GONE);
            mSex.setText(ResourceUtils.getString(gender == 1 ? R.string.jvt : R.string.ja5));
        }

        // Age shows only when the description is non-empty and the birthday is marked valid; if
        // either check fails, the label is hidden.
        if (!TextUtils.isEmpty(ageLevelDescription) && isBirthdayValid) {
            mAge.setVisibility(View.VISIBLE);
            mAge.setText(ageLevelDescription);
        } else {
            mAge.setVisibility(View.GONE);
        }
    }
}
