/*
 * Supplies an on reading comparator for any range; the range is ignored, so the order never
 * depends on it.
 */
package com.obsanix.satori.kanji;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class OnYomiComparatorFactory extends Lambda<Comparator<Kanji>> implements Function1<KanjiRange, Comparator<Kanji>> {
    public static final OnYomiComparatorFactory instance = new OnYomiComparatorFactory();

    @NotNull
    @Override
    public final Comparator<Kanji> invoke(@NotNull KanjiRange range) {
        // The comparator holds no state, so a new one per call orders identically.
        return new OnYomiComparator();
    }

    OnYomiComparatorFactory() {
        super(1);
    }
}
