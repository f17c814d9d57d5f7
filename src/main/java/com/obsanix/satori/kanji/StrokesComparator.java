/*
 * Orders kanji by stroke count alone; kanji with equal counts compare as equal, so a stable sort
 * keeps their prior order.
 */
package com.obsanix.satori.kanji;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StrokesComparator implements Comparator<Kanji> {
    @Override
    public int compare(Kanji first, Kanji second) {
        // Ascending by stroke count.
        return ComparisonsKt.compareValues(Integer.valueOf(first.getStrokes()), Integer.valueOf(second.getStrokes()));
    }
}
