/*
 * Reads the examples asset as a flat stream of text in which each run of three lines forms one
 * Example, and either picks one entry at random or collects every entry that matches some search
 * words. Both public methods open a fresh reader through openReader and scan from the first line.
 * A phase counter running 0, 1, 2 fills the Japanese, English and parsed slots, and an entry is
 * complete each time the counter wraps back to 0. No state is kept between calls, so every call
 * rereads the asset from the start.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.data.AssetSource;
import com.obsanix.satori.util.KanaKt;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlin.text.StringsKt;

// Example lines come in groups of three: Japanese, English, parsed words
public final class ExampleReader {
   /**
    * Source of the examples stream; only openExamples is called on it.
    */
   private final AssetSource dataSource;

   public ExampleReader(AssetSource dataSource) {
      Intrinsics.checkNotNullParameter(dataSource, "dataSource");
      this.dataSource = dataSource;
   }

   /**
    * Wraps a new stream on each call, decoding with the platform default charset; Kotlin's
    * forEachLine closes it when iteration ends, including when it ends by an exception.
    */
   private final InputStreamReader openReader() {
      return new InputStreamReader(this.dataSource.openExamples());
   }

   public final Example getRandomEntry() {
      // row counts entries, not lines; it must stay below the number of complete entries in the
      // examples asset (it holds 60).
      final int row = Random.Default.nextInt(60);
      // count holds how many complete entries have been passed; the Ref holders let the anonymous
      // callback update these locals.
      final Ref.IntRef count = new Ref.IntRef();
      count.element = 0;
      final Ref.IntRef phase = new Ref.IntRef();
      phase.element = 0;
      final Ref.ObjectRef jpLine = new Ref.ObjectRef();
      jpLine.element = "";
      final Ref.ObjectRef enLine = new Ref.ObjectRef();
      enLine.element = "";
      final Ref.ObjectRef parsedLine = new Ref.ObjectRef();
      parsedLine.element = "";
      // Stays null unless the chosen entry was reached, which is how the result is judged after
      // the read.
      final Ref.ObjectRef found = new Ref.ObjectRef();
      found.element = null;

      try {
         TextStreamsKt.forEachLine(this.openReader(), new Function1() {
            @Override
            public Object invoke(Object value) {
               this.handleLine((String)value);
               return Unit.INSTANCE;
            }

            public final void handleLine(String current) {
               try {
                  Intrinsics.checkNotNullParameter(current, "line");
                  if(phase.element == 0) {
                     jpLine.element = current;
                  } else if(phase.element == 1) {
                     enLine.element = current;
                  } else if(phase.element == 2) {
                     parsedLine.element = current;
                  }

                  // Cycles 0 to 1 to 2 and back to 0, so a value of 0 here means the third line of
                  // a group was just stored.
                  phase.element = phase.element == 2 ? 0 : phase.element + 1;
                  if(phase.element == 0) {
                     int read = count.element;
                     if(read == row) {
                        found.element = new Example((String)jpLine.element, (String)enLine.element, (String)parsedLine.element);
                        // stops reading the rest of the file
                        throw new Exception("end");
                     }

                     count.element = read + 1;
                  }
               } catch (Throwable thrown) {
                  // Rethrows the stop signal, or any failure, without wrapping, because invoke
                  // cannot declare a checked exception.
                  throw sneakyThrow(thrown);
               }
            }
         });
      } catch (Throwable ignored) {
      }

      // Every throwable, the stop signal and any read failure alike, was swallowed above, so only
      // found tells success; a trailing group of fewer than three lines is never built.
      Example entry = (Example)found.element;
      if(entry != null) {
         return entry;
      } else {
         throw new IllegalStateException("Required value was null.");
      }
   }

   /**
    * Returns, in file order, every entry in which at least one non-blank word occurs. An empty
    * words list returns an empty list without opening the asset, while a list of only blank words
    * still scans the file but matches nothing.
    */
   public final List<Example> findEntries(List<String> words) {
      Intrinsics.checkNotNullParameter(words, "words");
      final ArrayList<Example> result = new ArrayList<>();
      if(!words.isEmpty()) {
         ArrayList<String> queries = new ArrayList<>();
         for(String word : words) {
            if(!StringsKt.isBlank(word)) {
               queries.add(word);
            }
         }

         // Each query is paired with its Latin flag so the per-line loop only reads the Boolean.
         final ArrayList<Pair<String, Boolean>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(queries, 10));
         for(String query : queries) {
            // The Latin check runs once per query here instead of once for every example line.
            pairs.add(TuplesKt.to(query, KanaKt.isLatin(query)));
         }

         final Ref.IntRef phase = new Ref.IntRef();
         phase.element = 0;
         final Ref.ObjectRef jpLine = new Ref.ObjectRef();
         jpLine.element = "";
         final Ref.ObjectRef enLine = new Ref.ObjectRef();
         enLine.element = "";
         final Ref.ObjectRef parsedLine = new Ref.ObjectRef();
         parsedLine.element = "";
         TextStreamsKt.forEachLine(this.openReader(), new Function1() {
            @Override
            public Object invoke(Object value) {
               this.handleLine((String)value);
               return Unit.INSTANCE;
            }

            public final void handleLine(String current) {
               Intrinsics.checkNotNullParameter(current, "line");
               if(phase.element == 0) {
                  jpLine.element = current;
               } else if(phase.element == 1) {
                  enLine.element = current;
               } else if(phase.element == 2) {
                  parsedLine.element = current;
               }

               phase.element = phase.element == 2 ? 0 : phase.element + 1;
               if(phase.element == 0) {
                  // Queries are combined with OR: the first hit stops the loop, so an entry
                  // matching several queries is added only once.
                  boolean matched = false;
                  for(Pair<String, Boolean> pair : pairs) {
                     // Latin queries match the English line ignoring case; other queries must
                     // occur in the Japanese or the parsed line with case respected.
                     String query = pair.getFirst();
                     // latin queries are searched in the English line
                     boolean found = pair.getSecond().booleanValue()
                           ? StringsKt.contains((String)enLine.element, query, true)
                           : StringsKt.contains((String)jpLine.element, query, false)
                           || StringsKt.contains((String)parsedLine.element, query, false);
                     if(found) {
                        matched = true;
                        break;
                     }
                  }

                  if(matched) {
                     result.add(new Example((String)jpLine.element, (String)enLine.element, (String)parsedLine.element));
                  }
               }
            }
         });
      }

      return result;
   }

   /**
    * The cast targets an erased type parameter, so the original throwable propagates unchanged;
    * the declared RuntimeException return is never produced and exists only so callers can write
    * throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
