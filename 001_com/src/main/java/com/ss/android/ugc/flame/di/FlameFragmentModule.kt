/*
 * Builds the video-detail flame task objects for the fragment component. ServiceFactory creates
 * FlameVideoGetApi, which feeds a FlameTaskRepository. That repository and a time-record view
 * model are then combined into FlameVideoGetViewModel. Apart from the raw FlameTimeRecord, every
 * provider here is PerFragment, so one component shares a single API, repository and pair of view
 * models.
 */
package com.ss.android.ugc.flame.di

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.flame.videodetailflame.api.FlameVideoGetApi
import com.ss.android.ugc.flame.videodetailflame.task.FlameTaskDataSource
import com.ss.android.ugc.flame.videodetailflame.task.FlameTaskRepository
import com.ss.android.ugc.flame.videodetailflame.task.FlameTimeRecord
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameTimeRecordViewModel
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameVideoGetViewModel

import dagger.Module
import dagger.Provides

@Module(includes = [FlameViewModelModule::class])
class FlameFragmentModule {

    /**
     * This provider is unscoped, so every request creates a new FlameTimeRecord. Only the scoped
     * view model below keeps one.
     */
    @Provides
    fun getFlameTimeRecord(): FlameTimeRecord {
        return FlameTimeRecord.newInstance()
    }

    /**
     * Scoped so that FlameVideoGetViewModel and any other injection site in the same component
     * share this one time-record view model.
     */
    @PerFragment
    @Provides
    fun getFlameDurRecordViewModel(flameTimeRecord: FlameTimeRecord) = FlameTimeRecordViewModel(flameTimeRecord)

    @PerFragment
    @Provides
    fun getFlameTaskDataSource(api: FlameVideoGetApi): FlameTaskDataSource {
        return FlameTaskRepository(api)
    }

    /**
     * Scoped so the API proxy is created once per component and reused by the repository provider
     * above.
     */
    @PerFragment
    @Provides
    fun getFlameGetApi(retrDe: ServiceFactory): FlameVideoGetApi {
        return retrDe.create(FlameVideoGetApi::class.java)
    }

    @PerFragment
    @Provides
    fun getFlameGetViewModel(flameTask: FlameTaskDataSource, flameTimeRecordViewModel: FlameTimeRecordViewModel) = FlameVideoGetViewModel(flameTask, flameTimeRecordViewModel)
}
