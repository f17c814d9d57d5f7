package com.obsanix.satori.kanji;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import org.jetbrains.annotations.NotNull;

public final class RangeComparator implements Comparator<Kanji> {
    @NotNull
    final KanjiRange range;

    @Override
    public int compare(Kanji first, Kanji second) {
        // Sorts ascending by the range key. A descending range negates both keys so the order is
        // descending; for example, keys 3 and 5 compare as -3 and -5.
        return ComparisonsKt.compareValues(this.range.getKeySelector().invoke(first).intValue() * (this.range.getDescending() ? -1 : 1), this.range.getKeySelector().invoke(second).intValue() * (this.range.getDescending() ? -1 : 1));
    }

    public RangeComparator(@NotNull KanjiRange range) {
        this.range = range;
    }
}
