/*
 * Connects a CircleInfoActivity to its layout. The constructor looks up eight views into the
 * activity's fields and attaches debounced click listeners to seven more views that call the
 * activity's handlers, keeping those views so unbind can detach them. unbind reverses all of this
 * once, nulling the activity's fields and the listeners so the views no longer point back at the
 * activity. Binding must happen after the activity's content view is set, and unbind may be called
 * at most once.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.search.v2.view.RoundHeaderListLayout;

public class CircleInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; it doubles as the flag that rejects a second unbind.
     */
    private CircleInfoActivity target;
    /**
     * Views with listeners are kept only so unbind can remove their listeners; the activity never
     * receives them.
     */
    private View backView;
    private View bulletinView;
    private View memberEntryView;
    private View coverView;
    private View attributeView;
    private View resignView;
    private View memberNicknameView;

    public CircleInfoActivity_ViewBinding(CircleInfoActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CircleInfoActivity_ViewBinding(final CircleInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.circleCoverIv = Utils.findRequiredViewAsType(source, R.id.aft, "field 'circleCoverIv'", HSImageView.class);
        target.circleNameTv = Utils.findRequiredViewAsType(source, R.id.ag4, "field 'circleNameTv'", TextView.class);
        target.circleBulletinTv = Utils.findRequiredViewAsType(source, R.id.afr, "field 'circleBulletinTv'", TextView.class);
        target.memberListHeadLayout = Utils.findRequiredViewAsType(source, R.id.fps, "field 'memberListHeadLayout'", RoundHeaderListLayout.class);
        target.circleMemberNicknameTv = Utils.findRequiredViewAsType(source, R.id.ag0, "field 'circleMemberNicknameTv'", TextView.class);
        // The red dot views are bound as plain View, so no cast is checked.
        target.memberNicknameRedDotView = Utils.findRequiredView(source, R.id.b16, "field 'memberNicknameRedDotView'");
        target.attributeTv = Utils.findRequiredViewAsType(source, R.id.ab_, "field 'attributeTv'", TextView.class);
        target.attributeRedDotView = Utils.findRequiredView(source, R.id.ab9, "field 'attributeRedDotView'");
        view = Utils.findRequiredView(source, R.id.e6v, "method 'clickBack'");
        this.backView = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable step has run on
        // the main thread, so a rapid double tap calls clickBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.b12, "method 'onClickMemberEntry'");
        this.memberEntryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMemberEntry();
            }
        });
        view = Utils.findRequiredView(source, R.id.g88, "method 'onClickResign'");
        this.resignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickResign();
            }
        });
        view = Utils.findRequiredView(source, R.id.ahv, "method 'clickToSelectCover'");
        this.coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToSelectCover();
            }
        });
        view = Utils.findRequiredView(source, R.id.aei, "method 'clickBulletin'");
        this.bulletinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBulletin();
            }
        });
        view = Utils.findRequiredView(source, R.id.b15, "method 'clickMemberNickname'");
        this.memberNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMemberNickname();
            }
        });
        view = Utils.findRequiredView(source, R.id.ab7, "method 'clickAttribute'");
        this.attributeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAttribute();
            }
        });
    }

    @Override
    public void unbind() {
        CircleInfoActivity target = this.target;
        // A second call fails here instead of reaching null fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the activity drop its view references when the layout goes
        // away.
        target.circleCoverIv = null;
        target.circleNameTv = null;
        target.circleBulletinTv = null;
        target.memberListHeadLayout = null;
        target.circleMemberNicknameTv = null;
        target.memberNicknameRedDotView = null;
        target.attributeTv = null;
        target.attributeRedDotView = null;

        // Listeners are removed before the references are dropped, so the anonymous classes, which
        // hold the activity, stop being reachable from the views.
        backView.setOnClickListener(null);
        backView = null;
        memberEntryView.setOnClickListener(null);
        memberEntryView = null;
        resignView.setOnClickListener(null);
        resignView = null;
        coverView.setOnClickListener(null);
        coverView = null;
        bulletinView.setOnClickListener(null);
        bulletinView = null;
        memberNicknameView.setOnClickListener(null);
        memberNicknameView = null;
        attributeView.setOnClickListener(null);
        attributeView = null;
    }
}
