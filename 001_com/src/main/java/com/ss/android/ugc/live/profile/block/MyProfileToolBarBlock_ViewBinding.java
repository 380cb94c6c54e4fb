/*
 * Connects a MyProfileToolBarBlock to its inflated layout. It looks up required views by id,
 * assigns the block's fields, and attaches debounced click listeners to the friend, share-profile
 * and settings views, which call the matching block methods. unbind clears the fields and removes
 * all three listeners, and can run only once.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.NumberDotView;

public class MyProfileToolBarBlock_ViewBinding implements Unbinder {
    private MyProfileToolBarBlock target;
    private View friendView;
    private View settingView;
    private View shareProfileView;

    public MyProfileToolBarBlock_ViewBinding(final MyProfileToolBarBlock target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the layout lacks the id, and the description
        // string is used in that failure's message.
        target.mHeader = Utils.findRequiredView(source, R.id.g1w, "field 'mHeader'");
        target.mSettingRedPoint = Utils.findRequiredView(source, R.id.gee, "field 'mSettingRedPoint'");
        // The friend view serves as both a field and a click target, so it is stored here too so
        // that unbind can detach it.
        view = Utils.findRequiredView(source, R.id.ezd, "field 'friend' and method 'friend'");
        target.friend = view;
        friendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.friend();
            }
        });
        target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.h34, "field 'mUserNickName'", TextView.class);
        target.findFriendRedDotView = Utils.findRequiredViewAsType(source, R.id.fwk, "field 'findFriendRedDotView'", NumberDotView.class);

        view = Utils.findRequiredView(source, R.id.gf4, "field 'shareProfile' and method 'shareProfile'");
        target.shareProfile = view;
        shareProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareProfile();
            }
        });
        // The settings button has no field on the block. It is kept only in settingView so its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.ged, "method 'clickSetting'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSetting();
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileToolBarBlock target = this.target;
        // The target reference is nulled on the first call, which makes a repeated unbind throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeader = null;
        target.mSettingRedPoint = null;
        target.friend = null;
        target.mUserNickName = null;
        target.findFriendRedDotView = null;
        target.shareProfile = null;

        // The listeners are detached after the fields are nulled. This works because the views are
        // held in this object's own fields.
        friendView.setOnClickListener(null);
        friendView = null;
        shareProfileView.setOnClickListener(null);
        shareProfileView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
