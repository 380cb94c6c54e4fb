/*
 * Lists an organization account's hashtags in a RecyclerView, fed by the block's IUser stream.
 * Each IUser emission builds a new adapter from the org info's hashtag list. When the info or the
 * list is missing or empty, the whole container is hidden instead. Rows show the tag title, and a
 * tap opens the hashtag page for that tag's id.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.OrgEntHashTag;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.widget.SimpleAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.tools.utils.ClickUtils2;

import io.reactivex.functions.Consumer;

import java.util.List;

public class OrgEntHashTagBlock extends LightBlock {


    @BindView(R.layout.iad)
    RecyclerView recyclerView;

    @BindView(2131496147)
    View hashtagContainer;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        getObservableNotNull(IUser.class)
                .subscribe(new Consumer<IUser>() {
                    @Override
                    public void accept(IUser iUser) {
                        // Missing org info becomes a null list, so the check below handles both
                        // cases alike and hides the container.
                        List<OrgEntHashTag> orgEntHashTagList = iUser.getOrgEntInfo() != null ? iUser.getOrgEntInfo().getOrgEntHashTagList() : null;
                        if (orgEntHashTagList == null || orgEntHashTagList.size() == 0) {
                            hashtagContainer.setVisibility(View.GONE);
                        } else {
                            hashtagContainer.setVisibility(View.VISIBLE);
                            // A new adapter is set on every emission rather than updating an old
                            // one, so the list follows the latest user.
                            recyclerView.setAdapter(new SimpleAdapter<OrgEntHashTag>(mContext, orgEntHashTagList) {

                                @Override
                                public int getLayoutResId(int viewType) {
                                    return R.layout.hza;
                                }

                                @Override
                                public void convert(SimpleViewHolder holder, OrgEntHashTag item, int position) {

                                    // Items that are null or have an empty title skip setText.
                                    if (item != null && !TextUtils.isEmpty(item.getTitle())) {
                                        holder.setText(R.id.f4c, item.getTitle());
                                    }

                                }

                                @Override
                                public void onItemClick(SimpleViewHolder holder, OrgEntHashTag data, int position) {
                                    // Taps that ClickUtils2 reports as a repeat within 1000 ms for
                                    // this id are ignored, so one gesture cannot open the page
                                    // twice.
                                    if (ClickUtils2.isDoubleClick(R.id.f47, 1000L)) {
                                        return;
                                    }

                                    // Only ids above zero open the page. The call passes -1L,
                                    // organization_profile and an empty string as its remaining
                                    // arguments.
                                    if (data != null && data.getId() > 0L) {
                                        HashTagUnionActivity.startHashTag(mContext, data.getId(), -1L, "organization_profile", "");
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.hz_, group, false);
    }
}
