package com.obsanix.satori.kanji;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FrequencyComparator<T> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        // Ascending by frequency. Elements must be Kanji, or the cast throws.
        return ComparisonsKt.compareValues(Integer.valueOf(((Kanji) first).getFrequency()), Integer.valueOf(((Kanji) second).getFrequency()));
    }
}
