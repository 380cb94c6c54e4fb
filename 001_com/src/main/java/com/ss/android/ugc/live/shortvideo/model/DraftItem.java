/*
 * Holds one saved short-video draft: who owns it, the cover and video paths, the video size, the
 * activity and action ids, the source, the synthesis parameters and the creation time, plus extras
 * such as material ids, the share app key, a full-screen cut flag, an effect array and time-effect
 * settings. Most members are direct getters and setters over these fields, and several of them
 * implement IDraftItem. getExtraString packs the effect array, material list, share app key and
 * full-screen flag into one JSON string, and setExtraString unpacks that string back into the
 * fields. This lets those four values be stored or passed on as a single piece of text.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IDraftItem;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DraftItem implements IDraftItem, Serializable {

    /**
     * Fixed serialization version: Java's default serialization reads back a stored instance only
     * when this number matches, so changing it makes drafts serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;
    private long mUserId;
    private String mCoverPath;//封面本地Path
    private int mCoverPos;//封面选择时间位置
    private String mTitle;//标题
    private String mVideoPath;//视频本地Path
    private int mVideoHeight;
    private int mVideoWidth;
    private long mActivityId;//当前视频参加的活动
    private long mActionId;//当前视频挑战中的活动
    private int mSource;//选择视频的来源
    private SynthModel mSynthModel;//视频合成的参数
    private String mCreateTime;//创建时间
    private String mInputPath;//视频输入路径

    public DraftItem() {
    }

    /**
     * Sets every field the constructor can reach, and the last argument fills materialList.
     * appKey, key, draftInfos, isCutFullScreen, effectArr and the time-effect fields keep their
     * defaults (null, false or 0) until their setters or setExtraString run.
     */
    public DraftItem(long userId, String coverPath, int coverPos,
                     String title, String videoPath, int videoHeight, int videoWidth,
                     long activityId, long actionId, int source, SynthModel synthModel, String createTime, String inputPath,String mMaterialsList) {
        this.mUserId = userId;
        this.mCoverPath = coverPath;
        this.mCoverPos = coverPos;
        this.mTitle = title;
        this.mVideoPath = videoPath;
        this.mVideoHeight = videoHeight;
        this.mVideoWidth = videoWidth;
        this.mActivityId = activityId;
        this.mActionId = actionId;
        this.mSource = source;
        this.mSynthModel = synthModel;
        this.mCreateTime = createTime;
        this.mInputPath = inputPath;
        this.materialList = mMaterialsList;
    }

    @Override
    public long getActionId() {
        return mActionId;
    }

    @Override
    public long getActivityId() {
        return mActivityId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getCoverPath() {
        return mCoverPath;
    }

    @Override
    public int getCoverPos() {
        return mCoverPos;
    }

    @Override
    public String getCreateTime() {
        return mCreateTime;
    }

    public String getDraftInfos() {
        return draftInfos;
    }

    public int[] getEffectArr() {
        return effectArr;
    }

    @Override
    public String getInputPath() {
        return mInputPath;
    }

    @Override
    public boolean isCutFullScreen() {
        return isCutFullScreen;
    }

    public String getKey() {
        return key;
    }

    public String getMaterialList() {
        return materialList;
    }

    @Override
    public int getSource() {
        return mSource;
    }

    public SynthModel getSynthModel() {
        return mSynthModel;
    }

    public String getTimeEffectKey() {
        return mTimeEffectKey;
    }

    public int getTimeEffectStart() {
        return mTimeEffectStart;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public String getVideoPath() {
        return mVideoPath;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    /**
     * Returns an empty string rather than null when no synthesis model is attached, and otherwise
     * asks the model.
     */
    public String getVideoAfterSynthFeature() {
        return mSynthModel == null ? "" : mSynthModel.getVideoAfterSynthFeature();
    }

    /**
     * Same null handling as getVideoAfterSynthFeature: an empty string when mSynthModel is null.
     */
    public String getVideoBeforeSynthFeature() {
        return mSynthModel == null ? "" : mSynthModel.getVideoBeforeSynthFeature();
    }

    /**
     * Builds the extras JSON read back by setExtraString. effectarr is stored as the text of a
     * JSON array, not as a nested array, so {3, 5} becomes "effectarr":"[3,5]" and a null
     * effectArr becomes "[]". With org.json, putting a null materialList or appKey removes that
     * key rather than writing null. Any other exception leaves the result as the empty string.
     */
    public String getExtraString() {
        JSONObject jsonObject = new JSONObject();
        String result = "";
        try {
            JSONArray javaArray = new JSONArray();
            if (effectArr != null) {
                for (int i = 0; i < effectArr.length; ++i) {
                    // put(int, int) declares JSONException, so it is caught for each element and
                    // the loop goes on with the next index.
                    try {
                        javaArray.put(i, effectArr[i]);
                    } catch (JSONException e) {

                    }
                }
            }
            jsonObject.put("effectarr", javaArray.toString());
            jsonObject.put("materialList", materialList);
            jsonObject.put("share_appkey", appKey);
            jsonObject.put("is_cut_fullscreen", isCutFullScreen);

            result = jsonObject.toString();
        } catch (Exception e) {
        }
        return result;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setCutFullScreen(boolean cutFullScreen) {
        isCutFullScreen = cutFullScreen;
    }

    public void setDraftInfos(String draftInfos) {
        this.draftInfos = draftInfos;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show up in
     * getExtraString.
     */
    public void setEffectArr(int[] arr) {
        this.effectArr = arr;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaterialList(String materialList) {
        this.materialList = materialList;
    }

    public void setTimeEffectKey(String timeEffectKey) {
        mTimeEffectKey = timeEffectKey;
    }

    public void setTimeEffectStart(int timeEffectStart) {
        mTimeEffectStart = timeEffectStart;
    }

    public void setmActionId(long mActionId) {
        this.mActionId = mActionId;
    }

    public void setmActivityId(long mActivityId) {
        this.mActivityId = mActivityId;
    }

    public void setmCoverPath(String mCoverPath) {
        this.mCoverPath = mCoverPath;
    }

    public void setmCoverPos(int mCoverPos) {
        this.mCoverPos = mCoverPos;
    }

    public void setmCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public void setmInputPath(String mInputPath) {
        this.mInputPath = mInputPath;
    }

    public void setmSource(int mSource) {
        this.mSource = mSource;
    }

    public void setmSynthModel(SynthModel mSynthModel) {
        this.mSynthModel = mSynthModel;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setmUserId(long mUserId) {
        this.mUserId = mUserId;
    }

    public void setmVideoHeight(int mVideoHeight) {
        this.mVideoHeight = mVideoHeight;
    }

    public void setmVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }

    public void setmVideoWidth(int mVideoWidth) {
        this.mVideoWidth = mVideoWidth;
    }

    /**
     * Reverses getExtraString, taking the steps in order with every exception swallowed, so the
     * first failure stops the rest. If effectarr is missing, optString gives "", new JSONArray("")
     * throws, and materialList, appKey and isCutFullScreen keep their old values. Null or
     * unparsable input leaves every field as it was.
     */
    public void setExtraString(String extrainfo) {
        try {
            JSONObject jsonObject = new JSONObject(extrainfo);
            String openArrString = jsonObject.optString("effectarr");
            JSONArray jsonArray = new JSONArray(openArrString);
            // The array is replaced before it is filled, so if an element fails partway, effectArr
            // holds zeros from that index on and the later keys are not read.
            effectArr = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Each element must come back from org.json as an Integer; a value parsed as
                // another number type throws ClassCastException here, which ends the method.
                effectArr[i] = (Integer) jsonArray.get(i);
            }
            // optString and optBoolean give "" and false for missing keys, so a value that
            // getExtraString left out because it was null comes back as an empty string, not null.
            materialList = jsonObject.optString("materialList");
            appKey = jsonObject.optString("share_appkey");
            isCutFullScreen = jsonObject.optBoolean("is_cut_fullscreen");
        } catch (Exception e) {
        }
    }

    /**
     * key, draftInfos and the two time-effect fields are plain holders and take no part in the
     * extras JSON.
     */
    private String key;
    private String materialList;  //素材ids
    private String draftInfos;  //草稿信息
    private String appKey;   //如果要分享，分享的appKey
    private boolean isCutFullScreen;
    private int[] effectArr;
    private String mTimeEffectKey;   //时间特效key
    private int mTimeEffectStart;   //时间道具开始时间
}
