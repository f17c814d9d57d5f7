/*
 * Property reference to exampleQuery of one WordResult, bound as receiver; get calls
 * getExampleQuery on it at each read instead of keeping a value.
 */
package com.obsanix.satori.view.ui;

import com.obsanix.satori.kanji.ViewState;

import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ExampleQueryProperty extends PropertyReference0 {
    ExampleQueryProperty(ViewState.WordResult wordResult) {
        super(wordResult);
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ViewState.WordResult.class);
    }

    @Override
    public String getName() {
        return "exampleQuery";
    }

    @Override
    public String getSignature() {
        // The signature records a java.util.List return type for the getter.
        return "getExampleQuery()Ljava/util/List;";
    }

    @Override
    public Object get() {
        return ((ViewState.WordResult) receiver).getExampleQuery();
    }
}
