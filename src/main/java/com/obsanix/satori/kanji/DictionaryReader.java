package com.obsanix.satori.kanji;

import com.obsanix.satori.data.AssetSource;
import com.obsanix.satori.util.KanaKt;
import d.b0.c.b_2;
import d.b0.d.v;
import d.b0.d.w;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;

// Dictionary lines come in groups of three: Japanese, English, parsed words
public final class DictionaryReader {
   private final AssetSource ds;

   public DictionaryReader(AssetSource ds) {
      Intrinsics.checkNotNullParameter(ds, "ds");
      this.ds = ds;
   }

   private final InputStreamReader openReader() {
      return new InputStreamReader(this.ds.openExamples());
   }

   /**
    * Returns entry number row, counting three-line groups from zero; throws IllegalStateException
    * if that entry is never reached or reading fails first.
    */
   public final DictionaryEntry getRandomEntry() {
      // row counts entries, not lines; it must stay below the number of complete entries in the
      // dictionary (the examples asset holds 60).
      final int row = Random.Default.nextInt(60);
      final v count = new v();
      count.b = 0;
      final v phase = new v();
      phase.b = 0;
      final w jpLine = new w();
      jpLine.b = "";
      final w enLine = new w();
      enLine.b = "";
      final w parsedLine = new w();
      parsedLine.b = "";
      final w line = new w();
      line.b = null;

      try {
         d.m.a_2 companion = d.m.b;
         TextStreamsKt.forEachLine(this.openReader(), new b_2() {
            @Override
            public Object a(Object value) {
               this.handleLine((String)value);
               return d.u.a;
            }

            public final void handleLine(String current) {
               try {
                  Intrinsics.checkNotNullParameter(current, "line");
                  if(phase.b == 0) {
                     jpLine.b = current;
                  } else if(phase.b == 1) {
                     enLine.b = current;
                  } else if(phase.b == 2) {
                     parsedLine.b = current;
                  }

                  // Phase cycles 0, 1, 2; a group counts only after its third line, so a trailing
                  // partial group is ignored.
                  phase.b = phase.b == 2 ? 0 : phase.b + 1;
                  if(phase.b == 0) {
                     int read = count.b;
                     if(read == row) {
                        line.b = new DictionaryEntry((String)jpLine.b, (String)enLine.b, (String)parsedLine.b);
                        // stops reading the rest of the file
                        throw new Exception("end");
                     }

                     count.b = read + 1;
                  }
               } catch (Throwable thrown) {
                  // Rethrows checked exceptions unchanged through the callback, whose method
                  // declares none.
                  throw sneakyThrow(thrown);
               }
            }
         });
         d.m.a(d.u.a);
      } catch (Throwable e) {
         d.m.a_2 companion = d.m.b;
         d.m.a(d.n.a(e));
      }

      DictionaryEntry entry = (DictionaryEntry)line.b;
      if(entry != null) {
         return entry;
      } else {
         throw new IllegalStateException("Required value was null.".toString());
      }
   }

   /**
    * Reads the whole file and returns every entry matched by any query, each entry once, in file
    * order; an empty list returns at once without opening the file, and read errors propagate.
    */
   public final List<DictionaryEntry> findEntries(List<String> words) {
      Intrinsics.checkNotNullParameter(words, "words");
      final ArrayList<DictionaryEntry> result = new ArrayList<>();
      if(!words.isEmpty()) {
         ArrayList<String> queries = new ArrayList<>();
         for(String word : words) {
            if(!StringsKt.isBlank((CharSequence)word)) {
               queries.add(word);
            }
         }

         final ArrayList<Pair> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable)queries, 10));
         for(String query : queries) {
            // The Latin check runs once per query here instead of once for every dictionary line.
            pairs.add(TuplesKt.to(query, KanaKt.isLatin(query)));
         }

         final v phase = new v();
         phase.b = 0;
         final w jpLine = new w();
         jpLine.b = "";
         final w enLine = new w();
         enLine.b = "";
         final w parsedLine = new w();
         parsedLine.b = "";
         TextStreamsKt.forEachLine(this.openReader(), new b_2() {
            @Override
            public Object a(Object value) {
               this.handleLine((String)value);
               return d.u.a;
            }

            public final void handleLine(String current) {
               Intrinsics.checkNotNullParameter(current, "line");
               if(phase.b == 0) {
                  jpLine.b = current;
               } else if(phase.b == 1) {
                  enLine.b = current;
               } else if(phase.b == 2) {
                  parsedLine.b = current;
               }

               phase.b = phase.b == 2 ? 0 : phase.b + 1;
               if(phase.b == 0) {
                  boolean matched = false;
                  for(Pair pair : pairs) {
                     String query = (String)pair.getFirst();
                     // latin queries are searched in the English line
                     boolean found = ((Boolean)pair.getSecond()).booleanValue()
                           ? StringsKt.contains((CharSequence)(String)enLine.b, (CharSequence)query, true)
                           : StringsKt.contains((CharSequence)(String)jpLine.b, (CharSequence)query, false)
                           || StringsKt.contains((CharSequence)(String)parsedLine.b, (CharSequence)query, false);
                     if(found) {
                        matched = true;
                        // One matching query is enough; the remaining queries are not tested for
                        // this entry.
                        break;
                     }
                  }

                  if(matched) {
                     result.add(new DictionaryEntry((String)jpLine.b, (String)enLine.b, (String)parsedLine.b));
                  }
               }
            }
         });
      }

      return result;
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
