package com.ss.android.ugc.core.lightblock;

import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.di.injection.InjectableDialog;
import com.ss.android.ugc.core.di.injection.InjectableFragment;

/**
 * The block manager of an injectable screen: its blocks are injected from the screen's block
 * injectors.
 */
public class InjectableBlockManager extends GestureBlock {

    public InjectableBlockManager(InjectableActivity activity) {
        super(activity);
    }

    public InjectableBlockManager(InjectableDialog dialog) {
        super(dialog);
    }

    public InjectableBlockManager(InjectableFragment fragment) {
        super(fragment);
    }
}
