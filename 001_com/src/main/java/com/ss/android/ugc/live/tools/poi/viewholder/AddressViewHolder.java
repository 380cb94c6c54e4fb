/*
 * Binds a type-2 search row that shows a POI's name with search keywords colored, its simple
 * address, its distance and an optional reward tag. The tag appears only when the live-stream
 * service enables POI inspiration and the POI carries a reward whose isReward is true; its text
 * and background tint come from the reward data. Tapping the tag goes through AddressClickListener
 * to onAddressClick, which opens a dialog with the reward description on the stored activity.
 */
package com.ss.android.ugc.live.tools.poi.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.Poi;
import com.ss.android.ugc.live.shortvideo.model.PoiRewardStruct;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.poi.model.PoiItem;

import java.util.List;

public class AddressViewHolder extends PoiItemViewHolder {
    private TextView nameTv;
    private TextView addressTv;
    private TextView distanceTv;
    private FragmentActivity activity;
    private TextView rewardTv;

    /**
     * Opens the dialog only for a non-empty reward description, titled with R.string.ca7; null
     * POI, extension or reward just returns.
     */
    private void showRewardDialog(Poi poi) {
        if (poi == null
                || poi.getPoiExt() == null
                || poi.getPoiExt().getPoiReward() == null) {
            return;
        }

        PoiRewardStruct poiReward = poi.getPoiExt().getPoiReward();
        String text = poiReward.getRewardActivityDescribe();
        if (!TextUtils.isEmpty(text)) {
            EnvUtils.liveStreamService().showPoiInspireDialog(activity, activity.getResources().getString(R.string.ca7), text);
        }
    }

    /**
     * Values under 1000 show as metres, larger ones as kilometres in a double: 850 gives "850m",
     * 1500 gives "1.5km", 2000 gives "2.0km"; a negative value gives an empty string.
     */
    private String formatDistance(long distance) {
        if (distance < 0) {
            return "";
        }
        if (distance < 1000) {
            return distance + "m";
        } else {
            return 1.0 * distance / 1000 + "km";
        }
    }

    @Override public void bind(PoiItem item) {
        // Only type-2 items carry an address POI; for other types the views keep whatever they
        // showed before.
        if (item.getType() != 2) {
            return;
        }
        Poi poi = item.getPoi();
        addressTv.setText(poi.getAddressInfo().getSimpleAddr());
        distanceTv.setText(formatDistance(poi.getDistance()));

        // This is the TextView's selection highlight color; matched keywords are colored
        // separately by the spans from highlightMatches.
        nameTv.setHighlightColor(nameTv.getResources().getColor(R.color.awy));
        nameTv.setText(highlightMatches(poi.getName(), poi.getHighlightList()));

        if (EnvUtils.liveStreamService().isEnablePoiInspire() && poi.getPoiExt() != null && poi.getPoiExt().getPoiReward() != null) {

            PoiRewardStruct poiReward = poi.getPoiExt().getPoiReward();
            if (poiReward.isReward()) {
                if (poiReward.getRewardText() != null) {
                    String tagText = poiReward.getRewardText().getTagText();
                    String tagColor = poiReward.getRewardText().getColor();

                    if (!TextUtils.isEmpty(tagText)) {
                        rewardTv.setText(poiReward.getRewardText().getTagText());
                    }

                    if (!TextUtils.isEmpty(tagColor)) {
                        // A color without a leading hash gets one, so "ff6600" becomes "#ff6600"
                        // before parsing.
                        tagColor = tagColor.startsWith("#") ? tagColor : "#" + tagColor;
                        try {
                            int color = Color.parseColor(tagColor);
                            // DST_OVER keeps the background drawable's own pixels on top, so the
                            // tint shows only where that drawable is transparent.
                            rewardTv.getBackground().setColorFilter(color, PorterDuff.Mode.DST_OVER);
                        } catch (Exception e) {
                            // 后端错误的颜色代码
                        }
                    }
                }
                // Visibility depends only on isReward, not on whether tag text or color were
                // present.
                rewardTv.setVisibility(View.VISIBLE);
            } else {
                rewardTv.setVisibility(View.GONE);
            }
        } else {
            rewardTv.setVisibility(View.GONE);
        }

        // Attached on every bind, even when the tag is hidden, since showRewardDialog repeats the
        // null checks itself.
        rewardTv.setOnClickListener(new AddressClickListener(this,poi));
    }

    final void onAddressClick(Poi poi, View view) {
        showRewardDialog(poi);
    }

    public static AddressViewHolder newInstance(FragmentActivity activity, ViewGroup parent) {
        View itemView = AddressInflaterProvider.createInflater(parent.getContext())
                .inflate(R.layout.hf1,parent,false);
        return new AddressViewHolder(activity,itemView);
    }
    /**
     * Looks up the four TextViews once so each bind can reuse them.
     */
    private AddressViewHolder(FragmentActivity activity,View itemView) {
        super(itemView);
        this.activity = activity;
        nameTv = (TextView) itemView.findViewById(R.id.ecv);
        addressTv = (TextView) itemView.findViewById(R.id.ect);
        distanceTv = (TextView) itemView.findViewById(R.id.ecu);
        rewardTv = (TextView) itemView.findViewById(R.id.aeo);
    }
    /**
     * Colors the first occurrence of each keyword with R.color.au0; e.g. name "Central Park" with
     * keyword "Park" gets a span from 8 to 12. Keywords not found are skipped, and a null or empty
     * list leaves the name plain.
     */
    private SpannableString highlightMatches(String name, List<String> keywords) {
        SpannableString spannableString = new SpannableString(name);
        if (keywords == null || keywords.isEmpty()) {
            return spannableString;
        }

        for (String keyword : keywords) {
            int start = name.indexOf(keyword);
            if (start >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(nameTv.getResources().getColor(R.color.au0)), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
