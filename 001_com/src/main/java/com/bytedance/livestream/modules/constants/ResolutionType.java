/*
 * Lists fixed video resolutions, each with a width, a height and a label, and maps integer levels
 * 1 to 9 onto them through getResolution. The level constants are matched by explicit comparisons
 * rather than by ordinal, so reordering the enum constants does not change the mapping.
 */
package com.bytedance.livestream.modules.constants;

/*
 * 分辨率
 *
 * */
public enum  ResolutionType {
    /**
     * The first argument, stored as width, is the smaller side in every constant, e.g. 360 by 640
     * for RESOLUTION_LOW.
     */
    RESOLUTION_LOW_1(120, 160, "low 1"), //低视频参数配置
    RESOLUTION_LOW_2(180, 320, "low 2"), //低视频参数配置
    RESOLUTION_LOW_3(240, 320, "low 3"), //低视频参数配置
    RESOLUTION_LOW_4(240, 424, "low 4"), //低视频参数配置
    RESOLUTION_LOW(360, 640, "low"), //低视频参数配置
    /**
     * The list is not sorted by size: RESOLUTION_HIGH at 528x944 has more pixels than HIGH_2 and
     * HIGH_3, which follow it.
     */
    RESOLUTION_HIGH(528, 944, "high"), //中视频参数配置
    RESOLUTION_HIGH_2(480, 640, "high 2"), //中视频参数配置
    RESOLUTION_HIGH_3(480, 848, "high 3"), //中视频参数配置
    RESOLUTION_HIGH_4(540, 960, "high 4"); //中视频参数配置

    /**
     * Level N names the constant at ordinal N-1, e.g. 6 gives RESOLUTION_HIGH.
     */
    public static final int RESOLUTION_LEVEL_LOW_1=1;
    public static final int RESOLUTION_LEVEL_LOW_2=2;
    public static final int RESOLUTION_LEVEL_LOW_3=3;
    public static final int RESOLUTION_LEVEL_LOW_4=4;
    public static final int RESOLUTION_LEVEL_LOW=5;
    public static final int RESOLUTION_LEVEL_HIGH=6;
    public static final int RESOLUTION_LEVEL_HIGH_2=7;
    public static final int RESOLUTION_LEVEL_HIGH_3=8;
    public static final int RESOLUTION_LEVEL_HIGH_4=9;

    private int width;
    private int height;
    private String name;

    ResolutionType(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    // 未知等级返回 RESOLUTION_LOW
    public static ResolutionType getResolution(int level) {
        // The default is set before any test, so a level such as 0 or 10 falls through every
        // branch unchanged.
        ResolutionType resolution = RESOLUTION_LOW;
        if (level == RESOLUTION_LEVEL_LOW_1)
            resolution = RESOLUTION_LOW_1;
        else if (level == RESOLUTION_LEVEL_LOW_2)
            resolution = RESOLUTION_LOW_2;
        else if (level == RESOLUTION_LEVEL_LOW_3)
            resolution = RESOLUTION_LOW_3;
        else if (level == RESOLUTION_LEVEL_LOW_4)
            resolution = RESOLUTION_LOW_4;
        else if (level == RESOLUTION_LEVEL_LOW)
            resolution = RESOLUTION_LOW;
        else if (level == RESOLUTION_LEVEL_HIGH)
            resolution = RESOLUTION_HIGH;

        else if (level == RESOLUTION_LEVEL_HIGH_2)
            resolution = RESOLUTION_HIGH_2;
        else if (level == RESOLUTION_LEVEL_HIGH_3)
            resolution = RESOLUTION_HIGH_3;
        else if (level == RESOLUTION_LEVEL_HIGH_4)
            resolution = RESOLUTION_HIGH_4;
        return resolution;
    }
}
