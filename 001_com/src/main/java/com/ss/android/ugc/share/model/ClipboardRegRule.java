/*
 * Holds a named regular expression for matching clipboard text, deserialized by Gson from name and
 * reg_str. getDefaultClipBoardRegList builds a fresh list of two built-in rules on each call.
 */
package com.ss.android.ugc.share.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ClipboardRegRule {

  @SerializedName("name") private String name;
  @SerializedName("reg_str") private String reg;

  /**
   * Returns the same name as the second default rule, so callers can compare a rule's name against
   * it.
   */
  public static String getShareType() {
    return "share_command";
  }

  public String getName() {
    return name;
  }

  public String getReg() {
    return reg;
  }

  /**
   * The first pattern captures a word-character code after /hotsoon/s/. The second captures the
   * text between a pair of # marks, with the bracketed app tag either before or after it.
   */
  public static List<ClipboardRegRule> getDefaultClipBoardRegList() {
    List<ClipboardRegRule> defaultClipBoardRegList = new ArrayList<>();
    defaultClipBoardRegList.add(new ClipboardRegRule("short_url_code",
        "/hotsoon/s/(\\w+)/?\\s*复制此链接.+【抖音火山版】.+"));
    defaultClipBoardRegList.add(new ClipboardRegRule("share_command",
        "【抖音火山版】.*#(.+)#|#(.+)#.*【抖音火山版】"));
    return defaultClipBoardRegList;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setReg(String reg) {
    this.reg = reg;
  }

  public ClipboardRegRule(String name, String reg) {
    this.name = name;
    this.reg = reg;
  }
}
