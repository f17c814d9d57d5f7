/*
 * Loads the kanji list from the data source's kanji asset the first time any item is read, then
 * serves lookups and filtered views of it. The constructor only sets up a lazy initializer, and
 * getItems forces loadItems. loadItems parses each line into a Kanji, taking the JLPT level from
 * JlptLevels and the Heisig details from HeisigIndex. filterItems starts from either all kanji or
 * the kanji typed into the scratchpad text. It keeps those whose range key falls in the chosen
 * range and that contain the chosen parts, then sorts and groups them with the SortOrder's
 * comparator and label formatter.
 */
package com.obsanix.satori.kanji;

import android.util.Log;

import com.obsanix.satori.LogConfig;
import com.obsanix.satori.data.AssetSource;
import com.obsanix.satori.util.Stopwatch;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Contains kanji list and their details
 */
public final class KanjiRepository {
    private final PartIndex parts;
    private final AssetSource dataSource;
    private final Lazy items;
    static final KProperty[] properties;

    static {
        KProperty[] references = new KProperty[1];
        PropertyReference1Impl itemsReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(KanjiRepository.class), "items", "getItems()Ljava/util/Map;");
        Reflection.property1(itemsReference);
        references[0] = itemsReference;
        properties = references;
    }

    public KanjiRepository(AssetSource dataSource, PartIndex parts) {
        Intrinsics.checkNotNullParameter(dataSource, "ds");
        Intrinsics.checkNotNullParameter(parts, "parts");
        this.dataSource = dataSource;
        this.parts = parts;
        // Loads the kanji list on first access
        final class ItemsInitializer extends Lambda<Map<Character, ? extends Kanji>> implements Function0<Map<Character, ? extends Kanji>> {
            ItemsInitializer() {
                super(0);
            }

            @Override
            public final Map<Character, Kanji> invoke() {
                return loadItems();
            }
        }
        // LazyKt.lazy uses synchronized mode, so concurrent first reads run loadItems only once.
        // The map it returns is kept for the object's lifetime, even a map cut short by an error.
        this.items = LazyKt.lazy(new ItemsInitializer());
    }

    private final Map<Character, Kanji> getItems() {
        return (Map) this.items.getValue();
    }

    public final Kanji getItem(char kanji) {
        // Returns null for a character that is not in the asset, and the first call triggers the
        // load.
        return getItems().get(Character.valueOf(kanji));
    }

    public final Collection<Kanji> getAllItems() {
        return getItems().values();
    }

    /**
     * Parses the whole kanji asset into a map keyed by kanji character, in file order. Any
     * Throwable, whether from opening the stream or from parsing a line, stops the read and is
     * logged at log level 1 or above. The kanji parsed before it are still returned. The load time
     * is logged at level 2 or above.
     */
    private final Map<Character, Kanji> loadItems() {
        Throwable error = null;
        JlptLevels jlptLevels = new JlptLevels();
        HeisigIndex heisigIndex = new HeisigIndex(this.dataSource);
        // Insertion order follows the file; a repeated kanji replaces the earlier entry but keeps
        // the first entry's position.
        Map kanjis = new LinkedHashMap();
        Stopwatch stopwatch = new Stopwatch();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(this.dataSource.openKanjis());

            final class LineParser extends Lambda implements Function1 {
                LineParser() {
                    super(1);
                }

                @Override
                public Object invoke(Object line) {
                    onLine((String) line);
                    return Unit.INSTANCE;
                }

                public final void onLine(String line) {
                    Intrinsics.checkNotNullParameter(line, "line");
                    // lines starting with '#' are comments
                    if (StringsKt.first(line) != '#') {
                        List meanings = new LinkedList();
                        List kunYomi = new LinkedList();
                        List onYomi = new LinkedList();
                        // The line's first character is the kanji, and scanning starts at index 2,
                        // so the character at index 1 is never read as content.
                        char kanjiChar = StringsKt.first(line);
                        int length = line.length();
                        // mode records the field being read: ' ' between fields, a field code
                        // letter, '{' inside a meaning, and 'o' or 'k' inside an on or kun
                        // reading.
                        char mode = ' ';
                        int strokes = 0;
                        int grade = 0;
                        int frequency = Integer.MAX_VALUE;
                        // Set once a T code appears; after that, kana no longer start readings on
                        // this line.
                        boolean skipReadings = false;
                        int start = 0;
                        int heisigNumber = 0;
                        for (int index = 2; index < length; index++) {
                            int previousIndex = index - 1;
                            char previous = line.charAt(previousIndex);
                            char current = line.charAt(index);
                            // a field code letter right after a space starts a new field
                            if (mode == ' ' && previous == ' ') {
                                boolean matched;
                                // Codes F, G, J, L, S and '{' record where the field starts and
                                // switch mode. T only sets skipReadings and leaves mode at ' '.
                                // Any other character falls through to the reading check.
                                if (current != 'F' && current != 'G' && current != 'J' && current != 'L'
                                        && current != '{' && current != 'S') {
                                    if (current != 'T') {
                                        matched = false;
                                    } else {
                                        skipReadings = true;
                                        matched = true;
                                    }
                                } else {
                                    start = index;
                                    mode = current;
                                    matched = true;
                                }
                                if (matched) {
                                    continue;
                                }
                            }
                            // readings start with katakana (on) or hiragana (kun)
                            if (mode == ' ' && !skipReadings && (previous == ' ' || previous == '-')) {
                                if (Intrinsics.areEqual(Character.UnicodeBlock.of(current), Character.UnicodeBlock.KATAKANA)) {
                                    // For a reading written with a leading '-', start moves back
                                    // one place so the dash is kept, and '-かる' is stored with its
                                    // dash; otherwise the reading starts at the kana.
                                    if (previous != '-') {
                                        previousIndex = index;
                                    }
                                    start = previousIndex;
                                    mode = 'o';
                                    continue;
                                }
                                if (Intrinsics.areEqual(Character.UnicodeBlock.of(current), Character.UnicodeBlock.HIRAGANA)) {
                                    if (previous != '-') {
                                        previousIndex = index;
                                    }
                                    start = previousIndex;
                                    mode = 'k';
                                    continue;
                                }
                            }
                            // A meaning ends at the closing brace and excludes both braces, so
                            // '{water}' adds 'water'; spaces inside the braces are kept because
                            // mode '{' skips them below.
                            if (mode == '{' && current == '}') {
                                String value = line.substring(start + 1, index);
                                Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                meanings.add(value);
                            } else {
                                // Other fields end only at a space, so a field that runs to the
                                // end of the line with no trailing space is not stored.
                                if (mode == '{' || current != ' ') {
                                    continue;
                                }
                                // Readings keep everything from start up to the space, while
                                // number fields skip their code letter through start + 1, so 'S12
                                // ' gives strokes 12.
                                if (mode == 'k') {
                                    String value = line.substring(start, index);
                                    Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                    kunYomi.add(value);
                                } else if (mode == 'o') {
                                    String value = line.substring(start, index);
                                    Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                    onYomi.add(value);
                                } else if (mode == 'S' && strokes == 0) {
                                    String value = line.substring(start + 1, index);
                                    Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                    strokes = Integer.parseInt(value);
                                } else if (mode == 'G' && grade == 0) {
                                    String value = line.substring(start + 1, index);
                                    Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                    grade = Integer.parseInt(value);
                                } else if (mode == 'L' && heisigNumber == 0) {
                                    String value = line.substring(start + 1, index);
                                    Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                    heisigNumber = Integer.parseInt(value);
                                } else if (mode == 'F' && frequency == Integer.MAX_VALUE) {
                                    String value = line.substring(start + 1, index);
                                    Intrinsics.checkNotNullExpressionValue(value, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                    frequency = Integer.parseInt(value);
                                }
                            }
                            // Every path that reaches here returns to the between-field state; the
                            // text of a J field is dropped, because the JLPT level comes from
                            // jlptLevels instead.
                            mode = ' ';
                        }
                        // Kanji that are absent from the Heisig index get an empty HeisigInfo
                        // rather than null.
                        HeisigInfo heisigInfo = heisigIndex.getInfo(kanjiChar);
                        Kanji kanji = new Kanji(kanjiChar, strokes, grade, jlptLevels.levelOf(kanjiChar), frequency, onYomi,
                                kunYomi, meanings, heisigInfo == null ? new HeisigInfo() : heisigInfo);
                        kanjis.put(kanji.getKanji(), kanji);
                    }
                }
            }
            // forEachLine closes the reader when it finishes or throws. For example, the line '水
            // S4 F223 {water} みず ' gives a Kanji with 4 strokes, grade 0, frequency 223, the
            // meaning 'water' and the kun reading 'みず'.
            TextStreamsKt.forEachLine(inputStreamReader, new LineParser());
        } catch (Throwable throwable) {
            error = throwable;
        }
        // Errors are logged only at log level 1 or above, prefixed with the thread name.
        if (!(error == null || LogConfig.INSTANCE.getLevel() < 1)) {
            StringBuilder stringBuilder = new StringBuilder();
            Thread currentThread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
            stringBuilder.append(currentThread.getName());
            stringBuilder.append(" ");
            stringBuilder.append("load " + error);
            Log.e("Satori", stringBuilder.toString());
        }
        if (LogConfig.INSTANCE.getLevel() >= 2) {
            StringBuilder stringBuilder = new StringBuilder();
            Thread currentThread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
            stringBuilder.append(currentThread.getName());
            stringBuilder.append(" ");
            stringBuilder.append("load time=" + stopwatch);
            Log.d("Satori", stringBuilder.toString());
        }
        return kanjis;
    }

    /**
     * Returns kanji grouped under labels from order's formatter, with groups and their members in
     * comparator order. Scratchpad draws its kanji from text, one entry for each character found
     * in the repository, so repeated characters repeat and unknown ones are skipped; every other
     * range uses the full list. A kanji is kept when kanjiRange's key lies in rangeRange and
     * parts.hasParts accepts it.
     */
    public final Map<String, List<Kanji>> filterItems(KanjiRange kanjiRange, kotlin.ranges.IntRange rangeRange, SortOrder order, List<Character> partSymbols, String text) {
        Intrinsics.checkNotNullParameter(kanjiRange, "range");
        Intrinsics.checkNotNullParameter(rangeRange, "rangeRange");
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(partSymbols, "partSymbols");
        Intrinsics.checkNotNullParameter(text, "text");
        Collection<Kanji> items;
        if (kanjiRange == KanjiRange.Scratchpad) {
            Iterable<Character> characters = StringsKt.asIterable(text);
            List<Kanji> itemList = new ArrayList<>();
            for (Character character : characters) {
                Kanji kanji = getItem(character.charValue());
                if (kanji != null) {
                    itemList.add(kanji);
                }
            }
            items = itemList;
        } else {
            items = getAllItems();
        }
        Collection filtered = new ArrayList();
        for (Kanji kanji : items) {
            // For Scratchpad the key is always 0, so rangeRange must contain 0 for any scratchpad
            // kanji to pass.
            if (rangeRange.contains(kanjiRange.getKeySelector().invoke(kanji).intValue())
                    && this.parts.hasParts(kanji.getKanji(), partSymbols)) {
                filtered.add(kanji);
            }
        }
        // The comparator comes from order's factory given kanjiRange, so the ordering can depend
        // on the range.
        Iterable sorted = CollectionsKt.sortedWith(filtered, order.getComparatorFactory().invoke(kanjiRange));
        // A LinkedHashMap keeps the groups in the order their first member appears in the sorted
        // list; for example, labels A, A, B give group A with two kanji, then group B.
        Map groups = new LinkedHashMap();
        for (Object element : sorted) {
            String key = order.getFormatter().invoke((Kanji) element, kanjiRange);
            Object group = groups.get(key);
            if (group == null) {
                List newGroup = new ArrayList();
                groups.put(key, newGroup);
                group = newGroup;
            }
            ((List) group).add(element);
        }
        // An empty result becomes a single group with an empty label and no kanji, so callers
        // always get at least one entry.
        if (groups.isEmpty()) {
            groups = null;
        }
        return groups == null ? MapsKt.mapOf(TuplesKt.to("", CollectionsKt.emptyList())) : groups;
    }
}
