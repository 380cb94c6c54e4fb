/*
 * Joins an organization through OrgUserApi and, on success, asks the user center to refresh the
 * current user before emitting the response data.
 */
package com.ss.android.ugc.user.api;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.OrgUserApi;
import com.ss.android.ugc.core.depend.user.OrgUserService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrgUserServiceImpl implements OrgUserService {

	private OrgUserApi orgUserApi;
	private IUserCenter userCenter;

	public OrgUserServiceImpl(OrgUserApi orgUserApi, IUserCenter userCenter) {
		this.orgUserApi = orgUserApi;
		this.userCenter = userCenter;
	}

	@Override
	public Single<Object> joinOrg(String id) {
		return orgUserApi.joinOrg(id).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).map(
				response -> {

					// Runs on the main thread because of observeOn, and only on success; an error
					// skips the refresh.
					userCenter.tryRefreshUser();

					return response.data;
				}
		);
	}
}
