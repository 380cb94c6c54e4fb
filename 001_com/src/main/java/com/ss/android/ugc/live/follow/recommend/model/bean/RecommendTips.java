/*
 * Plain holder for a tips text and a button text. The repository fills it from a section and
 * stores it as the object of its tips rows, types 1 and 6.
 */
package com.ss.android.ugc.live.follow.recommend.model.bean;

public class RecommendTips {
    private String tips;
    private String btnText;

    /**
     * @return 按钮
     */
    public String getBtnText() {
        return btnText;
    }

    /**
     * @return 提示
     */
    public String getTips() {
        return tips;
    }

    /**
     * @param text 按钮
     */
    public void setBtnText(final String text) {
        this.btnText = text;
    }

    /**
     * @param t 提示
     */
    public void setTips(final String t) {
        this.tips = t;
    }
}
