/*
 * Kotlin property reference to Query's notesSearch that gives the name, the declaring class and a
 * String getter descriptor for reflection; get reads the value from a Query.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.kanji.ViewState.Query;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class NotesSearchRef extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new NotesSearchRef();

    public String getName() {
        return "notesSearch";
    }

    NotesSearchRef() {
    }

    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Query.class);
    }

    public String getSignature() {
        return "getNotesSearch()Ljava/lang/String;";
    }

    public Object get(Object obj) {
        // Returns the string as it is; no null or empty check happens here.
        return ((Query) obj).getNotesSearch();
    }
}
