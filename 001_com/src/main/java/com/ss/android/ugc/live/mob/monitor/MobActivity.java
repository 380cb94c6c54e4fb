/*
 * A screen that lists the tracking rule items held by MobMonitor on three pager pages, OK, Error
 * and LOST, each a MobListFragment over the same mobStore.mobItems checker. onCreate finds the
 * views, takes the MobMonitor instance and then wires the back button, the filter button and the
 * pager adapter. Confirming the filter dialog stores a new static itemFilter built from the rd and
 * name inputs. It then tells the adapter to rebuild every page, and each page's loadItems passes
 * the checker's list through filter(). onCreate and onResume are bracketed by
 * ActivityAgent.onTrace start and end calls.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.List;

public class MobActivity extends FragmentActivity {
    /**
     * Created in initViews; onFilterClick uses it to refresh the pages, so it must exist before
     * the filter dialog can be confirmed.
     */
    MobPagerAdapter pagerAdapter;
    ViewPager viewPager;
    View backButton;
    View filterButton;
    MobMonitor mobStore;
    /**
     * Static, so one filter is shared by all three pages and by every MobActivity instance in the
     * process. It starts as accept-all and stays in effect after the activity is closed.
     */
    private static FilterPredicate itemFilter = FilterPredicate.TRUE;

    /**
     * Needs the views and mobStore from onCreate, because the adapter constructor reads
     * mobStore.mobItems right away.
     */
    private void initViews() {
        backButton.setOnClickListener(new BackClickListener(this));
        filterButton.setOnClickListener(new FilterClickListener(this));
        pagerAdapter = new MobPagerAdapter(getSupportFragmentManager(), mobStore);
        viewPager.setAdapter(pagerAdapter);
    }

    final void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Returns a new list holding the items that pass the current itemFilter, in their original
     * order; the input list is not changed. An empty input gives an empty list.
     */
    static public List<MobItem> filter(List<MobItem> mobItems) {
        List<MobItem> result = new ArrayList<>();
        for (MobItem item : mobItems) {
            if (itemFilter.enable(item)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.mob.monitor.MobActivity", "onCreate", true);
        // setContentView must run before the findViewById calls, and mobStore must be set before
        // initViews builds the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hci);
        backButton = findViewById(R.id.e6v);
        viewPager = findViewById(R.id.h6k);
        filterButton = findViewById(R.id.evl);
        mobStore = MobMonitor.inst();
        initViews();
        ActivityAgent.onTrace("com.ss.android.ugc.live.mob.monitor.MobActivity", "onCreate", false);
    }

    /**
     * Test applied to each item by filter(); TRUE keeps every item.
     */
    interface FilterPredicate {
        FilterPredicate TRUE = item -> true;
        boolean enable(MobItem item);
    }

    /**
     * Builds a dialog with rd and name text fields. OK replaces the shared filter and refreshes
     * the pages, and Cancel only closes the dialog.
     */
    final void onFilterClick(View view) {
        LayoutInflater inflater = ActivityInflaterHelper.createInflater(this);
        final View dialogView = inflater.inflate(R.layout.hu2, null);
        final EditText rdInputView = dialogView.findViewById(R.id.era);
        final EditText nameInputView = dialogView.findViewById(R.id.er2);

        final AlertDialog dialog = new AlertDialog.Builder(this)
            .setTitle("Filter")
            .setView(dialogView)
            .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                String rd = rdInputView.getText().toString().trim();
                String name = nameInputView.getText().toString().trim();
                // Captures the trimmed inputs. String.contains is true for an empty string, so a
                // blank field puts no limit on that field. For example, rd "li" with a blank name
                // keeps an item whose rd is "lily", whatever its name, and drops one whose rd is
                // "bob".
                itemFilter = (item) -> item.getRd().contains(rd) && item.getName().contains(name);
                // Rebuilds every page's list so the new filter shows at once.
                pagerAdapter.filter();
            })
            .setNegativeButton(android.R.string.cancel, null)
            .create();
        // the listener has to be set before show(), otherwise it never fires
        dialog.setOnShowListener((dialog1) -> showInputMethod(this, rdInputView));
        dialog.show();
    }

    /**
     * Makes the field focusable, focuses it, then asks the input method service to show the soft
     * keyboard implicitly.
     */
    public static void showInputMethod(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.mob.monitor.MobActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.mob.monitor.MobActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.mob.monitor.MobActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Holds exactly three fragments created once in the constructor. getItem returns these same
     * instances rather than new ones, and getCount is always three.
     */
    public static class MobPagerAdapter extends FragmentPagerAdapter {
        List<MobListFragment> pages;
        MobMonitor store;

        public MobPagerAdapter(FragmentManager supportFragmentManager, MobMonitor mobStore) {
            super(supportFragmentManager);
            this.store = mobStore;
            this.pages = new ArrayList<>();
            // The order here sets the tab order: OK, Error, LOST. All three share one checker and
            // differ only in which of its lists they load.
            this.pages.add(OkPage.newInstance(mobStore.mobItems));
            this.pages.add(ErrorPage.newInstance(mobStore.mobItems));
            this.pages.add(LostPage.newInstance(mobStore.mobItems));
        }

        @Override
        public int getCount() {
            return this.pages.size();
        }
        
        /**
         * Calls onChange on each page. A page whose view is not yet created skips it, and it reads
         * the current filter when its view is created.
         */
        public void filter() {
            for (MobListFragment fragment : pages) {
                fragment.onChange();
            }
        }

        @Override
        public MobListFragment getItem(int position) {
            return this.pages.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from each fragment's getTitle, which is a fixed string.
            return getItem(position).getTitle();
        }
    }

    /**
     * Page showing the checker's getHasCheckedItems list after the shared filter.
     */
    public static class OkPage extends MobListFragment {
        public static MobListFragment newInstance(MobItemChecker data) {
            MobListFragment fragment = new OkPage();
            fragment.data = data;
            return fragment;
        }

        @Override
        public String getTitle() {
            return "OK";
        }

        @Override
        protected List<MobItem> loadItems() {
            return filter(this.data.getHasCheckedItems());
        }
    }

    /**
     * Page showing the checker's getErrorItems list after the shared filter.
     */
    public static class ErrorPage extends MobListFragment {
        public static MobListFragment newInstance(MobItemChecker data) {
            MobListFragment fragment = new ErrorPage();
            fragment.data = data;
            return fragment;
        }

        @Override
        public String getTitle() {
            return "Error";
        }

        @Override
        protected List<MobItem> loadItems() {
            return filter(this.data.getErrorItems());
        }
    }

    /**
     * Page showing the checker's getLostItems list after the shared filter.
     */
    public static class LostPage extends MobListFragment {
        public static MobListFragment newInstance(MobItemChecker data) {
            MobListFragment fragment = new LostPage();
            fragment.data = data;
            return fragment;
        }

        @Override
        public String getTitle() {
            return "LOST";
        }

        @Override
        protected List<MobItem> loadItems() {
            return filter(this.data.getLostItems());
        }
    }
}
