/*
 * Lets the user pick the circle a published work is synced to, either from a horizontal list of
 * recommended circles or from a picker screen whose result returns with request code 4. The choice
 * lives in dataCenter under "syn_circle" and is mirrored into the WorkModel's sync id and title
 * and into "last_select_circle_id"; clearing it writes null, id 0 and an empty title. onCreate
 * binds the views, restores a draft's earlier choice into the title, builds the adapter and
 * fetches recommendations through CircleViewModel, but only when no "circle" is set. List taps and
 * picker results both update the highlight and send pm_publish_circle_click.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.circle.CircleRecommendAdapter;
import com.ss.android.ugc.live.tools.circle.CircleViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SynToCircleWidget extends BaseWidget {

    private RelativeLayout container;
    private RecyclerView circleList;
    private TextView titleText;
    private CircleRecommendAdapter adapter;
    private CircleViewModel viewModel;
    private WorkModel workModel;
    private boolean fromDraft;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.bop;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void initAdapter() {
        adapter = new CircleRecommendAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        circleList.setLayoutManager(layoutManager);
        // Tapping the circle already stored in "syn_circle" (same id) deselects it, and tapping
        // any other circle selects it. For example, with id 7 stored, tapping 7 gives newCircle
        // null, sync id 0 and title "", while tapping 9 stores circle 9 with its id and title.
        adapter.setOnItemClickListener((v, position, item) -> {
            Circle oldCircle = dataCenter.get("syn_circle");
            Circle newCircle = null;
            if (oldCircle != null && oldCircle.getId() == item.getId()) {
                newCircle = null;
            } else {
                newCircle = item;
            }

            // dataCenter, the WorkModel and last_select_circle_id are kept in step so that
            // onActivityResult can tell whether a picker result differs from the list choice.
            dataCenter.put("syn_circle", newCircle);
            workModel.setSyncCircleId(newCircle == null ? 0 : newCircle.getId());
            dataCenter.put("last_select_circle_id", newCircle == null ? 0L : newCircle.getId());
            workModel.setSyncCircleTitle(newCircle == null ? "" : newCircle.getTitle());

            refreshSelection();

            // The event reports the tapped item's id even when the tap cleared the selection.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_release")
                    .put("circle_id", item.getId())
                    .submit("pm_publish_circle_click");
        });
        circleList.setAdapter(adapter);
    }

    /**
     * Rebuilds the highlight and title from "syn_circle". A circle with an empty or null title is
     * treated like no selection: the default text is shown and nothing is highlighted.
     */
    private void refreshSelection() {
        Circle circle = dataCenter.get("syn_circle");
        if (circle != null && !TextUtils.isEmpty(circle.getTitle())) {
            adapter.setSelectedCircleId(circle.getId());
            titleText.setText(circle.getTitle());
        } else {
            adapter.setSelectedCircleId(null);
            titleText.setText(R.string.d4r);
        }
    }

    private void loadRecommendedCircles() {
        // The ViewModel is scoped to the host activity, so context must be a FragmentActivity or
        // the cast fails.
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(CircleViewModel.class);
        viewModel.getRecommenListLiveData().observe(this, circles -> {
            // An empty or null list is ignored and the list's visibility is left as it was; a
            // non-empty list is shown and handed to the adapter.
            if (!CollectionUtils.isEmpty(circles)) {
                Circle lastCircle = dataCenter.get("syn_circle");
                circleList.setVisibility(View.VISIBLE);
                adapter.setCircleList(circles);
                // A draft's stored circle is highlighted only if its id is positive and it appears
                // among the recommendations. Posting defers the highlight to a later pass of the
                // UI thread, after the new list has been set.
                if (fromDraft && lastCircle != null && lastCircle.getId() > 0 && containsCircle(lastCircle.getId(), circles)) {
                    circleList.post(() -> adapter.setSelectedCircleId(lastCircle.getId()));
                }
            }
        });
        // A failed fetch hides the list.
        viewModel.getRecommenListError().observe(this, error -> circleList.setVisibility(View.GONE));
        viewModel.fetCircleRecommendList();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        container = (RelativeLayout) contentView.findViewById(R.id.b9d);
        circleList = (RecyclerView) contentView.findViewById(R.id.b82);
        titleText = (TextView) contentView.findViewById(R.id.adw);
        workModel = dataCenter.get("work_model");
        fromDraft = dataCenter.get("is_from_draft");
        // International builds hide the title text.
        titleText.setVisibility(AppBuildConfig.I18N ? View.GONE : View.VISIBLE);

        Circle lastCircle = dataCenter.get("syn_circle");
        // Only drafts restore a previously chosen circle's title; otherwise the default string is
        // shown.
        if (fromDraft && lastCircle != null) {
            titleText.setText(lastCircle.getTitle());
        } else {
            titleText.setText(R.string.d4r);
        }
        Circle circle = dataCenter.get("circle");
        // The whole row is hidden on international builds or when the work already has a "circle",
        // and in that second case recommendations are not fetched either.
        container.setVisibility(AppBuildConfig.I18N || circle != null ? View.GONE : View.VISIBLE);
        container.setOnClickListener(new SynToCircleClickListener(this));
        initAdapter();
        if (circle == null) {
            loadRecommendedCircles();
        }
    }

    final void openMomentPicker(View view) {
        // Request code 4 is the one onActivityResult checks; the route is opened with type 1.
        SmartRouter.buildRoute(context, "//moment_mine").withParam("type", 1).open(4);
    }

    /**
     * Builds a Circle holding only the id and title, since that is all the picker result carries.
     */
    private void saveSyncCircle(long id, String title) {
        Circle circle = new Circle();
        circle.setId(id);
        circle.setTitle(title);
        dataCenter.put("syn_circle", circle);
    }

    /**
     * A linear scan by id; an empty list gives false.
     */
    private boolean containsCircle(long id, List<Circle> list) {
        for (Circle circle : list) {
            if (circle.getId() == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data or from other requests are ignored, and a type other than 1 or 2,
        // including the default 0, changes nothing.
        if (data != null && requestCode == 4) {
            int type = data.getIntExtra("circle_choose_type", 0);
            // 1: a circle was picked, 2: syncing to a circle was turned off
            if (type == 1) {
                long circleId = data.getLongExtra("circle_id", 0L);
                String circleTitle = data.getStringExtra("circle_title");
                titleText.setText(circleTitle);
                saveSyncCircle(circleId, circleTitle);
                workModel.setSyncCircleTitle(circleTitle);
                workModel.setSyncCircleId(circleId);

                // The highlight is only touched when the picked id differs from the last
                // selection, and a circle missing from the recommended list clears the highlight.
                // For example, with last 5, picking 8 when it is not in the adapter leaves nothing
                // highlighted, and picking 5 again leaves the highlight as it is. Unlike a list
                // tap, this path does not call refreshSelection.
                long lastCircleId = dataCenter.get("last_select_circle_id", 0L);
                if (adapter != null && lastCircleId != circleId) {
                    if (!adapter.containsCircleId(circleId)) {
                        adapter.setSelectedCircleId((Long) null);
                    } else {
                        adapter.setSelectedCircleId(circleId);
                    }
                }
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "publish_circle_list")
                        .put("circle_id", circleId)
                        .submit("pm_publish_circle_click");
                // Stored after the comparison above, so the next result is compared against this
                // pick.
                dataCenter.put("last_select_circle_id", circleId);
            } else if (type == 2) {
                titleText.setText(R.string.d4r);
                if (adapter != null) {
                    adapter.setSelectedCircleId((Long) null);
                }
                // Turning sync off clears every copy of the selection: dataCenter, the highlight
                // and both WorkModel fields.
                dataCenter.put("syn_circle", null);
                workModel.setSyncCircleTitle("");
                workModel.setSyncCircleId(0);
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "publish_circle_list")
                        .submit("pm_publish_circle_click");
            }
        }
    }
}
