package com.obsanix.satori.kanji;

import d.b0.d.r;
import d.b0.d.x;
import d.g0.e_2;

final class WordsQueryRef extends r {
   public static final d.g0.l INSTANCE = new WordsQueryRef();
   @Override
   public String a() {
      return "wordsQuery";
   }

   @Override
   public e_2 g() {
      return x.a(ViewState.Query.class);
   }

   @Override
   public Object get(Object receiver) {
      // Casts the receiver, so anything other than a ViewState.Query throws ClassCastException.
      return ((ViewState.Query)receiver).getQuery();
   }

   @Override
   public String i() {
      // Descriptor must match getWordsQuery's signature, including its Words.SearchQuery return
      // type.
      return "getWordsQuery()Lcom/obsanix/satori/model/Words$SearchQuery;";
   }
}
