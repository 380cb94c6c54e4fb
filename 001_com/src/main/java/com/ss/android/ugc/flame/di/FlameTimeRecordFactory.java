/*
 * Wraps FlameFragmentModule.getFlameTimeRecord as a Factory. Each get() returns whatever that
 * method produces, with no caching here.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.flame.videodetailflame.task.FlameTimeRecord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameTimeRecordFactory implements Factory<FlameTimeRecord> {
    private final FlameFragmentModule module;

    public FlameTimeRecordFactory(FlameFragmentModule module) {
        this.module = module;
    }

    @Override
    public FlameTimeRecord get() {
        return getFlameTimeRecord(module);
    }

    public static FlameTimeRecordFactory create(FlameFragmentModule module) {
        return new FlameTimeRecordFactory(module);
    }

    /**
     * A null FlameTimeRecord from the module throws NullPointerException with the message, so
     * callers never receive null.
     */
    public static FlameTimeRecord getFlameTimeRecord(FlameFragmentModule instance) {
        return Preconditions.checkNotNull(instance.getFlameTimeRecord(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
