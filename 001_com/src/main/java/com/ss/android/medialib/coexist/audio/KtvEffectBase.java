/*
 * Common contract for device-specific KTV effects: initKTV sets up state, the setters switch KTV,
 * reverb and echo playback, and finish tears the effect down.
 */
package com.ss.android.medialib.coexist.audio;

import android.content.Context;

import com.ss.android.medialib.coexist.audioeffect.ReverbConfig;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;

public abstract class KtvEffectBase {
    public abstract void initKTV(Context context, ReverbParams reverbParams, boolean reverbEnabled);

    public abstract void setKTVEanbled(boolean enabled);

    public abstract void setAudioReverbParams(ReverbParams reverbParams);

    public abstract void setAudioReverbParams(ReverbConfig config);

    public abstract void setEchoPlaybackEnabled(boolean enabled);

    public abstract void finish();
}
