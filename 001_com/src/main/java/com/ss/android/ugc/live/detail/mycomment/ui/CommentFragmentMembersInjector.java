/*
 * Sets the injectable fields of a MyCommentFragment from four javax.inject Providers held since
 * construction. Each injectMembers call reads every provider once, in a fixed order. The ViewModel
 * factory and the LightBlock injector map go through the shared InjectableFragmentMembersInjector
 * helpers, and then the adapter and the CommentEventCenter are written straight into the
 * fragment's fields. create builds the same injector as the constructor, and the static inject
 * methods set one field without any provider.
 */
package com.ss.android.ugc.live.detail.mycomment.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.detail.mycomment.CommentEventCenter;
import com.ss.android.ugc.live.detail.mycomment.MyCommentAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CommentFragmentMembersInjector implements MembersInjector<MyCommentFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

    private final Provider<MyCommentAdapter> adapter;

    private final Provider<CommentEventCenter> commentDataCenter;

    @Override
    public void injectMembers(MyCommentFragment instance) {
        // Providers are read here rather than in the constructor, so each fragment gets whatever
        // values the providers hand out at injection time.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
        injectAdapter(instance, adapter.get());
        injectCommentDataCenter(instance, commentDataCenter.get());
    }

    /**
     * This is a plain field write with no null check, so passing null leaves the fragment's
     * adapter null.
     */
    public static void injectAdapter(MyCommentFragment instance, MyCommentAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectCommentDataCenter(MyCommentFragment instance, CommentEventCenter commentDataCenter) {
        instance.commentDataCenter = commentDataCenter;
    }

    public static MembersInjector<MyCommentFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
            Provider<MyCommentAdapter> adapter, Provider<CommentEventCenter> commentDataCenter) {
        return new CommentFragmentMembersInjector(viewModelFactory, blockInjectors, adapter, commentDataCenter);
    }

    public CommentFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
            Provider<MyCommentAdapter> adapter, Provider<CommentEventCenter> commentDataCenter) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectors = blockInjectors;
        this.adapter = adapter;
        this.commentDataCenter = commentDataCenter;
    }
}
