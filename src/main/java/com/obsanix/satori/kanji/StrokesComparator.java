package com.obsanix.satori.kanji;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StrokesComparator<T> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        // Ascending by stroke count. Elements must be Kanji, or the cast throws.
        return ComparisonsKt.compareValues(Integer.valueOf(((Kanji) first).getStrokes()), Integer.valueOf(((Kanji) second).getStrokes()));
    }
}
