/*
 * Formats a kanji's label under the default sort as the decimal text of its range key, or as an
 * empty string when the range is not ranged.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DefaultFormatter extends Lambda<String> implements Function2<Kanji, KanjiRange, String> {
    public static final DefaultFormatter instance = new DefaultFormatter();

    @NotNull
    @Override
    public final String invoke(@NotNull Kanji kanji, @NotNull KanjiRange range) {
        Object key = range.getKeySelector().invoke(kanji);
        ((Number) key).intValue();
        // A range that is not ranged blanks the key, so the label is empty; for example, key 12
        // gives "12" only when the range is ranged.
        if (!range.isRanged()) {
            key = null;
        }

        Integer value = (Integer) key;
        String text = value != null ? String.valueOf(value.intValue()) : null;
        return text != null ? text : "";
    }

    DefaultFormatter() {
        super(2);
    }
}
