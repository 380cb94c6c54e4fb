/*
 * Debug screen assembled from light blocks. A title bar block and a clipboard item block are added
 * to one gesture block, whose built view, sized MATCH_PARENT, becomes the activity's whole
 * content.
 */
package com.ss.android.ugc.live.manager;

import android.os.Bundle;
import android.view.ViewGroup;

import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.live.manager.block.ClipboardItemBlock;
import com.ss.android.ugc.live.manager.block.TitlebarBlock;

public class DebugOpsActivity extends InjectableActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GestureBlock gestureBlock = new GestureBlock(this);
        gestureBlock.addBlock(new TitlebarBlock());
        gestureBlock.addBlock(new ClipboardItemBlock());
        setContentView(gestureBlock.build(ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
