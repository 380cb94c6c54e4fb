/*
 * Abstract base that combines ShortVideoFragment with the IKaraokeFragmentView contract and adds
 * no members.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import com.ss.android.ugc.live.shortvideo.fragment.ShortVideoFragment;
import com.ss.android.ugc.live.shortvideo.karaok.view.IKaraokeFragmentView;

public abstract class KaraokeRecordBaseFragment extends ShortVideoFragment implements IKaraokeFragmentView {
}
