/*
 * Property reference to the kanji of a ViewState.Query, for code that expects a KProperty1. get
 * casts the receiver to ViewState.Query and calls getKanji, while name, owner and signature
 * describe that getter.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class KanjiProperty extends PropertyReference1 {
    public static final KProperty1 kanjiProperty = new KanjiProperty();

    KanjiProperty() {
    }

    @Override
    public Object get(Object receiver) {
        return ((ViewState.Query) receiver).getKanji();
    }

    @Override
    public String getName() {
        return "kanji";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ViewState.Query.class);
    }

    @Override
    public String getSignature() {
        return "getKanji()Ljava/lang/Character;";
    }
}
