/*
 * Collects what a Horn needs: a Constraint for each of five identifiers and an executor factory
 * for each of eight named tracks. The instance initializer seeds every key with null, so build()
 * can find unset entries by looking for nulls, and it throws IllegalStateException for the first
 * one it meets in HashMap order. Each constraint setter accepts only a fixed list of variants,
 * throws IllegalArgumentException for anything else, and returns this for chaining. build() passes
 * the collected maps to a new AppTaskScheduler with fresh registries.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.ExecutorProvider;
import com.ss.android.ugc.horn.Horn;
import com.ss.android.ugc.horn.Track;
import com.ss.android.ugc.live.app.initialization.HornStages.HornConfigBuilder;

import java.util.HashMap;
import java.util.Map;

public final class HornBuilder implements HornConfigBuilder {
    private final Map<String, Constraint> constraints = new HashMap<>();
    private final Map<String, ExecutorProvider> executorFactories = new HashMap<>();

    {
        // Constraints, each must be set before build()
        constraints.put("process", null);
        constraints.put("region", null);
        constraints.put("buildType", null);
        constraints.put("app", null);
        constraints.put("channel", null);

        // Defined track
        executorFactories.put("app_home_io", null);
        // Every key here must get a factory before build(). TaskScheduler registers "background"
        // and "handler-thread" itself, so adding either name here would make construction throw as
        // a duplicate track.
        executorFactories.put("delay_background", null);
        executorFactories.put("delay_cpu", null);
        executorFactories.put("delay_io", null);
        executorFactories.put("app_home_cpu", null);
        executorFactories.put("app_home_background", null);
        executorFactories.put("rapid-compute", null);
        executorFactories.put("io", null);
    }

    @Override
    public Horn build() {
        // A setter called with null also leaves its key null, so that key fails here too.
        for (String key : constraints.keySet()) {
            if (constraints.get(key) == null) {
                throw new IllegalStateException(key + " have not been set before build horn.");
            }
        }
        for (String track : executorFactories.keySet()) {
            if (executorFactories.get(track) == null) {
                throw new IllegalStateException(track + " have not been set before build horn.");
            }
        }
        // This passes the live values() view, and TaskScheduler copies it into its own map during
        // construction.
        return new AppTaskScheduler(
                new TaskRegistry(),
                new StageRegistry(),
                new StageContextResolver(),
                constraints.values(),
                executorFactories);
    }

    @Override
    public HornConfigBuilder appHomeBackground(Track factory) {
        // A later call replaces the factory set earlier for the same track.
        executorFactories.put("app_home_background", factory);
        return this;
    }

    @Override
    public HornConfigBuilder appHomeCpu(Track factory) {
        executorFactories.put("app_home_cpu", factory);
        return this;
    }

    @Override
    public HornConfigBuilder appHomeIo(Track factory) {
        executorFactories.put("app_home_io", factory);
        return this;
    }

    @Override
    public HornConfigBuilder delayBackground(Track factory) {
        executorFactories.put("delay_background", factory);
        return this;
    }

    @Override
    public HornConfigBuilder delayCpu(Track factory) {
        executorFactories.put("delay_cpu", factory);
        return this;
    }

    @Override
    public HornConfigBuilder delayIo(Track factory) {
        executorFactories.put("delay_io", factory);
        return this;
    }

    @Override
    public HornConfigBuilder io(Track factory) {
        executorFactories.put("io", factory);
        return this;
    }

    @Override
    public HornConfigBuilder rapidCompute(Track factory) {
        // This key uses a hyphen while the other track keys use underscores, so tasks must name
        // this track exactly as "rapid-compute".
        executorFactories.put("rapid-compute", factory);
        return this;
    }

    @Override
    public HornConfigBuilder app(String variant) {
        // A null variant throws NullPointerException from equals. A later valid call overwrites
        // the Constraint stored by an earlier one.
        if (variant.equals("unspecified") || variant.equals("hotsoon") || variant.equals("vigo") || variant.equals("fg")) {
            constraints.put("app", new Constraint("app", variant));
            return this;
        }
        throw new IllegalArgumentException(variant + " is not legal value for constrain app.");
    }

    @Override
    public HornConfigBuilder buildType(String variant) {
        if (variant.equals("unspecified") || variant.equals("debug") || variant.equals("release")) {
            constraints.put("buildType", new Constraint("buildType", variant));
            return this;
        }
        throw new IllegalArgumentException(variant + " is not legal value for constrain buildType.");
    }

    @Override
    public HornConfigBuilder channel(String variant) {
        if (variant.equals("unspecified") || variant.equals("localTest") || variant.equals("releaseChannel")) {
            constraints.put("channel", new Constraint("channel", variant));
            return this;
        }
        throw new IllegalArgumentException(variant + " is not legal value for constrain channel.");
    }

    @Override
    public HornConfigBuilder process(String variant) {
        if (variant.equals("unspecified") || variant.equals("mainProcess") || variant.equals("otherProcess") || variant.equals("safeModeProcess")) {
            constraints.put("process", new Constraint("process", variant));
            return this;
        }
        throw new IllegalArgumentException(variant + " is not legal value for constrain process.");
    }

    @Override
    public HornConfigBuilder region(String variant) {
        if (variant.equals("unspecified") || variant.equals("cn") || variant.equals("i18n")) {
            constraints.put("region", new Constraint("region", variant));
            return this;
        }
        throw new IllegalArgumentException(variant + " is not legal value for constrain region.");
    }
}
