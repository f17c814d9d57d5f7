/*
 * Kotlin property reference named kanjisRadicals on Query, whose get returns the result of the
 * Query's getRadicals as the value.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.kanji.ViewState.Query;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class KanjisRadicalsRef extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new KanjisRadicalsRef();

    public String getName() {
        return "kanjisRadicals";
    }

    KanjisRadicalsRef() {
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Query.class);
    }

    public String getSignature() {
        // The descriptor gives a raw java.util.List, so the element type cannot be seen through
        // it.
        return "getKanjisRadicals()Ljava/util/List;";
    }

    public Object get(Object obj) {
        return ((Query) obj).getRadicals();
    }
}
