package com.ss.android.ugc.live.shortvideo.abtest;

import com.bytedance.dataplatform.IntegerClientDataSource;

/**
 * Declares no members of its own; all behaviour comes from IntegerClientDataSource.
 */
public class NewKaraokeCameraExperment extends IntegerClientDataSource{
}
