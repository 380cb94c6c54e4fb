/*
 * Provides an ImageDialogBuilder from the static AppModule.providePreviewImageDialogBuilder. It
 * needs neither dependencies nor a module instance, so create() hands back the one shared
 * INSTANCE.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.dialog.ImageDialogBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreviewImageDialogBuilderFactory implements Factory<ImageDialogBuilder> {
    private static final PreviewImageDialogBuilderFactory INSTANCE = new PreviewImageDialogBuilderFactory();

    public PreviewImageDialogBuilderFactory() {
    }

    @Override
    public ImageDialogBuilder get() {
        return providePreviewImageDialogBuilder();
    }

    public static PreviewImageDialogBuilderFactory create() {
        return INSTANCE;
    }

    /**
     * Every call reaches the module method anew; a null result raises NullPointerException.
     */
    public static ImageDialogBuilder providePreviewImageDialogBuilder() {
        return Preconditions.checkNotNull(AppModule.providePreviewImageDialogBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
