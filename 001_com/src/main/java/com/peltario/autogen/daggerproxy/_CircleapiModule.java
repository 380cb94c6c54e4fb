/*
 * Binds ICirclePicTextPostService into Dagger by fetching CircleapiService through Graph.as and
 * forwarding each request to it.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;
import com.ss.android.ugc.graph.Graph;

import dagger.Module;
import dagger.Provides;

@Module
public class _CircleapiModule {
	@Provides
	public ICirclePicTextPostService provideICirclePicTextPostService() {
		return Graph.<CircleapiService>as(CircleapiService.class).provideICirclePicTextPostService();
	}
}
