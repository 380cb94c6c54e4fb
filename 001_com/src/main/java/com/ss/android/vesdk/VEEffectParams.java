// Stand-in for the video editing SDK (VESDK)'s VEEffectParams (not served by any registry).
package com.ss.android.vesdk;

public class VEEffectParams {
    public static final int TYPE = 0;
    public static final int EFFECT_TYPE_REPLACE_COMPOSER_WITH_TAG = 0;
    public int intValueOne;
    public int intValueTwo;
    public int stringArrayOne;
    public int stringArrayTwo;
    public int stringArrayThree;
    public static final int EFFECT_TYPE_APPEND_COMPOSER_WITH_TAG = 0;
    public static final int EFFECT_TYPE_RELOAD_COMPOSER_WITH_TAG = 0;
    public static final int EFFECT_TYPE_SET_COMPOSER_WITH_TAG = 0;
}
