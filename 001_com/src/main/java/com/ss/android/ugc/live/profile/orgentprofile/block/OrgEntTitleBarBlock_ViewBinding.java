/*
 * Wires OrgEntTitleBarBlock to its title bar layout. The constructor finds each required view
 * under source, assigns the block's view fields and attaches debounced click listeners, and unbind
 * nulls those fields and removes the listeners. The header background and both back icons route to
 * the block's onClick, which tells them apart by view id, while the white and black share icons
 * both call handleSharing. The nickname text and the divider are bound as fields only, and calling
 * unbind a second time throws.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class OrgEntTitleBarBlock_ViewBinding implements Unbinder {
    private OrgEntTitleBarBlock target;

    private View backgroundView;
    private View backWhiteView;
    private View backBlackView;
    private View shareWhiteView;
    private View shareBlackView;

    public OrgEntTitleBarBlock_ViewBinding(final OrgEntTitleBarBlock target, View source) {
        this.target = target;

        View view;
        // The header background is both a field and a click target; its id is the one onClick
        // treats as scroll-to-top rather than back.
        view = Utils.findRequiredView(source, R.id.e81, "field 'mBackground' and method 'onClick'");
        target.mBackground = view;
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The white and black back icons share one handler; the block shows one or the other
        // depending on scroll, so whichever is visible navigates back.
        view = Utils.findRequiredView(source, R.id.e6z, "field 'ivBackWhite' and method 'onClick'");
        target.ivBackWhite = Utils.castView(view, R.id.e6z, "field 'ivBackWhite'", ImageView.class);
        backWhiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.e6x, "field 'ivBackBlack' and method 'onClick'");
        target.ivBackBlack = Utils.castView(view, R.id.e6x, "field 'ivBackBlack'", ImageView.class);
        backBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.fvc, "field 'mUserNickName'", TextView.class);
        // Both share icons call handleSharing with no argument, so the menu is the same whichever
        // colour variant is showing.
        view = Utils.findRequiredView(source, R.id.ec1, "field 'ivShareWhite' and method 'handleSharing'");
        target.ivShareWhite = Utils.castView(view, R.id.ec1, "field 'ivShareWhite'", ImageView.class);
        shareWhiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleSharing();
            }
        });
        view = Utils.findRequiredView(source, R.id.ec0, "field 'ivShareBlack' and method 'handleSharing'");
        target.ivShareBlack = Utils.castView(view, R.id.ec0, "field 'ivShareBlack'", ImageView.class);
        shareBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleSharing();
            }
        });
        // The divider is only shown or hidden by the block and gets no listener.
        target.mHeadDivider = Utils.findRequiredView(source, R.id.f53, "field 'mHeadDivider'");
    }

    @Override
    public void unbind() {
        OrgEntTitleBarBlock target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackground = null;
        target.ivBackWhite = null;
        target.ivBackBlack = null;
        target.mUserNickName = null;
        target.ivShareWhite = null;
        target.ivShareBlack = null;
        target.mHeadDivider = null;

        // Listeners are cleared before the references are dropped, so the views stop keeping the
        // anonymous listeners, and through them the target, reachable.
        backgroundView.setOnClickListener(null);
        backgroundView = null;
        backWhiteView.setOnClickListener(null);
        backWhiteView = null;
        backBlackView.setOnClickListener(null);
        backBlackView = null;
        shareWhiteView.setOnClickListener(null);
        shareWhiteView = null;
        shareBlackView.setOnClickListener(null);
        shareBlackView = null;
    }
}
