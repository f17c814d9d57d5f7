package com.obsanix.satori.kanji;

import d.b0.d.r;
import d.b0.d.x;
import d.g0.e_2;

final class WordsFilterRef extends r {
   public static final d.g0.l INSTANCE = new WordsFilterRef();
   @Override
   public String a() {
      return "wordsFilter";
   }

   @Override
   public e_2 g() {
      return x.a(ViewState.Query.class);
   }

   @Override
   public Object get(Object receiver) {
      // Casts the receiver, so anything other than a ViewState.Query throws ClassCastException.
      return ((ViewState.Query)receiver).getFilter();
   }

   @Override
   public String i() {
      // Descriptor must match getWordsFilter's signature, including its Words.SearchFilter return
      // type.
      return "getWordsFilter()Lcom/obsanix/satori/model/Words$SearchFilter;";
   }
}
