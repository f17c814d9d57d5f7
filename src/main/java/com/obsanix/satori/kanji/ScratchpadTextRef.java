package com.obsanix.satori.kanji;

import com.obsanix.satori.kanji.ViewState.Query;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

/**
 * Property reference to Query.scratchpadText. Keep getName and getSignature matching
 * Query.getScratchpadText.
 */
final class ScratchpadTextRef extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new ScratchpadTextRef();

    public String getName() {
        return "scratchpadText";
    }

    ScratchpadTextRef() {
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Query.class);
    }

    public String getSignature() {
        return "getScratchpadText()Ljava/lang/String;";
    }

    public Object get(Object obj) {
        // Throws ClassCastException if obj is not a Query.
        return ((Query) obj).getScratchpad();
    }
}
