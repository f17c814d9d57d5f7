/*
 * Supplies a comparator that sorts by the given range's key selector and direction; unlike the
 * other comparator factories here, it uses the range it receives.
 */
package com.obsanix.satori.kanji;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RangeComparatorFactory extends Lambda<Comparator<Kanji>> implements Function1<KanjiRange, Comparator<Kanji>> {
    public static final RangeComparatorFactory instance = new RangeComparatorFactory();

    @NotNull
    @Override
    public final Comparator<Kanji> invoke(@NotNull KanjiRange range) {
        // Each call wraps the given range in a new comparator.
        return new RangeComparator(range);
    }

    RangeComparatorFactory() {
        super(1);
    }
}
