/*
 * Binds three rank icon and avatar pairs under a root view with ButterKnife and hands them out as
 * parallel arrays: index i of getRankIcons belongs with index i of getUserAvaters, which is how
 * UserRankUtils.setGiftRankIcon walks them.
 */
package com.ss.android.ugc.live.profile.userprofilev2.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class UserFlashViewCombinHelper {

    private View rootView;

    @BindView(R.id.fdz) ImageView icon1;
    @BindView(R.id.ewa) HSImageView avatar1;

    @BindView(R.id.fe0) ImageView icon2;
    @BindView(R.id.gc4) HSImageView avatar2;

    @BindView(R.id.fe1) ImageView icon3;
    @BindView(R.id.gn0) HSImageView avatar3;

    public UserFlashViewCombinHelper(View view){
        this.rootView = view;
        // Binding happens in the constructor, so the fields are set before either getter can be
        // called.
        ButterKnife.bind(this, rootView);
    }

    /**
     * A new array is built on each call, ordered first, second, third.
     */
    public ImageView[] getRankIcons() {
        return new ImageView[] {icon1, icon2, icon3};
    }

    public HSImageView[] getUserAvaters() {
        return new HSImageView[] {avatar1, avatar2, avatar3};
    }


}
