/*
 * Shows a circular avatar image with a smaller circular badge icon pinned to its bottom-right
 * corner, both loaded through Fresco. The constructor reads the two sizes from XML attributes,
 * falling back to 100dp and 42dp. It then builds one SimpleDraweeView per image with a corner
 * radius of half its size, and starts with the badge hidden. setAvatar fills the large image from
 * a model or a drawable resource, and setIcon both fills the badge and shows or hides it.
 */
package com.ss.android.ies.live.sdk.chatroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ies.live.sdk.R;
import com.ss.android.ies.live.sdk.inject.AppGraph;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.live.core.utils.FrescoHelper;

public class AvatarIconView extends FrameLayout {

    /**
     * Hook checked by PatchProxy at the start of each public method. When PatchProxy.isSupport
     * reports a redirect for that method, the call is handed to PatchProxy.accessDispatch and the
     * normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SimpleDraweeView avatarView;
    private SimpleDraweeView iconView;
    /**
     * Pixel sizes used both for the layout params and for the decode size requested in
     * FrescoHelper.bindImage, so each image is laid out and loaded at the same square size.
     */
    private int avatarSize;
    private int iconSize;

    public AvatarIconView(Context context) {
        this(context, null);
    }

    public AvatarIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These defaults are what a view built from code gets, since attrs is null there and the
        // block below is skipped.
        avatarSize = (int) UIUtils.dip2Px(context, 100);
        iconSize = (int) UIUtils.dip2Px(context, 42);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarIconView);
            avatarSize = a.getDimensionPixelSize(R.styleable.AvatarIconView_avatar_size, avatarSize);
            iconSize = a.getDimensionPixelSize(R.styleable.AvatarIconView_icon_size, iconSize);
            // Returns the TypedArray to its pool, so it has to come after both dimension reads.
            a.recycle();
        }

        // initialize avatar view
        avatarView = new SimpleDraweeView(context);
        avatarView.setLayoutParams(new LayoutParams(avatarSize, avatarSize));
        final GenericDraweeHierarchy avatarHierarchy =
                new GenericDraweeHierarchyBuilder(this.getResources())
                        .build();
        RoundingParams params = new RoundingParams();
        // A corner radius of half the side turns the square into a circle; with the 100dp default
        // the radius is 50dp. Integer division drops an odd pixel, so a 301px side gives a 150px
        // radius.
        params.setCornersRadius(avatarSize / 2);
        avatarHierarchy.setRoundingParams(params);
        avatarView.setHierarchy(avatarHierarchy);
        // Added first, so the avatar is drawn beneath the badge that is added after it.
        addView(avatarView);

        // initialize icon view
        iconView = new SimpleDraweeView(context);
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        // FrameLayout child gravity pins the badge to the frame's lower-right corner, on top of
        // the avatar's edge.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        iconView.setLayoutParams(layoutParams);

        final GenericDraweeHierarchy iconHierarchy =
                new GenericDraweeHierarchyBuilder(this.getResources())
                        .build();
        RoundingParams iconParams = new RoundingParams();
        iconParams.setCornersRadius(iconSize / 2);
        iconHierarchy.setRoundingParams(iconParams);
        iconView.setHierarchy(iconHierarchy);
        addView(iconView);
        // The badge stays hidden until setIcon receives a non-null model.
        iconView.setVisibility(INVISIBLE);
    }

    public void setAvatar(ImageModel avatar) {
        if (PatchProxy.isSupport(new Object[]{avatar}, this, changeQuickRedirect, false, 3643, new Class[]{ImageModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{avatar}, this, changeQuickRedirect, false, 3643, new Class[]{ImageModel.class}, Void.TYPE);
        } else {
            // A null model is ignored and leaves whatever image the avatar already shows.
            if (avatar != null) {
                FrescoHelper.bindImage(avatarView, avatar, avatarSize, avatarSize, ((AppGraph) AppGraphHolder.graph()).frescoListenerFactory());
            }
        }
    }

    public void setAvatar(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 3644, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 3644, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            FrescoHelper.bindDrawableResource(avatarView, resId);
        }
    }

    public void setIcon(ImageModel icon) {
        if (PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, false, 3645, new Class[]{ImageModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{icon}, this, changeQuickRedirect, false, 3645, new Class[]{ImageModel.class}, Void.TYPE);
        } else {
            // Unlike setAvatar, a null icon is acted on: the badge is hidden, so passing null
            // clears a badge shown earlier.
            if (icon != null) {
                FrescoHelper.bindImage(iconView, icon, iconSize, iconSize, ((AppGraph) AppGraphHolder.graph()).frescoListenerFactory());
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(INVISIBLE);
            }
        }
    }
}
