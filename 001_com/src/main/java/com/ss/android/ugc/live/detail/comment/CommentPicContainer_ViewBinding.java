/*
 * Binds three HSImageView children of a CommentPicContainer and routes their clicks to
 * onClickPic1, onClickPic2 and onClickPic3. The constructor looks up each view by id, stores it in
 * the target's field and keeps the raw view, so unbind can later detach its listener. unbind may
 * run only once; it clears the target's three fields, removes all three listeners and drops its
 * own references.
 */
package com.ss.android.ugc.live.detail.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class CommentPicContainer_ViewBinding implements Unbinder {
    private CommentPicContainer target;
    private View picView1;
    private View picView2;
    private View picView3;

    /**
     * Uses the container itself as the root of the search, which requires CommentPicContainer to
     * be a View whose children include the three ids.
     */
    public CommentPicContainer_ViewBinding(CommentPicContainer target) {
        this(target, target);
    }

    public CommentPicContainer_ViewBinding(final CommentPicContainer target, View view) {
        this.target = target;
        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // an HSImageView. A layout without these ids therefore fails at bind time rather than at
        // the first click.
        View findRequiredView = Utils.findRequiredView(view, R.id.g01, "field 'imageView1' and method 'onClickPic1'");
        target.imageView1 = Utils.castView(findRequiredView, R.id.g01, "field 'imageView1'", HSImageView.class);
        this.picView1 = findRequiredView;
        // DebouncingOnClickListener ignores further clicks until the re-enable task posted by the
        // first click has run, so a rapid double tap reaches onClickPic1 only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onClickPic1();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.g02, "field 'imageView2' and method 'onClickPic2'");
        target.imageView2 = Utils.castView(findRequiredView2, R.id.g02, "field 'imageView2'", HSImageView.class);
        this.picView2 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onClickPic2();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.g03, "field 'imageView3' and method 'onClickPic3'");
        target.imageView3 = Utils.castView(findRequiredView3, R.id.g03, "field 'imageView3'", HSImageView.class);
        this.picView3 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                target.onClickPic3();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CommentPicContainer t = this.target;
        // A second call finds target already null and throws, so double unbinding fails loudly
        // instead of touching released views.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        t.imageView1 = null;
        t.imageView2 = null;
        t.imageView3 = null;
        this.picView1.setOnClickListener(null);
        this.picView1 = null;
        this.picView2.setOnClickListener(null);
        this.picView2 = null;
        this.picView3.setOnClickListener(null);
        this.picView3 = null;
    }
}
