/*
 * Exposes IAntiSpam to Dagger by fetching AntispamapiService through Graph.as and delegating to it
 * on each injection.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.graph.Graph;

import dagger.Module;
import dagger.Provides;

@Module
public class _AntispamapiModule {
	@Provides
	public IAntiSpam provideIAntiSpam() {
		return Graph.<AntispamapiService>as(AntispamapiService.class).provideIAntiSpam();
	}
}
