/*
 * Holds a vote as a tree. VoteInfo keeps the vote type, a selected id, placement offsets and a
 * time window, and points to a VoteStruct with the creator. The VoteStruct holds a VoteBaseStruct
 * with the vote id, the question and a list of VoteOptionStruct options carrying counts and
 * ratios. Each level implements Serializable so Java serialization can write the whole tree. Gson
 * or fastjson reads each field from its JSON key. Nothing here validates the values or requires
 * the nested objects to be present.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoteInfo implements Serializable {
    @SerializedName("vote_type")
    @JSONField(name = "vote_type")
    private int voteType;

    /**
     * May be null when its key is missing, so readers must check each level down to the option
     * list before using it.
     */
    @SerializedName("vote_struct")
    @JSONField(name = "vote_struct")
    private VoteStruct voteStruct;

    @SerializedName("selected_id")
    @JSONField(name = "selected_id")
    private long selectedId;

    /**
     * The offsets and the start and end times have getters but no setters in this class, so only
     * deserialization fills them, and other code can read them but not change them.
     */
    @SerializedName("width_offset")
    @JSONField(name = "width_offset")
    private float widthOffset;

    @SerializedName("height_offset")
    @JSONField(name = "height_offset")
    private float heightOffset;

    @SerializedName("start_time")
    @JSONField(name = "start_time")
    private float startTime;

    @SerializedName("end_time")
    @JSONField(name = "end_time")
    private float endTime;

    public int getVoteType() {
        return voteType;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public VoteStruct getVoteStruct() {
        return voteStruct;
    }

    public void setVoteStruct(VoteStruct voteStruct) {
        this.voteStruct = voteStruct;
    }

    public long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    public float getWidthOffset() {
        return widthOffset;
    }

    public float getHeightOffset() {
        return heightOffset;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    /**
     * Static nested, so it can be built and deserialized without an enclosing VoteInfo. It must
     * stay Serializable, or writing a VoteInfo that holds one fails with NotSerializableException.
     */
    public static class VoteStruct implements Serializable {
        @SerializedName("creator")
        @JSONField(name = "creator")
        private String creator;

        @SerializedName("vote_base")
        @JSONField(name = "vote_base")
        private VoteBaseStruct voteBase;

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public VoteBaseStruct getVoteBase() {
            return voteBase;
        }

        public void setVoteBase(VoteBaseStruct voteBase) {
            this.voteBase = voteBase;
        }
    }

    public static class VoteBaseStruct implements Serializable {
        @SerializedName("vote_id")
        @JSONField(name = "vote_id")
        private long voteId;

        @SerializedName("question")
        @JSONField(name = "question")
        private String question;

        /**
         * Stored as given, so the options keep the order of the JSON array, and the list may be
         * null or empty.
         */
        @SerializedName("vote_option")
        @JSONField(name = "vote_option")
        private List<VoteOptionStruct> voteOption;

        public long getVoteId() {
            return voteId;
        }

        public void setVoteId(long voteId) {
            this.voteId = voteId;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public List<VoteOptionStruct> getVoteOption() {
            return voteOption;
        }

        public void setVoteOption(List<VoteOptionStruct> voteOption) {
            this.voteOption = voteOption;
        }
    }

    public static class VoteOptionStruct implements Serializable {
        @SerializedName("option_id")
        @JSONField(name = "option_id")
        private long optionId;

        @SerializedName("option_text")
        @JSONField(name = "option_text")
        private String optionText;

        @SerializedName("vote_count")
        @JSONField(name = "vote_count")
        private long voteCount;

        /**
         * voteCount and optionRatio are separate inputs. Nothing here derives the ratio from the
         * counts, so updating one with its setter leaves the other unchanged.
         */
        @SerializedName("option_ratio")
        @JSONField(name = "option_ratio")
        private float optionRatio;

        public long getOptionId() {
            return optionId;
        }

        public void setOptionId(long optionId) {
            this.optionId = optionId;
        }

        public String getOptionText() {
            return optionText;
        }

        public void setOptionText(String optionText) {
            this.optionText = optionText;
        }

        public long getVoteCount() {
            return voteCount;
        }

        public void setVoteCount(long voteCount) {
            this.voteCount = voteCount;
        }

        public float getOptionRatio() {
            return optionRatio;
        }

        public void setOptionRatio(float optionRatio) {
            this.optionRatio = optionRatio;
        }
    }
}
