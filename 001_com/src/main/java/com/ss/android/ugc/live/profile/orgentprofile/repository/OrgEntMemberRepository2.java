/*
 * Builds the paged member list of an organization profile and forwards two picture-update
 * requests, each run on the io scheduler with its result delivered on the Android main thread.
 * getMemberList stores the user id and encrypted id in this repository's fields, and the data
 * source reads those fields on every page request, so a later getMemberList call changes what an
 * earlier data source asks for. Pages hold 20 rows, both in the paging config and in the request.
 */
package com.ss.android.ugc.live.profile.orgentprofile.repository;

import android.arch.paging.PagedList;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.core.paging.callback.LoadMoreCallback;
import com.ss.android.ugc.live.profile.newprofile.model.NewProfileUserResponse;
import com.ss.android.ugc.live.profile.orgentprofile.api.OrgEntApi;
import com.ss.android.ugc.live.profile.orgentprofile.model.OrgEntMemberListResponse;
import com.ss.android.ugc.live.profile.orgentprofile.model.OrgEntResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrgEntMemberRepository2 implements OrgEntMemberRepository {
    private final OrgEntApi orgEntApi;
    public String encryptedId;
    public long userId;

    public OrgEntMemberRepository2(OrgEntApi orgEntApi) {
        this.orgEntApi = orgEntApi;
    }

    @Override
    public Observable<NewProfileUserResponse> updateOrdinaryUserPicture(String uri) {
        return orgEntApi.updateOrdinaryUserPicture(uri).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OrgEntResponse> updatePicture(String uri) {
        return orgEntApi.updatePicture(uri).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public PagingListing<OrgEntMemberListResponse> getMemberList(long userId, String encryptedId) {
        // These must be set before the data source runs, because it reads these outer fields
        // instead of keeping its own copies.
        this.userId = userId;
        this.encryptedId = encryptedId;

        // Each call makes a new MemberDataSource, so each listing starts at page zero.
        // Placeholders are off, and prefetching starts when 4 rows remain.
        return new ListingBuilder<OrgEntMemberListResponse>()
                .loadMoreCallback(new MemberDataSource(orgEntApi))
                .pageConfig(new PagedList.Config.Builder()
                        .setPageSize(20).setPrefetchDistance(4)
                        .setEnablePlaceholders(false)
                        .build())
                .build();
    }
    /**
     *  Org_ent_members_list data source
     */
    class MemberDataSource implements LoadMoreCallback<OrgEntMemberListResponse> {
        private OrgEntApi api;
        private int pageIndex;

        MemberDataSource(OrgEntApi api) {
            this.api = api;
        }

        @Override
        public Observable<Pair<List<OrgEntMemberListResponse>, Extra>> createObservable(
                boolean isBack, Long value, int count) {
            Observable<Pair<List<OrgEntMemberListResponse>, Extra>> observable;
            // The offset comes from the pages loaded so far. For example, after two pages
            // pageIndex is 2 and the request asks for rows 40 to 59. The isBack, value and count
            // arguments are not used.
            int offset = pageIndex * 20;

            // A null or empty encrypted id uses the numeric user id overload. Otherwise only the
            // encrypted id is sent.
            if (TextUtils.isEmpty(encryptedId)) {
                observable = api.getOrgEntMember(
                        userId,
                        offset,
                        20L)
                        .map(response -> Pair.create(response.data, response.extra))
                        .doOnNext(pair -> {
                            // pageIndex advances only when a response arrives, so a failed request
                            // leaves the offset unchanged.
                            pageIndex++;
                        });
            } else {
                observable = api.getOrgEntMember(
                        encryptedId,
                        offset,
                        20L)
                        .map(response -> Pair.create(response.data, response.extra))
                        .doOnNext(pair -> {
                            pageIndex++;
                        });
            }

            return observable;
        }
    }
}
