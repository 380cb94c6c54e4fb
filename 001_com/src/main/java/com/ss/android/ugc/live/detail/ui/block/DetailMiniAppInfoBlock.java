/*
 * Shows a mini-app tag (icon and name) on a video detail page for media whose commerce info allows
 * it, and opens the mini-app when tapped. onCreate fetches the commerce service, which later
 * drives both the layout choice and the icon choice. Once the view exists, doOnViewCreated binds
 * the views and keeps the tag hidden; only when a qualifying Media arrives does onBlockReady run
 * initBlock, which fills in and shows the tag and logs a show event. Live-preview and
 * enterprise-phone-widget signals then fade or hide the tag, and clicks log two events after
 * opening the mini-app scheme.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.lightblock.LightTagBlock;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MicroAppInfo;
import com.ss.android.ugc.core.utils.V3Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

public class DetailMiniAppInfoBlock extends LightTagBlock {
    @BindView(R.id.ful)
    TextView mNameView;
    @BindView(R.layout.icc)
    ImageView mIconIv;
    /**
     * Default icon, replaced in initBlock according to the app type and the commerce style.
     */
    private int iconRes = R.drawable.cng;
    private MicroAppInfo microAppInfo;
    private ICommerceService commerceService;
    private Media media;
    /**
     * True only while the tag is hidden by the live-preview fade-out, so the fade-in restores just
     * what that fade-out removed.
     */
    private boolean tagHidden;

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    @Override
    public int getTagType() {
        return 5;
    }

    @Override
    protected String getBlockTag() {
        return "DetailMiniAppInfoBlock";
    }

    @Override
    public int getLayoutResource() {
        // commerceService is assigned only in onCreate, so this must not run before onCreate.
        return commerceService.drawDetailCommerceStyleIsHasColor() ? R.layout.buf : R.layout.bug;
    }

    @Override
    public boolean onCreate() {
        commerceService = GraphProvider.combinationGraph().provideICommerceService();
        return super.onCreate();
    }

    @Override
    protected void onBlockReady() {
        // Media that the commerce service rejects for MICRO_APP_INFO never reaches initBlock, so
        // the tag stays hidden; errors are swallowed by the empty consumer.
        register(
                waitForRender(getObservableNotNull(Media.class))
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(__ -> commerceService.isShowCommerceExtraInfo(__, ICommerceService.CommerceExtraInfo.MICRO_APP_INFO))
                        .subscribe(media -> {
                            this.media = media;
                            initializeBlock();
                            initBlock();
                        }, Functions.emptyConsumer()));
    }

    /**
     * app_id is read as a query parameter of the mini-app scheme URL, and is null when the URL
     * lacks it.
     */
    private void sendShowEvent() {
        if (microAppInfo != null) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "video_detail")
                    .put("video_id", media.id)
                    .put("miniPro_ID", Uri.parse(microAppInfo.getSchemeUrl()).getQueryParameter("app_id"))
                    .put("miniPro_type", microAppInfo.getType())
                    .put("miniPro_name", microAppInfo.getName())
                    .submit("pm_miniPro_videoshow");
        }
    }

    @Override
    protected void doOnViewCreated() {
        ButterKnife.bind(this, mView);
        super.doOnViewCreated();

        // Start hidden; the tag only becomes visible once initBlock has media to show.
        hideTag();

        // Fade the tag out while the live preview is shown and back in once it is gone
        this.register(getObservableNotNull(
                "detail_live_preview_show", Boolean.class).subscribe(show -> {
            // A missing flag counts as allowed; the handler is skipped only when the flag is
            // false.
            if (getData("FRAGMENT_USE_VISIBLE_HINT", Boolean.class) != Boolean.FALSE) {
                // Fade out from full opacity over 500 ms and hide the view at the end; a cancelled
                // fade skips the hide.
                if (show && mView.getVisibility() == View.VISIBLE) {
                    tagHidden = true;
                    mView.setAlpha(1);
                    mView.animate()
                            .alpha(0)
                            .setDuration(500L)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    hideTag();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .start();
                } else if (!show && tagHidden) {
                    // showTag comes before the alpha reset so the view is visible while fading in
                    // from 0.
                    tagHidden = false;
                    showTag();
                    mView.setAlpha(0);
                    mView.animate()
                            .alpha(1)
                            .setDuration(500L)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    showTag();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .start();
                }
            }
        }));

        // This hide leaves tagHidden unchanged, so a later end of the live preview does not show
        // the tag again.
        this.register(getObservableNotNull("enterprise_phone_widget_visibility_change", Boolean.class)
                .filter(visible -> visible)
                .subscribe(visible -> hideTag()));

        mView.setOnClickListener(this::onMiniAppClick);
    }

    private void initBlock() {
        Logger.d("DetailMiniAppInfoBlock", " initView : " + (media != null && media.getMicroAppInfo() != null ? media.getMicroAppInfo().getName() : "NULL"));
        microAppInfo = media.getMicroAppInfo();
        // Type 1 gets one icon pair and every other type gets the other; within each pair the
        // colored commerce style picks the first drawable.
        if (microAppInfo.getType() == 1) {

            iconRes = commerceService.drawDetailCommerceStyleIsHasColor() ? R.drawable.cng : R.drawable.vg;
        } else {

            iconRes = commerceService.drawDetailCommerceStyleIsHasColor() ? R.drawable.cnh : R.drawable.vh;
        }
        showTag();
        // Preloads an empty mini-app process so a later tap can open the app sooner.
        GraphProvider.combinationGraph().provideIMiniApp().preloadEmptyProcess(getContext());
        mIconIv.setImageResource(iconRes);
        mNameView.setText(media.getMicroAppInfo().getName());
        sendShowEvent();
    }

    /**
     * Does nothing until initBlock has set microAppInfo; otherwise opens the scheme, then logs a
     * video-click event and a boot event that share the app id, type and name.
     */
    final void onMiniAppClick(View v) {
        if (microAppInfo != null) {
            GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(getContext(), microAppInfo.getSchemeUrl(), "");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video_detail")
                    .put("video_id", media.id)
                    .put("miniPro_ID", Uri.parse(microAppInfo.getSchemeUrl()).getQueryParameter("app_id"))
                    .put("miniPro_type", microAppInfo.getType())
                    .put("miniPro_name", microAppInfo.getName())
                    .submit("pm_miniPro_videoclick");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video_detail")
                    .put("miniPro_btfr", "vedio_detail")
                    .put("miniPro_ID", Uri.parse(microAppInfo.getSchemeUrl()).getQueryParameter("app_id"))
                    .put("miniPro_type", microAppInfo.getType())
                    .put("miniPro_name", microAppInfo.getName())
                    .submit("pm_miniPro_boot");
        }
    }
}
