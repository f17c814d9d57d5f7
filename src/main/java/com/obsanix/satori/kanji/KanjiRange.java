/*
 * Lists the groupings the kanji list can be filtered by. Each one carries a label resource, a
 * descending flag, its valid level range and a function that reads the matching level from a
 * Kanji. KanjiRepository.filterItems tests that key against a chosen range to decide which kanji
 * to keep.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.R;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public enum KanjiRange {
    Jlpt(R.string.commonJlpt, true, new IntRange(1, 5), JlptLevelKey.INSTANCE),
    Jouyou(R.string.commonJouyou, false, new IntRange(1, 10), JouyouGradeKey.INSTANCE),
    Heisig(R.string.commonHeisig, false, new IntRange(1, 56), HeisigLessonKey.INSTANCE),
    Strokes(R.string.commonStrokes, false, new IntRange(1, 30), StrokeCountKey.INSTANCE),
    /**
     * Because Scratchpad's key is always 0, every kanji passes the range test whenever the chosen
     * range holds 0.
     */
    Scratchpad(R.string.scratchpadTitle, false, new IntRange(0, 0), NoKey.INSTANCE);

    private final int labelRes;
    private final IntRange levelRange;
    private final boolean descending;
    private final Function1<Kanji, Integer> keySelector;
    private final boolean isRanged;

    KanjiRange(int labelRes, boolean descending, IntRange levelRange, Function1<? super Kanji, Integer> keySelector) {
        this.labelRes = labelRes;
        this.descending = descending;
        this.levelRange = levelRange;
        this.keySelector = (Function1<Kanji, Integer>) keySelector;
        // True only when the range spans more than one level: Jlpt 1..5 gives true, while
        // Scratchpad 0..0 gives false.
        this.isRanged = this.levelRange.getFirst() < this.levelRange.getLast();
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public final IntRange getLevelRange() {
        return this.levelRange;
    }

    public final boolean getDescending() {
        return this.descending;
    }

    public final Function1<Kanji, Integer> getKeySelector() {
        return this.keySelector;
    }

    public final boolean isRanged() {
        return this.isRanged;
    }
}
