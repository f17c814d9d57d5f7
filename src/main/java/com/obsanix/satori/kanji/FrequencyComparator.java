/*
 * Orders kanji by their integer frequency values alone; kanji with equal frequency compare as
 * equal, so a stable sort keeps their prior order.
 */
package com.obsanix.satori.kanji;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FrequencyComparator implements Comparator<Kanji> {
    @Override
    public int compare(Kanji first, Kanji second) {
        // Ascending by frequency.
        return ComparisonsKt.compareValues(Integer.valueOf(first.getFrequency()), Integer.valueOf(second.getFrequency()));
    }
}
