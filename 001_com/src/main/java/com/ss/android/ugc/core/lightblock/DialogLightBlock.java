package com.ss.android.ugc.core.lightblock;

/**
 * A dialog block with member injection and view models, as {@link InjectableDialogBlock}.
 */
public class DialogLightBlock extends InjectableDialogBlock {
}
