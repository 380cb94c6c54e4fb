/*
 * Keeps the feed tab list in memory, backed by a JSON copy in shared preferences and, when that is
 * absent or unreadable, by the provider's default tabs. Every read calls ensureTabsLoaded first,
 * which fills tabs lazily and, through setTabs and indexTabs, adds each tab and its nested sub
 * tabs to itemMap keyed by id. getItemById and getFollowItem then search itemMap rather than the
 * list. saveFeedTab replaces the list only when every item is valid and the comparator reports a
 * change, then writes the JSON back. The last shown tab id lives in a separate preferences file
 * and is cached in a field once read.
 */
package com.ss.android.ugc.live.main.tab.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.live.main.tab.config.DefaultTabProvider;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalTabDataSource implements TabDataSource {
    private DefaultTabProvider tabConfig;
    private Context context;
    private TabListComparator<TabItem> comparator;
    private Gson gson;
    private List<TabItem> tabs;
    /**
     * Long.MIN_VALUE marks "not read yet"; it is also the default when nothing is stored, so in
     * that case the preferences file is read again on each call.
     */
    private long lastShowTabId = Long.MIN_VALUE;
    /**
     * Entries are only added or overwritten, never removed, so ids from an earlier list stay
     * retrievable after setTabs installs a new one.
     */
    private Map<Long, TabItem> itemMap = new ConcurrentHashMap<>();

    @Override
    public List<TabItem> getFeedTab() {
        ensureTabsLoaded();
        // The copy lets callers change their list without touching the cached one; the TabItem
        // objects themselves are shared.
        return new ArrayList<>(tabs);
    }

    @Override
    public Observable<List<TabItem>> loadFeedTab() {
        // The load runs on the io scheduler and fails only when both the cache and the defaults
        // give a null or empty list.
        return Observable.<List<TabItem>>create(emitter -> {
            ensureTabsLoaded();
            if (isListValid(tabs)) {
                emitter.onNext(new ArrayList<>(tabs));
                emitter.onComplete();
            } else {
                emitter.onError(new IllegalStateException("tab list wrong"));
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public long loadLastShowTabId() {
        if (lastShowTabId == Long.MIN_VALUE) {
            SharedPreferences preferences = context.getSharedPreferences("last_tab_cache", Context.MODE_PRIVATE);
            lastShowTabId = preferences.getLong("last_show_tab", Long.MIN_VALUE);
        }
        return lastShowTabId;
    }

    /**
     * Synchronized so that two first reads on different threads do not both load. The cached list
     * wins and the defaults are used only when the cache gives nothing; a cached list is not
     * checked with isAllItemsValid.
     */
    private synchronized void ensureTabsLoaded() {
        if (!isListValid(tabs)) {
            setTabs(readTabsCache());
        }
        if (!isListValid(tabs)) {
            setTabs(tabConfig.getDefaultTabs());
        }
    }

    private List<TabItem> readTabsCache() {
        SharedPreferences store = context.getSharedPreferences("tabs_cache", Context.MODE_PRIVATE);
        // A missing key gives the empty default, so no parse happens and null is returned, which
        // sends ensureTabsLoaded on to the defaults.
        String json = store.getString("tabs", "");
        List<TabItem> list = null;
        if (!StringUtils.isEmpty(json)) {
            try {
                TypeToken<List<TabItem>> token = new TypeToken<List<TabItem>>() {};
                list = JsonUtils.parse(json, token.getType());
            } catch (JsonParseException ignored) {}
        }
        return list;
    }

    public LocalTabDataSource(DefaultTabProvider tabConfig, Context context,
                              TabListComparator<TabItem> comparator) {
        this.tabConfig = tabConfig;
        this.context = context;
        this.comparator = comparator;
        // Gson is used only to serialize in saveFeedTab; parsing goes through JsonUtils.
        gson = new Gson();
    }

    @Override
    public TabItem getFollowItem() {
        ensureTabsLoaded();
        TabItem item = null;
        // The search covers all of itemMap, including sub tabs and items from earlier lists, and
        // ConcurrentHashMap gives no iteration order, so if several follow items exist any one of
        // them may be returned.
        Iterator<TabItem> iterator = itemMap.values().iterator();
        while (iterator.hasNext()) {
            TabItem tabItem = iterator.next();
            if (tabItem != null && tabItem.isFollowItem()) {
                item = tabItem;
                break;
            }
        }
        return item;
    }

    private synchronized void setTabs(List<TabItem> list) {
        tabs = list;
        indexTabs(tabs);
    }

    private static boolean isListValid(List<TabItem> list) {
        return list != null && !list.isEmpty();
    }

    @Override
    public TabItem getItemById(long id) {
        ensureTabsLoaded();
        return itemMap.get(id);
    }

    /**
     * False for a null or empty list, and for any list holding a null item or one whose
     * isItemValid is false.
     */
    private static boolean isAllItemsValid(List<TabItem> list) {
        boolean isValid = isListValid(list);
        if (isValid) {
            for (TabItem item : list) {
                if (item == null || !(item.isItemValid())) {
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    @Override
    public void saveLastShowTabId(long id) {
        // Ids of zero or below are ignored, as is a repeat of the cached id, so repeated saves
        // skip the write. Before the first load the field still holds Long.MIN_VALUE, so the first
        // valid id is always written.
        if (id > 0 && id != lastShowTabId) {
            lastShowTabId = id;
            SharedPreferences preferences = context.getSharedPreferences("last_tab_cache", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("last_show_tab", id);
            SharedPrefsEditorCompat.apply(editor);
        }
    }

    private void indexTabs(List<TabItem> list) {
        if (!Lists.isEmpty(list)) {
            // Stays -1 when no tab at this level has the event "live"; with several live tabs the
            // last one wins.
            long liveId = -1;
            for (TabItem item : list) {
                if (item == null) {
                    continue;
                }
                // Sub tabs of the live tab are not recursed into here; linkDefaultSubTab indexes
                // them.
                if (StringUtils.equal(item.getEvent(), "live")) {
                    liveId = item.getId();
                } else if (Lists.notEmpty(item.getSubTabs())) {
                    indexTabs(item.getSubTabs());
                }

                // The parent is put after its children, and a later item with the same id
                // overwrites an earlier one.
                itemMap.put(item.getId(), item);
            }
            // Runs once per list level, including each nested sub tab list.
            linkDefaultSubTab(liveId);
        }
    }

    @Override
    public synchronized boolean saveFeedTab(List<TabItem> data) {
        boolean saved = false;
        if (data == null || data.isEmpty()) {
            return false;
        }
        // An unchanged list returns false, so callers see "not saved" both for invalid and for
        // identical data.
        if (isAllItemsValid(data) && !comparator.isSame(data, tabs)) {
            List<TabItem> newTabs = new ArrayList<>(data);
            // The in-memory list is replaced before serializing, so if toJson throws, memory holds
            // the new list while the stored JSON keeps the old one and false is returned.
            setTabs(newTabs);

            String json;
            try {
                json = gson.toJson(data);
            } catch (JsonIOException e) {
                return false;
            }

            SharedPreferences store = context.getSharedPreferences("tabs_cache", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = store.edit();
            editor.putString("tabs", json);
            SharedPrefsEditorCompat.apply(editor);
            saved = true;
        }
        return saved;
    }

    // Indexes the live tab's sub tabs and copies the default sub tab's settings onto the live tab.
    private void linkDefaultSubTab(long liveId) {
        // With liveId -1 this lookup only finds an item whose id is -1.
        TabItem liveItem = itemMap.get(liveId);
        if (liveItem != null) {
            long subDefaultId = -1;
            if (Lists.notEmpty(liveItem.getSubTabs())) {
                for (TabItem subTab : liveItem.getSubTabs()) {
                    // With several default sub tabs the last one wins.
                    if (subTab.isDefaultItem()) {
                        subDefaultId = subTab.getId();
                    }
                    itemMap.put(subTab.getId(), subTab);
                }
            }
            // Example: live tab 5 with sub tabs 51 (default) and 52 indexes 51 and 52, then tab 5
            // takes 51's event, url, dislike and style. Since the event is overwritten, indexing
            // the same objects again finds no "live" tab unless 51's event is also "live".
            if (liveId > 0 && subDefaultId > 0) {
                TabItem dest = itemMap.get(liveId);
                TabItem src = itemMap.get(subDefaultId);
                dest.setEvent(src.getEvent());
                dest.setUrl(src.getUrl());
                dest.setDislike(src.getDislike());
                dest.setStyle(src.getStyle());
            }
        }
    }
}
