package com.ss.android.ugc.core.lightblock;

import com.ss.android.ugc.core.di.injection.InjectableDialog;
import com.ss.android.ugc.core.di.injection.InjectableFragment;

/**
 * The block manager of a dialog or fragment screen whose blocks are injected from the screen's
 * block injectors.
 */
public class FragmentBlockManager extends GestureBlock {

    public FragmentBlockManager(InjectableDialog dialog) {
        super(dialog);
    }

    public FragmentBlockManager(InjectableFragment fragment) {
        super(fragment);
    }
}
