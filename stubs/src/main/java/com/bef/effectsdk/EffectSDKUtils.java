// Stand-in for the effect SDK (bef effectsdk)'s EffectSDKUtils (not served by any registry).
package com.bef.effectsdk;

public class EffectSDKUtils {
}
