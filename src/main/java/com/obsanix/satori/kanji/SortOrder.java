/*
 * Lists the sort orders offered for kanji lists, each pairing a label resource with a factory that
 * turns a KanjiRange into a Comparator and a formatter that gives each kanji's extra label text. A
 * caller picks a constant, passes the current range to its factory to sort, and calls its
 * formatter for each kanji with the same range.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.R;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Describes the different sort orders along with comparators and additional text information
 */
public enum SortOrder {
    /**
     * Only this order sorts by the range's key and direction, and its label shows the key only
     * when the range is ranged.
     */
    Default(R.string.commonDefault, RangeComparatorFactory.instance, DefaultFormatter.instance),
    /**
     * Frequency sorting shows no label text.
     */
    Frequency(R.string.commonFrequency, FrequencyComparatorFactory.instance, EmptyFormatter.instance),
    Strokes(R.string.commonStrokes, StrokesComparatorFactory.instance, StrokesFormatter.instance),
    KunYomi(R.string.commonKunYomi, KunYomiComparatorFactory.instance, KunYomiFormatter.instance),
    OnYomi(R.string.commonOnYomi, OnYomiComparatorFactory.instance, OnYomiFormatter.instance);

    private final int labelRes;
    @NotNull
    private final Function1<KanjiRange, Comparator<Kanji>> comparatorFactory;
    @NotNull
    private final Function2<Kanji, KanjiRange, String> formatter;

    @NotNull
    public final Function1<KanjiRange, Comparator<Kanji>> getComparatorFactory() {
        return this.comparatorFactory;
    }

    @NotNull
    public final Function2<Kanji, KanjiRange, String> getFormatter() {
        return this.formatter;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    private SortOrder(int labelRes, Function1<KanjiRange, Comparator<Kanji>> comparatorFactory,
            Function2<Kanji, KanjiRange, String> formatter) {
        this.comparatorFactory = comparatorFactory;
        this.formatter = formatter;
        this.labelRes = labelRes;
    }
}
