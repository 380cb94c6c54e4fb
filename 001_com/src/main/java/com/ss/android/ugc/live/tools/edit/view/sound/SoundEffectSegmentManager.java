/*
 * Tracks the sound effect segments placed on the edited video and pairs each one with an audio
 * track in the VEEditor. addEffect adds a track for the segment's trim and sequence range and
 * stores the returned track id on the segment. deleteEffect, coverEffect and clearEffect delete
 * tracks through those stored ids before dropping segments from the list. A track id of zero is
 * treated as having no track.
 */
package com.ss.android.ugc.live.tools.edit.view.sound;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.log.Logger;
import com.ss.android.ugc.live.shortvideo.model.SoundEffectSegment;
import com.ss.android.vesdk.VEEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SoundEffectSegmentManager {
    private static final String tag = SoundEffectSegmentManager.class.getSimpleName();
    private List<SoundEffectSegment> segments = new ArrayList();
    private VEEditor editor;

    public SoundEffectSegmentManager(VEEditor editor) {
        this.editor = editor;
    }

    public List<SoundEffectSegment> getSegments() {
        return this.segments;
    }

    public boolean hasEffect() {
        return !CollectionUtils.isEmpty(this.segments);
    }

    /**
     * Deletes every stored track before emptying the list, so no audio is left in the editor for
     * segments that are gone.
     */
    public void clearEffect() {
        Iterator iterator = segments.iterator();

        while (iterator.hasNext()) {
            SoundEffectSegment segment = (SoundEffectSegment) iterator.next();
            if (segment.getAudioTrack() != 0) {
                this.editor.deleteAudioTrack(segment.getAudioTrack());
            }
        }

        segments.clear();
    }

    /**
     * Gives the segment ids as strings in list order; an empty list gives an empty array.
     */
    public static String[] getSegmentIds(List<SoundEffectSegment> segments) {
        String[] result = null;
        if (Lists.isEmpty(segments)) {
            result = new String[0];
        } else {
            result = new String[segments.size()];

            for (int i = 0; i < result.length; ++i) {
                result[i] = String.valueOf(segments.get(i).getId());
            }
        }

        return result;
    }

    /**
     * Removes only the first segment with this creation id that has a track; breaking right after
     * remove keeps the iterator from being used on the changed list.
     */
    public void deleteEffect(String createId) {
        Iterator iterator = segments.iterator();

        while (iterator.hasNext()) {
            SoundEffectSegment segment = (SoundEffectSegment) iterator.next();
            if (segment.getCreationId().equals(createId) && segment.getAudioTrack() != 0) {
                this.editor.deleteAudioTrack(segment.getAudioTrack());
                segments.remove(segment);
                break;
            }
        }
    }

    public void addEffect(SoundEffectSegment segment) {
        // The returned track id is stored on the segment because every later removal passes it to
        // deleteAudioTrack.
        int audioTrack = this.editor.addAudioTrack(segment.getPath(), segment.getTrimIn(), segment.getTrimOut(), segment.getSequenceIn(), segment.getSequenceOut(), false);
        this.editor.setVolume(audioTrack, 1, 1f);
        Logger.e(tag, "sequenceIn : " + segment.getSequenceIn() + "sequenceOut : " + segment.getSequenceOut());
        segment.setAudioTrack(audioTrack);
        segments.add(segment);
    }

    /**
     * Each listed segment whose nonzero track matches a managed segment has that track deleted and
     * the managed segment removed, then the new segment is added. The parameter hides the field,
     * so this.segments is the managed list. The break after remove(j) ends the inner loop before
     * the shifted indexes are visited.
     */
    public void coverEffect(SoundEffectSegment segment, List<SoundEffectSegment> segments) {
        for (int i = 0; i < segments.size(); ++i) {
            SoundEffectSegment effectSegment = segments.get(i);

            for (int j = 0; j < this.segments.size(); ++j) {
                int audioTrack = effectSegment.getAudioTrack();
                if (audioTrack != 0 && audioTrack == this.segments.get(j).getAudioTrack()) {
                    this.editor.deleteAudioTrack(audioTrack);
                    this.segments.remove(j);
                    break;
                }
            }
        }

        this.addEffect(segment);
    }
}
