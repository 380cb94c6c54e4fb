/*
 * Connects MyProfileVideosBlock to its inflated layout. The constructor finds each required view
 * by id and stores it in the block's field. Clickable views also get a debouncing listener that
 * calls a block handler: sensorFollowView calls handleGuideClick, draftContainer calls
 * handleFirstCellClick, coverTwo to coverFour call handleVideoCoverClick, and profileCellItem
 * calls handleMyVideosCell. coverOne and the remaining views get no listener. unbind undoes all of
 * this once, and afterwards the block must not touch its views.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.ProfileCellItem;
import com.ss.android.ugc.live.widget.FirstVideoGuideView;
import com.ss.android.ugc.live.widget.SensorFollowView;

public class MyProfileVideosBlock_ViewBinding implements Unbinder {
    /**
     * The block being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MyProfileVideosBlock target;
    /**
     * These six fields keep the clickable views so that unbind can still detach their listeners
     * after the block's own fields are cleared.
     */
    private View sensorFollowViewClickTarget;
    private View draftContainerView;
    private View coverTwoView;
    private View coverThreeView;
    private View coverFourView;
    private View profileCellItemView;

    public MyProfileVideosBlock_ViewBinding(MyProfileVideosBlock target, View source) {
        this.target = target;


        View view;
        // findRequiredView fails with an exception that carries the given description when source
        // has no view with this id, and castView then checks the type. The found view is kept in a
        // local so its listener can be set after the cast.
        target.sensorFollowView = Utils.castView(view =

                        Utils.findRequiredView(source, R.id.amr, "field 'sensorFollowView' and method 'handleGuideClick'"),
                R.id.amr, "field 'sensorFollowView'",
                SensorFollowView.class);
        this.sensorFollowViewClickTarget = view;
        // Taps pass through a DebouncingOnClickListener before reaching handleGuideClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleGuideClick();
            }
        });

        // Views that have no handler are only found and type-checked.
        target.firstVideoGuideView = Utils.findRequiredViewAsType(source, R.id.amq, "field 'firstVideoGuideView'",
                FirstVideoGuideView.class);
        target.llVideos = Utils.findRequiredViewAsType(source, R.id.fn2, "field 'llVideos'",
                LinearLayout.class);

        View view2;
        // A draftContainer tap goes to handleFirstCellClick, which either opens the draft screen
        // or falls back to a cover tap.
        target.draftContainer = Utils.castView(view2 =

                        Utils.findRequiredView(source, R.id.epz, "field 'draftContainer' and method 'handleFirstCellClick'"),
                R.id.epz, "field 'draftContainer'",
                RelativeLayout.class);
        this.draftContainerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleFirstCellClick();
            }
        });

        target.draftCoverContainer = Utils.findRequiredViewAsType(source, R.id.eq2, "field 'draftCoverContainer'",
                RelativeLayout.class);
        target.draftCover = Utils.findRequiredViewAsType(source, R.id.eq0, "field 'draftCover'",
                ImageView.class);
        target.coverOne = Utils.findRequiredViewAsType(source, R.id.h4y, "field 'coverOne'",
                ImageView.class);

        View view4;
        // coverTwo, coverThree and coverFour all share handleVideoCoverClick. coverOne gets no
        // listener here.
        target.coverTwo = Utils.castView(view4 =

                        Utils.findRequiredView(source, R.id.h52, "field 'coverTwo' and method 'handleVideoCoverClick'"),
                R.id.h52, "field 'coverTwo'",
                ImageView.class);
        this.coverTwoView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleVideoCoverClick();
            }
        });

        View view5;
        target.coverThree = Utils.castView(view5 =

                        Utils.findRequiredView(source, R.id.h51, "field 'coverThree' and method 'handleVideoCoverClick'"),
                R.id.h51, "field 'coverThree'",
                ImageView.class);
        this.coverThreeView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleVideoCoverClick();
            }
        });

        View view6;
        target.coverFour = Utils.castView(view6 =

                        Utils.findRequiredView(source, R.id.h4w, "field 'coverFour' and method 'handleVideoCoverClick'"),
                R.id.h4w, "field 'coverFour'",
                ImageView.class);
        this.coverFourView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleVideoCoverClick();
            }
        });

        target.hintDraft = Utils.findRequiredViewAsType(source, R.id.f5t, "field 'hintDraft'",
                TextView.class);

        View view8;
        // A cell tap goes to handleMyVideosCell, which skips the activity check that
        // handleVideoCoverClick makes.
        target.profileCellItem = Utils.castView(view8 =

                        Utils.findRequiredView(source, R.id.fuj, "field 'profileCellItem' and method 'handleMyVideosCell'"),
                R.id.fuj, "field 'profileCellItem'",
                ProfileCellItem.class);
        this.profileCellItemView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleMyVideosCell();
            }
        });
    }


    /**
     * Runs at most once: a second call finds target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        MyProfileVideosBlock myProfileVideosBlock = this.target;
        if (myProfileVideosBlock == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled before anything else, so a repeated call fails fast. Every bound
            // field of the block is then set to null, so the block must not use its views after
            // this.
            this.target = null;
            myProfileVideosBlock.sensorFollowView = null;
            myProfileVideosBlock.firstVideoGuideView = null;
            myProfileVideosBlock.llVideos = null;
            myProfileVideosBlock.draftContainer = null;
            myProfileVideosBlock.draftCoverContainer = null;
            myProfileVideosBlock.draftCover = null;
            myProfileVideosBlock.coverOne = null;
            myProfileVideosBlock.coverTwo = null;
            myProfileVideosBlock.coverThree = null;
            myProfileVideosBlock.coverFour = null;
            myProfileVideosBlock.hintDraft = null;
            myProfileVideosBlock.profileCellItem = null;
            // The kept views lose their listeners so they can no longer call into the block, and
            // then the references are dropped.
            this.sensorFollowViewClickTarget.setOnClickListener(null);
            this.sensorFollowViewClickTarget = null;
            this.draftContainerView.setOnClickListener(null);
            this.draftContainerView = null;
            this.coverTwoView.setOnClickListener(null);
            this.coverTwoView = null;
            this.coverThreeView.setOnClickListener(null);
            this.coverThreeView = null;
            this.coverFourView.setOnClickListener(null);
            this.coverFourView = null;
            this.profileCellItemView.setOnClickListener(null);
            this.profileCellItemView = null;
        }
    }
}
