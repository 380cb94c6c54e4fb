/*
 * Declares the Dagger component assembled from the pic-text post and combination modules, with two
 * inject methods that fill fields of the post service and of the post activity.
 */
package com.ss.android.ugc.circle.component;

import com.ss.android.ugc.circle.post.pictext.PicTextPostServiceImpl;
import com.ss.android.ugc.circle.post.pictext.di.PicTextPostModule;
import com.ss.android.ugc.circle.post.pictext.ui.CirclePicTextPostActivity;
import com.ss.combination.di.CombinationModule;

import dagger.Component;

@Component(modules = {PicTextPostModule.class, CombinationModule.class})
public interface CirclePicTextComponent {
    void inject(PicTextPostServiceImpl postService);
    void inject(CirclePicTextPostActivity activity);
}
