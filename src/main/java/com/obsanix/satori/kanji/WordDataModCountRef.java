/*
 * Kotlin property reference for the wordDataModCount property of ViewState.Query: a stateless
 * singleton whose get casts its receiver to Query and reads the count, throwing ClassCastException
 * for any other receiver.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class WordDataModCountRef extends PropertyReference1 {
   public static final KProperty1 INSTANCE = new WordDataModCountRef();
   @Override
   public String getName() {
      return "wordDataModCount";
   }

   @Override
   public KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ViewState.Query.class);
   }

   @Override
   public Object get(Object receiver) {
      return ((ViewState.Query)receiver).getWordModCount();
   }

   @Override
   public String getSignature() {
      return "getWordDataModCount()I";
   }
}
