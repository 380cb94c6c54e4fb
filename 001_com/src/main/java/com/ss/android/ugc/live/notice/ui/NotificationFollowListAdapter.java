/*
 * Paging adapter for a user list, such as followers or following, that chooses its header, footer
 * and empty-state rows from follow metadata. setExtra keeps the first FollowerExtra for the header
 * and the latest one for the footer and empty-view choices. setPayload supplies the extras map
 * that is used to refetch after a relation grant. setViewModel supplies the view model used by the
 * header holder and by that refetch. The followType and uid fields are set from outside and steer
 * the messages, the analytics events and the empty-view type, so set them before rows bind.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follower.model.FollowerListResponse;
import com.ss.android.ugc.live.follower.ui.FollowerHeaderViewHolder;
import com.ss.android.ugc.live.follower.ui.SortChangeListener;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModel;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.vcdgrant.launcher.VcdGrantUserUtilsKt;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class NotificationFollowListAdapter extends FactoryPagingAdapter {
    private IUserCenter userCenter;
    public String followType;
    /**
     * Starts at -1. getEmptyViewType needs a positive uid for the simple empty view, and a uid
     * equal to the current user's id for the grant view.
     */
    public long uid = -1;
    private IVcdGrant vcdGrant;
    /**
     * First FollowerExtra passed to setExtra; it fixes whether a header exists and what the header
     * shows.
     */
    FollowerListResponse.FollowerExtra initialFollowData;
    /**
     * Latest FollowerExtra, possibly null; read when choosing the footer and empty-view types.
     */
    FollowerListResponse.FollowerExtra followData;
    FollowListViewModel followViewModel;
    /**
     * Taken from the second payload; stays null unless setPayload received a HashMap there, and
     * while it is null the grant callback cannot refetch.
     */
    HashMap<String, String> extras;

    /**
     * Rows count as the same item only when they are the same User reference; contents are
     * compared by id and follow status.
     */
    private static class FollowListDiffCallback extends DiffUtil.ItemCallback<User> {

        @Override
        public boolean areItemsTheSame(User oldItem, User newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(User oldItem, User newItem) {
            return oldItem.getId() == newItem.getId() && oldItem.getFollowStatus() == newItem.getFollowStatus();
        }
    }

    @Inject
    public NotificationFollowListAdapter(Map<Integer, Provider<ViewHolderFactory>> factories, IUserCenter userCenter, IVcdGrant vcdGrant) {
        super(new FollowListDiffCallback(), factories);
        this.userCenter = userCenter;
        this.vcdGrant = vcdGrant;
    }

    /**
     * Keeps a typed reference to the view model for header creation and for the delayed refetch
     * after a grant.
     */
    public void setViewModel(FollowListViewModel viewModel) {
        super.setViewModel(viewModel);
        this.followViewModel = viewModel;
    }

    @Override
    public void setPayload(Object... payloads) {
        super.setPayload(payloads);
        // Only a HashMap in the second slot is kept. For example, payloads (a, map) set extras,
        // while a single payload or a non-map leaves the earlier extras unchanged.
        if (payloads != null && payloads.length >= 2 && payloads[1] instanceof HashMap) {
            this.extras = (HashMap<String, String>) payloads[1];
        }
    }

    public void setExtra(FollowerListResponse.FollowerExtra followerExtra) {
        // Only the first call with a non-null extra fixes the header. Later calls update
        // followData but never change initialFollowData or whether the header is shown.
        if (initialFollowData == null) {
            initialFollowData = followerExtra;
            setHasHeader(FollowerHeaderViewHolder.hasFollowerHeader(initialFollowData));
        }
        this.followData = followerExtra;
        // This method can only switch the footer on, because it ORs in the current hasFooter(). A
        // later extra with neither isVcdHasMore nor anonymous users leaves the footer showing.
        if (followerExtra == null) {
            setHasFooter(hasFooter());
        } else {
            setHasFooter(hasFooter() || followerExtra.isVcdHasMore() || followerExtra.hasAnonymousUser);
        }
    }

    /**
     * Returns the same value for every row, whatever the position or user; a subclass can override
     * it to vary the row view type.
     */
    protected int getRelationItemLayout(int position, User user) {
        return 2131690011;
    }

    @Override
    protected int getNormalViewType(int position, Object user) {
        return getRelationItemLayout(position, (User) user);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        FollowerHeaderViewHolder headerViewHolder = (FollowerHeaderViewHolder) holder;
        // The header always shows initialFollowData, not the latest followData.
        headerViewHolder.bind(initialFollowData, position);
    }

    @Override
    protected void onBindFooterViewHolder2(RecyclerView.ViewHolder holder, int position) {
        super.onBindFooterViewHolder2(holder, position);
        // Every bind of a SimpleFooterViewHolder sets the footer text for the current type and
        // submits a show event, so the event fires again each time the footer is rebound.
        if (holder instanceof SimpleFooterViewHolder) {
            SimpleFooterViewHolder vh = (SimpleFooterViewHolder) holder;
            vh.bind(getFooterMessage(), position);
            showUnableViewToast();
        }
    }

    private static final int EMPTY_TYPE_NORMAL = 2131691445;
    private static final int EMPTY_TYPE_SIMPLE = 2131691447;
    private static final int EMPTY_TYPE_GRANT = 2131691446;
    private static final int FOOTER_TYPE_VIEW = 2131691449;

    /**
     * Returns FOOTER_TYPE_VIEW outside i18n builds when followData reports isVcdHasMore or
     * anonymous users, and 0 otherwise; createPlaceholderViewHolder uses the result as its factory
     * key.
     */
    private int getFooterViewType() {
        return !AppConfig2.IS_I18N && (followData != null && (followData.isVcdHasMore() || followData.hasAnonymousUser))
                ? FOOTER_TYPE_VIEW : 0;
    }

    /**
     * Conditions are checked in order. GRANT applies when uid is the current user, the type is
     * following and isAuthorAwemeVcdNotGrant(uid) holds. SIMPLE applies when followData
     * isVcdHasMore and uid > 0. Otherwise the result is NORMAL. With the default uid of -1, SIMPLE
     * can never be chosen.
     */
    private int getEmptyViewType() {
        return uid == userCenter.currentUserId()
                && "following".equals(followType) &&
                VcdGrantUserUtilsKt.isAuthorAwemeVcdNotGrant(uid)
                ? EMPTY_TYPE_GRANT : followData != null && followData.isVcdHasMore() && uid > 0 ? EMPTY_TYPE_SIMPLE : EMPTY_TYPE_NORMAL;
    }

    private void showUnableViewToast() {
        // Only the followers and following types submit the event, each under its own page name;
        // every other type submits nothing.
        if ("followers".equals(followType)) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "fans_list").submit("unable_view_toast_show");
        } else if ("following".equals(followType)) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "follow_list").submit("unable_view_toast_show");
        }
    }

    @Override
    protected void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindEmptyViewHolder(holder, position);
        if (holder instanceof EmptyMyFollowingViewHolder) {
            EmptyMyFollowingViewHolder vh = (EmptyMyFollowingViewHolder) holder;
            // After a grant of type RELATION succeeds, the list is refetched with extras after the
            // delay taken from AUTHORIZE_RELATION_LOADING_SECOND. Other grant types, or a null
            // extras, do nothing.
            vh.bind(new IVcdGrant.Callback() {
                @Override
                public void onSuccess(IVcdGrant.VcdGrantType type) {
                    if (IVcdGrant.VcdGrantType.RELATION == type) {
                        if (extras != null) {
                            try {
                                followViewModel.fetchDelay(extras, SettingKeys2.AUTHORIZE_RELATION_LOADING_SECOND.getValue());
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }, position);
        } else if (holder instanceof SimpleEmptyTextViewHolder) {
            SimpleEmptyTextViewHolder vh = (SimpleEmptyTextViewHolder) holder;
            vh.bind(getEmptyMessage(), position);
        }
    }

    private String getEmptyMessage() {
        String emptyStr = "";
        // followType must be non-null, because switching on a null String throws
        // NullPointerException. The noticeId type and any unmatched type share one message.
        switch (followType) {
            case "noticeId":
                emptyStr = ResourceUtils.getString(R.string.k1y);
                break;
            case "followers":
                emptyStr = ResourceUtils.getString(R.string.j90);
                break;
            case "following":
                emptyStr = ResourceUtils.getString(R.string.j91);
                break;
            default:
                emptyStr = ResourceUtils.getString(R.string.k1y);
                break;
        }
        return emptyStr;
    }

    private String getFooterMessage() {
        String footerStr = "";
        // This switch matches "notice" rather than the "noticeId" used in getEmptyMessage.
        // Unmatched types get their own default string, and a null followType throws here as well.
        switch (followType) {
            case "followers":
                footerStr = ResourceUtils.getString(R.string.cso);
                break;
            case "following":
                footerStr = ResourceUtils.getString(R.string.csq);
                break;
            case "notice":
                footerStr = ResourceUtils.getString(R.string.ctj);
                break;
            default:
                footerStr = ResourceUtils.getString(R.string.ke3);
                break;
        }
        return footerStr;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        FollowerHeaderViewHolder headerVh = FollowerHeaderViewHolder.genHolder(parent, followViewModel);
        // If the last payload is a SortChangeListener, it is handed to the header holder through
        // setNotifyToTop.
        if (payloads != null && payloads[payloads.length - 1] instanceof SortChangeListener) {
            headerVh.setNotifyToTop((SortChangeListener) payloads[payloads.length - 1]);
        }
        return headerVh;
    }

    @Override
    protected RecyclerView.ViewHolder createPlaceholderViewHolder(ViewGroup parent, final int viewType) {

        // The factory key comes from getFooterViewType, not from viewType. When no factory is
        // registered for that key, or the factory's provider yields null, the superclass builds
        // the placeholder.
        Provider<ViewHolderFactory> factory = factories.get(getFooterViewType());
        if (factory != null && factory.get() != null) {
            return factory.get().create(parent, viewType);
        }
        return super.createPlaceholderViewHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, final int viewType) {
        // The lookup key comes from getEmptyViewType, not from viewType, and the matched factory
        // creates the holder without a view type.
        Provider<ViewHolderFactory> factory = factories.get(getEmptyViewType());
        if (factory != null && factory.get() != null) {
            return factory.get().create(parent);
        }
        return super.createEmptyViewHolder(parent, viewType);
    }
}
