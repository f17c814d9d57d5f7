/*
 * Labels a kanji with the first character of its first on reading after hyphens are removed, or
 * "?" when it has no on readings.
 */
package com.obsanix.satori.kanji;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

final class OnYomiFormatter extends Lambda<String> implements Function2<Kanji, KanjiRange, String> {
    public static final OnYomiFormatter instance = new OnYomiFormatter();

    @NotNull
    @Override
    public final String invoke(@NotNull Kanji kanji, @NotNull KanjiRange range) {
        String reading = CollectionsKt.firstOrNull(kanji.getOnYomi());
        if (reading != null) {
            reading = StringsKt.replace(reading, "-", "", false);
            if (reading != null) {
                // A reading made only of hyphens is empty here, and take then yields an empty
                // label rather than "?".
                reading = StringsKt.take(reading, 1);
                if (reading != null) {
                    return reading;
                }
            }
        }

        // Reached when the on reading list is empty.
        return "?";
    }

    OnYomiFormatter() {
        super(2);
    }
}
