package com.ss.android.ugc.core.lightblock;

/**
 * A view block with member injection and view models, as {@link InjectableBlock2}.
 */
public class BaseLightBlock extends InjectableBlock2 {
}
