/*
 * Labels each kanji with its stroke count as decimal text, ignoring the range; for example, a
 * kanji with 12 strokes shows "12".
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class StrokesFormatter extends Lambda<String> implements Function2<Kanji, KanjiRange, String> {
    public static final StrokesFormatter instance = new StrokesFormatter();

    @NotNull
    @Override
    public final String invoke(@NotNull Kanji kanji, @NotNull KanjiRange range) {
        return String.valueOf(kanji.getStrokes());
    }

    StrokesFormatter() {
        super(2);
    }
}
