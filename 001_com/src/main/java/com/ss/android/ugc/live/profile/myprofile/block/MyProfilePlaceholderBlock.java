/*
 * Adds no members of its own; its behaviour is entirely what InjectableBlock2 provides.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class MyProfilePlaceholderBlock extends InjectableBlock2 {

}
