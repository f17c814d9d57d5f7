/*
 * Kotlin property reference named kanjisOrder on Query; its descriptor gives a SortOrder, and get
 * obtains the value by calling the Query's getSortOrder.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.kanji.ViewState.Query;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class KanjisOrderRef extends PropertyReference1 {
    /**
     * Typed as KProperty1, so callers see only the reflection interface.
     */
    public static final KProperty1 INSTANCE = new KanjisOrderRef();

    public String getName() {
        return "kanjisOrder";
    }

    KanjisOrderRef() {
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Query.class);
    }

    public String getSignature() {
        return "getKanjisOrder()Lcom/obsanix/satori/kanji/SortOrder;";
    }

    public Object get(Object obj) {
        return ((Query) obj).getSortOrder();
    }
}
