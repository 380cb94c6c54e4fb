/*
 * Runs the description box on the video publish screen: onCreate binds the text field, character
 * counter, hashtag button and mention button, then wires the keyboard, text and mention handling.
 * The widget shares state with the rest of the screen through dataCenter keys such as the hashtag
 * range, the chosen hashtag and circle, and the work model, and it listens to four keys through
 * onChanged. In I18N builds it keeps the stored hashtag range in step with edits to the text. The
 * root view and the top publish view have to be supplied through their setters before onCreate,
 * since keyboard detection is attached to the root view there and the show/hide callbacks use the
 * top view unchecked.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.VideoDescriptionFilter;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.Poi;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.CharsUtils;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.shortvideo.util.ProduceDurationManager;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.widget.MentionEditText;
import com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivity;
import com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2;
import com.ss.android.ugc.live.tools.publish.callback.DraftButtonView;
import com.ss.android.ugc.live.tools.publish.callback.PublishButtonView;
import com.ss.android.ugc.live.tools.publish.callback.PublishChannelView;
import com.ss.android.ugc.live.tools.publish.callback.TopPublishView;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered in onCreate as an observer of hashtagInit, hashtagSetText, wrapWorkModel and
 * hideKeyBoard, so onChanged receives only those keys.
 */
public class DescriptionWidget extends BaseWidget implements Observer<KVData> {
    private boolean isFromDraft;
    /**
     * Taken from dataCenter under "work_model"; it supplies the initial description and is written
     * back by saveWorkModel.
     */
    public WorkModel workModel;

    private TopPublishView topPublishView;
    private PublishButtonView publishButtonView;
    private PublishChannelView publishChannelView;
    private DraftButtonView draftButtonView;

    private TextView hashtagButton;
    private TextView atButton;

    public View mRootView;
    /**
     * Last keyboard state seen by the layout listener; the show/hide callbacks run only when a
     * layout pass changes it.
     */
    public boolean mIsShowKeyBoard;
    /**
     * Captured once, on the first layout pass where the hidden height is larger than the status
     * bar, and not updated after that.
     */
    public int mKeyBoadHeight;
    public TextView mTextCountHint;
    public MentionEditText mEtDescription;
    public String mTextCountString;

    public MentionEditText getEditDescription() {
        return mEtDescription;
    }

    public ILogService logService = EnvUtils.logService();

    @Override
    public int getLayoutId() {
        return R.layout.bog;
    }


    /**
     * Runs on every global layout pass and compares the full root view height with the visible
     * window frame to infer whether the soft keyboard is open.
     */
    private void setupKeyboardListener() {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                if (mRootView != null) {
                    mRootView.getWindowVisibleDisplayFrame(r);
                    int height = mRootView.getRootView().getHeight();
                    // A third of the root height is the threshold. For example, with a root of
                    // 1920 and a visible frame from 0 to 1100, the hidden height is 820, which is
                    // above 640, so the keyboard counts as shown; with a 60 px status bar,
                    // mKeyBoadHeight becomes 760 if it was still 0.
                    int notHeight = height / 3;
                    int hight = height - (r.bottom - r.top);
                    int status = UIUtils.getStatusBarHeight(EnvUtils.liveStreamService().getApplicationContext());
                    if (mKeyBoadHeight == 0 && hight > status) {
                        mKeyBoadHeight = hight - status;
                    }

                    logService.onALogEvent("CameraPublish", "mKeyBoadHeight: " + mKeyBoadHeight);
                    // Checking the state first means onShowKeyBoard and onHideKeyBoard fire once
                    // per transition, not on every layout pass.
                    if (mIsShowKeyBoard) {
                        if (hight <= notHeight) {
                            mIsShowKeyBoard = false;
                            logService.onALogEvent("CameraPublish", "软键盘隐藏");

                            onHideKeyBoard();
                        }
                    } else {
                        if (hight > notHeight) {
                            mIsShowKeyBoard = true;
                            logService.onALogEvent("CameraPublish", "软键盘弹出");
                            onShowKeyBoard();
                        }
                    }
                }
            }
        };
        // This dereferences mRootView directly; the null check inside the listener does not cover
        // this line, so setRootView must run before onCreate.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private void setupHashtagButton() {
        hashtagButton.setText(R.string.che);
        hashtagButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cpg, 0, 0, 0);
    }

    //最多@5次
    private boolean isMentionLimitReached() {
        if (mEtDescription.getMentionTextCount() == 5) {
            IESUIUtils.displayToast(context, R.string.kie);
            return false;
        }
        return true;
    }

    public void gotoHashtagSearch() {
        Intent intent;
        intent = new Intent(context, ShortVideoSettingKeys.ENABLE_JEDI_HASH_TAG_SEARCH.getValue() == 1 ?
                HashtagSearchActivityV2.class : HashtagSearchActivity.class);
        // Request code 2 keeps this apart from the mention pickers, which use 1.
        startActivityForResult(intent, 2);
    }

    /**
     * A chosen circle hides the button entirely; otherwise a hashtag with a positive id shows its
     * title, and anything else shows the default label and icon.
     */
    private void initHashtagButton() {
        Circle circle = dataCenter.get("circle");
        if (circle != null) {//如果有选择圈子，隐藏圈子.
            hashtagButton.setVisibility(View.GONE);
        } else {
            HashTag hashTag = dataCenter.get("hashtag");
            if (hashTag != null && hashTag.getId() > 0) {
                setHashtagButtonText(hashTag.getTitle());
            } else {
                setupHashtagButton();
            }
        }
    }

    private void setupAtButton() {
        atButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video_release")
                        .putModule("text")
                        .submit("at_click", EnvUtils.logService());
                atFriend();
            }
        });
        Context context = EnvUtils.liveStreamService().getApplicationContext();
        // The mention highlight colour is applied to the edit text here, so mentions added later
        // are drawn in it.
        mEtDescription.setMentionTextColor(context.getResources().getColor(R.color.aqh));
    }


    /**
     * 隐藏键盘时 视频发布框消失
     */
    public void onHideKeyBoard() {
        mEtDescription.setCursorVisible(false);
        topPublishView.onTopPublishHide();
        //编辑模式下 cancelBtn显示
        boolean isCanEdit = dataCenter.get("is_cant_edit", false);
        if (isCanEdit) {
            topPublishView.onCancelBtnVisible(true);
        }
    }

    /**
     * 显示键盘时候 视频发布框展示
     */
    public void onShowKeyBoard() {

        Map<String, String> map = new HashMap<>();
        map.put("release_type","text");
        EnvUtils.logService().onMobCombinerEventV3("video_release", map);

        topPublishView.onTopPublishShow();
        //编辑模式下 cancelBtn隐藏
        boolean isCanEdit = dataCenter.get("is_cant_edit", false);
        if (isCanEdit) {
            topPublishView.onCancelBtnVisible(false);
        }
        mEtDescription.setFocusable(true);
        mEtDescription.setCursorVisible(true);
    }


    /**
     * Opens the circle mention picker when a visible circle with a positive id is chosen, and the
     * friend picker otherwise; both use request code 1, which onActivityResult turns into an
     * inserted mention.
     */
    public void atFriend() {
        if (isMentionLimitReached()) {
            Circle circle = dataCenter.get("circle");
            if (isCircleValid(circle)) {
                EnvUtils.uiService().startCircleAtForResult(context
                        , circle.getId(), 1, "text");
            } else {
                EnvUtils.uiService().startAtFriendsActivityForResult(context
                        , true, 1, "text");
            }

            V3Utils.newEvent(V3Utils.TYPE.PV, "video", "video_release_at").submit("at_show", EnvUtils.logService());
        }
    }


    /**
     * Sets up the counter, the hashtag-range guard, the Enter handling and the length filter, then
     * restores text from the work model.
     */
    private void setupDescriptionInput() {

        KeyBoardUtil.setCursorDrawable(mEtDescription, R.drawable.d5h);
        mEtDescription.setCursorVisible(false);
        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //描述中有hashtag时，hashtag文字不可删减
                if (AppBuildConfig.I18N) {
                    int startIndex = mEtDescription.getSelectionStart();
                    int endIndex = mEtDescription.getSelectionEnd();
                    int hashStartIndex = dataCenter.get("hashtag_start_pos", (Integer) -1);
                    int hashEndIndex = dataCenter.get("hashtag_end_pos", (Integer) -1);
                    // Overlap test between the selection and the stored hashtag range. A selection
                    // from 1 to 5 against a range from 2 to 8 gives max 2 < min 5, so it overlaps.
                    // A collapsed cursor never passes, and with no range stored both ends are -1,
                    // so any non-negative selection fails. The edit still goes through; only a
                    // toast and the initHashTagRange flag follow.
                    boolean isJudge = Math.max(startIndex, hashStartIndex) < Math.min(endIndex, hashEndIndex);
                    if (isJudge && count > 0) {
                        IESUIUtils.displayToast(context, R.string.ca5);
                        dataCenter.put("initHashTagRange", true);
                    }

                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is capped for display: with a maximum of 55 and 60 characters, it
                // shows "55/55" instead of "60/55".
                int maxCount = ShortVideoSettingKeys.MAX_VIDEO_TEXT_LENGTH.getValue();
                int length = s.length();
                mTextCountString = s.length() + "/" + maxCount;
                if (length > maxCount) {
                    mTextCountString = maxCount + "/" + maxCount;
                }
                mTextCountHint.setText(mTextCountString);

                int hashStart = dataCenter.get("hashtag_start_pos", (Integer) -1);
                int hashEnd = dataCenter.get("hashtag_end_pos", (Integer) -1);
                HashTag hashTag = dataCenter.get("hashtag");
                if (AppBuildConfig.I18N) {
                    // A single '#' typed with nothing replaced starts a hashtag, unless one is
                    // already set through the chosen hashtag or the work model's challenge id, in
                    // which case only a toast is shown.
                    if (count == 1 && before == 0 && start < s.length() && s.charAt(start) == '#') {
                        if ((hashTag != null && hashTag.getId() > 0) || workModel.getChallengeId() > 0) {
                            IESUIUtils.displayToast(context, R.string.caa);
                        } else {
                            dataCenter.put("is_hashtag_from_text", true);
                            // Only the start is recorded here; the end stays as it was until the
                            // search result sets it.
                            hashStart = start;
                            gotoHashtagSearch();
                        }
                    } else if (start > hashStart && start < hashEnd && (before > 0 || count > 0)) {
                        IESUIUtils.displayToast(context, R.string.ca5);
                        dataCenter.put("initHashTagRange", true);
                    }
                    // An edit at or before the range start moves both ends by the net change. For
                    // example, a range from 5 to 10 with 2 characters deleted at position 1
                    // becomes 3 to 8, and 3 characters typed at position 0 then move it to 6 to
                    // 11.
                    if (hashStart != -1 && hashEnd != -1 && start <= hashStart) {
                        if (before > 0) {
                            hashStart -= before;
                            hashEnd -= before;
                        }
                        if (count > 0) {
                            hashStart += count;
                            hashEnd += count;
                        }
                    }
                }
                // Written back on every change, even outside I18N, where the values are stored
                // back unchanged.
                dataCenter.put("hashtag_start_pos", hashStart);
                dataCenter.put("hashtag_end_pos", hashEnd);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A hardware or IME Enter key event closes the keyboard and is consumed; other actions are
        // not handled.
        mEtDescription.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSend = false;
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                KeyBoardUtil.hideSoftKeyBoard(context, mEtDescription);
                isSend = true;
            }
            return isSend;
        });
        // The filter enforces the same maximum as the counter, shows a toast when the limit is
        // reached, and closes the keyboard on Enter.
        mEtDescription.setFilters(new InputFilter[]{new VideoDescriptionFilter(ShortVideoSettingKeys.MAX_VIDEO_TEXT_LENGTH.getValue(), new VideoDescriptionFilter.OnTextActionListener() {
            @Override
            public void onArriveMaxCount() {
                IESUIUtils.displayToast(EnvUtils.context(), R.string.klc);
            }

            @Override
            public void onEnterClick() {
                KeyBoardUtil.hideSoftKeyBoard(context, mEtDescription);
            }

        })});
        //输入框计数初始化
        mTextCountHint.setText(context.getString(R.string.knc) + String.valueOf(ShortVideoSettingKeys.MAX_VIDEO_TEXT_LENGTH.getValue()));

        // When the work model already holds a description, the text, mentions and hashtag range
        // are restored together so the stored positions match the restored text.
        if (!TextUtils.isEmpty(workModel.getVideoDescription())) {
            mEtDescription.setText(workModel.getVideoDescription());
            mEtDescription.setTextExtraList(workModel.getAtFriendsList());
            dataCenter.put("hashtag_start_pos", workModel.getHashTagStartPos());
            dataCenter.put("hashtag_end_pos", workModel.getHashTagEndPos());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        atButton = contentView.findViewById(R.id.ea4);
        mTextCountHint = contentView.findViewById(R.id.gze);
        mEtDescription = contentView.findViewById(R.id.ess);
        hashtagButton = contentView.findViewById(R.id.ae2);

        // Requires "is_from_draft" to be present in dataCenter, because a missing value would
        // unbox null and throw.
        isFromDraft = (Boolean) dataCenter.get("is_from_draft");
        workModel = dataCenter.get("work_model");

        dataCenter.observeForever("hashtagInit", this);
        dataCenter.observeForever("hashtagSetText", this);
        dataCenter.observeForever("wrapWorkModel", this);
        dataCenter.observeForever("hideKeyBoard",this);
        hashtagButton.setOnClickListener(new DescriptionWidgetClickListener(this));
        // The hashtag button width is capped at the screen width minus 282 dp.
        hashtagButton.setMaxWidth((int) (EnvUtils.screenWidth() - EnvUtils.dp2px(282f)));
        // Hidden in I18N builds, where hashtags are typed into the text instead; initHashtagButton
        // can only hide it further.
        hashtagButton.setVisibility(AppBuildConfig.I18N ? View.GONE : View.VISIBLE);

        setupAtButton();
        setupDescriptionInput();
        initHashtagButton();
        setupKeyboardListener();

    }

    /**
     * These setters only store the views; topPublishView is used without a null check when the
     * keyboard changes, so it must be set before the first layout pass.
     */
    public void  setOnGetBottomCallback(PublishChannelView callback){
        publishChannelView = callback;
    }
    public void setOnGetDraftCallback(DraftButtonView callback){
        draftButtonView = callback;
    }
    public void setOnGetPublishCallback(PublishButtonView callback){
        publishButtonView =  callback;
    }
    public void setOnGetTitleCallback(TopPublishView callback) {
        topPublishView = callback;
    }

    public void setRootView(View rootView) {
        mRootView = rootView;
    }


    private void setHashtagButtonText(String title) {
        hashtagButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.clr, 0, 0, 0);
        hashtagButton.setText(title);
    }


    /**
     * Posts and then waits 500 ms before focusing and showing the keyboard, and does nothing if
     * the widget's view is no longer valid by then.
     */
    public void showIme(final EditText editView) {
        final EditText editText = editView;
        if (editText != null) {
            editText.post(() -> {
                editText.postDelayed(() -> {
                    if (isViewValid()) {
                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 500);
            });
        }
    }


    private boolean isCircleValid(Circle circle) {
        return circle != null && circle.getId() > 0 && circle.isVisible();
    }


    /**
     * Both the touch-down and move actions close the keyboard; any other action is ignored.
     */
    public void hideKeyBoard(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyBoardUtil.hideSoftKeyBoard(context, mEtDescription);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            KeyBoardUtil.hideSoftKeyBoard(context, mEtDescription);
        }
    }


    /**
     * Only publishes a flag in dataCenter; whoever observes "hashtagClick" handles the actual
     * navigation.
     */
    final void onHashtagClick(View v) {
        dataCenter.put("hashtagClick", true);
    }

    /**
     * Copies the text, mentions and the dataCenter values for cover, hashtag, range, poi and
     * circle into the work model. A chosen circle wins; the synced circle is used only when there
     * is no chosen circle and isWrapAll is false.
     */
    private void saveWorkModel(boolean isWrapAll) {
        Editable editable = mEtDescription.getText();
        workModel.setVideoDescription(editable == null ? "" : editable.toString());
        workModel.setFinalCoverPath(dataCenter.get("cover_path"));
        workModel.setHashTag(dataCenter.get("hashtag"));
        workModel.setHashTagStartPos(dataCenter.get("hashtag_start_pos"));
        workModel.setHashTagEndPos(dataCenter.get("hashtag_end_pos"));
        workModel.setPoi(dataCenter.get("poi"));
        Circle circle = dataCenter.get("circle");
        Circle synCircle = dataCenter.get("syn_circle");
        if (circle != null) {
            workModel.setCircle(circle);
        } else if (synCircle != null && !isWrapAll) {
            workModel.setCircle(synCircle);
        }
        workModel.setAtFriendsList(mEtDescription.getTextExtraStructList());
        // Ends the produce-duration measurement each time the model is saved.
        workModel.updateProduceDuration(ProduceDurationManager.getInstance().endProduce());
        workModel.setCoverTimeStamp(dataCenter.get("cover_pos"));
    }

    @Override
    public void onChanged(KVData kvData) {
        // Events are dropped once the view is no longer valid or the key is empty. The data for
        // wrapWorkModel has to be a Boolean for the cast below to work.
        if (!isViewValid() || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }
        switch (kvData.getKey()) {
            case "hashtagInit":
                setupHashtagButton();
                break;
            case "hashtagSetText":
                setHashtagButtonText((String) kvData.getData());
                break;
            case "wrapWorkModel":
                boolean wrapVideo = (boolean) kvData.getData();
                saveWorkModel(wrapVideo);
                break;
            case "hideKeyBoard":
                KeyBoardUtil.hideSoftKeyBoard(context,mEtDescription);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == 1) {
            showIme(mEtDescription);
            long id = data.getLongExtra("extra_at_user_id", 0);
            String name = data.getStringExtra("extra_at_user_nickname");
            int type = data.getIntExtra("extra_at_user_type", 0);
            String source = data.getStringExtra("com.ss.android.ugc.live.intent.extra.AT_USER_SOURCE");
            int maxCount = ShortVideoSettingKeys.MAX_VIDEO_TEXT_LENGTH.getValue();
            // Before inserting, the current text plus "@", the nickname and a trailing space is
            // measured with CharsUtils.getLength. For example, if each character counts once, 48
            // characters with the name "abcdef" measure 56, which exceeds a maximum of 55, so a
            // toast is shown and no mention is added.
            if (CharsUtils.getLength(mEtDescription.getText().toString() + "@" + name + " ") <= maxCount) {
                mEtDescription.addMentionText(name, id, type, source);
            } else {
                IESUIUtils.displayToast(context, context.getString(R.string.klc));
            }
        }
    }

}
