/*
 * An InjectableBlock2 subclass that adds no members and keeps all inherited behaviour.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class PlaceholderBlock extends InjectableBlock2 {
}
