/*
 * Kotlin property reference for the wordsTagsMode property of ViewState.Query: a stateless
 * singleton reporting name, owner class and JVM signature, whose get casts its receiver to Query
 * and reads the mode.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class WordsTagsModeRef extends PropertyReference1 {
   public static final KProperty1 INSTANCE = new WordsTagsModeRef();
   @Override
   public String getName() {
      return "wordsTagsMode";
   }

   @Override
   public KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(ViewState.Query.class);
   }

   @Override
   public Object get(Object receiver) {
      // A receiver that is not a ViewState.Query fails here with ClassCastException.
      return ((ViewState.Query)receiver).getTagsMode();
   }

   @Override
   public String getSignature() {
      // Descriptor must match getWordsTagsMode's signature, including its ViewState.TagsMode return
      // type.
      return "getWordsTagsMode()Lcom/obsanix/satori/kanji/ViewState$TagsMode;";
   }
}
