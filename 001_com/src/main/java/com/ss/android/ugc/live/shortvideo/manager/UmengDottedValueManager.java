/*
 * Holds the values collected during a recording session for event reporting: a stack of filter
 * IDs, a list of material partitions, visited pages, and the "first" settings for filter, sticker,
 * beauty, reshape, delay, speed and camera position. One lazily created instance from inst() is
 * shared, so the values persist until a clear method or a setter replaces them. The remaining
 * methods turn raw setting values into small report codes, giving -1, "" or 1 for values they do
 * not list. getMaterialJsonString serializes the partition list with fastjson.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import com.alibaba.fastjson.JSON;
import com.ss.android.ugc.live.shortvideo.model.MaterialModel;
import com.ss.android.ugc.live.shortvideo.model.MusicModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @描述 打点参数的统一管理类, 集中对参数获取以及参数值的统一
 */
public class UmengDottedValueManager {

    /**
     * addFilterId appends and removeLastFilterId drops the newest entry, so this works as a stack.
     * setFilterIds replaces the whole list.
     */
    private LinkedList<Integer> filterIds = new LinkedList<>();
    /**
     * Null until addPartition, setMaterialList or clearMaterialList runs, so getMaterialList can
     * return null.
     */
    private List<MaterialModel> materialList;
    private List<String> pageList = new ArrayList<>();
    private int firstFilter;
    private String firstStickerId;
    private int firstBeauty;
    private int firstReshape;
    private int firstReshapeSource;
    private int firstDelay;
    private double firstSpeed;
    private int firstCamerapositon;
    /**
     * Created once by inst() and never reset, so the state lasts for the whole process.
     */
    private static UmengDottedValueManager mInstance;

    /**
     * Returns the live list rather than a copy, so a caller's changes affect what gets reported.
     */
    public LinkedList<Integer> getFilterIds() {
        return filterIds;
    }

    public int getFirstBeautyLevel() {
        return firstBeauty;
    }

    public int getFirstCamerapositon() {
        return firstCamerapositon;
    }

    public int getFirstDelayId() {
        return firstDelay;
    }

    public int getFirstFilterId() {
        return firstFilter;
    }

    public int getFirstReshapeLevel() {
        return firstReshape;
    }

    public int getFirstReshapeSource() {
        return firstReshapeSource;
    }

    public double getFirstSpeedId() {
        return firstSpeed;
    }

    public String getFirstStickerId() {
        return firstStickerId;
    }

    public List<MaterialModel> getMaterialList() {
        return materialList;
    }

    public List<String> getPageList() {
        return pageList;
    }

    public void clearFilterIds() {
        filterIds.clear();
    }

    public void clearMaterialList() {
        // Replaces the list instead of clearing it, so a list obtained earlier from
        // getMaterialList keeps its items.
        materialList = new ArrayList<>();
    }

    public void clearPageList() {
        pageList.clear();
    }

    /**
     * Returns "" if serialization throws.
     */
    public String getMaterialJsonString() {
        String json = "";
        try {
            json = JSON.toJSONString(materialList);
        } catch (Exception e) {
        }
        return json;
    }

    public void removeLastFilterId() {
        if (!filterIds.isEmpty()) {
            filterIds.removeLast();
        }
    }

    public static UmengDottedValueManager inst() {
        if (mInstance == null) {
            synchronized (UmengDottedValueManager.class) {
                if (mInstance == null) {
                    mInstance = new UmengDottedValueManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Drops the newest partition; it does nothing when the list is null or empty.
     */
    public void removeLastPartition() {
        if (materialList != null) {
            if (materialList.size() > 0) {
                materialList.remove(materialList.size() - 1);
            }
        }

    }


    public int getCamerePositionVal(int position) {
        // Turns a 0-based position into a 1-based one, for example 0 into 1.
        return position + 1;
    }

    /**
     * 如果校验的int值为0 则返回-1  否则返回原值
     */
    public int getNonzeroVal(int value) {
        return value == 0 ? -1 : value;
    }

    public void setFilterIds(LinkedList<Integer> filterIds) {
        this.filterIds = filterIds;
    }

    public void setFirstBeautyLevel(int firstBeauty) {
        this.firstBeauty = firstBeauty;
    }

    public void setFirstCamerapositon(int firstCamerapositon) {
        this.firstCamerapositon = firstCamerapositon;
    }

    public void setFirstDelayId(int firstDelay) {
        this.firstDelay = firstDelay;
    }

    public void setFirstFilterId(int firstFilter) {
        this.firstFilter = firstFilter;
    }

    public void setFirstReshapeLevel(int firstReshape) {
        this.firstReshape = firstReshape;
    }

    public void setFirstReshapeSource(int firstReshapeSource) {
        this.firstReshapeSource = firstReshapeSource;
    }

    public void setFirstSpeedId(double firstSpeed) {
        this.firstSpeed = firstSpeed;
    }

    public void setFirstStickerId(String firstSticker) {
        this.firstStickerId = firstSticker;
    }

    public void setMaterialList(List<MaterialModel> materialList) {
        this.materialList = materialList;
    }

    public void addPage(String page) {
        pageList.add(page);
    }

    /**
     * 摄像头
     */
    public int getCameraType(int type) {
        // Type 0 maps to 2 and every other value to 1.
        int cam = 1;
        if (type == 0)
            cam = 2;
        else
            cam = 1;
        return cam;
    }

    /**
     * 滤镜id上报
     */
    public void addFilterId(int firstFilterId) {
        filterIds.add(firstFilterId);
    }

    /**
     * 音效
     */
    public int getMusicTypeVal(int effectSoundId) {
        // Only 3002 and 3001 are mapped, to 1 and 3; any other ID gives -1. Its name is shared
        // with the MusicType overload, and the argument type picks between them.
        int type = -1;
        if (effectSoundId == 3002) {
            type = 1;
        } else if (effectSoundId == 3001) {
            type = 3;
        }
        return type;
    }

    /**
     * 添加分组
     */
    public void addPartition(MaterialModel group) {
        if (materialList == null) {
            materialList = new ArrayList<>();
        }
        materialList.add(group);
    }

    /**
     * 倒计时
     */
    public int getCountDownVal(int delayId) {
        int type;
        switch (delayId) {
            case 0:
                type = 1;//关闭
                break;
            case 3000:
                type = 2;//3秒
                break;
            case 10000:
                type = 3;//10秒
                break;
            // Delays are in milliseconds. Any value not listed, such as 5000, gives -1.
            default:
                type = -1;
                break;
        }
        return type;
    }

    /**
     * 音乐类型
     * 在线音乐:1; 百度音乐:2;本地音乐:3
     *
     * @param musicType @see com.ss.android.ugc.live.shortvideo.model.MusicModel.MusicType
     */
    public int getMusicTypeVal(MusicModel.MusicType musicType) {
        // The == checks are null-safe, so a null type gives -1.
        int type = -1;
        if (musicType == MusicModel.MusicType.ONLINE) {
            type = 1;//在线
        } else if (musicType == MusicModel.MusicType.BAIDU) {
            type = 2;
        } else if (musicType == MusicModel.MusicType.LOCAL) {
            type = 3;
        }
        return type;
    }

    /**
     * 直播入口
     */
    public static String getLiveEnterSource(int enterType) {
        // Static, unlike the other mappers. Types 1 and 2 share one source, and an unlisted type
        // such as 3 gives "".
        String fromPageString = "";
        switch (enterType) {
            case 1:
            case 2:
                fromPageString = "video_take";
                break;
            case 5:
                fromPageString = "push";
                break;
            case 8:
                fromPageString = "moment";
                break;
        }
        return fromPageString;
    }


    /**
     * 获取倍速,浮点型
     */
    public int getFloatSpeed(double speed) {
        // Doubles are compared with exact ==, so only the literal 0.33 maps to 4; 1.0 / 3 gives 1.
        // Unlisted speeds default to 1 here, while getSpeedVal gives -1 for them.
        int type = 1;
        if (speed != 1.0) {
            if (speed == 0.5) {
                type = 2;//0.5
            } else if (speed == 2.0) {
                type = 3;//2X
            } else if (speed == 0.33) {
                type = 4;//切换30%的速度
            } else if (speed == 3.0) {
                type = 5;
            }
        }
        return type;
    }


    /**
     * 获取倍速
     */
    public int getSpeedVal(double speed) {
        // Same codes as getFloatSpeed, but any speed not listed gives -1.
        int type = -1;
        if (speed == 0.5) {
            type = 2;
        } else if (speed == 1.0) {
            type = 1;
        } else if (speed == 2.0) {
            type = 3;
        } else if (speed == 0.33) {
            type = 4;//切换30%的速度
        } else if (speed == 3.0) {
            type = 5;
        }
        return type;
    }

    /**
     * 获取当前的滤镜ID
     */
    public int getFilterId(int historyFilterId, int firstFilterId) {
        int id;
        // Takes the larger ID and maps 0 to -1. For example, (0, 0) gives -1, (0, 7) gives 7 and
        // (3, 7) gives 7.
        id = Math.max(historyFilterId, firstFilterId);
        id = getNonzeroVal(id);
        return id;
    }
}
