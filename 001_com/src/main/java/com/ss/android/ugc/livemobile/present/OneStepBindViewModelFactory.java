/*
 * Serves OneStepBindViewModel to a ViewModelProvider and caches the first one it builds. Every
 * later create call on the same factory returns that instance, built on the repository given to
 * the constructor. Requests for any other class throw IllegalArgumentException.
 */
package com.ss.android.ugc.livemobile.present;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

public class OneStepBindViewModelFactory implements ViewModelProvider.Factory {

  IOneStepBindRepository repository;

  public OneStepBindViewModelFactory(IOneStepBindRepository repository) {
    this.repository = repository;
  }

  OneStepBindViewModel viewModel;

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    if (modelClass.isAssignableFrom(OneStepBindViewModel.class)) {
      if (viewModel == null) {
        viewModel = new OneStepBindViewModel(repository);
      }
      return (T) viewModel;
    }
    throw new IllegalArgumentException("unknown model " + modelClass.getName());
  }
}
