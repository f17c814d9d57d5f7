/*
 * Holds study data in memory and moves it to and from two tab-separated UTF-8 files, kanjis_0 and
 * words_0, in the data source's files directory. Each kanji character has a box number and a note,
 * and each word id has a box number and a tag set. The maps start empty until importData or
 * replaceData fills them. Callers then read and edit the data, and saveKanjiData, saveWordData or
 * exportData write it back through saveFile. Edits replace the kanji map, the word map and the
 * marked-id set with new objects instead of changing them, while tagCounts is one map that is
 * cleared and refilled after every change to word data or marks.
 */
package com.obsanix.satori.data;

import android.util.Log;

import com.obsanix.satori.LogConfig;
import com.obsanix.satori.kanji.WordRepository;
import com.obsanix.satori.kanji.Word;
import com.obsanix.satori.util.KanaKt;
import com.obsanix.satori.util.Stopwatch;
import com.obsanix.satori.util.ZipUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class KanjiWordStore {
    /**
     * Supplies the files directory that every saved, loaded and temporary file lives under.
     */
    private final AssetSource dataSource;
    /**
     * Consulted only while saving words, to drop ids it cannot find.
     */
    private final WordRepository wordSource;

    private Map<Character, KanjiData> kanjiDatas = MapsKt.emptyMap();
    private Map<Integer, WordData> wordDatas = MapsKt.emptyMap();
    /**
     * Ids that count toward tagCounts and are written by saveWordData; a word can have data here
     * without being marked, after removeWord.
     */
    private Set<Integer> markedWordIds = SetsKt.emptySet();
    /**
     * Number of marked words carrying each tag; derived only by rebuildTagCounts and handed out as
     * this same live map.
     */
    private final Map<String, Integer> tagCounts = new LinkedHashMap<>();

    public KanjiWordStore(AssetSource dataSource, WordRepository wordSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Intrinsics.checkNotNullParameter(wordSource, "wordSource");
        this.dataSource = dataSource;
        this.wordSource = wordSource;
    }

    private final File fileFor(String name) {
        return new File(this.dataSource.getFilesDir(), name);
    }

    // Entries with neither a box nor a note are not worth storing.
    private final boolean hasKanjiData(KanjiData data) {
        // Box 2 with an empty note passes; box 0 with note "  " fails, and so does a negative box,
        // since only box > 0 counts. Load and save both apply this test.
        return data.getBox() > 0 || !StringsKt.isBlank(data.getNote());
    }

    /**
     * Any exception, such as a missing file, is logged and whatever lines were parsed before it
     * are returned, so a missing file yields an empty map rather than an error.
     */
    private final Map<Character, KanjiData> loadKanjiDatas(File file) {
        final Map<Character, KanjiData> destination = new LinkedHashMap<>();
        try {
            final class KanjiLineParser extends Lambda implements Function1 {
                KanjiLineParser() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    parseKanjiLine((String) o);
                    return Unit.INSTANCE;
                }

                public final void parseKanjiLine(String line) {
                    Intrinsics.checkNotNullParameter(line, "it");
                    // Limit 0 means no limit; only the first three fields are read, so
                    // "日\t3\tfoo\tbar" keeps note "foo" and drops "bar".
                    List fields = StringsKt.split(line, new char[]{'\t'}, false, 0);
                    String kanjiField = (String) CollectionsKt.getOrNull(fields, 0);
                    // The first field must be exactly one char: "" or "日本" give null and the line
                    // is skipped, as is a character outside the Basic Multilingual Plane, which
                    // takes two chars.
                    Character kanji = kanjiField != null ? StringsKt.singleOrNull(kanjiField) : null;
                    if (kanji != null) {
                        // A missing or non-numeric box field falls back to 0, so "日\tx\tnote"
                        // still loads as box 0 with note "note".
                        int box = 0;
                        String boxField = (String) CollectionsKt.getOrNull(fields, 1);
                        if (boxField != null) {
                            Integer parsedBox = StringsKt.toIntOrNull(boxField);
                            if (parsedBox != null) {
                                box = parsedBox;
                            }
                        }
                        String noteField = (String) CollectionsKt.getOrNull(fields, 2);
                        KanjiData newData = new KanjiData(box, noteField == null ? "" : noteField);
                        // A later line for the same kanji overwrites an earlier one.
                        if (hasKanjiData(newData)) {
                            destination.put(kanji, newData);
                        }
                    }
                }
            }
            FilesKt.forEachLine(file, Charsets.UTF_8, new KanjiLineParser());
        } catch (Throwable e) {
            if (LogConfig.INSTANCE.getLevel() >= 1) {
                Thread thread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                String name = thread.getName();
                String msg = "loadKanjiDatas " + e;
                Log.e("Satori", name + " " + msg);
            }
        }
        return destination;
    }

    /**
     * Same failure rule as loadKanjiDatas: the error is logged and the lines read so far are kept.
     */
    private final Map<Integer, WordData> loadWordDatas(File file) {
        Map<Integer, WordData> destination = new LinkedHashMap<>();
        try {
            FilesKt.forEachLine(file, Charsets.UTF_8, new WordDataParser(destination));
        } catch (Throwable e) {
            if (LogConfig.INSTANCE.getLevel() >= 1) {
                Thread thread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                String name = thread.getName();
                String msg = "loadWordDatas " + e;
                Log.e("Satori", name + " " + msg);
            }
        }
        return destination;
    }

    /**
     * Clears first so tags no longer on any marked word disappear. Example: marked word 1 with {a,
     * b}, marked word 2 with {a}, unmarked word 3 with {c} gives a=2, b=1 and no c. Every word
     * entry is scanned on each call.
     */
    private final void rebuildTagCounts() {
        this.tagCounts.clear();
        for (Map.Entry<Integer, WordData> element : this.wordDatas.entrySet()) {
            int wordId = element.getKey().intValue();
            if (isMarked(wordId)) {
                for (String tag : element.getValue().getTags()) {
                    Integer num = this.tagCounts.get(tag);
                    this.tagCounts.put(tag, Integer.valueOf((num != null ? num.intValue() : 0) + 1));
                }
            }
        }
    }

    public final int kanjiCount() {
        return this.kanjiDatas.size();
    }

    /**
     * Null when the kanji has no entry.
     */
    public final KanjiData getKanjiData(char kanji) {
        return this.kanjiDatas.get(Character.valueOf(kanji));
    }

    public final void putKanjiData(char kanji, KanjiData item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Stores the item even with box 0 and a blank note; such an entry counts in kanjiCount now
        // but is skipped by the next save.
        this.kanjiDatas = MapsKt.plus(this.kanjiDatas, TuplesKt.to(Character.valueOf(kanji), item));
    }

    public final WordData getWordData(int wordId) {
        return this.wordDatas.get(Integer.valueOf(wordId));
    }

    /**
     * Tag counts are rebuilt at once, so getTagCounts no longer counts the removed word.
     */
    public final void removeWord(Word word) {
        Intrinsics.checkNotNullParameter(word, "word");
        // Only the mark is dropped: the WordData stays in wordDatas, so wordCount and getWordData
        // still see it, but saveWordData skips unmarked ids and the word is gone after a reload.
        this.markedWordIds = SetsKt.minus(this.markedWordIds, Integer.valueOf(word.getId()));
        rebuildTagCounts();
    }

    public final void setWordData(Word word, WordData wordData) {
        Intrinsics.checkNotNullParameter(word, "word");
        Intrinsics.checkNotNullParameter(wordData, "wordData");
        if (LogConfig.INSTANCE.getLevel() >= 2) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
            String name = thread.getName();
            String msg = "setWordData item=" + word + " wordData=" + wordData;
            Log.d("Satori", name + " " + msg);
        }
        // The new data replaces any old entry for the id, and the word is marked again even if
        // removeWord had unmarked it.
        this.wordDatas = MapsKt.plus(this.wordDatas, TuplesKt.to(Integer.valueOf(word.getId()), wordData));
        this.markedWordIds = SetsKt.plus(this.markedWordIds, word.getId());
        rebuildTagCounts();
    }

    /**
     * A null stream reloads the files already saved in the files directory. Otherwise the archive
     * is unzipped into a fresh "tmp" directory and its kanjis_0 and words_0 are read. A file the
     * archive lacks loads as an empty map, which then replaces the current data.
     */
    public final void importData(InputStream inputStream) {
        Pair<File, File> files;
        if (inputStream != null) {
            File dir = new File(this.dataSource.getFilesDir(), "tmp");
            // Clearing the directory keeps files left over from an earlier import from being read.
            FilesKt.deleteRecursively(dir);
            dir.mkdirs();
            ZipUtils.INSTANCE.unzip(inputStream, dir);
            files = TuplesKt.to(new File(dir, "kanjis_0"), new File(dir, "words_0"));
        } else {
            files = TuplesKt.to(fileFor("kanjis_0"), fileFor("words_0"));
        }
        File kanjisFile = files.getFirst();
        File wordsFile = files.getSecond();
        replaceData(loadKanjiDatas(kanjisFile), loadWordDatas(wordsFile));
    }

    /**
     * The given maps are used as they are, not copied. Every word id becomes marked, so
     * markedWordCount equals wordCount right after this, and markedWordIds is the key set of
     * newWordDatas.
     */
    public final void replaceData(Map<Character, KanjiData> newKanjiData, Map<Integer, WordData> newWordDatas) {
        Intrinsics.checkNotNullParameter(newKanjiData, "newKanjiData");
        Intrinsics.checkNotNullParameter(newWordDatas, "newWordDatas");
        this.kanjiDatas = newKanjiData;
        this.wordDatas = newWordDatas;
        this.markedWordIds = this.wordDatas.keySet();
        rebuildTagCounts();
    }

    /**
     * Saves both files first and writes no archive if either save fails; zipping failures are
     * reported only as false, without logging.
     */
    public final boolean exportData(OutputStream outputStream) {
        Intrinsics.checkNotNullParameter(outputStream, "outputStream");
        // Short-circuit: when the kanji save fails, the word save is not attempted.
        if (!saveKanjiData() || !saveWordData()) {
            return false;
        }
        Throwable error = null;
        try {
            // Zips kanjis_0 and words_0, the names importData reads after unzipping.
            ZipUtils.INSTANCE.zip(CollectionsKt.listOf(new File[]{fileFor("kanjis_0"), fileFor("words_0")}), outputStream);
        } catch (Throwable t) {
            error = t;
        }
        return error == null;
    }

    /**
     * Only an exact match is cleared, so "verbs" does not clear "verbs ". The box is kept, and an
     * entry left with box 0 and no note stays in memory until a save drops it.
     */
    public final void removeNote(String note) {
        Intrinsics.checkNotNullParameter(note, "note");
        Map<Character, KanjiData> map = this.kanjiDatas;
        Map updated = new LinkedHashMap(MapsKt.mapCapacity(map.size()));
        for (Map.Entry<Character, KanjiData> entry : map.entrySet()) {
            Object key = entry.getKey();
            KanjiData value = entry.getValue();
            if (Intrinsics.areEqual(value.getNote(), note)) {
                value = new KanjiData(value.getBox(), "");
            }
            updated.put(key, value);
        }
        this.kanjiDatas = updated;
    }

    /**
     * Each listed kanji gets the trimmed note and keeps its box, or gets box 0 if new. For
     * example, " animals " on a kanji in box 3 gives box 3 with note "animals". A new kanji with a
     * note that is blank after trimming is held but never saved.
     */
    public final void setKanjiNote(List<Character> kanjis, String note) {
        Intrinsics.checkNotNullParameter(kanjis, "kanjis");
        Intrinsics.checkNotNullParameter(note, "note");
        Map<Character, KanjiData> current = this.kanjiDatas;
        Collection pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kanjis, 10));
        for (Character item : kanjis) {
            char kanji = item.charValue();
            Character key = Character.valueOf(kanji);
            // Reads this.kanjiDatas, which is still the same map as current because it is
            // reassigned only after the loop.
            KanjiData oldData = getKanjiData(kanji);
            pairs.add(TuplesKt.to(key, new KanjiData(oldData != null ? oldData.getBox() : 0, StringsKt.trim(note).toString())));
        }
        this.kanjiDatas = MapsKt.plus(current, pairs);
    }

    /**
     * Groups kanji by note in map order, so notes come out in order of first appearance: 日→"a",
     * 月→"", 火→"a" gives one Note("a", [日, 火]).
     */
    public final List<Note> getNotes() {
        Map groupsByNote = new LinkedHashMap<>();
        for (Map.Entry<Character, KanjiData> entry : this.kanjiDatas.entrySet()) {
            String note = entry.getValue().getNote();
            Object group = groupsByNote.get(note);
            if (group == null) {
                group = new ArrayList<>();
                groupsByNote.put(note, group);
            }
            ((List) group).add(entry.getKey());
        }
        // Only the exact empty note is removed; kanji without a note never form a Note.
        Map namedGroups = MapsKt.minus(groupsByNote, "");
        ArrayList<Note> notes = new ArrayList<>(namedGroups.size());
        for (Map.Entry entry : (Set<Map.Entry>) namedGroups.entrySet()) {
            notes.add(new Note((String) entry.getKey(), (List) entry.getValue()));
        }
        return notes;
    }

    public final boolean isMarked(int wordId) {
        return this.markedWordIds.contains(wordId);
    }

    public final int markedWordCount() {
        return this.markedWordIds.size();
    }

    public final int wordCount() {
        return this.wordDatas.size();
    }

    /**
     * The live map, so its contents change at the next rebuild; entry order follows the first
     * appearance of each tag during that rebuild.
     */
    public final Map<String, Integer> getTagCounts() {
        return this.tagCounts;
    }

    /**
     * Writes one "kanji<TAB>box<TAB>note" line per entry, the layout loadKanjiDatas reads, to
     * kanjis_0 through saveFile; false means the write or a file move failed.
     */
    public final boolean saveKanjiData() {
        final class KanjiFileWriter extends Lambda implements Function1 {
            KanjiFileWriter() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return writeFile((File) o);
            }

            public final boolean writeFile(File file) {
                Intrinsics.checkNotNullParameter(file, "file");
                Throwable error = null;
                try {
                    Charset charset = Charsets.UTF_8;
                    PrintWriter writer = new PrintWriter(
                            new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charset), 8192));
                    Throwable failure = null;
                    try {
                        for (Map.Entry<Character, KanjiData> entry : KanjiWordStore.this.kanjiDatas.entrySet()) {
                            char key = entry.getKey().charValue();
                            KanjiData value = entry.getValue();
                            // Skips the same empty entries that loading drops, so the file holds
                            // nothing a reload would discard.
                            if (hasKanjiData(value)) {
                                writer.print(key);
                                writer.print('\t');
                                writer.print(value.getBox());
                                writer.print('\t');
                                writer.print(value.getNote());
                                writer.println();
                            }
                        }
                    } catch (Throwable thrown) {
                        failure = thrown;
                        throw thrown;
                    } finally {
                        // Closes the writer in every case; a close error is attached to any
                        // earlier failure instead of hiding it, and the rethrown failure reaches
                        // the outer catch.
                        CloseableKt.closeFinally(writer, failure);
                    }
                } catch (Throwable t) {
                    error = t;
                }
                if (error != null && LogConfig.INSTANCE.getLevel() >= 1) {
                    Thread thread = Thread.currentThread();
                    Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                    String name = thread.getName();
                    String msg = "saveKanjiData " + error;
                    Log.e("Satori", name + " " + msg);
                }
                return error == null;
            }
        }
        return saveFile("kanjis_0", new KanjiFileWriter());
    }

    /**
     * Writes "id<TAB>box<TAB>tags" lines to words_0, the layout WordDataParser reads. Ids that are
     * unmarked, or that wordSource no longer finds, are left out of the file.
     */
    public final boolean saveWordData() {
        final class WordFileWriter extends Lambda implements Function1 {
            WordFileWriter() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return writeFile((File) o);
            }

            public final boolean writeFile(File file) {
                Intrinsics.checkNotNullParameter(file, "file");
                Throwable error = null;
                try {
                    Charset charset = Charsets.UTF_8;
                    PrintWriter writer = new PrintWriter(
                            new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charset), 8192));
                    Throwable failure = null;
                    try {
                        // Times the write loop for the level-2 debug log below.
                        Stopwatch time = new Stopwatch();
                        for (Map.Entry<Integer, WordData> element : KanjiWordStore.this.wordDatas.entrySet()) {
                            int wordId = element.getKey().intValue();
                            WordData wordData = element.getValue();
                            // Short-circuit: findWord runs only for marked ids, once each.
                            if (KanjiWordStore.this.isMarked(wordId) && KanjiWordStore.this.wordSource.findWord(wordId) != null) {
                                writer.print(wordId);
                                writer.print('\t');
                                writer.print(wordData.getBox());
                                writer.print('\t');
                                // Limit -1 means no limit on tags. An empty tag set writes
                                // "42\t1\t", whose trailing empty field the parser drops as a
                                // blank tag.
                                writer.print(CollectionsKt.joinToString(wordData.getTags(), "\t", "", "", -1, "...", null));
                                writer.println();
                            }
                        }
                        if (LogConfig.INSTANCE.getLevel() >= 2) {
                            Thread thread = Thread.currentThread();
                            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                            String name = thread.getName();
                            String msg = "saveWordData time=" + time;
                            Log.d("Satori", name + " " + msg);
                        }
                    } catch (Throwable thrown) {
                        failure = thrown;
                        throw thrown;
                    } finally {
                        CloseableKt.closeFinally(writer, failure);
                    }
                } catch (Throwable t) {
                    error = t;
                }
                if (error != null && LogConfig.INSTANCE.getLevel() >= 1) {
                    Thread thread = Thread.currentThread();
                    Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                    String threadName = thread.getName();
                    String msg = "saveWordData " + error;
                    Log.e("Satori", threadName + " " + msg);
                }
                return error == null;
            }
        }
        return saveFile("words_0", new WordFileWriter());
    }

    // Writes into a .tmp file first, keeps the previous file as .bak, then moves the .tmp file into place.
    private final boolean saveFile(String name, Function1<? super File, Boolean> body) {
        if (LogConfig.INSTANCE.getLevel() >= 2) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
            String threadName = thread.getName();
            String msg = "saveFile " + name;
            Log.d("Satori", threadName + " " + msg);
        }
        // On any false return the files are left as they were at that step. If the final rename
        // fails, the target is absent and its previous content sits only in the .bak file.
        File targetFile = fileFor(name);
        File backupFile = fileFor(name + ".bak");
        File tmpFile = fileFor(name + ".tmp");
        if (LogConfig.INSTANCE.getLevel() >= 2) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
            Log.d("Satori", thread.getName() + " save 0%");
        }
        // The result of delete is ignored, so the exists check below is what detects a tmp file
        // that could not be removed.
        tmpFile.delete();
        if (tmpFile.exists()) {
            return false;
        }
        if (LogConfig.INSTANCE.getLevel() >= 2) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
            Log.d("Satori", thread.getName() + " save 20%");
        }
        // A false body result leaves the target and backup untouched.
        if (body.invoke(tmpFile).booleanValue()) {
            if (LogConfig.INSTANCE.getLevel() >= 2) {
                Thread thread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                Log.d("Satori", thread.getName() + " save 40%");
            }
            // The old backup is removed first, since renameTo onto an existing file is not
            // guaranteed to succeed.
            backupFile.delete();
            if (backupFile.exists()) {
                return false;
            }
            if (LogConfig.INSTANCE.getLevel() >= 2) {
                Thread thread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                Log.d("Satori", thread.getName() + " save 60%");
            }
            // On the first save there is no target yet, so there is nothing to back up.
            if (targetFile.exists() && !targetFile.renameTo(backupFile)) {
                return false;
            }
            if (LogConfig.INSTANCE.getLevel() >= 2) {
                Thread thread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                Log.d("Satori", thread.getName() + " save 80%");
            }
            if (!tmpFile.renameTo(targetFile)) {
                return false;
            }
            if (LogConfig.INSTANCE.getLevel() >= 2) {
                Thread thread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
                Log.d("Satori", thread.getName() + " save 100%");
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Debug summary of the three counts; markedWordCount can be lower than wordDatas.size
        // after removeWord.
        return KanaKt.debugString(CollectionsKt.listOf(new String[]{"markedWordCount=" + markedWordCount(),
                "wordDatas.size=" + this.wordDatas.size(), "kanjiDatas.size=" + this.kanjiDatas.size()}), this);
    }
}
