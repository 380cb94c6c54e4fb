/*
 * Adds nothing to ReverbConfig; one KaraokeRecorder.setAudioReverb overload accepts it.
 */
package com.ss.android.vesdk.karaoke;

import com.ss.android.medialib.coexist.audioeffect.ReverbConfig;

public class KaraokeReverbPreset extends ReverbConfig {
}
