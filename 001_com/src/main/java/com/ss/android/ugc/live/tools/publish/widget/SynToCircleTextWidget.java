/*
 * Shows a line naming the circle the video will be posted to, hidden in I18N builds or when there
 * is no circle. On create it shows the title stored in dataCenter, then queries the circle API on
 * an IO thread and handles the result on the main thread. The fresh circle, carrying over the
 * earlier debate model, replaces the "circle" entry in dataCenter, and the label is refreshed from
 * it.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.DebateModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.circle.CircleApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class SynToCircleTextWidget extends BaseWidget {
    private TextView circleTextView;

    /**
     * Collects the subscription for the circle query.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.boo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Circle circle = (Circle) this.dataCenter.get("circle");
        contentView.setVisibility(!AppBuildConfig.I18N && circle != null ? View.VISIBLE : View.GONE);
        // The text view is looked up only when a circle exists; updateCircleText depends on it.
        if (circle != null) {
            circleTextView = (TextView) contentView.findViewById(R.id.gwb);
            updateCircleText();
        }
    }

    private void updateCircleText() {
        Circle circle = (Circle) this.dataCenter.get("circle");
        // A circle is shown only when it is non-null, has a positive id and is marked visible.
        if(isValidCircle(circle)){
            this.circleTextView.setText(context.getString(R.string.iu9, circle.getTitle()));
            this.circleTextView.setVisibility(View.VISIBLE);
            // The debate model is passed along because the response replaces the circle object and
            // would otherwise lose it.
            loadCircleDetail(circle.getId(), circle.getDebateModel());
        }else{
            this.circleTextView.setVisibility(View.GONE);
        }
    }

    private boolean isValidCircle(Circle circle) {
        return circle != null && circle.getId() > 0 && circle.isVisible();
    }

    private void loadCircleDetail(long circleId, DebateModel debateModel){
        disposables.add(EnvUtils.liveStreamService().createApi(CircleApi.class).queryCircle(circleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    // A null response removes the circle from dataCenter, which hides the label
                    // and also changes what PublishWidget.goPublish reads under the same key.
                    if (r == null) {
                        dataCenter.put("circle", null);
                    } else {
                        Circle circle = (Circle) r.data;
                        if (circle != null) {
                            circle.setDebateModel(debateModel);
                        }
                        dataCenter.put("circle", circle);
                    }

                    // The label is refreshed from dataCenter rather than from the response, so it
                    // reflects whatever the entry now holds. If the request fails, the cached
                    // title stays.
                    Circle circle = (Circle) this.dataCenter.get("circle");
                    if(isValidCircle(circle)){
                        this.circleTextView.setText(context.getString(R.string.iu9, circle.getTitle()));
                        this.circleTextView.setVisibility(View.VISIBLE);
                    }else{
                        this.circleTextView.setVisibility(View.GONE);
                    }
                }, throwable -> {
                }));
    }
}
