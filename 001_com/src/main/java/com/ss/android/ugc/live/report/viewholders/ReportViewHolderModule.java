/*
 * Dagger module that adds two ViewHolderFactory entries to an int-keyed map, one for selectable
 * reason rows and one for jump rows. Both inflate their layout through LayoutInflaterProvider.
 * Both get the ReportViewModel scoped to the ReportActivity, so all rows share one view model
 * instance with that activity.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

@Module
public class ReportViewHolderModule {

  /**
   * The int key is the map key under which this factory is looked up.
   */
  @Provides @IntKey(2131690736)
  @IntoMap
  ViewHolderFactory provideReportViewHolderFactory(
      ViewModelProvider.Factory factory, ReportActivity fragment) {
    return (parent, args) -> {
      // The view is inflated with attachToRoot set to false, so the RecyclerView attaches the row
      // itself.
      View view = LayoutInflaterProvider.createInflater(parent.getContext()).inflate(R.layout.i0q, parent, false);
      return new ReportViewHolder(view, ViewModelProviders
          .of(fragment, factory).get(ReportViewModel.class));
    };
  }

  @Provides @IntKey(2131690738)
  @IntoMap
  ViewHolderFactory provideJumpViewHolderFactory(
      ViewModelProvider.Factory factory, ReportActivity fragment) {
    return (parent, args) -> {
      View view = LayoutInflaterProvider.createInflater(parent.getContext()).inflate(R.layout.i0s, parent, false);
      return new ReportJumpViewHolder(view, ViewModelProviders
          .of(fragment, factory).get(ReportViewModel.class));
    };
  }

}
