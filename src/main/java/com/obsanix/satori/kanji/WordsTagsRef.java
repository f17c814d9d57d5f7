package com.obsanix.satori.kanji;

import d.b0.d.r;
import d.b0.d.x;
import d.g0.e_2;

final class WordsTagsRef extends r {
   public static final d.g0.l INSTANCE = new WordsTagsRef();
   @Override
   public String a() {
      return "wordsTags";
   }

   @Override
   public e_2 g() {
      return x.a(ViewState.Query.class);
   }

   @Override
   public Object get(Object receiver) {
      // Casts the receiver, so anything other than a ViewState.Query throws ClassCastException.
      return ((ViewState.Query)receiver).getTags();
   }

   @Override
   public String i() {
      // Descriptor declares java.util.Set, so getWordsTags must keep returning a Set.
      return "getWordsTags()Ljava/util/Set;";
   }
}
