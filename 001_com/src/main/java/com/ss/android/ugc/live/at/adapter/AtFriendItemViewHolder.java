/*
 * Row holder for an AtUserModel that shows nickname, avatar, a joined badge and an at-all tip. On
 * tap it hands the user to AtFriendActivity.onAtResult and logs a click event. The constructor
 * gets dependencies from the injector and views from ButterKnife, and reads the logging fields
 * from a map passed as the first extra parameter. Type 5 rows first query the circle's manager
 * privilege data through a CircleManagerViewModel, created lazily on the activity. Its LiveData
 * observer finishes the selection after checking the remaining count.
 */
package com.ss.android.ugc.live.at.adapter;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.at.AtFriendActivity;
import com.ss.android.ugc.live.at.model.AtUserModel;
import com.ss.android.ugc.live.community.manager.vm.CircleManagerViewModel;

import dagger.Lazy;
import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Inject;

public class AtFriendItemViewHolder extends BaseViewHolder2<AtUserModel> {
    @BindView(R.layout.her)
    VHeadView avatar;
    @BindView(R.layout.hes)
    TextView nickname;
    @BindView(R.layout.i5q)
    TextView circleJoin;
    @BindView(R.layout.i5p)
    TextView circleAtAllTips;
    @Inject
    IM im;
    @Inject
    Lazy<ViewModelProvider.Factory> viewModelFactory;

    @BindDimen(R.drawable.ly)
    int size;
    protected String enterFrom;
    protected String source;
    protected String logPb;
    protected String requestId;
    protected String eventPage;
    protected String eventModule;
    protected String circleId;
    private CircleManagerViewModel circleManagerViewModel;
    private AtFriendActivity activity;

    public AtFriendItemViewHolder(View itemView, AtFriendActivity atFriendActivity, MembersInjector<AtFriendItemViewHolder> injector, Object... params) {
        super(itemView);
        injector.injectMembers(this);
        ButterKnife.bind(this, itemView);
        this.activity = atFriendActivity;
        // bindParams throws IllegalArgumentException unless params[0] is a Map, so every creator
        // must pass the logging map first.
        this.bindParams(params);
    }


    private void bindParams(Object... params) {
        if (params.length > 0 && params[0] instanceof Map) {
            // Each value is cast to String, so a non-String entry throws ClassCastException;
            // absent keys leave the field null.
            Map<String, Object> map = (Map<String, Object>) params[0];
            eventPage = (String) map.get("event_page");
            enterFrom = (String) map.get("enter_from");
            source = (String) map.get("source");
            eventModule = (String) map.get("event_module");
            logPb = (String) map.get("log_pb");
            requestId = (String) map.get("request_id");
            circleId = (String) map.get("circle_id");
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void bind(AtUserModel item, int position) {
        nickname.setText(item.getNickname());
        if (item.isGroupSession()) {
            // Group sessions fetch the avatar asynchronously from IM and parse its string as JSON
            // into an ImageModel. The subscription is passed to register, and errors are ignored,
            // leaving the current avatar.
            register(im.getGroupAvatar(item.getSessionInfo()).subscribe(sessionAvatarModel -> {
                FrescoImages.bindAvatar(avatar, (ImageModel) JsonUtils.parse(sessionAvatarModel.getAvatar(), ImageModel.class), size, size);
            }, throwable -> {
            }));
        } else if (item.getAvatar() != null){
            // A null non-group avatar is skipped, so the view keeps its previous image.
            FrescoImages.bindAvatar(avatar, item.getAvatar(), size, size);
        }
        // Only the value 1 shows the joined badge; any other value hides it.
        if (item.getIsJoinMoment() == 1) {
            circleJoin.setVisibility(View.VISIBLE);
        } else {
            circleJoin.setVisibility(View.GONE);
        }
        if (item.getType() == 5) {
            circleAtAllTips.setVisibility(View.VISIBLE);
        } else {
            circleAtAllTips.setVisibility(View.GONE);
        }
        // A fresh listener per bind captures the item currently shown in this row.
        itemView.setOnClickListener(new AtFriendClickListener(this, item));
    }

    final void onItemClick(AtUserModel item, View view) {
        if (item.getType() == 5) {
            // Without network the tap shows a toast and returns before the click event below is
            // logged.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                IESUIUtils.displayToast(activity, R.string.k1v);
                return;
            }
            // The view model and its observer are set up only on the first type-5 tap; later taps
            // reuse them and just issue a new query.
            if (circleManagerViewModel == null) {
                circleManagerViewModel = ViewModelProviders.of(activity,
                        viewModelFactory.get())
                        .get(CircleManagerViewModel.class);
                circleManagerViewModel.getManagerAtAllMemberData().observe(activity, data -> {
                    // Null data or a remaining count of 1 or more completes the selection; a count
                    // below 1, such as 0, shows the clv toast instead.
                    if (data != null && data.getRemainCount() < 1) {
                        IESUIUtils.displayToast(activity, R.string.clv);
                    } else {
                        activity.onAtResult(item);
                    }
                });
            }
            // circleId must hold a decimal long here; a null or non-numeric value makes parseLong
            // throw NumberFormatException.
            circleManagerViewModel.queryManagerPrivilegeData(
                    Long.parseLong(circleId),
                    null);
        } else {
            activity.onAtResult(item);
        }

        // Logged right after the tap is handled, before any type-5 query has answered.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", "at_friendsearch")
                .putSource(source)
                .putEnterFrom(enterFrom)
                .put("circle_id", circleId)
                .putUserId(item.getUserId())
                .putModule(getModuleName(item))
                .submit("at_friend_search_select");
    }

    private String getModuleName(AtUserModel item) {
        String module = null;
        // Types 2 to 5 map to module names; any other type yields null for putModule.
        switch (item.getType()) {
            case 5:
                module = "all_circle_member";
                break;
            case 4:
                module = "search_list";
                break;
            case 3:
                module = "follow_list";
                break;
            case 2:
                module = "historical_record";
                break;
        }
        return module;
    }
}
