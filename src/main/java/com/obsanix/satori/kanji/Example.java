package com.obsanix.satori.kanji;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Example {
   private final String jp;
   private final String en;
   private final String parsedString;

   public Example(String jp, String en, String parsedString) {
      Intrinsics.checkNotNullParameter(jp, "jp");
      Intrinsics.checkNotNullParameter(en, "en");
      Intrinsics.checkNotNullParameter(parsedString, "parsedString");
      this.jp = jp;
      this.en = en;
      this.parsedString = parsedString;
   }

   public final String getEn() {
      return this.en;
   }

   public final String getJp() {
      return this.jp;
   }

   /**
    * Builds a new list on every call; each non-empty part of parsedString becomes one ExampleWord, in
    * order.
    */
   public final List<ExampleWord> getWords() {
      List<String> parts = StringsKt.split(this.parsedString, new String[]{" "}, false, 0);
      ArrayList<String> nonEmpty = new ArrayList<>();

      for(String part : parts) {
         // Empty parts are dropped, so the parser never gets an empty token and no empty ExampleWord is
         // produced.
         if(part.length() > 0) {
            nonEmpty.add(part);
         }
      }

      ArrayList<ExampleWord> words = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonEmpty, 10));

      for(String part : nonEmpty) {
         words.add(ExampleWord.PARSER.parse(part));
      }

      return words;
   }
}
