/*
 * Combines one video with a separate audio track into an output file through the VE SDK editor,
 * with imagePath passed as the editor's third input array. synth first sets the SDK's model
 * loading, cloud config and workspace, then initialises and prepares the editor, adds the audio
 * track and starts compilation with the given listener.
 */
package com.ss.android.ugc.live.tools.utils;

import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VESdkConfig;
import com.ss.android.vesdk.VEVideoEncodeSettings;

public class VideoSynthesizer {
    public static void synth(String video, String audio, int origAudioStartTime, int origAudioDuration,
                             String imagePath,
                             String output, String workSpace,
                             VEListener.CompileListener listener
                             ) {
        // The global SDK setup runs on every call and before the editor is constructed, so each
        // synthesis picks up the current cloud-config and asset-loading settings.
        ToolsSourceProvider.initDownloadModel();
        VESdkConfig.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        VESdkConfig.init(EnvUtils.context(), workSpace);
        VESdkConfig.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
        VEEditor veEditor = new VEEditor(workSpace);
        veEditor.init(new String[]{video}, new String[]{}, new String[]{imagePath},
                VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL);
        // prepare is called after init and before the audio track is added and compile is started.
        veEditor.prepare();

        // The last range argument is start plus duration, so a start of 2000 and a duration of
        // 15000 give a range of 2000 to 17000.
        veEditor.addAudioTrack(audio, 0, origAudioDuration, origAudioStartTime, origAudioStartTime + origAudioDuration, false);
        VEVideoEncodeSettings.EncodeSettingsBuilder builder = new VEVideoEncodeSettings
                .EncodeSettingsBuilder(2);
        builder.setEnableRemuxVideo(true);
        // Only a setting value of exactly 1 applies the cloud encode overrides. Any other value
        // leaves the builder as configured above.
        if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.getValue() == 1) {
            builder.overrideWithCloudConfig();
        }
        veEditor.compile(output, null,
                builder.build(), listener);
    }

}
