/*
 * Holds the language list for the settings screen in a LiveData, built once from LanguageUtil's
 * locale-to-name map with the current language preselected. The selection lives in each
 * LocaleItem's selected flag. selectLanguageSettingItem and removeSelectedLanguages change those
 * flags and republish the list, and getCurrentSelect reads them back. changeLanguage then applies
 * the result and restarts the app at MainActivity.
 */
package com.ss.android.ugc.live.manager.language;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.locale.LocaleItem;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.main.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageViewModel extends RxViewModel {

    private MutableLiveData<List<LocaleItem>> languageItems = new MutableLiveData<>();

    public LanguageViewModel(){
        LinkedHashMap<Locale,String> localeNameMap = LanguageUtil.getLocaleNameMap();
        List<LocaleItem> localeItems = new ArrayList<>();

        // The map is a LinkedHashMap, so the list keeps the map's insertion order, and the screen
        // shows the languages in that order.
        Iterator iterator = localeNameMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            LocaleItem localeItem = new LocaleItem((Locale)entry.getKey(), (String)entry.getValue());
            localeItems.add(localeItem);
        }

        selectCurrentLanguage(localeItems);

        languageItems.setValue(localeItems);

    }

    public LiveData<List<LocaleItem>> getProjectListObservable(){
        return this.languageItems;
    }

    /**
     * Returns the first item whose flag is set. When no flag is set, it returns a new English item
     * that is not part of the list, so the caller still gets a locale to use.
     */
    public LocaleItem getCurrentSelect(){
        List<LocaleItem> localeItems = this.languageItems.getValue();

        LocaleItem selectedItem = null;
        Iterator iterator = localeItems.iterator();

        LocaleItem bean;
        do {
            if(!iterator.hasNext()) {
                if(selectedItem == null) {
                    selectedItem = new LocaleItem(Locale.ENGLISH,"English");
                }
                return selectedItem;
            }

            bean = (LocaleItem)iterator.next();
        } while(!bean.isSelected());

       selectedItem = bean;
       return selectedItem;
    }

    public void changeLanguage(Context context) {
       LanguageUtil.changeLanguage(getCurrentSelect().getLocale(), context);
       Intent intent = new Intent(context, MainActivity.class);
       intent.putExtra("from_change_language",true);
       // NEW_TASK together with CLEAR_TASK removes the current activity stack, so MainActivity
       // starts fresh under the new locale, carrying from_change_language=true.
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
       context.startActivity(intent);
    }

    public void removeSelectedLanguages(List<String> selectedContentLanguages){
        // Drops every item whose display name is in the given list and clears the flag on the
        // items kept, so afterwards nothing is selected. For example, items A, B, C with the list
        // [B] become A, C, both unselected. A null list value leaves everything unchanged.
        List<LocaleItem> localeItems = languageItems.getValue();
        if( localeItems != null){
            List<LocaleItem> items = new ArrayList<>();
            for (LocaleItem localeItem : localeItems) {
                if(!selectedContentLanguages.contains(localeItem.getName())){
                    localeItem.setSelected(false);
                    items.add(localeItem);
                }
            }
            languageItems.setValue(items);
        }
    }

    private void selectCurrentLanguage(List<LocaleItem> localeItems) {
        Locale defaultLocale;
        Context appContext = ResourceUtils.getContext();
        if (LanguageUtil.isUserChangeLanguage(appContext)) {
            defaultLocale =  LanguageUtil.getAppLocale(appContext);
        } else {
            defaultLocale = appContext.getResources().getConfiguration().locale;
        }
        for (int i = 0; i < localeItems.size(); i++) {
                LocaleItem localeItem = localeItems.get(i);
            // Only the language code is compared, so a system locale of en_GB marks the first
            // English item even if that item is en_US. If nothing matches, no item is selected.
            if (TextUtils.equals(localeItem.getLocale().getLanguage(), defaultLocale.getLanguage())) {
                localeItem.setSelected(true);
                break;
            }
        }
    }

    public void selectLanguageSettingItem(LocaleItem item){
        List<LocaleItem> localeItems = languageItems.getValue();
        int currentSelectedItem = -1;
        // Compares full locales, country included, clears every flag along the way, and keeps the
        // index of the last match.
        for(int index = 0; index < localeItems.size(); ++index) {
            LocaleItem localeItem = localeItems.get(index);
            if(localeItem.getLocale().equals(item.getLocale())) {
                currentSelectedItem = index;
            }
            localeItem.setSelected(false);
        }

        localeItems.get(currentSelectedItem).setSelected(true);

        if(currentSelectedItem != -1) {
            // The list is changed in place, so setting the same instance again is what tells
            // observers to redraw.
            this.languageItems.setValue(localeItems);
        }

    }

}
