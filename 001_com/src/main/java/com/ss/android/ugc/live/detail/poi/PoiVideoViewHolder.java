/*
 * Binds one Media into a POI list cell by splitting it across five view units (user header,
 * comment, bottom bar, video, description), each drawing into its own container. The public
 * constructor runs the private one, which injects dependencies, binds the containers and resolves
 * the activity, then stores the log maps and position and builds the units; bind pushes the media
 * into them and sets container visibility. Attaching to the window asks playRepository to play the
 * media, and an 80002 error sets mediaDisabled, which handleItemClick checks to show a delete tip
 * instead of opening the detail page.
 */
package com.ss.android.ugc.live.detail.poi;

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
import com.ss.android.ugc.core.config.PreferenceStore;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.ViewUnitHolder;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.analytics.CommunityKeys;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.detail.poi.commonviewunit.PoiBottomViewUnit;
import com.ss.android.ugc.live.detail.poi.commonviewunit.PoiCellCommentViewUnit;
import com.ss.android.ugc.live.detail.poi.commonviewunit.PoiDesViewUnit;
import com.ss.android.ugc.live.detail.poi.commonviewunit.PoiUserViewUnit;
import com.ss.android.ugc.live.detail.poi.commonviewunit.PoiVideoViewUnit;
import com.ss.android.ugc.live.detail.poi.videodetail.FloatWindowEventListener;
import com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailLauncher;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import dagger.MembersInjector;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PoiVideoViewHolder extends ViewUnitHolder<Media> {

    @Inject
    IUserCenter userCenter;
    @Inject
    MembersInjector<PoiUserViewUnit> userHeaderInjector;
    @Inject
    MembersInjector<PoiCellCommentViewUnit> commentInjector;
    @Inject
    MembersInjector<PoiVideoViewUnit> videoInjector;
    @Inject
    MembersInjector<PoiBottomViewUnit> bottomInjector;
    @Inject
    MediaDetailActionModel playRepository;
    /**
     * These containers are written by PoiVideoViewHolder_ViewBinding during ButterKnife.bind in
     * the private constructor, so they are set before initViewUnits hands each one to its unit.
     */
    @BindView(R.layout.i3s)
    ViewGroup userHeaderContainer;
    @BindView(R.layout.hqi)
    ViewGroup commentContainer;
    @BindView(R.layout.hip)
    ViewGroup bottomContainer;
    @BindView(R.layout.i_5)
    ViewGroup hashNameContainer;
    @BindView(2131498240)
    ViewGroup videoContainer;
    @BindView(R.layout.hvo)
    ViewGroup desContainer;
    private PoiUserViewUnit userViewUnit;
    private PoiCellCommentViewUnit commentViewUnit;
    private PoiVideoViewUnit videoViewUnit;
    private PoiBottomViewUnit bottomViewUnit;
    private PoiDesViewUnit desViewUnit;
    private Media media;
    /**
     * Set true by a play error with code 80002, cleared by bind, read by handleItemClick.
     */
    private boolean mediaDisabled;
    /**
     * Either these empty maps or the caller's own maps kept by reference, so entries the caller
     * changes later are seen when handleItemClick reads them.
     */
    private HashMap<String, String> logParams = new HashMap<>();
    private HashMap<String,String> extraParams = new HashMap<>();
    private HashTag hashTag;
    private TrackingParams communityParams;
    /**
     * Drops the cell click listener and zeroes the start margins of the video and description
     * containers.
     */
    private boolean fromDetail = false;
    private FragmentActivity activity;
    private int position;


    /**
     * The video unit doubles as the FloatWindowEventListener; null only if initViewUnits has not
     * run.
     */
    public FloatWindowEventListener getFloatWindowEventListener() {
        if (videoViewUnit != null) return videoViewUnit;
        return null;
    }

    /**
     * Bottom edge in the parent's coordinates from the last layout pass, so 0 before the first
     * layout.
     */
    public int getHeadContainerBottom() {
        return userHeaderContainer.getBottom();
    }

    public int getVideoContainerBottom() {
        return videoContainer.getBottom();
    }


    /**
     * Clearing is_media_disable_play in every unit keeps a recycled holder from showing the next
     * media as unplayable; the mediaDisabled field itself is reset in bind.
     */
    @Override
    public void unbind() {
        super.unbind();
        putDataInAllViewUnits("is_media_disable_play", false);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Runs only after a bind, since media is set there. Success clears is_media_disable_play
        // in all units; errors other than an ApiServerException with code 80002 are ignored.
        if (media != null && communityParams!=null) {
            register(playRepository.play(media.getId(),communityParams.getV3Source(),null,null)
                    .subscribe(action -> { putDataInAllViewUnits("is_media_disable_play", false);},
                            throwable -> {
                                // 80002: the media is no longer playable
                                if (throwable instanceof ApiServerException
                                        && ((ApiServerException) throwable).getErrorCode() == 80002) {
                                    // The prompt is then saved under bad_video, shown as a toast
                                    // and sent to the units as message 80002 with no payload, and
                                    // every unit gets is_media_disable_play true.
                                    mediaDisabled = true;
                                    PreferenceStore.setString("bad_video",((ApiServerException) throwable).getPrompt());
                                    IESUIUtils.displayToast(activity, ((ApiServerException) throwable).getPrompt());
                                    sendMessageToUnits(80002, null);
                                    putDataInAllViewUnits("is_media_disable_play", true);
                                }}));
        }
    }


    /**
     * Must run after the public constructor stored logParams, extraParams and position: all five
     * units share the one TrackingParams built from those maps, and the video unit keeps the
     * position. Only the description unit is built without an injector, and only the user unit is
     * told about fromDetail.
     */
    private void initViewUnits() {
        communityParams = new TrackingParams(logParams, extraParams);
        userViewUnit = new PoiUserViewUnit(userHeaderInjector, activity, userHeaderContainer, communityParams);
        commentViewUnit = new PoiCellCommentViewUnit(commentInjector, activity, commentContainer, communityParams);
        bottomViewUnit = new PoiBottomViewUnit(bottomInjector, activity, bottomContainer, communityParams);
        videoViewUnit = new PoiVideoViewUnit(videoInjector, activity, videoContainer, communityParams, position);
        desViewUnit = new PoiDesViewUnit(activity, desContainer, communityParams);
        addViewUnits(userViewUnit, commentViewUnit, bottomViewUnit, videoViewUnit, desViewUnit);
        userViewUnit.setFromDetail(fromDetail);
    }

    /**
     * media is stored first because bindViewUnits reads this.media; mediaDisabled is cleared after
     * the units are bound, and a later attach can set it again. The cell click listener is added
     * only for a non-negative position outside the detail page.
     */
    @Override
    public void bind(Media data, int position) {
        media = data;
        bindViewUnits(media, position);
        mediaDisabled = false;
        if(position >= 0 && !fromDetail)
            itemView.setOnClickListener(new PoiVideoClickListener(this,media));
    }


    private PoiVideoViewHolder(View itemView, MembersInjector<PoiVideoViewHolder> membersInjector) {
        super(itemView);
        membersInjector.injectMembers(this);
        ButterKnife.bind(this, itemView);
        activity = ActivityUtils.getActivity(itemView.getContext());
    }

    private void bindViewUnits(Media media, int position) {
        // hash_tag is pushed to all units only when the media has one.
        hashTag = this.media.getHashTag();
        if(hashTag != null){
            putDataInAllViewUnits("hash_tag",hashTag);
        }
        bottomViewUnit.putData("is_pic_type",false);
        commentViewUnit.putData(CommunityKeys.COMMU_PIC_ITEM_LOG_TYPE, TrackingParams.getItemType(this.media));
        commentViewUnit.putData(CommunityKeys.COMMU_MEDIA_TYPE,this.media.getMediaType());
        List<ItemComment> itemComments = this.media.getItemComments();
        userViewUnit.bind(this.media,position);
        // Comments show only when the media has some and the position is non-negative; for example
        // position -1 hides both the comment container and, further down, the bottom container.
        if(!Lists.isEmpty(itemComments) && position >= 0) {
            commentContainer.setVisibility(View.VISIBLE);
            commentViewUnit.bind(this.media,position);
        } else {
            commentContainer.setVisibility(View.GONE);
        }
        hashNameContainer.setVisibility(View.GONE);
        // The description unit is bound only when description or text is non-empty; otherwise its
        // container is hidden.
        if(TextUtils.isEmpty(this.media.getDescription()) && TextUtils.isEmpty(this.media.getText())){
            desContainer.setVisibility(View.GONE);
        } else {
            desContainer.setVisibility(View.VISIBLE);
            desViewUnit.bind(this.media, position);
        }

        if (fromDetail) {
            LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            params.setMarginStart(0);
            LinearLayout.LayoutParams desParams = (LinearLayout.LayoutParams) desContainer.getLayoutParams();
            desParams.setMarginStart(0);
        }

        videoViewUnit.bind(this.media, position);
        if (position >= 0) {
            bottomViewUnit.bind(media, position);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A repeated click on the same view id, as judged by ClickGuard, is dropped. A disabled media
     * only shows the delete tip; otherwise a go_detail click event is sent, with author id 0 when
     * the author is missing, and the detail page opens.
     */
    final void handleItemClick(Media media, View v) {
        if (ClickGuard.isDoubleClick(v.getId())) {
            return;
        }

        if (mediaDisabled) {
            ApiErrorHelper.showMediaDeleteTips(activity);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK,
                    "", logParams.get("event_page")).putModule("all").putEnterFrom(logParams.get("enter_from")).put("click_area", "content")
                    .put("item_id", this.media.getId())
                    .putUserId(this.media.getAuthor()!=null?this.media.getAuthor().getId():0L)
                    .submit("go_detail");

            // The launcher gets a copy of logParams, so nothing it does with the map can change
            // this holder's map.
            HashMap<String, String> params = new HashMap<>(logParams);
            PoiVideoDetailLauncher.Companion.with(itemView.getContext(), media.getId(), media.getMediaType(),
                    logParams.get("event_module"), logParams.get("event_page"))
                    .setParamsMap(params)
                    .setExtraLog(communityParams.getExtraLog())
                    .jump();
        }
    }

    public PoiVideoViewHolder(View itemView, MembersInjector<PoiVideoViewHolder> membersInjector, HashMap<String, String> logParams, HashMap<String, String> extraLog, int position) {
        this(itemView, membersInjector);
        // Null maps keep the empty defaults. fromDetail needs the key IS_FROM_DETAIL mapped to
        // that same string, so any other value leaves it false. initViewUnits comes last because
        // it reads all these fields.
        if (logParams != null) {
            this.logParams = logParams;
            fromDetail = logParams.containsKey("IS_FROM_DETAIL") && TextUtils.equals(logParams.get("IS_FROM_DETAIL"), "IS_FROM_DETAIL");
        }
        if (extraLog != null) {
            this.extraParams = extraLog;
        }
        this.position = position;
        initViewUnits();
    }
}
