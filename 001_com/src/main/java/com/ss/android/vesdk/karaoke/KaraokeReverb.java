/*
 * Adds nothing to ReverbParams; one KaraokeRecorder.setAudioReverb overload accepts it.
 */
package com.ss.android.vesdk.karaoke;

import com.ss.android.medialib.coexist.audioeffect.ReverbParams;

public class KaraokeReverb extends ReverbParams {
}
