/*
 * Kotlin property reference named kanjisRangeRange on Query; get returns the Query's getRangeRange
 * value, which the descriptor types as kotlin.ranges.IntRange.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.kanji.ViewState.Query;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class KanjisRangeRangeRef extends PropertyReference1 {
    /**
     * A single shared reference; the constructor is package-private, so classes outside the
     * package cannot create more.
     */
    public static final KProperty1 INSTANCE = new KanjisRangeRangeRef();

    public String getName() {
        return "kanjisRangeRange";
    }

    KanjisRangeRangeRef() {
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Query.class);
    }

    public String getSignature() {
        return "getKanjisRangeRange()Lkotlin/ranges/IntRange;";
    }

    public Object get(Object obj) {
        return ((Query) obj).getRangeRange();
    }
}
