/*
 * Wires the login dialog's clickable views to its single click handler. bind looks up ten views by
 * id in the inflated layout, each of which must be present, and gives each one a debouncing
 * listener whose doClick passes the clicked view to the target's onClick, where the view's id
 * decides the action. Every method and listener first asks PatchProxy whether a hot patch replaces
 * it and, if so, runs the patch instead of its own body. unbind has nothing to release, because
 * bind stores nothing on the target.
 */
package com.ss.android.ugc.live.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

/**
 * ButterKnife.bind on a LiveI18nLoginDialog runs this binder; the type parameter lets the
 * listeners call target.onClick without a cast.
 */
public class LiveI18nLoginDialog$$ViewBinder<T extends LiveI18nLoginDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Patch redirect that PatchProxy consults for this class's methods; each anonymous listener
     * below carries its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * source is the root view handed to ButterKnife.bind from onCreateView, and finder resolves
     * every id inside it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // When a patch covers bind, the patch does the whole binding and returns early, so none of
        // the listeners below are set by this code.
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 13314, new Class[]{ButterKnife.Finder.class, LiveI18nLoginDialog.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 13314, new Class[]{ButterKnife.Finder.class, LiveI18nLoginDialog.class, Object.class}, Void.TYPE);
            return;
        }
        // findRequiredView throws when the id is absent from the layout, and the quoted text names
        // the handler in that error; both layouts the dialog can inflate must therefore contain
        // all ten ids.
        View view = (View) finder.findRequiredView(source, R.id.terms_of_services, "method 'onClick'");
        // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a quick
        // double tap reaches onClick once; the same view variable is reused for each lookup below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // With a patch installed for this listener, the patch handles the click in place
                // of target.onClick.
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13315, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13315, new Class[]{View.class}, Void.TYPE);
                } else {
                    // All ten listeners call the same handler, which tells them apart only by
                    // view.getId().
                    target.onClick(view);
                }
            }
        });
        // The policy links go to the handler too, which maps each of these ids to the in-app page
        // it opens.
        view = (View) finder.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13317, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13317, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(view);
                }
            }
        });
        view = (View) finder.findRequiredView(source, R.id.community_policy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13318, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13318, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(view);
                }
            }
        });
        // The close button is routed through the same handler, which dismisses the dialog.
        view = (View) finder.findRequiredView(source, R.id.close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13319, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13319, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(view);
                }
            }
        });
        // The five platform buttons make the handler set the login platform and start
        // authorization; in the alternate layout some of these views are hidden, but they are
        // still bound here.
        view = (View) finder.findRequiredView(source, R.id.facebook_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13320, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13320, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(view);
                }
            }
        });
        view = (View) finder.findRequiredView(source, R.id.kakao_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13321, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13321, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(view);
                }
            }
        });
        view = (View) finder.findRequiredView(source, R.id.google_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13322, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13322, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(view);
                }
            }
        });
        view = (View) finder.findRequiredView(source, R.id.twitter_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13323, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13323, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(view);
                }
            }
        });
        view = (View) finder.findRequiredView(source, R.id.line_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13324, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13324, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(view);
                }
            }
        });
        // The feedback link is bound last; the handler opens the feedback screen and logs a report
        // event for it.
        view = (View) finder.findRequiredView(source, R.id.report_text, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13316, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13316, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(view);
                }
            }
        });
    }

    /**
     * Empty because bind assigns no fields on target; the listeners remain on the views until
     * those views are discarded.
     */
    @Override
    public void unbind(T target) {
    }
}
