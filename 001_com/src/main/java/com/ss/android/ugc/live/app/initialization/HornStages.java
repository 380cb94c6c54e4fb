/*
 * Declares the startup stages and the configuration builder for the Horn library through
 * annotations. Each stage has an identifier and, where given, a happenAfter identifier. These
 * chain attachBaseContext, appCreateBegin and appCreateEnd, and place anyActivity, uiShown,
 * bootFinish and anyActivityOrBootFinish after appCreateEnd.
 */
package com.ss.android.ugc.live.app.initialization;

import com.ss.android.ugc.horn.annotation.ConstrainDescription;
import com.ss.android.ugc.horn.annotation.HornDescription;
import com.ss.android.ugc.horn.annotation.StageDescription;
import com.ss.android.ugc.horn.annotation.TrackDescription;
import com.ss.android.ugc.horn.Horn;
import com.ss.android.ugc.horn.HornConfig;
import com.ss.android.ugc.horn.Track;

@HornDescription
public interface HornStages extends Horn {

    @StageDescription(
            identifier = "attachBaseContext"
    )
    boolean stageAttachBaseContext();

    @StageDescription(
            happenAfter = "attachBaseContext",
            identifier = "appCreateBegin"
    )
    boolean stageAppCreateBegin();

    @StageDescription(
            happenAfter = "appCreateBegin",
            identifier = "appCreateEnd"
    )
    boolean stageAppCreateEnd();

    /**
     * The only stage declared repeatable and the only one that takes an argument, a
     * WeakActivityContext.
     */
    @StageDescription(
            happenAfter = "appCreateEnd",
            identifier = "anyActivity",
            repeatable = true
    )
    boolean stageAnyActivity(WeakActivityContext activity);

    @StageDescription(
            happenAfter = "appCreateEnd",
            identifier = "uiShown"
    )
    boolean stageUiShown();

    /**
     * The settings, tt settings and feed stages declare no happenAfter, so their annotations set
     * no ordering relative to the other stages.
     */
    @StageDescription(
            identifier = "settingEnd"
    )
    boolean stageSettingEnd();

    @StageDescription(
            identifier = "settingEndOrError"
    )
    boolean stageSettingEndOrError();

    @StageDescription(
            identifier = "ttsettingEnd"
    )
    boolean stageTtSetingEnd();

    @StageDescription(
            identifier = "ttsettingEndOrError"
    )
    boolean stageTtSettingEndOrError();

    @StageDescription(
            identifier = "feedEnd"
    )
    boolean stageFeedEnd();

    @StageDescription(
            happenAfter = "appCreateEnd",
            identifier = "bootFinish"
    )
    boolean stageBootFinish();

    @StageDescription(
            happenAfter = "appCreateEnd",
            identifier = "anyActivityOrBootFinish"
    )
    boolean stageAnyActivityOrBootFinish();

    /**
     * Each builder method returns HornConfigBuilder so calls chain. Track methods bind a Track
     * implementation to an identifier, and constraint methods take the value for a named
     * constraint.
     */
    interface HornConfigBuilder extends HornConfig {

        /**
         * Eight tracks are declared, from io through rapid-compute, each named by the string in
         * its annotation.
         */
        @TrackDescription(identifier = "io")
        HornConfigBuilder io(Track impl);

        @TrackDescription(identifier = "app_home_io")
        HornConfigBuilder appHomeIo(Track impl);

        @TrackDescription(identifier = "app_home_cpu")
        HornConfigBuilder appHomeCpu(Track impl);

        @TrackDescription(identifier = "app_home_background")
        HornConfigBuilder appHomeBackground(Track impl);

        @TrackDescription(identifier = "delay_io")
        HornConfigBuilder delayIo(Track impl);

        @TrackDescription(identifier = "delay_cpu")
        HornConfigBuilder delayCpu(Track impl);

        @TrackDescription(identifier = "delay_background")
        HornConfigBuilder delayBackground(Track impl);

        @TrackDescription(identifier = "rapid-compute")
        HornConfigBuilder rapidCompute(Track impl);

        /**
         * The five constraints take a plain String, so nothing in the signature limits the
         * argument to the listed variants.
         */
        @ConstrainDescription(identifier = "buildType", variants = {
                "debug",
                "release"
        })
        HornConfigBuilder buildType(String buildType);

        @ConstrainDescription(identifier = "channel", variants = {
                "localTest",
                "releaseChannel"
        })
        HornConfigBuilder channel(String channel);

        @ConstrainDescription(identifier = "app", variants = {
                "hotsoon",
                "vigo",
                "fg"
        })
        HornConfigBuilder app(String app);

        @ConstrainDescription(identifier = "region", variants = {
                "cn",
                "i18n"
        })
        HornConfigBuilder region(String region);

        @ConstrainDescription(identifier = "process", variants = {
                "mainProcess",
                "otherProcess",
                "safeModeProcess"
        })
        HornConfigBuilder process(String process);
    }

}
