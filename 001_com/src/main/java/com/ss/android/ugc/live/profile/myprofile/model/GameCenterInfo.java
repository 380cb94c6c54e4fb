/*
 * Gson model of the game center entry, with nested bubble and red dot payloads, read by the
 * profile cell model. Most members are plain accessors over JSON keys; getActuallyLink picks the
 * red dot link over the base link when the red dot flag is 1, and getLogExtra never returns an
 * empty value. RedDotData substitutes 24 for icon sizes left at 0.
 */
package com.ss.android.ugc.live.profile.myprofile.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class GameCenterInfo {

	/**
	 * Flag compared against 1 by the cell model to decide whether the game center cell is shown.
	 */
	@SerializedName("show_game_center")
	private int showGameCenter;
	@SerializedName("game_center_name")
	private String gameCenterName;
	@SerializedName("game_center_description")
	private String gameCenterDescription;
	@SerializedName("game_center_icon")
	private String gameCenterIcon;
	/**
	 * Icon sizes are passed straight to the ImageModel built by the cell model, with no default
	 * for 0.
	 */
	@SerializedName("game_center_icon_width")
	private int gameCenterIconWidth;
	@SerializedName("game_center_icon_height")
	private int gameCenterIconHeight;
	@SerializedName("game_center_link")
	private String gameCenterLink;
	@SerializedName("show_red_dot_main_window")
	private int showRedDotMainWindow;
	/**
	 * When this is 1 and a red dot link exists, getActuallyLink returns that link instead of
	 * game_center_link.
	 */
	@SerializedName("show_red_dot_game_center")
	private int showRedDotGameCenter;
	@SerializedName("show_bubble")
	private int showBubble;
	/**
	 * May be null when the key is absent; getActuallyLink and the cell model check it before use.
	 */
	@SerializedName("red_dot_data")
	private RedDotData redDotData;
	@SerializedName("bubble_data")
	private BubbleData bubbleData;
	@SerializedName("vid")
	private String vid;
	@SerializedName("log_extra")
	private String logExtra;

	public BubbleData getBubbleData() {
		return bubbleData;
	}

	public String getDescription() {
		return gameCenterDescription;
	}

	public String getIcon() {
		return gameCenterIcon;
	}

	public int getIconHeight() {
		return gameCenterIconHeight;
	}

	public int getIconWidth() {
		return gameCenterIconWidth;
	}

	public String getLink() {
		return gameCenterLink;
	}

	public String getName() {
		return gameCenterName;
	}

	public RedDotData getRedDotData() {
		return redDotData;
	}

	public int getShowBubble() {
		return showBubble;
	}

	public int getShowGameCenter() {
		return showGameCenter;
	}

	public int getShowRedDotGameCenter() {
		return showRedDotGameCenter;
	}

	public int getShowRedDotMainWindow() {
		return showRedDotMainWindow;
	}

	public String getVid() {
		return vid;
	}

	/**
	 * Substitutes a single space for a null or empty value, so callers always get a non-empty
	 * string.
	 */
	public String getLogExtra() {
		return TextUtils.isEmpty(logExtra)? " " : logExtra;
	}

	/**
	 * Example: flag 1 with a red dot link returns that link; flag 0 with a base link returns the
	 * base link; no usable link at all returns null, and the cell model then falls back to its own
	 * link.
	 */
	public String getActuallyLink(){
		//返回当前展示的链接
		if(getShowRedDotGameCenter() == 1 && redDotData != null && (!TextUtils.isEmpty(redDotData.getRedDotLink()))){
			return redDotData.getRedDotLink();
		}else if(!TextUtils.isEmpty(getLink())){
			return getLink();
		}else{
			return null;
		}
	}

	public void setBubbleData(BubbleData bubbleData) {
		this.bubbleData = bubbleData;
	}

	public void setDescription(String gameCenterDescription) {
		this.gameCenterDescription = gameCenterDescription;
	}

	public void setIcon(String gameCenterIcon) {
		this.gameCenterIcon = gameCenterIcon;
	}

	public void setIconHeight(int gameCenterIconHeight) {
		this.gameCenterIconHeight = gameCenterIconHeight;
	}

	public void setIconWidth(int gameCenterIconWidth) {
		this.gameCenterIconWidth = gameCenterIconWidth;
	}

	public void setLink(String gameCenterLink) {
		this.gameCenterLink = gameCenterLink;
	}

	public void setLogExtra(String logExtra) {
		this.logExtra = logExtra;
	}

	public void setName(String gameCenterName) {
		this.gameCenterName = gameCenterName;
	}

	public void setRedDotData(RedDotData redDotData) {
		this.redDotData = redDotData;
	}

	public void setShowBubble(int showBubble) {
		this.showBubble = showBubble;
	}

	public void setShowGameCenter(int showGameCenter) {
		this.showGameCenter = showGameCenter;
	}

	public void setShowRedDotGameCenter(int showRedDotGameCenter) {
		this.showRedDotGameCenter = showRedDotGameCenter;
	}

	public void setShowRedDotMainWindow(int showRedDotMainWindow) {
		this.showRedDotMainWindow = showRedDotMainWindow;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	/**
	 * Non-static inner class, so constructing one with new needs an enclosing GameCenterInfo
	 * instance; it holds the bubble payload under bubble_data.
	 */
	public class BubbleData {

		@SerializedName("bubble_id")
		private int bubbleId;
		@SerializedName("bubble_title")
		private String bubbleTitle;
		@SerializedName("bubble_icon")
		private ImageModel bubbleIcon;
		@SerializedName("bubble_icon_width")
		private int bubbleIconWidth;
		@SerializedName("bubble_icon_height")
		private int bubbleIconHeight;
		@SerializedName("bubble_link")
		private String bubbleLink;
		@SerializedName("bubble_show_time")
		private int bubbleShowTime;
		/**
		 * Integer array from the source key; getSource hands back this same array, so changes made
		 * by a caller show up here.
		 */
		@SerializedName("source")
		private int[] source;

		public ImageModel getBubbleIcon() {
			return bubbleIcon;
		}

		public int getBubbleIconHeight() {
			return bubbleIconHeight;
		}

		public int getBubbleIconWidth() {
			return bubbleIconWidth;
		}

		public int getBubbleId() {
			return bubbleId;
		}

		public String getBubbleLink() {
			return bubbleLink;
		}

		public int getBubbleShowTime() {
			return bubbleShowTime;
		}

		public String getBubbleTitle() {
			return bubbleTitle;
		}

		public int[] getSource() {
			return source;
		}

		public void setBubbleIcon(ImageModel bubbleIcon) {
			this.bubbleIcon = bubbleIcon;
		}

		public void setBubbleIconHeight(int bubbleIconHeight) {
			this.bubbleIconHeight = bubbleIconHeight;
		}

		public void setBubbleIconWidth(int bubbleIconWidth) {
			this.bubbleIconWidth = bubbleIconWidth;
		}

		public void setBubbleId(int bubbleId) {
			this.bubbleId = bubbleId;
		}

		public void setBubbleLink(String bubbleLink) {
			this.bubbleLink = bubbleLink;
		}

		public void setBubbleShowTime(int bubbleShowTime) {
			this.bubbleShowTime = bubbleShowTime;
		}

		public void setBubbleTitle(String bubbleTitle) {
			this.bubbleTitle = bubbleTitle;
		}

		public void setSource(int[] source) {
			this.source = source;
		}
	}

	/**
	 * Red dot payload; when present, its id, icon and link take over from the cell's own values in
	 * the profile cell model.
	 */
	public class RedDotData {
		@SerializedName("red_dot_id")
		private int redDotId;
		@SerializedName("red_dot_title")
		private String redDotTitle;
		@SerializedName("red_dot_icon")
		private String redDotIcon;
		@SerializedName("red_dot_icon_width")
		private int redDotIconWidth;
		@SerializedName("red_dot_icon_height")
		private int redDotIconHeight;
		@SerializedName("red_dot_link")
		private String redDotLink;

		public String getRedDotIcon() {
			return redDotIcon;
		}

		public int getRedDotId() {
			return redDotId;
		}

		public String getRedDotLink() {
			return redDotLink;
		}

		public String getRedDotTitle() {
			return redDotTitle;
		}

		/**
		 * A missing or zero height reads as 24, e.g. a payload without red_dot_icon_height yields
		 * 24 rather than 0.
		 */
		public int getRedDotIconHeight(){
			return redDotIconHeight == 0 ? 24 : redDotIconHeight;
		}

		/**
		 * Same default as the height: 0 becomes 24.
		 */
		public int getRedDotIconWidth(){
			return redDotIconWidth == 0 ? 24 : redDotIconWidth;
		}

		public void setRedDotIcon(String redDotIcon) {
			this.redDotIcon = redDotIcon;
		}

		/**
		 * Storing 0 here makes the getter report 24 again.
		 */
		public void setRedDotIconHeight(int redDotIconHeight) {
			this.redDotIconHeight = redDotIconHeight;
		}

		public void setRedDotIconWidth(int redDotIconWidth) {
			this.redDotIconWidth = redDotIconWidth;
		}

		public void setRedDotId(int redDotId) {
			this.redDotId = redDotId;
		}

		public void setRedDotLink(String redDotLink) {
			this.redDotLink = redDotLink;
		}

		public void setRedDotTitle(String redDotTitle) {
			this.redDotTitle = redDotTitle;
		}

	}
}
