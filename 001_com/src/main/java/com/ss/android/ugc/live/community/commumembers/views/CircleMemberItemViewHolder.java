/*
 * Renders one circle member row: an avatar with a live or verification badge, a nickname with an
 * optional role icon, the signature, and a follow button. The constructor runs injection, binds
 * the views and resolves the hosting activity. When that activity is a MapDataProvider, it also
 * reads the circle id and content that every analytics event carries. bind fills the row from a
 * UserMemberItem and gives the row, avatar, name and description one shared listener. onItemClick
 * turns a click into either a live-room entry or a profile open, and unbind cancels the pending
 * avatar load.
 */
package com.ss.android.ugc.live.community.commumembers.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.commumembers.MapDataProvider;
import com.ss.android.ugc.live.community.commumembers.model.MemberItem;
import com.ss.android.ugc.live.community.commumembers.model.UserMemberItem;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.widget.CenteredImageSpan;
import com.ss.android.ugc.live.widget.FollowButton;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Inject;

public class CircleMemberItemViewHolder extends BaseViewHolder2<MemberItem> {
    @BindView(R.id.f54)
    LiveHeadView headerImg;
    @BindView(R.id.h34)
    TextView nameTv;
    @BindView(R.id.h2i)
    TextView descTv;
    @BindView(R.id.exo)
    FollowButton followButton;
    @Inject
    IUserCenter userCenter;
    @Inject
    ILogin login;
    /**
     * Replaced on every bind and read later by onItemClick and the follow callback, so clicks act
     * on the most recently bound user.
     */
    private User user;
    /**
     * Stays 0, and circleContent stays null, when the activity is not a MapDataProvider; both are
     * still sent with events.
     */
    private long circleId;
    private String circleContent;
    /**
     * True only for user type 1; it makes click events use the "quanzhu" module instead of
     * "member".
     */
    private boolean quanzhuMode;
    /**
     * One instance per holder, reused for every clickable view so that all row clicks end in
     * onItemClick.
     */
    private final View.OnClickListener clickListener = new CircleMemberClickListener(this);
    private Context context;
    private FragmentActivity activity;

    public CircleMemberItemViewHolder(View view, MembersInjector<CircleMemberItemViewHolder> injector) {
        super(view);
        injector.injectMembers(this);
        ButterKnife.bind(this, view);
        activity = ActivityUtils.getActivity(view.getContext());

        // Both onItemClick launches go through this activity-derived context.
        context = activity;
        if (activity instanceof MapDataProvider) {
            Map<String, Long> longParams = ((MapDataProvider) activity).provideLongMapData();
            Map<String, String> stringParams = ((MapDataProvider) activity).provideStringMapData();
            circleContent = stringParams.get("hashtag_content");

            // circleId is a primitive long, so the Long from the map is unboxed here.
            circleId = longParams.get("hashtag_id");
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    /**
     * A click on the exq view is forwarded to the follow button, so the button's own follow
     * handling runs.
     */
    @OnClick(R.id.exq)
    void onClickFollow() {
        if (this.followButton != null) {
            this.followButton.performClick();
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        // Cancelling the avatar request keeps a recycled holder from receiving the previous user's
        // image.
        ImageLoadUtils.cancelRequest(headerImg.getHeadView());
    }

    @Override
    public void bind(MemberItem item, int position) {
        // Items that are not UserMemberItem are ignored entirely.
        if (item instanceof UserMemberItem) {
            UserMemberItem memberItem = (UserMemberItem) item;

            user = memberItem.getUser();

            if (user != null) {
                nameTv.setText(user.getNickName());
                nameTv.setOnClickListener(clickListener);

                bindDescription(user);

                descTv.setOnClickListener(clickListener);

                //头像部分
                FrescoImages.load(user.getAvatarThumb()).bmp565(true).into(headerImg.getHeadView());
                itemView.setOnClickListener(clickListener);
                headerImg.setOnClickListener(clickListener);

                followButton.getTextView().getPaint().setFakeBoldText(true);

                // The row's context is cast to FragmentActivity, so the row must be hosted in one.
                // The callback logs "follow" only when a follow starts, using the user and circle
                // fields as they are at that moment.
                followButton.bind(user,
                        InterrupterFactory.INSTANCE.createGenericLists((FragmentActivity) itemView.getContext(), user, null),
                        new PageParams.Builder().build(),
                        state -> {
                            if (state.isFollowStart()) {
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, "hashtag_member")
                                        .put("circle_id", circleId)
                                        .put("circle_content", circleContent)
                                        .put("user_id", user.getId())
                                        .submit("follow");
                            }
                        });

                bindHeaderImg(user);
            } else {
                // With a null user only the follow button is hidden; the text and avatar keep
                // whatever an earlier bind set.
                followButton.setVisibility(View.GONE);
            }

            // Runs after the nickname is set, so a role icon version of the name replaces the
            // plain text.
            bindUserType(memberItem);
        }

    }

    /**
     * A null or empty signature hides the description so it takes no space.
     */
    private void bindDescription(User user) {
        String desc = user.getSignature();
        descTv.setText(desc);
        if (TextUtils.isEmpty(desc)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Types 1 and 2 each append a different icon to the name, and any other type keeps the plain
     * nickname. quanzhuMode is set in every branch because a recycled holder would otherwise keep
     * the last value.
     */
    private void bindUserType(UserMemberItem item) {
        if (item.getUserType() == 1) {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.czc);
            bindNameWithIcon(drawable);
            quanzhuMode = true;
        } else if (item.getUserType() == 2) {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.d2b);
            bindNameWithIcon(drawable);
            quanzhuMode = false;
        } else {
            quanzhuMode = false;
        }
    }

    /**
     * A positive live room id shows the red live animation (with true and 1600) and turns off the
     * avatar mark via setVAble(false). Otherwise live effects are cleared and the verification
     * badge is applied. Both branches reset state left over from a previous bind.
     */
    private void bindHeaderImg(User user) {
        //直播部分需要特殊处理
        if (user.getLiveRoomId() > 0) {
            headerImg.showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, true, 1600);
            headerImg.getHeadView().setVAble(false);
        } else {
            headerImg.disableAllLiveEffect();
            UserVerifyUtils.addAvatarV(user, headerImg.getHeadView());
        }

    }

    /**
     * Builds the nickname plus a space, then appends a two-space string whose characters 0 to 2
     * carry the centered icon span; for "Ann" the text is "Ann " followed by the icon. Bounds are
     * set to the drawable's intrinsic size so the span has an area to draw in.
     */
    private void bindNameWithIcon(Drawable drawable) {
        // 创建带有图标的SpannableString
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(user.getNickName() + " ");
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        CenteredImageSpan span = new CenteredImageSpan(drawable);

        SpannableString spannableString = new SpannableString("  ");
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        stringBuilder.append(spannableString);

        nameTv.setText(stringBuilder);
    }

    /**
     * from defaults to "other", as for a click on the row itself. An avatar click while the live
     * animation shows opens LiveDetailActivity and returns without logging; if buildIntent returns
     * null, nothing opens. Every other click logs enter_profile with its action type and opens the
     * user's profile.
     */
    final void onItemClick(View v) {
        String from = "other";
        int id = v.getId();
        if (id ==R.id.f54) {
            if(headerImg.isShowLiving()) {
                Intent intent = LiveDetailActivity.buildIntent(context, user, "friends_page", null);
                if(intent != null) {
                    context.startActivity(intent);
                }
                return;
            }
            from = "avatar";
        } else if (id ==R.id.eya) {
            from = "nickname";
        } else if (id == R.id.h2i) {
            from = "description";
        }

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "hashtag_member")
                .putModule(quanzhuMode ? "quanzhu" : "member")
                .put("circle_id", circleId)
                .put("circle_content", circleContent)
                .put("user_id", user.getId())
                .putActionType(from)
                .submit("enter_profile");
        UserProfileActivity.startActivity(context, user.getId(), user.getEncryptedId(), "", "hashtag_member", "", "");
    }
}
