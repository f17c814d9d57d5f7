/*
 * Kotlin property reference for the wordsQuery property of ViewState.Query: a stateless singleton
 * reporting name, owner class and JVM signature, whose get casts its receiver to Query and reads
 * the query.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class WordsQueryRef extends PropertyReference1 {
   public static final KProperty1 INSTANCE = new WordsQueryRef();
   @Override
   public String getName() {
      return "wordsQuery";
   }

   @Override
   public KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ViewState.Query.class);
   }

   @Override
   public Object get(Object receiver) {
      // A receiver that is not a ViewState.Query fails here with ClassCastException.
      return ((ViewState.Query)receiver).getWordsQuery();
   }

   @Override
   public String getSignature() {
      // Descriptor must match getWordsQuery's signature, including its WordRepository.WordsQuery
      // return type.
      return "getWordsQuery()Lcom/obsanix/satori/kanji/WordRepository$WordsQuery;";
   }
}
