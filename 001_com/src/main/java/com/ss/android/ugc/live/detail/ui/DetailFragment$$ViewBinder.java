/*
 * Wires DetailFragment to its layout: each required view is looked up by id, cast to its field
 * type and stored, and six of the views also get click listeners that call a fragment method. The
 * target is captured as final so those listeners can call back into the same fragment after bind
 * returns. After the views, two pixel dimensions are read from the context's resources into int
 * fields. unbind reverses only the view fields; the listeners stay on the views and the dimension
 * values remain.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.basemodule.view.MentionEditText;
import com.ss.android.ugc.live.flame.ui.SendFlameGiftAnimView;
import com.ss.android.ugc.live.flame.ui.SendFlameView;

public class DetailFragment$$ViewBinder<T extends DetailFragment> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A registered patch replaces the whole binding; otherwise binding runs in the order
        // below, and a missing id stops it at that view.
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 11423, new Class[]{ButterKnife.Finder.class, DetailFragment.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 11423, new Class[]{ButterKnife.Finder.class, DetailFragment.class, Object.class}, Void.TYPE);
            return;
        }
        target.detailLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.detail_layout, "field 'detailLayout'"), R.id.detail_layout, "field 'detailLayout'");
        target.mListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
        // Stored as a plain View, so no castView check is needed.
        target.mCommentLayout = (View) finder.findRequiredView(source, R.id.comment_layout, "field 'mCommentLayout'");
        // The description names both the field and the method because this view also gets a click
        // handler; the local view is reused for each such field and handler pair.
        View view = (View) finder.findRequiredView(source, R.id.comment_empty_area, "field 'mCommentEmptyArea' and method 'onCommentOutsideClick'");
        target.mCommentEmptyArea = view;
        // ButterKnife's debouncing listener ignores further clicks on any such listener until a
        // posted re-enable runs on the main thread, so a burst of taps calls the fragment method
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11424, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11424, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Taps on the area outside the comment panel go to onCommentOutsideClick.
                    target.onCommentOutsideClick();
                }
            }
        });
        target.mCommentTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_title, "field 'mCommentTitle'"), R.id.comment_title, "field 'mCommentTitle'");
        target.mDanmakuSwitch = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.danmaku_switch, "field 'mDanmakuSwitch'"), R.id.danmaku_switch, "field 'mDanmakuSwitch'");
        target.mDetailView = (View) finder.findRequiredView(source, R.id.detail_view, "field 'mDetailView'");
        target.mEditLayoutView = (View) finder.findRequiredView(source, R.id.edit_layout, "field 'mEditLayoutView'");
        target.mEditLayoutViewShadow = (View) finder.findRequiredView(source, R.id.comment_edit_shadow, "field 'mEditLayoutViewShadow'");
        target.mCommentEdit = (MentionEditText) finder.castView((View) finder.findRequiredView(source, R.id.comment_edit, "field 'mCommentEdit'"), R.id.comment_edit, "field 'mCommentEdit'");
        // The cast result goes into the field while the listener below is set on the same View
        // object.
        view = (View) finder.findRequiredView(source, R.id.comment_at_btn, "field 'mAtView' and method 'clickAt'");
        target.mAtView = (ImageView) finder.castView(view, R.id.comment_at_btn, "field 'mAtView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11425, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11425, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The at-button forwards to clickAt.
                    target.clickAt();
                }
            }
        });
        // The send button is stored as a TextView field and also gets a listener.
        view = (View) finder.findRequiredView(source, R.id.comment_send, "field 'mCommentSend' and method 'sendComment'");
        target.mCommentSend = (TextView) finder.castView(view, R.id.comment_send, "field 'mCommentSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11426, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11426, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Sending happens in the fragment; the binder only forwards the click.
                    target.sendComment();
                }
            }
        });
        // close_comment is kept as an untyped View, so only the lookup can fail here.
        view = (View) finder.findRequiredView(source, R.id.close_comment, "field 'mCloseComment' and method 'onCloseComment'");
        target.mCloseComment = view;
        // Routes the close tap to onCloseComment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11427, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11427, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCloseComment();
                }
            }
        });
        // Flame-sending and flame-animation views are cast to their custom types, so a layout that
        // uses a plain view for these ids fails at bind.
        target.mSendFlameView = (SendFlameView) finder.castView((View) finder.findRequiredView(source, R.id.send_flame_view, "field 'mSendFlameView'"), R.id.send_flame_view, "field 'mSendFlameView'");
        target.mDisallowComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_disallow_comment, "field 'mDisallowComment'"), R.id.tv_disallow_comment, "field 'mDisallowComment'");
        target.mFlameCallBackView = (SendFlameGiftAnimView) finder.castView((View) finder.findRequiredView(source, R.id.flame_callback_view, "field 'mFlameCallBackView'"), R.id.flame_callback_view, "field 'mFlameCallBackView'");
        target.mSurpriseViewContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.surprise_view_container, "field 'mSurpriseViewContainer'"), R.id.surprise_view_container, "field 'mSurpriseViewContainer'");
        // SharePopView resolves from this same package, which is why it has no import.
        target.mSharePopView = (SharePopView) finder.castView((View) finder.findRequiredView(source, R.id.share_pop_view, "field 'mSharePopView'"), R.id.share_pop_view, "field 'mSharePopView'");
        // The shop icon is both a typed ImageView field and a click source.
        view = (View) finder.findRequiredView(source, R.id.video_shop_icon, "field 'mVideoShopIcon' and method 'onShopIconClicked'");
        target.mVideoShopIcon = (ImageView) finder.castView(view, R.id.video_shop_icon, "field 'mVideoShopIcon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11428, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11428, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The shop icon tap goes to onShopIconClicked.
                    target.onShopIconClicked();
                }
            }
        });
        // The whole shop item container is clickable as one area and is stored as an untyped View.
        view = (View) finder.findRequiredView(source, R.id.video_shop_item_container, "field 'mVideoShopItemContainer' and method 'onShopItemClicked'");
        target.mVideoShopItemContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11429, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11429, new Class[]{View.class}, Void.TYPE);
                } else {
                    // A tap anywhere on the container goes to onShopItemClicked.
                    target.onShopItemClicked();
                }
            }
        });
        // The image, title and price views inside the shop item are bound without listeners of
        // their own.
        target.mVideoShopItemImageView = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.video_shop_item_image, "field 'mVideoShopItemImageView'"), R.id.video_shop_item_image, "field 'mVideoShopItemImageView'");
        target.mVideoShopItemTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.video_shop_item_title, "field 'mVideoShopItemTitleView'"), R.id.video_shop_item_title, "field 'mVideoShopItemTitleView'");
        target.mVideoShopItemPriceView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.video_shop_item_price, "field 'mVideoShopItemPriceView'"), R.id.video_shop_item_price, "field 'mVideoShopItemPriceView'");
        // The promotion bubble is the last view bound before the dimension values are read.
        target.mPromotionBubbleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.video_promotion_bubble, "field 'mPromotionBubbleView'"), R.id.video_promotion_bubble, "field 'mPromotionBubbleView'");
        // finder.getContext resolves a Context from the source object, which is what gives access
        // to the resources.
        Resources resources = finder.getContext(source).getResources();
        // getDimensionPixelSize converts the dimension to whole pixels for the current density,
        // rounding so that a non-zero size gives at least one pixel.
        target.mEditLayoutHeight = resources.getDimensionPixelSize(R.dimen.detail_edit_layout_height);
        target.mTitleHeight = resources.getDimensionPixelSize(R.dimen.detail_avatar_container_height);
    }

    @Override
    public void unbind(T target) {
        // Nulls the twenty-four view fields in the order they were bound; mEditLayoutHeight and
        // mTitleHeight are ints and keep the values read at bind.
        target.detailLayout = null;
        target.mListView = null;
        target.mCommentLayout = null;
        target.mCommentEmptyArea = null;
        target.mCommentTitle = null;
        target.mDanmakuSwitch = null;
        target.mDetailView = null;
        target.mEditLayoutView = null;
        target.mEditLayoutViewShadow = null;
        target.mCommentEdit = null;
        target.mAtView = null;
        target.mCommentSend = null;
        target.mCloseComment = null;
        target.mSendFlameView = null;
        target.mDisallowComment = null;
        target.mFlameCallBackView = null;
        target.mSurpriseViewContainer = null;
        target.mSharePopView = null;
        target.mVideoShopIcon = null;
        target.mVideoShopItemContainer = null;
        target.mVideoShopItemImageView = null;
        target.mVideoShopItemTitleView = null;
        target.mVideoShopItemPriceView = null;
        target.mPromotionBubbleView = null;
    }
}
