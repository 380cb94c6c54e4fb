/*
 * Shows a point-of-interest tag on a video detail page with the place name, an icon and a
 * secondary line that slides in after enough playback. The tag starts hidden. Once a rendered
 * Media passes the commerce-service check and no enterprise phone widget has claimed the space,
 * the block stores the media, shows the name, logs a show event and publishes the POI info. Each
 * play-success event rebuilds the secondary text; when it is non-empty and the POI has a city, a
 * one-shot animation is armed that waits on the player's total play time. A live-preview signal
 * fades the tag out and back in, and clicks log an event and open the POI detail route.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.lightblock.LightTagBlock;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.poi.PoiStruct;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public class DetailPoiTopBlock extends LightTagBlock {
    @BindView(2131495974)
    TextView mNameView;

    @BindView(R.layout.icc)
    ImageView mIconIv;
    @BindView(R.layout.hvs)
    TextView mDescView;
    @BindView(R.layout.bva)
    FrameLayout mDescContainer;

    private Media media;
    private ICommerceService commerceService;
    private IUserCenter userCenter;
    /**
     * Set only when the live-preview fade-out hid the tag, so only that case is faded back in.
     */
    private boolean tagHidden;
    private String descText;
    private Disposable playTimeDisposable;

    PoiStruct poi;

    /**
     * Cleared once the enterprise phone widget appears, after which onBlockReady filters out later
     * Media emissions.
     */
    private boolean canShow = true;
    /**
     * Written by the main-thread subscriber and read in takeWhile upstream of observeOn, so an
     * atomic flag keeps both sides consistent.
     */
    private AtomicBoolean animationStarted = new AtomicBoolean(false);

    /**
     * Play-time threshold for the entry animation, reloaded from settings each time the animation
     * is armed.
     */
    private long entryAnimTime = 3000l;

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.buf;
    }

    @Override
    public int getTagType() {
        return 4;
    }

    @Override
    protected String getBlockTag() {
        return "DetailPoiTopBlock";
    }

    // True when the media has POI info without a city.
    private boolean initBlock() {
        // onPlaySuccess skips the entry animation when this is true; a missing media or POI gives
        // false.
        if (media == null || media.getPoiInfo() == null) {
            return false;
        }

        return TextUtils.isEmpty(media.getPoiInfo().getCity());

    }

    private void cancelPlayTimeListener() {
        if (playTimeDisposable != null && !playTimeDisposable.isDisposed()) {
            playTimeDisposable.dispose();
        }
    }

    @Override
    public boolean onCreate() {
        commerceService = GraphProvider.combinationGraph().provideICommerceService();
        userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        return super.onCreate();
    }

    @Override
    protected void onBlockReady() {
        // Runs after render for each non-null Media; both filters must pass, and the UI work moves
        // to the main thread.
        register(waitForRender(getObservableNotNull(Media.class))
                .filter(media -> commerceService.isShowCommerceExtraInfo(media, ICommerceService.CommerceExtraInfo.POI_INFO))
                .filter(media -> canShow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(media -> {
                    this.media = media;
                    initializeBlock();
                    initView();

                    putData(media.getPoiInfo());
                }));
    }

    /**
     * Stays empty unless the POI has a positive user count. Otherwise it is the city followed by "
     * | " when a city exists, then the formatted count and a string resource; with no city, only
     * the count and resource text appear.
     */
    private String buildDescText() {
        StringBuilder sb = new StringBuilder();
        if (media == null
           || media.getPoiInfo() == null
           || media.getPoiInfo().getUserCount() <= 0) {
            return sb.toString();
        }
        
        if (!TextUtils.isEmpty(media.getPoiInfo().getCity())) {
            sb.append(media.getPoiInfo().getCity() + " | ");
        }
        sb.append(DisplayCountUtils.getDisplayCount(media.getPoiInfo().getUserCount()));
        sb.append(ResourceUtils.getString(R.string.cqq));
        return sb.toString();
    }

    private void initView() {
        Log.d("DetailPoiTopBlock", " initView : "
                + ((media != null && media.getPoiInfo() != null)
                        ? media.getPoiInfo().getName()
                        : "NULL"));
        showTag();
        // The icon variant follows the commerce style's color flag.
        if (commerceService.drawDetailCommerceStyleIsHasColor()) {
            mIconIv.setImageResource(R.drawable.coi);
        } else {
            mIconIv.setImageResource(R.drawable.vu);
        }
        mNameView.setText((media.getPoiInfo().getName()));

        sendShowEvent();
    }

    private void sendShowEvent() {
        // Stores the POI in the field that onPoiClick also writes; without one, no event is sent.
        poi = media.getPoiInfo();
        if (poi == null) {
            return;
        }
        String cityCode = "";
        // city_code falls back to an empty value when the address or its code is missing.
        if (poi.getAddress() != null && !TextUtils.isEmpty(poi.getAddress().getCityCode())) {
            cityCode = poi.getAddress().getCityCode();
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "video_detail")
                .put("video_id", media.id)
                .put("poi_id", poi.getId())
                .put("backend_type", (String)poi.getLogMap().get("backend_type"))
                .put("type_code", poi.getTypeCode())
                .put("city_code", cityCode)
                .submit("location_info_show");
    }

    @Override
    protected void doOnViewCreated() {
        ButterKnife.bind(this, mView);
        super.doOnViewCreated();
        // The tag stays hidden until initView shows it for a qualifying Media.
        hideTag();
        // A true value hides the root and sets canShow false, which blocks later Media emissions
        // from showing it.
        register(getObservableNotNull("enterprise_phone_widget_visibility_change", Boolean.class).subscribe(display -> {
            if (display) {
                canShow = false;
                mView.setVisibility(View.GONE);
            }
        }));
        mView.setOnClickListener(new DetailPoiTopClickListener(this));
        register(getObservable("event_play_success", Long.class)
            .subscribe(time -> {
            onPlaySuccess(time);
        }, IgnoreValueConsumer.INSTANCE));

        register(getObservableNotNull("detail_live_preview_show", Boolean.class)
                .subscribe(show -> {
                    // Skips only when the visibility-hint flag is explicitly false.
                    if (getData("FRAGMENT_USE_VISIBLE_HINT", Boolean.class) == Boolean.FALSE) {
                        return;
                    }
                    // Preview over a visible tag: alpha fades from 1 to 0 over 500 ms, then
                    // hideTag runs; tagHidden lets the restore branch act later.
                    if (show && mView.getVisibility() == View.VISIBLE) {
                        tagHidden = true;
                        mView.setAlpha(1);
                        mView.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(final Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(final Animator animation) {
                                hideTag();
                            }

                            @Override
                            public void onAnimationCancel(final Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(final Animator animation) {

                            }
                        }).start();
                    } else if (!show && tagHidden) {
                        // Restores only what the preview hid; showTag comes first so the view is
                        // visible while alpha animates from 0 to 1 over 500 ms.
                        tagHidden = false;
                        showTag();
                        mView.setAlpha(0);
                        mView.animate().alpha(1).setDuration(500).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(final Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(final Animator animation) {
                                showTag();
                            }

                            @Override
                            public void onAnimationCancel(final Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(final Animator animation) {

                            }
                        }).start();
                    }
                }));

    }

    private void startEntryAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
        // Collapsed height is 24 dp; the animation adds up to 16 dp, ending at 40 dp.
        int port = (int) UIUtils.dip2Px(getContext(), 24);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDescContainer.getLayoutParams();
        // Both left and start margins are set to 25 dp so the offset holds in either layout
        // direction.
        layoutParams.leftMargin = (int) UIUtils.dip2Px(getContext(), 25);
        layoutParams.setMarginStart((int) UIUtils.dip2Px(getContext(), 25));
        mDescContainer.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams lPort = mView.getLayoutParams();
        lPort.height = port;
        mView.setLayoutParams(lPort);

        mDescView.setText(buildDescText());
        // The measured text width is the slide distance: the label starts textLen pixels to the
        // left and ends at margin 0.
        int textLen = (int) mDescView.getPaint().measureText(buildDescText());

        animator.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();

            ViewGroup.LayoutParams lp = mView.getLayoutParams();
            // Example at value 0.5: height is 24 dp plus 8 dp, the left margin is -textLen/2 and
            // the alpha is 0.32, reaching 0.64 at the end.
            lp.height = (int) (UIUtils.dip2Px(getContext(), 16)* value) + port;
            mView.setLayoutParams(lp);

            FrameLayout.LayoutParams textLp = (FrameLayout.LayoutParams) mDescView.getLayoutParams();
            textLp.leftMargin = (int) ((-1 + value)*textLen);
            mDescView.setLayoutParams(textLp);
            mDescView.setAlpha(value*0.64f);
            if (mDescView.getVisibility() != View.VISIBLE) {
                mDescView.setVisibility(View.VISIBLE);
            }
        });
        animator.setDuration(320);
        // Disposes any earlier waiting subscription and resets the flag, so only the new wait can
        // fire and takeWhile lets it through.
        cancelPlayTimeListener();
        animationStarted.set(false);
        entryAnimTime = SettingKeys2.POI_ENTRY_ANIM_TIME.getValue().longValue();

        // Waits until total play time reaches entryAnimTime. The first match sets the flag,
        // disposes the wait and starts the 320 ms animator, so it fires once per arming.
        playTimeDisposable = GraphProvider.combinationGraph().playerManager().totalPlayTime().takeWhile(time -> {
            return !animationStarted.get();
        }).filter(time -> {
            return time >= entryAnimTime;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(time -> {
            animationStarted.set(true);
            cancelPlayTimeListener();
            animator.start();
        }, IgnoreNextConsumer.INSTANCE);
        register(playTimeDisposable);
    }

    private void onPlaySuccess(long time) {
        // The secondary line is hidden on every play success until the animation reveals it again.
        mDescView.setVisibility(View.GONE);
        descText = buildDescText();
        // Both conditions hold only for a POI with a positive user count and a non-empty city.
        boolean canEntry = (!TextUtils.isEmpty(descText))
                             && (!initBlock());
        if (canEntry) {
            startEntryAnimation();
        }
    }

    final void onPoiClick(View view) {
        poi = media.getPoiInfo();
        if (poi == null) {
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "video_detail")
                .put("enter_from", getString("enter_from"))
                .put(poi.getLogMap())
                .submit("click_location_info");
        // Opens the POI detail route with the POI id, its log map and the same enter_from value
        // that the click event carried.
        SmartRouter.buildRoute(getContext(), "//poiDetail")
                .withParam("EXTRA_POI_ID", poi.getId())
                .withParam("EXTRA_POI_LOG", poi.getLogMap())
                .withParam("enter_from", getString("enter_from"))
                .open();
    }
}
