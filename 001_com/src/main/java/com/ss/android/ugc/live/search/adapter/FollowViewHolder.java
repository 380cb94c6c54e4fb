/*
 * Shows one recommended user in a search or friends list: an avatar with an optional live ring,
 * the nickname, a description and a follow button. It also logs show, click and follow analytics.
 * The constructor reads page and logging fields from a map passed as the first extra argument,
 * then injects dependencies and binds views. bind then fills the views from a SearchItem and wires
 * one shared click listener. Clicks on the avatar, nickname, description or row open the profile
 * and log enter_profile, except that a live avatar opens the live room instead; most events go out
 * twice, through V3Utils and through the older EventFactory.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.android.live.core.utils.ContextUtil;
import com.bytedance.android.livesdkapi.TTLiveSDK;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.ViewUnitHolder;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.widget.FollowButton;

import dagger.MembersInjector;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FollowViewHolder extends ViewUnitHolder<SearchItem> {

    @BindView(R.layout.c52) protected LiveHeadView headerImg;
    @BindView(R.layout.i4a) protected TextView title;
    @BindView(R.id.h2i) protected TextView descTv;
    @BindView(R.layout.i3h) protected FollowButton   followButton;
    @BindDimen(R.drawable.ly) int size;
    /**
     * Page name from the event_page entry; it also chooses the fallback description in bindDesc,
     * and mapEventPage rewrites it for some events.
     */
    protected String eventPage;
    protected String enterFrom;
    protected SearchItem model;
    private Context context;

    protected String source;
    /**
     * Filled from event_module in parseParams, but bind replaces it every time with new_recommend
     * or recommend, so events sent after a bind carry one of those two values.
     */
    protected String module;
    protected String logPb;
    protected String requestId;
    protected String categoryId;
    protected String categoryContent;
    protected String label;
    protected Map<String, String> params;
    @Inject IUserCenter userCenter;
    @Inject ILogin login;
    /**
     * Taken from the model in bind; it is null when the item has no user, and then the show event
     * on attach is skipped.
     */
    private User user;
    /**
     * Shared by the title, description, avatar and row views that bind sets up.
     */
    private final View.OnClickListener clickListener = new FollowClickListener(this);
    private FragmentActivity activity;

    /**
     * Used as the position of the legacy follow event: the interest page keeps its own name, and
     * every other page reports the module. For example, eventPage search_result with module
     * recommend gives recommend.
     */
    protected String getPageName() {
        if ("interest_page".equals(eventPage)) {
            return eventPage;
        }
        return module;
    }

    @Override
    public void unbind() {
        // Cancels the avatar request started in bind, after the parent unbind, so it does not keep
        // running for a recycled row.
        super.unbind();
        ImageLoadUtils.cancelRequest(headerImg.getHeadView());
    }

    /**
     * Logs livesdk_live_show for a user who is live; bindLiveState calls it on each bind of such a
     * user. It builds its own map, shadowing the params field, and lets the live SDK add host
     * fields only when its service exists.
     */
    private void sendLiveShowEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("event_belong", "live_view");
        params.put("event_type", "core");
        params.put("anchor_id", String.valueOf(user.getId()));
        String eventPage = mapEventPage(this.eventPage);
        params.put("event_page", eventPage);
        params.put("room_id", String.valueOf(user.getLiveRoomId()));
        params.put("sdk_version", String.valueOf(1300));
        params.put("action_type", "click");
        if (TTLiveSDK.getLiveService() != null) {
            TTLiveSDK.getLiveService().liveLogger().hostDataMapping(params);
        }
        EventLogger.onEventV3("livesdk_live_show", params);
    }

    /**
     * Logs friends_page_user_show each time the row attaches with a user, using the module and
     * request data from the last bind. model is non-null whenever user is, since bind sets both.
     */
    @Override public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        if(user != null) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "friends_page")
                    .putModule(module)
                    .put("recommend_user_id", user.getId())
                    .put("recommend_reason", model.getRecommendReason())
                    .putRequestId(requestId)
                    .putLogPB(logPb)
                    .submit("friends_page_user_show");
        }
    }

    /**
     * Folds the two search pages into search_recommend and passes any other value, null included,
     * through unchanged. For example, search_discover becomes search_recommend and contacts stays
     * contacts.
     */
    private String mapEventPage(String eventPage) {
        if (TextUtils.equals(eventPage, "search_result") || TextUtils.equals(eventPage, "search_discover")) {
            return "search_recommend";
        }
        return eventPage;
    }

    /**
     * A live room id above zero marks the user as live: the head gets the red live animation, the
     * verification badge is switched off and the live show event fires. Otherwise live effects are
     * cleared and the badge is added, which also resets a reused view.
     */
    private void bindLiveState(User user) {
        user.isVerified();
        if (user.getLiveRoomId() > 0) {
            headerImg.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, true, 1600);
            headerImg.getHeadView().setVAble(false);
            sendLiveShowEvent();
        } else {
            headerImg.disableAllLiveEffect();
            UserVerifyUtils.addAvatarV(user, headerImg.getHeadView());
        }
    }

    /**
     * Uses the item's own description. Only when that is empty does it fall back to one string on
     * the contacts page, or to a second string on the facebook page or the weibo source; on any
     * other page the empty value is set as is.
     */
    protected void bindDesc(User user) {
        String desc = model.getDesc();
        if (TextUtils.isEmpty(desc)) {
            if (TextUtils.equals(eventPage, "contacts")) {
                desc = ResourceUtils.getString(R.string.k1t);
            } else if (TextUtils.equals(eventPage, "facebook") || TextUtils.equals(source, "weibo_friends_page")) {
                desc = ResourceUtils.getString(R.string.k1x);
            }
        }
        descTv.setText(desc);
    }

    /**
     * Sends enter_profile through V3Utils and other_profile through EventFactory with the same
     * action type. The legacy event is labelled by label when that is set, otherwise by the mapped
     * page.
     */
    protected void sendProfileClick(String actionType) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, eventPage)
                .putModule(module)
                .put("category_id", categoryId)
                .put("category_content", categoryContent)
                .put("action_type", actionType)
                .putUserId(user.getId())
                .compatibleWithV1()
                .submit("enter_profile");

        EventFactory.newEvent("other_profile", TextUtils.isEmpty(label) ? mapEventPage(eventPage) : label, user.getId())
                .put("category_id", categoryId)
                .put("category_content", categoryContent)
                .put("action_type", actionType)
                .put("source", eventPage)
                .submit();
    }

    /**
     * Runs when a follow or unfollow action starts in the button callback. The V3 event is named
     * follow or unfollow, and the legacy one follow or cancel_follow; category id and content are
     * added to both only when non-null.
     */
    private void sendFollowEvent(boolean follow) {
        V3Utils.EventBuilder builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, eventPage)
                .putModule(module)
                .putEnterFrom(enterFrom)
                .putSource(source)
                .compatibleWithV1()
                .putLogPB(logPb)
                .putRequestId(requestId)
                .put("recommend_reason", model.getRecommendReason())
                .putUserId(user.getId());

        EventFactory.Event event = EventFactory.newEvent(follow ? "follow" : "cancel_follow", TextUtils.isEmpty(label) ? mapEventPage(eventPage) : label, user.getId())
                .logPB(logPb)
                .put("enter_from", enterFrom)
                .put("position", getPageName());

        if (categoryId != null) {
            builder.put("category_id", categoryId);
            event.put("category_id", categoryId);
        }

        if (categoryContent != null) {
            builder.put("category_content", categoryContent);
            event.put("category_content", categoryContent);
        }

        builder.submit(follow ? "follow" : "unfollow");
        event.submit();
    }

    /**
     * Maps the clicked view id to the action type logged with the profile click: avatar, nickname,
     * description, or other for any other view such as the row.
     */
    final void handleClick(View view) {
        String actionType = "other";
        if (view.getId() == R.id.f54) {
            // A live avatar opens the live room with a bundle of live-view fields and returns
            // early, so no profile opens and no enter_profile event is sent.
            if (!headerImg.isShowLiving()) {
                actionType = "avatar";
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("event_belong", "live_view");
                bundle.putString("enter_from", mapEventPage(eventPage));
                bundle.putLong("anchor_id", user.getId());
                bundle.putLong("room_id", user.getLiveRoomId());
                bundle.putString("action_type", "click");
                Intent intent = LiveDetailActivity.buildIntent(context, user, "friends_page", bundle);
                // buildIntent may return null, and then the click does nothing.
                if (intent != null) {
                    context.startActivity(intent);
                }
                return;
            }


        }
        else if (view.getId() == R.id.eya) {
            actionType = "nickname";
        }
        else if (view.getId() == R.id.h2i) {
            actionType = "description";
        }

        UserProfileActivity.startActivity(context, user.getId(), user.getEncryptedId(), module, eventPage, requestId, logPb);
        sendProfileClick(actionType);
    }

    /**
     * Reads string fields from a map in the first argument. With no arguments or a non-map first
     * argument, every field stays null; the map is cast without checks.
     */
    protected void parseParams(Object... args) {
        if (args.length > 0 && args[0] instanceof Map) {
            params = (Map) args[0];
            eventPage = params.get("event_page");
            enterFrom = params.get("enter_from");
            label = params.get("label");
            source = params.get("source");
            module = params.get("event_module");
            logPb = params.get("log_pb");
            requestId = params.get("request_id");
            categoryId = params.get("category_id");
            categoryContent = params.get("category_content");
        }
    }

    @Override
    public void bind(SearchItem model, int position) {
        this.model = model;
        user = model.getUser();
        module = model.isNewRecommend() ? "new_recommend" : "recommend";
        // Without a user only the follow button is hidden, and the text, avatar and listeners are
        // left untouched.
        if (user != null) {
            title.setText(user.getNickName());
            title.setOnClickListener(clickListener);
            bindDesc(user);
            descTv.setOnClickListener(clickListener);
            FrescoImages.bindAvatar(headerImg.getHeadView(), user.getAvatarThumb(), size, size);
            itemView.setOnClickListener(clickListener);
            headerImg.setOnClickListener(clickListener);
            // The cast requires the item view's context to be a FragmentActivity; otherwise a
            // ClassCastException is thrown here.
            followButton.bind(
                    user,
                    InterrupterFactory.INSTANCE.createGenericLists(
                            (FragmentActivity) itemView.getContext(),
                            user,
                            new FollowBundleBuilder()
                                    .encryptUid(user.getEncryptedId())
                                    .uid(user.getId())
                                    .enterfrom(eventPage)
                                    .source(source)
                                    .v1source(enterFrom)
                    ),
                    new PageParams.Builder()
                            .followSource(eventPage)
                            .eventPage(eventPage)
                            .enterfrom(eventPage)
                            .module(module)
                            .requestIdlogPb(requestId, logPb)
                            .build(),
                    state -> {
                        // Only the start of an action is logged; later states of the same action
                        // send no events.
                        if (state.isStart()) {
                            sendFollowEvent(state.getAction().isFollow());
                        }
                    });
            bindLiveState(user);
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Map fields are parsed before injection and view binding. The context is then the item view's
     * context converted by ContextUtil, because nothing in this class sets it earlier.
     */
    public FollowViewHolder(final View itemView, FragmentActivity activity, MembersInjector injector, Object... args) {
        super(itemView);
        parseParams(args);
        injector.injectMembers(this);
        if (context == null) {
            context = ContextUtil.contextToFragmentActivity(itemView.getContext());
        }
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }
}
