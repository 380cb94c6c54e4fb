/*
 * Manages the single hashtag attached to the work on the publish page. The button, set visible
 * only in I18N builds, or a "hashtagClick" value opens a hashtag search screen with request code
 * 2. onActivityResult then stores or removes the chosen tag in both the work model and the data
 * center, may insert its title at the start of the description, and records its text range under
 * hashtag_start_pos and hashtag_end_pos. At creation, a tag already chosen, or else a challenge
 * id, is looked up on the server and cleared if missing or not visible. When a circle is set, the
 * button is hidden and no tag is loaded.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.widget.MentionEditText;
import com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivity;
import com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2;
import com.ss.android.ugc.live.tools.hashtag.api.IHashtagSearchApi;
import com.ss.android.ugc.live.tools.publish.callback.EditDescriptionProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HashTagWidget extends BaseWidget implements Observer<KVData> {
    private View hashtagButton;
    private TextView hashtagText;
    private ImageView hashtagIcon;
    public WorkModel workModel;
    /**
     * Set false in onDestroy, making onChanged ignore later data-center triggers.
     */
    boolean isAlive = true;
    /**
     * Holds the server lookups so onDestroy can dispose of them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Supplies the description edit box; onActivityResult needs it when a tag comes back with
     * is_hashtag_from_text true in an I18N build.
     */
    private EditDescriptionProvider descriptionCallback;

    @Override
    public int getLayoutId() {
        return R.layout.boj;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
        disposables.dispose();
    }

    private void resetHashTagView() {
        hashtagText.setText(R.string.isd);
        hashtagIcon.setImageResource(R.drawable.cpg);
        // Also announces the reset under "hashtagInit".
        dataCenter.put("hashtagInit", true);
    }

    private void resetHashTagRange() {
        // -1 in both positions means the description holds no tag range.
        dataCenter.put("hashtag_start_pos", -1);
        dataCenter.put("hashtag_end_pos", -1);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        hashtagButton = contentView.findViewById(R.id.f48);
        hashtagText = (TextView) contentView.findViewById(R.id.eb4);
        hashtagIcon = (ImageView) contentView.findViewById(R.id.fbu);
        workModel = (WorkModel) dataCenter.get("work_model");
        dataCenter.observeForever("initHashTagRange", this);
        dataCenter.observeForever("hashtagClick", this);
        hashtagButton.setVisibility(AppBuildConfig.I18N ? View.VISIBLE : View.GONE);
        hashtagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button tap marks the search as not started from the text, so the returned
                // title is not inserted into the description.
                HashTagWidget.this.dataCenter.put("is_hashtag_from_text", false);
                gotoHashtagSearch();
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_release")
                    .putModule("text")
                        .put("videotake_type",workModel.getPublishFrom() == 546 ? "take" : "upload")
                    .submit("hashtag_click", EnvUtils.logService());
            }

        });
        refreshHashTag();
    }

    public void gotoHashtagSearch() {

        // A setting value of 1 picks the V2 search activity; any other value picks the older one.
        // Request code 2 is the only one onActivityResult accepts.
        Intent intent = new Intent(context, ShortVideoSettingKeys.ENABLE_JEDI_HASH_TAG_SEARCH.getValue() == 1 ? HashtagSearchActivityV2.class : HashtagSearchActivity.class);
        startActivityForResult(intent, 2);
    }

    private void refreshHashTag() {
        Circle circle = (Circle) dataCenter.get("circle");

        // A circle takes precedence: the button is hidden and neither the stored tag nor the
        // challenge id is looked up.
        if (circle != null) {
            hashtagButton.setVisibility(View.GONE);
            return;
        }

        HashTag hashTag = (HashTag) dataCenter.get("hashtag");
        // A stored tag with a positive id is shown at once and then checked on the server;
        // otherwise the default view is shown and a non-zero challenge id is looked up instead.
        if (hashTag != null && hashTag.getId() > 0) {
            showHashTagTitle(hashTag.getTitle());
            requestHashTag(hashTag.getId(), false);
        } else {
            resetHashTagView();
            if (workModel.getChallengeId() != 0) {
                requestHashTag(workModel.getChallengeId(), true);
            }
        }
    }

    public void setOnGetDescriptionCallback(EditDescriptionProvider callback) {
        this.descriptionCallback = callback;
    }

    private void showHashTagTitle(String title) {
        hashtagText.setText(title);
        hashtagIcon.setImageResource(R.drawable.clr);
        // Publishes the title under "hashtagSetText" for other observers.
        dataCenter.put("hashtagSetText", title);
    }

    @Override
    public void onChanged(KVData kvData) {
        if (!isAlive) { return; }
        if (!TextUtils.isEmpty(kvData.getKey())) {
            switch (kvData.getKey()) {
                case "initHashTagRange": {
                    resetHashTagRange();
                }
                break;
                case "hashtagClick": {
                    // Runs the button's click listener, so this path opens the search and logs
                    // hashtag_click just like a tap.
                    hashtagButton.performClick();
                }
                break;
                default:break;
            }
        }
    }

    /**
     * Fetches the tag on an IO thread. A visible result refreshes the title; anything else toasts
     * the title of the tag stored in the data center and clears the tag, challenge id and range in
     * both stores. Errors are ignored.
     */
    private void requestHashTag(final long id, final boolean fromChallenge) {
        IHashtagSearchApi hashtagApi = EnvUtils.liveStreamService().createApi(IHashtagSearchApi.class);
        disposables.add(hashtagApi.getHashTagById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.data != null && response.data.isVisible()) {
                        showHashTagTitle(response.data.getTitle());
                    } else {
                        String prompt = context.getString(R.string.kjy);
                        HashTag hashTag = (HashTag) dataCenter.get("hashtag");
                        IESUIUtils.displayToast(context, String.format(prompt, hashTag.getTitle()));
                        dataCenter.put("hashtag", null);
                        workModel.setHashTag(null);
                        workModel.setChallengeId(0L);
                        resetHashTagRange();
                        // Copies the -1 values just put by resetHashTagRange into the work model.
                        workModel.setHashTagStartPos((Integer) dataCenter.get("hashtag_start_pos"));
                        workModel.setHashTagEndPos((Integer) dataCenter.get("hashtag_end_pos"));
                        resetHashTagView();
                    }
                }, throwable -> {
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with data is handled; resultCode plays no part.
        if (data == null || requestCode != 2) { return; }
        // Stays -1 unless the title is inserted into the description.
        int hashEndPos = -1;
        if (data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_REMOVE", false)) {
            dataCenter.put("hashtag", null);
            workModel.setHashTag(null);
            workModel.setChallengeId(0L);
            // Makes onChanged reset the stored range to -1.
            dataCenter.put("initHashTagRange", true);
        } else {
            try {
                HashTag hashTag = JSON.parseObject(data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL"), HashTag.class);
                workModel.setHashTag(hashTag);
                dataCenter.put("hashtag", hashTag);
                // Example: a tag titled "abc" becomes "abc " (length 4); with 20 characters
                // already in the box and a limit of 30, 24 fits, the text is prefixed and
                // hashEndPos becomes 24. With 28 characters, 32 exceeds the limit, so a toast
                // shows and nothing is inserted.
                if (dataCenter.get("is_hashtag_from_text", false) && AppBuildConfig.I18N) {
                    MentionEditText editText = descriptionCallback.getEditDescription();
                    String hashTagTitle = hashTag.getTitle() + " ";
                    int editLength = editText.length();
                    if (hashTagTitle.length()  + editLength <= ShortVideoSettingKeys.MAX_VIDEO_TEXT_LENGTH.getValue()) {
                        editText.getEditableText().insert(0, hashTagTitle);
                        // The end is the whole text length after insertion, while the start stays
                        // -1.
                        hashEndPos = editText.getText().length();
                    } else {
                        dataCenter.put("initHashTagRange", true);
                        IESUIUtils.displayToast(context, context.getString(R.string.klc));
                    }
                }
            } catch (Exception e) {

            }
        }

        // Holds the new tag, null after removal, or the earlier tag if parsing failed.
        HashTag hashTag = (HashTag) dataCenter.get("hashtag");

        if (hashTag != null && hashTag.getId() > 0) {
            showHashTagTitle(hashTag.getTitle());
        } else {
            resetHashTagView();
        }
        // The start is always -1 and the end is hashEndPos, written the same way to the work model
        // and the data center.
        workModel.setHashTagStartPos(-1);
        workModel.setHashTagEndPos(hashEndPos);
        dataCenter.put("hashtag_start_pos", -1);
        dataCenter.put("hashtag_end_pos", hashEndPos);
    }
}
