/*
 * Shows a karaoke hot-video banner that loads its own data. Every constructor calls init, which
 * inflates the layout and, unless the hot-video setting is 0, binds the child views and starts a
 * presenter request. The presenter reports back through loadSuccess or loadFailed, which toggle
 * the banner's visibility. A non-null response fills in the title, up to three owner avatars and a
 * click route to the hot list. Detaching from the window detaches this view from the presenter.
 */
package com.ss.android.ugc.live.shortvideo.ksong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.bytedance.router.SmartRouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.shortvideo.ksong.net.GetKSongHotCaseNet;
import com.ss.android.ugc.live.shortvideo.ksong.presenter.GetKSongHotPresenter;
import com.ss.android.ugc.live.shortvideo.ksong.response.KSongHotResp;
import com.ss.android.ugc.live.shortvideo.ksong.view.GetKSongHotView;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

import java.util.List;

public class KSongHotBannerView extends LinearLayout implements GetKSongHotView {
    private GetKSongHotPresenter getKSongHotPresenter;
    private ImageView ksongHotImg;
    private TextView ksongHotText;
    private View ksongFirstImgLayout;
    private SimpleDraweeView[] ksongHotUsers;

    public KSongHotBannerView(Context context) {
        super(context);
        init();
    }

    public KSongHotBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KSongHotBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public KSongHotBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter stays null when the setting hid the banner before initData ran, so this
        // check keeps detach from failing in that case.
        if (this.getKSongHotPresenter != null) {
            this.getKSongHotPresenter.detachView();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The view is attached before the request starts, so the presenter has a target for the
     * callbacks that getKSongHotBanner leads to.
     */
    private void initData() {
        getKSongHotPresenter = new GetKSongHotPresenter(new GetKSongHotCaseNet());
        getKSongHotPresenter.attachView(this);
        getKSongHotPresenter.getKSongHotBanner();
    }

    private void init() {
        inflate(getContext(), R.layout.hto, this);

        // The banner stays hidden when hot videos are switched off in the settings
        if (ShortVideoSettingKeys.KARAOKE_ENABLE_HOT_VIDEOS.getValue() == 0) {
            this.setVisibility(GONE);
            return;
        }

        // initView must run before initData: updateView, reached from loadSuccess, uses the fields
        // that initView assigns.
        initView();

        initData();
    }

    private void initView() {
        ksongHotImg = (ImageView) findViewById(R.id.ff9);
        ksongHotText = (TextView) findViewById(R.id.ffa);
        ksongFirstImgLayout = findViewById(R.id.ew6);

        ksongHotUsers = new SimpleDraweeView[3];
        ksongHotUsers[0] = (SimpleDraweeView) findViewById(R.id.ff8);
        ksongHotUsers[1] = (SimpleDraweeView) findViewById(R.id.ff_);
        ksongHotUsers[2] = (SimpleDraweeView) findViewById(R.id.ffb);
    }

    @Override
    public void loadFailed(Exception e) {
        this.setVisibility(GONE);
    }

    @Override
    public void loadSuccess(KSongHotResp resp) {
        // A null response hides the banner, just as a failure does.
        if (resp == null) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            updateView(resp);
        }
    }

    @Override
    public void endLoading() {

    }

    @Override
    public void loading() {

    }

    /**
     * Logs a click event first, then routes with the aggregation id and entrance name of the
     * response that the click listener captured.
     */
    private void goToKSongHotUionActivity(KSongHotResp resp) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_library")
                .submit("karaoke_hot_board_click");
        SmartRouter.buildRoute(getContext(), "//karaok_hot")
                .withParam("aggregation_id", resp.getAggregationId())
                .withParam("title", resp.getEntranceName())
                .withParam("enter_from", "karaoke_hot_board")
                .open();
    }


    private void updateView(KSongHotResp resp) {
        ksongHotText.setText(resp.getEntranceName());

        // With no owners, all three avatar slots and the first image's layout are hidden, and this
        // path sets no click listener.
        if(Lists.isEmpty(resp.getTopVideoOwners())){
            for(int i = 0;i<3;i++){
                if (i == 0) {
                    ksongFirstImgLayout.setVisibility(GONE);
                }
                ksongHotUsers[i].setVisibility(GONE);
            }
        }else {
            List<User> users = resp.getTopVideoOwners();
            int len = users.size();
            // Slots are filled by index. For example, with two owners, slots 0 and 1 show avatars
            // and slot 2 is hidden. A null entry also hides its slot, and hiding slot 0 hides the
            // first image layout as well.
            for (int i = 0; i < 3; i++) {
                if (len > i && users.get(i) != null) {
                    // Loads the first URL of the owner's avatar thumbnail.
                    ksongHotUsers[i].setImageURI(users.get(i).getAvatarThumb().getUrls().get(0));
                    ksongHotUsers[i].setVisibility(VISIBLE);
                } else {
                    if (i == 0) {
                        ksongFirstImgLayout.setVisibility(GONE);
                    }
                    ksongHotUsers[i].setVisibility(GONE);
                }
            }
            // The lambda captures this response, so a later successful load replaces the listener
            // with one that routes using the newer response.
            setOnClickListener(v -> goToKSongHotUionActivity(resp));
        }
    }
}
