/*
 * Kotlin property reference to Query's wordId that exposes the int getter through INSTANCE as a
 * KProperty1, for code that takes properties as values.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.kanji.ViewState.Query;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class WordIdRef extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new WordIdRef();

    public String getName() {
        return "wordId";
    }

    WordIdRef() {
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Query.class);
    }

    public String getSignature() {
        return "getWordId()I";
    }

    public Object get(Object obj) {
        // The int is boxed because get must return an Object.
        return Integer.valueOf(((Query) obj).getWordId());
    }
}
