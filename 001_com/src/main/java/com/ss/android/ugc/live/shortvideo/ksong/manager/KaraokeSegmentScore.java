/*
 * Tracks line scores over the range fromIndex..toIndex, like the shared score manager, but as a
 * separate instance per use and without in-place overwriting. Call reset() before updateScore() or
 * getScoresList(), since scoresList starts null and clear() sets it back to null.
 */
package com.ss.android.ugc.live.shortvideo.ksong.manager;

import java.util.ArrayList;
import java.util.List;

public class KaraokeSegmentScore {
    private int curIndex;
    private int curTotalScore;
    private int fromIndex;
    private List<Integer> scoresList;
    private int sceneScore;
    private int toIndex;

    /**
     * karaoke segment score
     */
    public KaraokeSegmentScore(){

    }

    public void clear() {
        scoresList = null;
    }

    public int getCurIndex() {
        return this.curIndex;
    }

    public int getCurTotalScore() {
        return this.curTotalScore;
    }

    public int getSecenceScore() {
        return this.sceneScore;
    }

    public ArrayList<Integer> getScoresList() {
        return new ArrayList(this.scoresList);
    }

    public int getTotalScore() {
        // Each line counts for at most 100 points, so reset(0, 4) gives 500.
        return (this.toIndex - this.fromIndex + 1) * 100;
    }

    public void reset(int fromIndex, int toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        // Unlike the shared manager, no initial capacity is given, so a reversed range does not
        // throw here.
        this.scoresList = new ArrayList();
        this.curIndex = this.fromIndex;
        this.curTotalScore = 0;
        this.sceneScore = 0;
    }

    public void updateScore(int curIndex, int secenceScore, Runnable runnable) {
        // A changed index appends the given score, moves curIndex, adds to the running total and
        // then runs the callback. A repeated index only replaces sceneScore.
        if (this.curIndex != curIndex) {
            this.scoresList.add(Integer.valueOf(secenceScore));
            this.curIndex = curIndex;
            this.curTotalScore += secenceScore;
            runnable.run();
            return;
        }
        this.sceneScore = secenceScore;
    }

}
