/*
 * Kotlin property reference for the wordsTags property of ViewState.Query: a stateless singleton
 * whose get casts its receiver to Query and returns its tag set.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class WordsTagsRef extends PropertyReference1 {
   public static final KProperty1 INSTANCE = new WordsTagsRef();
   @Override
   public String getName() {
      return "wordsTags";
   }

   @Override
   public KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ViewState.Query.class);
   }

   @Override
   public Object get(Object receiver) {
      return ((ViewState.Query)receiver).getTags();
   }

   @Override
   public String getSignature() {
      // The descriptor declares a plain java.util.Set return type.
      return "getWordsTags()Ljava/util/Set;";
   }
}
