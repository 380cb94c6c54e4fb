/*
 * Tracks which expected statistic events have been seen, using a list of MobItem entries parsed
 * from a JSON array. Each incoming event goes to check, which either marks a matching item as
 * passed or records the least costly MobError among the items it fails. Callers can then ask for
 * the passed items, the failed items with their errors, and the "lost" items that were never
 * matched at all.
 */
package com.ss.android.ugc.live.mob.monitor;

import com.ss.android.statistic.StatisticEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobItemChecker {
  private final List<MobItem> items;
  private final Set<MobItem> checkedItems;
  /**
   * Holds at most one error per item, keyed by the item that the error reports; a later failure
   * replaces the earlier one.
   */
  private final Map<MobItem, MobError> errors;

  public List<MobItem> getHasCheckedItems() {
    return new ArrayList<>(checkedItems);
  }

  public List<MobItem> getErrorItems() {
    return new ArrayList<>(errors.keySet());
  }

  /**
   * An item that is in both sets is removed only once. For example, with items A, B and C, where A
   * passed and B failed, the result is [C].
   */
  public List<MobItem> getLostItems() {
    List<MobItem> items = new ArrayList<>(this.items);
    items.removeAll(getHasCheckedItems());
    items.removeAll(getErrorItems());
    return items;
  }

  public MobError getMobError(MobItem item) {
    return errors.get(item);
  }

  public MobItemChecker(String json) {
    items = parseItems(json);
    checkedItems = new HashSet<>();
    errors = new HashMap<>();
  }

  /**
   * If the JSON is not a valid array, the result is an empty list; any entry that throws while
   * building a MobItem is skipped.
   */
  private List<MobItem> parseItems(String json) {
    List<MobItem> items = new ArrayList<>();
    try {
      JSONArray itemsArray = new JSONArray(json);
      for (int i = 0; i < itemsArray.length(); i++) {
        try {
          JSONObject item = itemsArray.optJSONObject(i);
          items.add(new MobItem(item));
        } catch (Exception e) {

        }
      }
    } catch (Exception e) {

    }
    return items;
  }

  /**
   * Returns true as soon as the first matching item passes, so later items are not tried. An error
   * is stored only when no matching item passed.
   */
  public boolean check(StatisticEvent event) {
    MobError errorOfMinCost = null;
    for (MobItem item : items) {
      if (item.isThis(event)) {
        try {
          if (item.check(event)) {
            checkedItems.add(item);
            return true;
          }
        } catch (MobError e) {
          // Keeps the lowest error by compareTo; on ties the error that was seen first is kept.
          if (errorOfMinCost == null || e.compareTo(errorOfMinCost) < 0) {
            errorOfMinCost = e;
          }
        }
      }
    }

    if (errorOfMinCost != null) {
      errors.put(errorOfMinCost.getItem(), errorOfMinCost);
    }
    return false;
  }
}
