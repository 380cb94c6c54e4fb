/*
 * Binds one picture-and-text community feed item to a row of eight container views, each filled by
 * its own view unit. The public constructor injects dependencies, binds the containers, reads
 * extraParams to set detail mode, and then builds the view units, which all share one
 * CommonParams. bind passes the item's media to each unit and shows or hides each container based
 * on the item's data and the feature gates. Attaching and detaching report the item to the
 * recorder, and attaching also starts a play request for the current media.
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
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.moment.Moment;
import com.ss.android.ugc.core.model.moment.PicTextModel;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.community.util.CommuConstants;
import com.ss.android.ugc.live.community.util.CommuFeatureGate;
import com.ss.android.ugc.live.community.util.ActivityResolver;
import com.ss.android.ugc.live.community.util.tracking.CommonParams;
import com.ss.android.ugc.live.community.util.tracking.CommuRecorder;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommentInputViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuBottomViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuCellCommentViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuDesViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuFlameViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuHashNameViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CommuUserViewUnit;
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CommuPicGalleryViewUnit;
import com.ss.android.ugc.live.detail.vm.model.DetailPlayRepository;
import com.ss.android.ugc.live.moment.MomentJumper;

import dagger.MembersInjector;

import java.util.HashMap;

import javax.inject.Inject;

public class CommunityPicItemViewHolder extends BaseViewHolder2<CommunityFeedItem> {

    /**
     * These containers are assigned by CommunityPicItemViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor, so they are null before that and again after
     * unbind.
     */
    @BindView(R.layout.i5d)
    ViewGroup userHeaderContainer;
    @BindView(R.layout.bhq)
    ViewGroup commentContainer;
    @BindView(2131496913)
    ViewGroup sendFlameContainer;
    @BindView(R.layout.hiz)
    ViewGroup bottomContainer;
    @BindView(R.layout.iaa)
    ViewGroup hashNameContainer;
    @BindView(R.layout.biz)
    ViewGroup desContainer;
    @BindView(R.layout.if5)
    ViewGroup picGalleryContainer;
    @BindView(R.layout.hr9)

    ViewGroup commentInputContainer;

    /**
     * The view units are created only in initViewUnits, which the public constructor calls;
     * showFlamePanel and bindItem dereference them without checks.
     */
    private CommuUserViewUnit userViewUnit;
    private CommuCellCommentViewUnit cellCommentViewUnit;
    private CommuBottomViewUnit bottomViewUnit;
    private CommuHashNameViewUnit hashNameViewUnit;
    private CommuDesViewUnit desViewUnit;
    private CommuPicGalleryViewUnit picGalleryViewUnit;
    private CommuFlameViewUnit flameViewUnit;
    private CommentInputViewUnit commentInputViewUnit;
    /**
     * Computed once when the class loads, as 40dp converted to pixels, and applied to the gallery
     * only outside detail mode.
     */
    private static final int galleryMargin = ResourceUtils.dp2Px(40f);
    /**
     * Filled by injector.injectMembers before initViewUnits runs, then handed to the view units
     * that need injection; the hash-name and description units take no injector.
     */
    @Inject
    MembersInjector<CommuUserViewUnit> userViewUnitInjector;
    @Inject
    MembersInjector<CommuCellCommentViewUnit> cellCommentInjector;
    @Inject
    MembersInjector<CommuBottomViewUnit> bottomInjector;
    @Inject
    MembersInjector<CommuPicGalleryViewUnit> picGalleryInjector;
    @Inject
    MembersInjector<CommuFlameViewUnit> flameInjector;
    @Inject
    MembersInjector<CommentInputViewUnit> commentInputInjector;
    /**
     * Set by bindItem and null until an item with media has been bound; attach, detach and
     * showFlamePanel pass it on even while null.
     */
    private Media currentMedia;
    private FragmentActivity activity;
    /**
     * Starts as an empty map and is replaced by the caller's map when one is given, so the entries
     * bindItem writes land in the caller's map.
     */
    private HashMap<String, String> extraParams = new HashMap<>();
    private CommuRecorder commuRecorder;
    private Moment currentMoment;
    private CommonParams commuParams;
    /**
     * True only when extraParams holds the key IS_FROM_DETAIL with the value "IS_FROM_DETAIL"; any
     * other value leaves it false.
     */
    private boolean isFromDetail = false;
    @Inject
    DetailPlayRepository detailPlayRepository;

    /**
     * getBottom is measured in pixels relative to the parent, so this is 0 until the row has been
     * laid out.
     */
    public int getHeadContainerBottom() {
        return userHeaderContainer.getBottom();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Detach reports false and attach reports true, each with a fresh CommonParams built from
        // the current extraParams.
        commuRecorder.startRecordHashPicViewHolder(false, currentMedia, new CommonParams(extraParams));
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        commuRecorder.startRecordHashPicViewHolder(true, currentMedia, new CommonParams(extraParams));
        // The play request is made only after a media has been bound; its result and error are
        // both dropped, and the subscription is passed to register.
        if (currentMedia != null && commuParams != null) {
            register(detailPlayRepository
                    .play(currentMedia.getId(), commuParams
                            .getV3Source(), null, null)
                    .subscribe(action -> {
                    }, e -> {
                    }));
        }
    }

    /**
     * This must run after ButterKnife.bind because each unit receives a bound container, and after
     * isFromDetail is set because the user unit reads it here.
     */
    private void initViewUnits() {
        commuParams = new CommonParams(extraParams);
        userViewUnit = new CommuUserViewUnit(userViewUnitInjector, activity, userHeaderContainer, commuParams);
        userViewUnit.setFromDetail(isFromDetail);
        cellCommentViewUnit = new CommuCellCommentViewUnit(cellCommentInjector, activity, commentContainer, commuParams);
        bottomViewUnit = new CommuBottomViewUnit(bottomInjector, activity, bottomContainer, commuParams);
        hashNameViewUnit = new CommuHashNameViewUnit(activity, hashNameContainer, commuParams);
        desViewUnit = new CommuDesViewUnit(activity, desContainer, commuParams);
        picGalleryViewUnit = new CommuPicGalleryViewUnit(picGalleryInjector, activity, picGalleryContainer, commuParams);
        flameViewUnit = new CommuFlameViewUnit(flameInjector, activity, sendFlameContainer, commuParams);
        commentInputViewUnit = new CommentInputViewUnit(commentInputInjector, activity, commentInputContainer, commuParams);

        addViewUnits(userViewUnit, cellCommentViewUnit, bottomViewUnit,
                hashNameViewUnit, desViewUnit, picGalleryViewUnit, flameViewUnit, commentInputViewUnit);
    }

    /**
     * Does nothing unless hasSwipeRight is true.
     */
    public void showFlamePanel(boolean hasSwipeRight) {
        if (hasSwipeRight) {
            flameViewUnit.showFlamePanel(currentMedia);
        }
    }


    /**
     * Injection comes first so that the injectors and detailPlayRepository exist before the public
     * constructor builds the view units.
     */
    private CommunityPicItemViewHolder(View itemView, MembersInjector<CommunityPicItemViewHolder> injector) {
        super(itemView);

        injector.injectMembers(this);
        ButterKnife.bind(this, itemView);
        this.activity = ActivityResolver.getActivity(itemView.getContext());
    }

    @Override
    public void bind(final CommunityFeedItem item, int position) {
        // Items without media are skipped entirely, so a recycled row keeps showing the previous
        // item's views.
        if (item.getMedia() != null) {
            bindItem(item, position);
            final CommonParams commuParams = new CommonParams(extraParams);
            // In detail mode no click listener is installed on the row.
            if (!isFromDetail) {
                itemView.setOnClickListener(new ItemClickListener(this, commuParams, item));
            }
        }
    }


    private void bindItem(final CommunityFeedItem item, int position) {
        this.currentMedia = item.getMedia();
        currentMoment = item.getMedia().getMoment();
        if (currentMoment != null) {
            putDataInAllViewUnits("hash_tag", currentMoment);
        }
        // Keys are written only when the value is non-empty, so a log_pb or request_id from an
        // earlier item stays in the map when the next item lacks one.
        if (!TextUtils.isEmpty(item.getLogPb())) {
            extraParams.put("log_pb", item.getLogPb());
        }
        if (!TextUtils.isEmpty(item.getRequestId())) {
            extraParams.put("request_id", item.getRequestId());
        }
        if (currentMoment != null) {
            putDataInAllViewUnits("hash_tag", currentMoment);
        }
        // Assumes the media's author is non-null; the id is stored as a string.
        extraParams.put("user_id", String.valueOf(item.getMedia().author.getId()));
        bottomViewUnit.putData("is_pic_type", true);
        cellCommentViewUnit.putData(CommuConstants.COMMU_PIC_ITEM_LOG_TYPE, CommonParams.getItemType(currentMedia));
        cellCommentViewUnit.putData(CommuConstants.COMMU_MEDIA_TYPE, currentMedia.getMediaType());
        desViewUnit.putData(CommuConstants.IS_FROM_DETAIL, isFromDetail);
        picGalleryViewUnit.putData(CommuConstants.IS_FROM_DETAIL, isFromDetail);
        userViewUnit.bind(currentMedia, position);
        // Comments show only for a non-negative position with at least one comment; a negative
        // position also hides the bottom bar below.
        if (!Lists.isEmpty(currentMedia.getItemComments()) && position >= 0) {
            commentContainer.setVisibility(View.VISIBLE);
            cellCommentViewUnit.bind(currentMedia, position);
        } else {
            commentContainer.setVisibility(View.GONE);
        }
        if (item.isShowAuthorHead()) {
            userHeaderContainer.setVisibility(View.VISIBLE);
        } else {
            userHeaderContainer.setVisibility(View.GONE);
        }


        Moment moment = currentMedia.getMoment();
        // The hash-name row needs both the item flag and a moment on the media.
        if (item.isShowHashName() && moment != null) {
            hashNameContainer.setVisibility(View.VISIBLE);
            hashNameViewUnit.bind(moment, position);
        } else {
            hashNameContainer.setVisibility(View.GONE);
        }
        // The visibility set here can be overridden below: orderType 3 outside detail mode and
        // orderType 4 or 5 in any mode force the description container visible even when the
        // description is empty.
        if (TextUtils.isEmpty(currentMedia.getDescription())) {
            setDesContainerVisible(false);
        } else {
            setDesContainerVisible(true);
            desViewUnit.bind(item.getMedia(), position);
        }

        if (!isFromDetail && item.orderType == 3) {
            desViewUnit.setPinIcon(item.getMedia());
            setDesContainerVisible(true);
        } else if (item.orderType == 5 || item.orderType == 4) {
            desViewUnit.setAnnounceStyle(item.getMedia());
            setDesContainerVisible(true);
        }


        if (!isFromDetail) {
            // The cast requires the gallery's parent to be a LinearLayout. In detail mode the
            // margins are left as they were, and setMarginStart exists only from API 17.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) picGalleryContainer.getLayoutParams();
            lp.leftMargin = galleryMargin;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                lp.setMarginStart(galleryMargin);
            }
        }
        PicTextModel model = currentMedia.getPicTextModel();
        // The gallery shows only when the pic-text model exists and holds at least one
        // single-picture entry.
        if (model != null && !Lists.isEmpty(model.getSinglePicModelList())) {
            picGalleryContainer.setVisibility(View.VISIBLE);
            picGalleryViewUnit.bind(item.getMedia(), position);
        } else {
            picGalleryContainer.setVisibility(View.GONE);
        }
        if (position >= 0) {
            bottomViewUnit.bind(item, position);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }

        // orderType 4 and 5 always hide the flame container, whatever the gate returns.
        if (item.orderType != 5 && item.orderType != 4
                && CommuFeatureGate.enableSendFlame(commuParams.isFromUser(), currentMedia)) {
            flameViewUnit.bind(currentMedia, position);
            sendFlameContainer.setVisibility(View.VISIBLE);
        } else {
            sendFlameContainer.setVisibility(View.GONE);
        }

        // The comment-input guide depends on the position, on whether the page is an aggregation
        // page, and on the media.
        if (CommuFeatureGate.enableCommentGuide(position, commuParams.isCurrentPageAggregation(), currentMedia)) {
            commentInputContainer.setVisibility(View.VISIBLE);
            commentInputViewUnit.bind(item, position);
        } else {
            commentInputContainer.setVisibility(View.GONE);
        }


    }

    private void setDesContainerVisible(boolean visible) {
        if (visible) {
            desContainer.setVisibility(View.VISIBLE);
        } else {
            desContainer.setVisibility(View.GONE);
        }
    }

    /**
     * With a null map, extraParams stays empty and isFromDetail stays false. The recorder and view
     * units are created only after the flag is settled.
     */
    public CommunityPicItemViewHolder(View itemView, MembersInjector<CommunityPicItemViewHolder> injector, HashMap<String, String> extraParams) {
        this(itemView, injector);
        if (extraParams != null) {
            this.extraParams = extraParams;
            isFromDetail = extraParams.containsKey("IS_FROM_DETAIL")
                    && TextUtils.equals(extraParams.get("IS_FROM_DETAIL"), "IS_FROM_DETAIL");
        }
        commuRecorder = new CommuRecorder(new CommonParams(extraParams));
        initViewUnits();
    }


    /**
     * Expects a bound media because currentMedia.getId is read without a check; with no moment,
     * the hashtag id and content are sent as empty strings, and the tab value is null if
     * circle_aggregation_tab is absent.
     */
    final void onHashTagClicked(CommonParams commuParams, CommunityFeedItem item, View view) {
        // tag event
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, commuParams.getPage()).putModule("all")
                .putEnterFrom(commuParams.getEnterFrom()).put("click_area", "content").put("item_id", currentMedia.getId())
                .put("item_type", CommonParams.getItemType(currentMedia))
                .putLogPB(commuParams.getLogPB()).put("hashtag_id", currentMoment != null ? currentMoment.getId() : "")
                .put("hashtag_content", currentMoment != null ? currentMoment.getTitle() : "").putRequestId(commuParams.getRequestId())
                .put("tab", extraParams.get("circle_aggregation_tab")).submit("go_detail");
        // The jump uses the media id, the author id, the media type, and the module and page taken
        // from commuParams, plus its parameter map.
        MomentJumper.with(activity, item.getMedia().getId(), currentMedia.getAuthor().getId(), item.getMedia().getMediaType(), commuParams.getModule(), commuParams.getPage()).setParamsMap(commuParams.getMocParamsMap()).jump();
    }

}
