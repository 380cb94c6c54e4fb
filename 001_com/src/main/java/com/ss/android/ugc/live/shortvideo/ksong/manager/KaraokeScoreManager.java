/*
 * Scores sung lines as a single shared instance over a line range fromIndex..toIndex, where each
 * line is worth at most 100 points. reset() must come first, because scoresList is null until then
 * and again after clear(). While singing, updateScore() keeps the in-progress score in sceneScore
 * and appends a finished score to scoresList when the line index changes. The updateScoreList
 * overloads later overwrite stored scores in place, and getCurTotalScoreWithRerecord() sums the
 * current list.
 */
package com.ss.android.ugc.live.shortvideo.ksong.manager;

import java.util.ArrayList;
import java.util.List;

public class KaraokeScoreManager {

    private int curIndex;
    private int curTotalScore;

    private int fromIndex;
    private List<Integer> scoresList;
    private int sceneScore;

    private int toIndex;

    private KaraokeScoreManager() {

    }

    public final static KaraokeScoreManager inst() {
        return Single.SINGLE;
    }

    public void clear() {
        scoresList = null;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public int getCurTotalScore() {
        return curTotalScore;
    }

    /**
     * Returns the score of the line still in progress, or the value stored by updateScoreList when
     * it runs past the end of the list.
     */
    public int getSecenceScore() {
        return sceneScore;
    }

    /**
     * Returns a copy, so callers can't change the stored scores. Building the copy from a null
     * list throws NullPointerException, so reset() must have been called.
     */
    public List<Integer> getScoresList() {
        return new ArrayList(scoresList);
    }

    /**
     * Maximum possible score, 100 per line in the range. For example, after reset(3, 5) it is (5 -
     * 3 + 1) * 100 = 300.
     */
    public int getTotalScore() {
        return (toIndex - fromIndex + 1) * 100;
    }

    /**
     * 得到当前总分
     *
     * @return
     */
    public int getCurTotalScoreWithRerecord() {
        // Unlike curTotalScore, which only grows in updateScore, this sum also reflects scores
        // replaced by updateScoreList.
        int totalScore = 0;
        for (int score : scoresList) {
            totalScore += score;
        }
        return totalScore;
    }

    /**
     * 更新分数列表
     *
     * @param scoreList
     */
    public void updateScoreList(List<Integer> scoreList) {
        // Reads from a copy, so values are taken correctly even if the caller passes the same list
        // that is being written to.
        List<Integer> tmpScoreList = new ArrayList<>();
        tmpScoreList.addAll(scoreList);
        for (int i = 0; i < tmpScoreList.size(); i++) {
            // Writing stops at the first position past the list. That value becomes sceneScore and
            // any later entries are dropped. With fromIndex 0, stored [10, 20] and input [30, 40,
            // 50], the list becomes [30, 40] and sceneScore becomes 50.
            if ((fromIndex + i) >= scoresList.size()) {
                sceneScore = tmpScoreList.get(i);
                return;
            }
            scoresList.set(fromIndex + i, tmpScoreList.get(i));
        }
    }

    /**
     * 重新设置开始和结束下标
     *
     * @param startIndex
     * @param endIndex
     */
    public void reset(int startIndex, int endIndex) {
        this.fromIndex = startIndex;
        this.toIndex = endIndex;
        // The capacity is the number of lines in the range. An end index below startIndex - 1
        // makes it negative, and ArrayList then throws IllegalArgumentException.
        scoresList = new ArrayList<>(toIndex - fromIndex + 1);
        curIndex = fromIndex;
        curTotalScore = 0;
        sceneScore = 0;
    }

    /**
     * 更新分数
     *
     * @param curIndex
     * @param secenceScore
     */
    public void updateScore(int curIndex, int secenceScore, Runnable runnable) {
        // A new index means the previous line is finished. For example, after reset(3, 5),
        // updateScore(3, 40, r) only sets sceneScore to 40, and updateScore(4, 70, r) appends 70,
        // raises curTotalScore to 70 and runs r.
        if (this.curIndex != curIndex) {
            scoresList.add(secenceScore);
            this.curIndex = curIndex;
            curTotalScore += secenceScore;
            // The runnable runs only when a score is appended, after the list and total have been
            // updated, so it sees the new values.
            runnable.run();
        } else {
            this.sceneScore = secenceScore;
        }
    }

    /**
     * 更新分数列表
     *
     * @param scoreList 分数集合
     * @param fromIndex 起始下标
     * @param toIndex   结束下标
     */
    public void updateScoreList(List<Integer> scoreList, int fromIndex, int toIndex) {
        List<Integer> tmpScoreList = new ArrayList<>();
        tmpScoreList.addAll(scoreList);
        for (int i = 0; i < tmpScoreList.size(); i++) {
            // Same as the one-argument overload, except that positions are counted from the
            // fromIndex argument instead of the field.
            if ((fromIndex + i) >= scoresList.size()) {
                sceneScore = tmpScoreList.get(i);
                return;
            }
            scoresList.set(fromIndex + i, tmpScoreList.get(i));
        }
    }

    private static final class Single {
        public final static KaraokeScoreManager SINGLE = new KaraokeScoreManager();
    }
}
