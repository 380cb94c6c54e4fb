package com.ss.android.ugc.live.tools.edit.view.caption.add;

/**
 * Each tab carries a fixed string id, read back through getValue.
 */
public enum CaptionTab {
    //WORD 祝福语数据 KEYBOARD 键盘 TEMPLATE 模板 Font 字体 ANIM 动画
    WORD("shayari"), KEYBOARD("keyboard"), TEMPLATE("template"), FONT("font"), ANIM("animation");

    public String getValue() {
        return value;
    }

    private String value;

    CaptionTab(String value) {
        this.value = value;
    }
}
