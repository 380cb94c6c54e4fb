/*
 * Shows a media author's header: avatar, nickname with an optional badge, relative creation time
 * and a follow button. bindMedia caches the author in IUserCenter and binds the follow button with
 * an interrupter list and page params. It logs a follow event when a follow starts. Tapping the
 * views bound to onClick opens the author's profile with arguments that depend on fromDetail, then
 * logs enter_profile. setFromDetail must be called before bind for it to affect the badge.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.feed2.FollowBundleBuilder;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.CenteredImageSpan;
import com.ss.android.ugc.live.widget.FollowButton;

import dagger.MembersInjector;

import javax.inject.Inject;

public class PoiUserViewUnit extends BaseViewUnit<Media> {
    @BindView(R.layout.i_w)
    HSImageView headerImage;
    @BindView(2131498124)
    TextView userName;
    @BindView(R.layout.i3h)
    FollowButton followBtn;
    @BindView(2131497361)
    TextView timestamp;
    @Inject
    IUserCenter userCenter;
    private Media media;
    private HashTag hashTag;
    private FragmentActivity activity;
    private TrackingParams paraHelper;
    private boolean fromDetail;
    @Inject
    ILogin login;

    @Override
    public int getLayoutId() {
        return R.layout.hzz;
    }

    public PoiUserViewUnit(MembersInjector<PoiUserViewUnit> membersInjector, FragmentActivity context, ViewGroup viewGroup, TrackingParams paraHelper) {
        super(context, viewGroup);
        membersInjector.injectMembers(this);
        this.activity = context;
        this.paraHelper = paraHelper;
        ButterKnife.bind(this, this.contentView);
    }

    @Override
    public void unbind() {
        super.unbind();
    }

    @OnClick(2131494464)
    void onFollowClick() {
        if (followBtn != null) {
            followBtn.performClick();
        }
    }

    /**
     * Decides whether bindMedia adds the badge and which profile call onClick makes.
     */
    public void setFromDetail(boolean fromDetail) {
        this.fromDetail = fromDetail;
    }

    /**
     * Adds the badge only when the media's author has the same id as its hashtag's author. The
     * nickname, a space and a two-space span that shows the drawable replace the plain name set by
     * bindMedia. This reads the media field, so bindMedia must assign it first.
     */
    private void showAuthorBadge(Media data) {
        if (data.getAuthor() == null) {
            return;
        }
        if (data.getHashTag() != null && data.getHashTag().getAuthor() != null) {
            User user = data.getAuthor();
            if (user != null && user.getId() == data.getHashTag().getAuthor().getId()) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(media.getAuthor().getNickName() + " ");
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.czc);
                // Bounds are set to the drawable's intrinsic size so the span has a size to draw
                // at.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
                String blank = "  ";
                SpannableString spannableString = new SpannableString(blank);
                // The image span covers both blank characters.
                spannableString.setSpan(centeredImageSpan, 0, blank.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
                userName.setText(spannableStringBuilder);
            }

        }
    }

    private void bindMedia(Media data) {
        media = data;
        // The hash_tag data entry wins, and the media's own hashtag is the fallback.
        hashTag = (HashTag) getData("hash_tag");

        if (hashTag == null) {
            hashTag = media.getHashTag();
        }
        // With no author, only the follow button is hidden. The avatar, name and time keep any
        // earlier values.
        if (media.getAuthor() == null) {
            followBtn.setVisibility(View.GONE);
        } else {
            User user = media.getAuthor();
            userCenter.cache(user);
            FrescoImages.bindImage(headerImage, media.getAuthor().getAvatarMedium());
            userName.setText(media.getAuthor().getNickName());
            if (!fromDetail) {
                showAuthorBadge(media);
            }
            // createTime is multiplied to milliseconds, so 1500 becomes 1,500,000.
            timestamp.setText(TimeFormatUtils2.getTimeDescription(activity, media.createTime * 1000L));
            followBtn.getTextView().getPaint().setFakeBoldText(true);
            followBtn.bind(user, InterrupterFactory.INSTANCE.createGenericLists(activity, user, new FollowBundleBuilder()
                            .enterfrom("relation")),
                    new PageParams.Builder()
                            .followSource(paraHelper.getPage())
                            .build(), (FollowState state) -> {
                        // Only the start of a follow is logged. The POI log map is added when POI
                        // info exists.
                        if (state.isFollowStart()) {
                            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", paraHelper.getPage())
                                    .putModule(paraHelper.getModule())
                                    .putEnterFrom(paraHelper.getEnterFrom())
                                    .putUserId(media.getAuthor().getId())
                                    .putVideoId(media.getId())
                                    .put(media.getPoiInfo() != null ? media.getPoiInfo().getLogMap() : null)
                                    .submit("follow");
                        }
                    });
        }
    }


    /**
     * One of these ids is the userName view's id.
     */
    @OnClick({2131494801, 2131498124})
    void onClick(View view) {
        User user = media.getAuthor();
        if (user != null) {
            // From the detail page, the profile opens with a "cell_detail" source. Otherwise it
            // opens with two boolean flags instead.
            if (fromDetail) {
                UserProfileActivity.startActivity(activity, user.getId(), user.getEncryptedId(), paraHelper.getModule(),
                        "cell_detail", false);
            } else {
                UserProfileActivity.startActivity(activity, user.getId(), user.getEncryptedId(), paraHelper.getModule(), false, true);
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", paraHelper.getPage())
                    .putModule(paraHelper.getModule())
                    .putUserId(media.getAuthor().getId())
                    .putEnterFrom(paraHelper.getEnterFrom())
                    .putVideoId(media.getId())
                    .put(media.getPoiInfo() != null ? media.getPoiInfo().getLogMap() : null)
                    .submit("enter_profile");
        }
    }

    @Override
    public void bind(Media data, int position) {
        bindMedia(data);
    }
}
