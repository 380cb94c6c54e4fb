/*
 * Renders one video entry of a community feed by splitting the item view into nine containers,
 * each driven by its own view unit, and filling them from the item's media. The public constructor
 * injects dependencies, binds the views and resolves the activity. It then adopts the optional
 * extra map as params and only after that builds the units around one CommonParams. bind stores
 * the media and calls bindContent, which pushes flags into units and shows or hides each
 * container. On attach, a play request can mark the media disabled, which makes onItemClick show a
 * tip instead of opening the detail page.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.moment.Moment;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.storage.StorageUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.media.tips.MediaTipsHelper;
import com.ss.android.ugc.live.community.settings.CommuSettings;
import com.ss.android.ugc.live.community.util.ActivityResolver;
import com.ss.android.ugc.live.community.util.CommuConstants;
import com.ss.android.ugc.live.community.util.CommuFeatureGate;
import com.ss.android.ugc.live.community.util.params.CommonParams;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommentInputViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuBottomViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuCellCommentViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuDesViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuFlameViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuGoodsInfoViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuHashNameViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuUserViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CommuVideoViewUnit;
import com.ss.android.ugc.live.detail.vm.model.DetailPlayRepository;
import com.ss.android.ugc.live.moment.FloatWindowEventListener;
import com.ss.android.ugc.live.moment.MomentJumper;

import dagger.MembersInjector;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CommunityVideoViewHolder extends BaseViewHolder2<CommunityFeedItem> {

    @BindView(R.id.exx)
    ViewGroup userHeaderContainer;
    @BindView(R.id.ei6)
    ViewGroup commentContainer;
    @BindView(R.id.e_0)
    ViewGroup bottomContainer;
    @BindView(R.id.f3f)
    ViewGroup hashNameContainer;
    @BindView(R.id.h5l)
    ViewGroup videoContainer;
    @BindView(R.id.en5)
    ViewGroup desContainer;
    @BindView(R.id.ak1)
    ViewGroup goodsInfo;
    @BindView(R.id.b0n)
    ViewGroup sendFlameContainer;
    @BindView(R.id.eif)
    ViewGroup commentInputContainer;
    @Inject
    DetailPlayRepository videoPlayModel;
    @Inject
    MembersInjector<CommuUserViewUnit> userViewUnitInjector;
    @Inject
    MembersInjector<CommuCellCommentViewUnit> commentViewUnitInjector;
    @Inject
    MembersInjector<CommuBottomViewUnit> bottomViewUnitInjector;
    @Inject
    MembersInjector<CommuVideoViewUnit> videoViewUnitInjector;
    @Inject
    MembersInjector<CommuFlameViewUnit> flameViewUnitInjector;
    @Inject
    IUserCenter userCenter;
    @Inject
    MembersInjector<CommentInputViewUnit> commentInputViewUnitInjector;

    /**
     * Built once in setupViewUnits from params and handed to most units; it stays null if only the
     * private constructor ran, which is why onViewAttachedToWindow checks it.
     */
    private CommonParams cellHelper;

    private CommuUserViewUnit userViewUnit;
    private CommuFlameViewUnit flameViewUnit;
    private CommuBottomViewUnit bottomViewUnit;
    private CommuVideoViewUnit videoViewUnit;
    private CommuCellCommentViewUnit commentViewUnit;
    private CommuHashNameViewUnit hashNameViewUnit;
    private CommuDesViewUnit desViewUnit;
    private CommuGoodsInfoViewUnit goodsInfoViewUnit;
    private CommentInputViewUnit commentInputViewUnit;

    /**
     * Set only by bind when the item has media, so it is null until the first such bind;
     * onViewAttachedToWindow checks for that.
     */
    private Media media;
    /**
     * Cached by bindContent for the hashtag fields in onItemClick; when null, empty strings are
     * logged instead.
     */
    private Moment moment;

    private FragmentActivity activity;

    /**
     * The public constructor swaps this for the caller's map before setupViewUnits, so
     * CommonParams is built from that map object and bindContent later writes log_pb and
     * request_id into it.
     */
    private HashMap<String, String> params = new HashMap<>();

    /**
     * 40 dp converted to pixels once at class load; used as the video container's left and start
     * margin in feed mode.
     */
    private static final int leftMarginPx = ResourceUtils.dp2Px(40.0F);

    /**
     * True only when the extra map maps the key IS_FROM_DETAIL to that same string. It is fixed
     * before setupViewUnits, so it holds for the holder's whole life.
     */
    private boolean isFromDetail = false;

    /**
     * Reset on each bind that has media and set by the play-error path; while true, clicks show a
     * tip and skip navigation.
     */
    private boolean mediaDisabled;

    /**
     * The video unit is itself the listener, so float window events go straight to it.
     */
    public FloatWindowEventListener getFloatWindowEventListener() {
        return videoViewUnit;
    }

    /**
     * Bottom edge in parent coordinates; it has meaning only after layout has run.
     */
    public int getHeadContainerBottom() {
        return userHeaderContainer.getBottom();
    }

    public int getVideoContainerBottom() {
        return videoContainer.getBottom();
    }

    @Override
    public void unbind() {
        super.unbind();
        // Clears the disabled-play flag in the units so a recycled holder does not carry it over;
        // mediaDisabled itself is reset in bind.
        putDataInAllViewUnits("is_media_disable_play", false);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Skipped until bind has supplied media and setupViewUnits has built cellHelper. The
        // subscription is handed to register.
        if (media != null && cellHelper != null) {
            register(videoPlayModel.play(media.getId(), cellHelper.getV3Source(), null, null)
                    .subscribe(action -> {
                                // A successful play response re-enables play in all units.
                                putDataInAllViewUnits("is_media_disable_play",
                                        false);
                            },
                            error -> {
                                // error 80002: the server refuses to play this video
                                if(error instanceof ApiServerException
                                        && ((ApiServerException) error).getErrorCode() == 80002){
                                    // Only this server code is handled, and other errors are
                                    // ignored. The order is: flag the holder, store the prompt
                                    // under the bad_video key, toast it, send the code to the
                                    // units, then disable play in all of them.
                                    mediaDisabled = true;
                                    StorageUtils.setString("bad_video",((ApiServerException) error).getPrompt());
                                    IESUIUtils.displayToast(activity, ((ApiServerException) error).getPrompt());
                                    sendMessageToUnits(80002, null);
                                    putDataInAllViewUnits("is_media_disable_play",
                                            true);
                                }

                            }));
        }
    }

    /**
     * Must run after injection and ButterKnife binding because it reads both the injectors and the
     * containers. Six units take an injector. The hash-name and description units get only
     * cellHelper, and the goods unit gets neither.
     */
    private void setupViewUnits() {
        cellHelper = new com.ss.android.ugc.live.community.util.params.CommonParams(params);
        userViewUnit = new CommuUserViewUnit(userViewUnitInjector, activity, userHeaderContainer, cellHelper);
        // Given directly because isFromDetail is already final here; the description and goods
        // units receive it through putData in bindContent.
        userViewUnit.setFromDetail(isFromDetail);
        commentViewUnit = new CommuCellCommentViewUnit(commentViewUnitInjector, activity, commentContainer, cellHelper);
        bottomViewUnit = new CommuBottomViewUnit(bottomViewUnitInjector, activity, bottomContainer, cellHelper);
        hashNameViewUnit = new CommuHashNameViewUnit(activity, hashNameContainer, cellHelper);
        videoViewUnit = new CommuVideoViewUnit(videoViewUnitInjector, activity, videoContainer, cellHelper);
        desViewUnit = new CommuDesViewUnit(activity, desContainer, cellHelper);
        goodsInfoViewUnit = new CommuGoodsInfoViewUnit(activity, goodsInfo);
        flameViewUnit = new CommuFlameViewUnit(flameViewUnitInjector, activity,
                sendFlameContainer, cellHelper);
        commentInputViewUnit = new CommentInputViewUnit(commentInputViewUnitInjector,
                activity, commentInputContainer, cellHelper);
        addViewUnits(userViewUnit, commentViewUnit, bottomViewUnit, hashNameViewUnit, videoViewUnit,
                desViewUnit, goodsInfoViewUnit, flameViewUnit, commentInputViewUnit);
    }

    private void setDesContainerVisible(boolean visible) {
        if (visible) {
            desContainer.setVisibility(View.VISIBLE);
        } else {
            desContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the panel only when hasMore is true and the same gate that controls the flame
     * container in bindContent passes.
     */
    public void showFlamePanel(boolean hasMore) {
        if (hasMore
                && CommuFeatureGate.enableSendFlame(cellHelper.isFromUser(), media)) {
            flameViewUnit.showFlamePanel(media);
        }
    }

    /**
     * Private because it leaves cellHelper and every unit unset; only the public constructor,
     * which calls setupViewUnits afterwards, yields a usable holder.
     */
    private CommunityVideoViewHolder(View itemView, MembersInjector<CommunityVideoViewHolder> injector) {
        super(itemView);
        injector.injectMembers(this);
        ButterKnife.bind(this, itemView);
        activity = ActivityResolver.getActivity(itemView.getContext());
    }

    @Override
    public void bind(CommunityFeedItem item, int pos) {
        // Items without media are ignored entirely, and the views keep whatever they showed
        // before.
        if (item.getMedia() != null) {
            mediaDisabled = false;
            media = item.getMedia();
            bindContent(item, pos);
            // Negative positions and detail mode get no click listener.
            if (pos >= 0 && !isFromDetail) {
                itemView.setOnClickListener(v -> onItemClick(item, v));
            }
        }
    }

    private void bindContent(CommunityFeedItem item, int pos) {
        moment = media.getMoment();
        if (moment != null) {
            putDataInAllViewUnits("hash_tag", moment);
        }
        // Only non-empty values overwrite these keys in params.
        if (!TextUtils.isEmpty(item.getLogPb())) {
            params.put("log_pb", item.getLogPb());
        }
        if (!TextUtils.isEmpty(item.getRequestId())) {
            params.put("request_id", item.getRequestId());
        }
        // Tells the bottom unit this cell is not a picture cell.
        bottomViewUnit.putData("is_pic_type", false);
        commentViewUnit
                .putData(CommuConstants.COMMU_PIC_ITEM_LOG_TYPE, CommonParams.getItemType(media));
        commentViewUnit.putData(CommuConstants.COMMU_MEDIA_TYPE, media.getMediaType());
        desViewUnit.putData(CommuConstants.IS_FROM_DETAIL, isFromDetail);
        goodsInfoViewUnit.putData(CommuConstants.IS_FROM_DETAIL, isFromDetail);

        List<ItemComment> itemComments = media.getItemComments();
        userViewUnit.bind(media, pos);
        // Comments show only when the list is non-empty and the position is non-negative.
        if (!Lists.isEmpty(itemComments) && pos >= 0) {
            commentContainer.setVisibility(View.VISIBLE);
            commentViewUnit.bind(media, pos);
        } else {
            commentContainer.setVisibility(View.GONE);
        }

        if (item.isShowAuthorHead()) {
            userHeaderContainer.setVisibility(View.VISIBLE);
        } else {
            userHeaderContainer.setVisibility(View.GONE);
        }

        // The local shadows the field but holds the same media moment.
        Moment moment = media.getMoment();
        if (item.isShowHashName() && moment != null) {
            hashNameContainer.setVisibility(View.VISIBLE);
            hashNameViewUnit.bind(moment, pos);
        } else {
            hashNameContainer.setVisibility(View.GONE);
        }

        // The description container hides only when both the description and the text are empty.
        if (TextUtils.isEmpty(media.getDescription()) && TextUtils.isEmpty(media.getText())) {
            setDesContainerVisible(false);
        } else {
            setDesContainerVisible(true);
            desViewUnit.bind(media, pos);
        }

        // Runs after the description decision and can force the container visible even with no
        // text. For example, orderType 3 outside detail mode sets the pin icon, while 4 or 5 sets
        // the announcement style in either mode.
        if (!isFromDetail && item.orderType == 3) {
            //  设置置顶
            desViewUnit.setPinIcon(item.getMedia());
            setDesContainerVisible(true);
        } else if (item.orderType == 5
                || item.orderType == 4) {
            //  设置公告
            desViewUnit.setAnnounceStyle(item.getMedia());
            setDesContainerVisible(true);
        }

        if (!isFromDetail) {
            // The cast assumes the container sits in a LinearLayout. Since isFromDetail never
            // changes per holder, detail holders simply keep their layout margins.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            layoutParams.leftMargin = leftMarginPx;
            // setMarginStart exists only from API 17, so older devices get just leftMargin.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(leftMarginPx);
            }
        }
        videoViewUnit.bind(media, pos);
        // Negative positions hide the bottom bar without binding it.
        if (pos >= 0) {
            bottomViewUnit.bind(item, pos);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }

        // Goods show only when the setting is on and the media has goods; the show event is
        // reported on every such bind.
        if (CommuSettings.CIRCLE_ENABLE_GOODS() && !Lists.isEmpty(media.getGoodsInfos())) {
            goodsInfo.setVisibility(View.VISIBLE);
            goodsInfoViewUnit.bind(media, pos);
            goodsInfoViewUnit.mocShowEvent(media, isFromDetail);
        } else {
            goodsInfo.setVisibility(View.GONE);
        }

        // Announcement items (orderType 4 or 5) never show the flame container, even when the gate
        // passes.
        if (item.orderType != 5 &&
                item.orderType != 4
                && CommuFeatureGate.enableSendFlame(cellHelper.isFromUser(), media)) {
            flameViewUnit.bind(media, pos);
            sendFlameContainer.setVisibility(View.VISIBLE);
        } else {
            sendFlameContainer.setVisibility(View.GONE);
        }

        // The gate decides from the position, the aggregation-page flag and the media.
        if (CommuFeatureGate.enableCommentGuide(pos, cellHelper.isCurrentPageAggregation(), media)) {
            commentInputContainer.setVisibility(View.VISIBLE);
            commentInputViewUnit.bind(item, pos);
        } else {
            commentInputContainer.setVisibility(View.GONE);
        }
    }

    final void onItemClick(CommunityFeedItem item, View v) {
        // A disabled media shows the delete tip and logs no event.
        if(mediaDisabled){
            MediaTipsHelper.showMediaDeleteTips(activity);
            return;
        }
        // Values come from params; missing keys make the map return null.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, params.get("event_page")).putModule("all")
                .putEnterFrom(params.get("enter_from"))
                .put("click_area", "content")
                .put("item_id", media.getId())
                .put("item_type", CommonParams.getItemType(media))
                .put("hashtag_id", moment != null ? moment.getId() : "")
                .put("hashtag_content", moment != null ? moment.getTitle() : "")
                .put("tab", params.get("circle_aggregation_tab"))
                .submit("go_detail");
        // The copy gives the jumper a snapshot of params, so later writes by bindContent do not
        // reach it.
        HashMap map = new HashMap(params);
        MomentJumper.with(itemView.getContext(), item.getMedia().getId(),
                media.getAuthor().getId(), item.getMedia().getMediaType(),
                params.get("event_module"), params.get("event_page"), null).setParamsMap(map)
                .jump();
    }

    public CommunityVideoViewHolder(View itemView, MembersInjector<CommunityVideoViewHolder> injector,
                                    HashMap<String, String> extraMap) {
        this(itemView, injector);
        // A null map keeps the default empty params and feed mode.
        if (extraMap != null) {
            this.params = extraMap;
            isFromDetail = (extraMap.containsKey("IS_FROM_DETAIL")
                    && TextUtils.equals(extraMap.get("IS_FROM_DETAIL"),
                    "IS_FROM_DETAIL"));
        }
        // Runs last so the units see the final params map and isFromDetail value.
        setupViewUnits();
    }
}
