/*
 * Formats every kanji as an empty string, ignoring both the kanji and the range; its single shared
 * instance serves a sort order that shows no extra text.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class EmptyFormatter extends Lambda<String> implements Function2<Kanji, KanjiRange, String> {
    public static final EmptyFormatter instance = new EmptyFormatter();

    @NotNull
    @Override
    public final String invoke(@NotNull Kanji kanji, @NotNull KanjiRange range) {
        return "";
    }

    EmptyFormatter() {
        super(2);
    }
}
