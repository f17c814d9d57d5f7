/*
 * Compares two kanji by their first on reading with hyphens removed, putting any kanji without on
 * readings at the position of a fixed fallback string.
 */
package com.obsanix.satori.kanji;

import java.util.Comparator;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

/**
 * Orders kanji by their first on reading only, as a plain string comparison of UTF-16 code units.
 */
public final class OnYomiComparator implements Comparator<Kanji> {
    @Override
    public int compare(Kanji first, Kanji second) {
        // a kanji without a reading sorts as "\u65e5"
        String reading = CollectionsKt.firstOrNull(first.getOnYomi());
        String firstReading;
        if (reading != null) {
            // Hyphens are stripped before comparing, so "ab-c" and "abc" compare as equal.
            reading = StringsKt.replace(reading, "-", "", false);
            if (reading != null) {
                firstReading = reading;
                // The first kanji has a reading here; the second is now resolved the same way,
                // falling back when its list is empty.
                reading = CollectionsKt.firstOrNull(second.getOnYomi());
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

        // Reached only when the first kanji has no on reading, so it takes the fallback string.
        firstReading = "\u65e5";
        reading = CollectionsKt.firstOrNull(second.getOnYomi());
        String secondReading;
        if (reading != null) {
            reading = StringsKt.replace(reading, "-", "", false);
            if (reading != null) {
                secondReading = reading;
                return ComparisonsKt.compareValues(firstReading, secondReading);
            }
        }

        // Both kanji lack on readings here, so they compare as equal.
        secondReading = "\u65e5";
        return ComparisonsKt.compareValues(firstReading, secondReading);
    }
}
