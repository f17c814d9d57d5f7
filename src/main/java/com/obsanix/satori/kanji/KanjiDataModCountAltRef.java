/*
 * Kotlin property reference to Query's kanjiDataModCount that reports the name, the declaring
 * class and the getter descriptor for reflection.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.kanji.ViewState.Query;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class KanjiDataModCountAltRef extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new KanjiDataModCountAltRef();

    public String getName() {
        return "kanjiDataModCount";
    }

    KanjiDataModCountAltRef() {
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Query.class);
    }

    public String getSignature() {
        return "getKanjiDataModCount()I";
    }

    /**
     * Casts the receiver to Query and boxes the int count with Integer.valueOf, because a
     * KProperty1 value is always returned as an object.
     */
    public Object get(Object obj) {
        return Integer.valueOf(((Query) obj).getKanjiDataModCount());
    }
}
