package com.ss.android.ugc.core.nav;

import android.support.v4.app.FragmentManager;

import com.ss.android.ugc.core.model.popup.PopupModel;
import com.ss.android.ugc.core.model.popup.PopupScene;

import io.reactivex.Observable;

/**
 * Operation popups that the server schedules for a scene of the app.
 */
public interface IPopupService {

    Observable<PopupModel> getPopupModel(PopupScene scene);

    void showWebviewPopup(FragmentManager fragmentManager, PopupModel popupModel);
}
