/*
 * Binds the follow block's views from the inflated layout into its fields and attaches debounced
 * click listeners that call the block's onFollow or createChat. unbind clears the same seven
 * fields. Each method, including every click handler, first asks PatchProxy whether a patch
 * redirects it; if so it runs the patched body through accessDispatch, and otherwise the normal
 * body.
 */
package com.ss.android.ugc.live.profile.userprofile.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class UserProfileFollowBlock$$ViewBinder<T extends UserProfileFollowBlock> implements ButterKnife.ViewBinder<T> {
    /**
     * PatchProxy reads this static field on every call to decide whether a patched body replaces
     * the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserProfileFollowBlock$$ViewBinder() {
    }

    /**
     * findRequiredView throws if an id is absent from the source view, and its description string
     * names the field and method in that error, so a layout without one of these ids fails here
     * rather than later.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        if(PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 15194, new Class[]{ButterKnife.Finder.class, UserProfileFollowBlock.class, Object.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 15194, new Class[]{ButterKnife.Finder.class, UserProfileFollowBlock.class, Object.class}, Void.TYPE);
        }else{
            target.mUnFollowLy = (FrameLayout)((FrameLayout)finder.castView((View) finder.findRequiredView(source, R.id.follow_frame_layout, "field 'mUnFollowLy'"), R.id.follow_frame_layout, "field 'mUnFollowLy'"));
            // The view is looked up once and used twice, both cast into the field and given the
            // click listener, which is why the description names both.
            View view = (View) finder.findRequiredView(source, R.id.follow_header, "field 'mFollowHeader' and method 'onFollow'");
            target.mFollowHeader = (TextView)((TextView)finder.castView(view, R.id.follow_header, "field 'mFollowHeader'"));
            // DebouncingOnClickListener ignores further clicks until the current click's reset is
            // posted back, so a fast double tap does not start two follow requests.
            view.setOnClickListener(new DebouncingOnClickListener() {

                public void doClick(View v) {
                    if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15195, new Class[]{View.class}, Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15195, new Class[]{View.class}, Void.TYPE);
                    }else{
                        target.onFollow();
                    }
                }
            });
            // mProgressHeader is a plain View, so no castView step is needed.
            target.mProgressHeader = (View) finder.findRequiredView(source, R.id.follow_header_progress, "field 'mProgressHeader'");
            target.mFollowedLy = (LinearLayout)((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.follow_chat_ly, "field 'mFollowedLy'"), R.id.follow_chat_ly, "field 'mFollowedLy'"));
            view = (View)finder.findRequiredView(source, R.id.profile_follow_state, "field 'mFollowState' and method 'onFollow'");
            target.mFollowState = (ImageView)((ImageView)finder.castView(view, R.id.profile_follow_state, "field 'mFollowState'"));
            // The state icon routes to the same onFollow as the header; onFollow itself decides
            // between follow and unfollow from the user's current status.
            view.setOnClickListener(new DebouncingOnClickListener() {

                public void doClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15196, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15196, new Class[]{View.class}, Void.TYPE);
                    } else {
                        target.onFollow();
                    }
                }
            });
            // The chat view is the only one bound to createChat.
            view = (View)finder.findRequiredView(source, R.id.profile_follow_chat, "field 'mFollowChat' and method 'createChat'");
            target.mFollowChat = (TextView)((TextView)finder.castView(view, R.id.profile_follow_chat, "field 'mFollowChat'"));
            view.setOnClickListener(new DebouncingOnClickListener() {

                public void doClick(View v) {
                    if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15197, new Class[]{View.class}, Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15197, new Class[]{View.class}, Void.TYPE);
                    }else{
                        target.createChat();
                    }
                }
            });
            // The unfollow button also calls onFollow, which takes its unfollow path whenever the
            // follow status is non-zero.
            view = (View)finder.findRequiredView(source, R.id.profile_unfollow, "field 'mUnFollowButton' and method 'onFollow'");
            target.mUnFollowButton = (TextView)((TextView)finder.castView(view, R.id.profile_unfollow, "field 'mUnFollowButton'"));
            view.setOnClickListener(new DebouncingOnClickListener() {

                public void doClick(View v) {
                    if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15198, new Class[]{View.class}, Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15198, new Class[]{View.class}, Void.TYPE);
                    }else{
                        target.onFollow();
                    }
                }
            });
        }
    }

    /**
     * Only the fields are cleared; the listeners stay on the views and still hold the target.
     */
    public void unbind(T target) {
        target.mUnFollowLy = null;
        target.mFollowHeader = null;
        target.mProgressHeader = null;
        target.mFollowedLy = null;
        target.mFollowState = null;
        target.mFollowChat = null;
        target.mUnFollowButton = null;
    }
}
