/*
 * Kotlin property reference for the wordsFilter property of ViewState.Query: a stateless singleton
 * reporting name, owner class and JVM signature, whose get casts its receiver to Query and reads
 * the filter.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class WordsFilterRef extends PropertyReference1 {
   public static final KProperty1 INSTANCE = new WordsFilterRef();
   @Override
   public String getName() {
      return "wordsFilter";
   }

   @Override
   public KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ViewState.Query.class);
   }

   @Override
   public Object get(Object receiver) {
      // A receiver that is not a ViewState.Query fails here with ClassCastException.
      return ((ViewState.Query)receiver).getFilter();
   }

   @Override
   public String getSignature() {
      // Descriptor must match getWordsFilter's signature, including its WordRepository.WordsFilter
      // return type.
      return "getWordsFilter()Lcom/obsanix/satori/kanji/WordRepository$WordsFilter;";
   }
}
