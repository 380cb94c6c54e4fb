/*
 * An AdProvider fixed to AdBase ads that adds no methods of its own.
 */
package com.bytedance.ad.symphony.provider;

import com.bytedance.ad.symphony.ad.AdBase;

public interface DefaultAdProvider extends AdProvider<AdBase> {
}
