package com.obsanix.satori.kanji;

import d.b0.d.r;
import d.b0.d.x;
import d.g0.e_2;

/**
 * Property reference to ViewState.Query.getWordDataModCount, shared through INSTANCE.
 */
final class WordDataModCountRef extends r {
   public static final d.g0.l INSTANCE = new WordDataModCountRef();
   @Override
   public String a() {
      return "wordDataModCount";
   }

   @Override
   public e_2 g() {
      return x.a(ViewState.Query.class);
   }

   @Override
   public Object get(Object receiver) {
      return ((ViewState.Query)receiver).getWordModCount();
   }

   @Override
   public String i() {
      // JVM descriptor: no arguments, int result; it must match getWordDataModCount.
      return "getWordDataModCount()I";
   }
}
