package com.obsanix.satori.kanji;

import java.util.Comparator;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * Orders kanji by their first on reading only, as a plain string comparison of UTF-16 code units.
 * Elements must be Kanji.
 */
public final class OnYomiComparator<T> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        // a kanji without a reading sorts as "\u65e5"
        String reading = CollectionsKt.firstOrNull(((Kanji) first).getOnYomi());
        String firstReading;
        if (reading != null) {
            // Hyphens are dropped before comparing, so "a-b" and "ab" compare equal.
            reading = StringsKt.replace(reading, "-", "", false);
            if (reading != null) {
                firstReading = reading;
                reading = CollectionsKt.firstOrNull(((Kanji) second).getOnYomi());
                String secondReading;
                if (reading != null) {
                    reading = StringsKt.replace(reading, "-", "", false);
                    if (reading != null) {
                        secondReading = reading;
                        return ComparisonsKt.compareValues(firstReading, secondReading);
                    }
                }

                secondReading = "\u65e5";
                return ComparisonsKt.compareValues(firstReading, secondReading);
            }
        }

        firstReading = "\u65e5";
        reading = CollectionsKt.firstOrNull(((Kanji) second).getOnYomi());
        String secondReading;
        if (reading != null) {
            reading = StringsKt.replace(reading, "-", "", false);
            if (reading != null) {
                secondReading = reading;
                return ComparisonsKt.compareValues(firstReading, secondReading);
            }
        }

        // Two kanji that both lack on readings compare equal.
        secondReading = "\u65e5";
        return ComparisonsKt.compareValues(firstReading, secondReading);
    }
}
