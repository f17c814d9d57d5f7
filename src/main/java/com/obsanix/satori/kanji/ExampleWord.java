/*
 * Holds one example word split into its word, original and reading parts, built by parsing a
 * single token string through the shared PARSER. The parser pulls each bracketed part out on its
 * own pass over the token, so the parts may come in any order, and a missing part becomes an empty
 * string.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class ExampleWord {
   /**
    * The parser keeps no state, so this single instance can serve every call.
    */
   public static final WordParser PARSER = new WordParser(null);
   private final String word;
   private final String original;
   private final String reading;

   public ExampleWord(String word, String original, String reading) {
      Intrinsics.checkNotNullParameter(word, "word");
      Intrinsics.checkNotNullParameter(original, "original");
      Intrinsics.checkNotNullParameter(reading, "reading");
      this.word = word;
      this.original = original;
      this.reading = reading;
   }

   public final String getOriginal() {
      return this.original;
   }

   public final String getReading() {
      return this.reading;
   }

   public final String getWord() {
      return this.word;
   }

   public static final class WordParser {
      private WordParser() {
      }

      public WordParser(DefaultConstructorMarker marker) {
         this();
      }

      // A token holds the word, optionally followed by {original} and (reading) parts
      public final ExampleWord parse(String string) {
         Intrinsics.checkNotNullParameter(string, "string");
         int length = string.length();

         // With no '{' in the token, fromBrace stays empty, the next loop never runs, and original
         // ends up "".
         String fromBrace = "";
         for(int i = 0; i < length; ++i) {
            if(string.charAt(i) == '{') {
               fromBrace = string.substring(i);
               break;
            }
         }

         String braced = "";
         // Scanning backwards keeps everything from the first '{' to the last '}', so inner braces
         // survive. The trim then strips every leading '{' and trailing '}', turning "{{x}}" into
         // "x".
         for(int i = StringsKt.getLastIndex(fromBrace); i >= 0; --i) {
            if(fromBrace.charAt(i) == '}') {
               braced = fromBrace.substring(0, i + 1);
               break;
            }
         }

         String original = StringsKt.trim(braced, '{', '}');

         String fromParen = "";
         for(int i = 0; i < length; ++i) {
            if(string.charAt(i) == '(') {
               fromParen = string.substring(i);
               break;
            }
         }

         String parenthesized = "";
         for(int i = StringsKt.getLastIndex(fromParen); i >= 0; --i) {
            if(fromParen.charAt(i) == ')') {
               parenthesized = fromParen.substring(0, i + 1);
               break;
            }
         }

         String reading = StringsKt.trim(parenthesized, '(', ')');

         // The word is the text before the first '{', '(', '[' or '~'. For example, "食べる{食}(たべる)"
         // gives word "食べる", original "食" and reading "たべる".
         String word = string;
         for(int i = 0; i < length; ++i) {
            if(StringsKt.contains("{([~", string.charAt(i), false)) {
               word = string.substring(0, i);
               break;
            }
         }

         return new ExampleWord(word, original, reading);
      }
   }
}
