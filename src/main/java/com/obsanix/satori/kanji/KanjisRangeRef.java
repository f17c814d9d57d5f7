/*
 * Kotlin property reference named kanjisRange on Query that reports a KanjiRange getter
 * descriptor; get reads the value through the Query's getKanjiRange.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.kanji.ViewState.Query;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class KanjisRangeRef extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new KanjisRangeRef();

    public String getName() {
        return "kanjisRange";
    }

    KanjisRangeRef() {
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Query.class);
    }

    public String getSignature() {
        return "getKanjisRange()Lcom/obsanix/satori/kanji/KanjiRange;";
    }

    /**
     * The argument is cast to Query, so any other receiver throws ClassCastException.
     */
    public Object get(Object obj) {
        return ((Query) obj).getKanjiRange();
    }
}
