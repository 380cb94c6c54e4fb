package com.ss.android.ugc.core.model.moment;

import com.ss.android.ugc.core.model.media.PicTextModel.SinglePicModel;

import java.util.List;

/**
 * The picture list of a picture-and-text post, as moment views read it; media's PicTextModel is
 * the concrete one.
 */
public abstract class PicTextModel {
    public abstract List<SinglePicModel> getSinglePicModelList();
}
