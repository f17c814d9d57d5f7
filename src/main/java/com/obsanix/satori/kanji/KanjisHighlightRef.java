/*
 * Kotlin property reference to Query's kanjisHighlight, held in the shared INSTANCE; get reads the
 * Highlight value from the Query passed in.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.kanji.ViewState.Query;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class KanjisHighlightRef extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new KanjisHighlightRef();

    public String getName() {
        return "kanjisHighlight";
    }

    KanjisHighlightRef() {
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Query.class);
    }

    public String getSignature() {
        // Descriptor for a getter with no parameters that returns
        // com.obsanix.satori.kanji.Highlight.
        return "getKanjisHighlight()Lcom/obsanix/satori/kanji/Highlight;";
    }

    /**
     * A receiver that is not a Query fails the cast with ClassCastException.
     */
    public Object get(Object obj) {
        return ((Query) obj).getKanjisHighlight();
    }
}
