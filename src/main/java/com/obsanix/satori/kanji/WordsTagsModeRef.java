package com.obsanix.satori.kanji;

import d.b0.d.r;
import d.b0.d.x;
import d.g0.e_2;

final class WordsTagsModeRef extends r {
   public static final d.g0.l INSTANCE = new WordsTagsModeRef();
   @Override
   public String a() {
      return "wordsTagsMode";
   }

   @Override
   public e_2 g() {
      return x.a(ViewState.Query.class);
   }

   @Override
   public Object get(Object receiver) {
      // Casts the receiver, so anything other than a ViewState.Query throws ClassCastException.
      return ((ViewState.Query)receiver).getTagsMode();
   }

   @Override
   public String i() {
      // Descriptor must match getWordsTagsMode's signature, including its State.TagsMode return
      // type.
      return "getWordsTagsMode()Lcom/obsanix/satori/model/State$TagsMode;";
   }
}
