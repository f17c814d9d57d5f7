/*
 * Kotlin property reference for exampleModCount on Query, which lets the property be passed around
 * as a KProperty1 value; get reads it from a Query and boxes the int.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.kanji.ViewState.Query;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class ExampleModCountRef extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new ExampleModCountRef();

    public String getName() {
        return "exampleModCount";
    }

    ExampleModCountRef() {
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Query.class);
    }

    public String getSignature() {
        return "getExampleModCount()I";
    }

    /**
     * The argument is cast to Query first, so a receiver of any other type throws
     * ClassCastException.
     */
    public Object get(Object obj) {
        return Integer.valueOf(((Query) obj).getExampleModCount());
    }
}
