/*
 * Reads the user's exported study data from a folder chosen through the Storage Access Framework.
 * scanFolder must run first: it finds kanji.json and notepad.json in the folder and keeps their
 * URIs. Until then, or when a file is absent, the load methods return empty maps. loadKanjis maps
 * each single-character key to its box and note. loadWords matches notepad entries to the given
 * words by writing and reading and keys them by word id. Parse failures are logged, and the
 * entries read before the failure are kept.
 */
package com.obsanix.satori.data;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.JsonReader;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.obsanix.satori.LogConfig;
import com.obsanix.satori.kanji.Word;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

public final class DataLoader {
    private final Context context;
    /**
     * Set by scanFolder; null when no kanji.json was found.
     */
    private Uri kanjiUri;
    /**
     * Set by scanFolder; null when no notepad.json was found.
     */
    private Uri notepadUri;

    public final Map<Character, KanjiData> loadKanjis() {
        try {
            Uri uri = this.kanjiUri;
            // openInputStream may throw, for example FileNotFoundException, and rethrow lets it
            // escape unchecked; errors during parsing are caught inside parseKanjiData instead.
            return parseKanjiData(uri != null ? context.getContentResolver().openInputStream(uri) : null);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public final Map<Integer, WordData> loadWords(Sequence<Word> words) {
        try {
            Intrinsics.checkNotNullParameter(words, "words");
            Uri uri = this.notepadUri;
            Map<String, WordData> wordData = this.parseWordData(uri != null ? context.getContentResolver().openInputStream(uri) : null);
            Map<Integer, WordData> result = new LinkedHashMap<>();
            Iterator<Word> iterator = words.iterator();

            while (iterator.hasNext()) {
                Word word = iterator.next();
                // Notepad entries are keyed as writing:reading. For example, a word written 日本 and
                // read にほん looks up "日本:にほん". Words without an entry are left out of the result.
                WordData data = wordData.get(word.getWriting() + ':' + word.getReading());
                if (data != null) {
                    // If an id repeats in the sequence, the last match wins; the map keeps the
                    // sequence's order.
                    result.put(word.getId(), data);
                }
            }

            return result;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public DataLoader(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Parses a JSON object whose keys are kanji and whose values hold B (box, an int) and N (note,
     * a string). A missing field defaults to box 0 or an empty note, so {"水":{"B":3}} gives 水 →
     * KanjiData(3, ""). A null stream yields an empty map.
     */
    private Map<Character, KanjiData> parseKanjiData(final InputStream stream) {
        Map<Character, KanjiData> kanjis = new LinkedHashMap<>();
        if (stream == null) {
            return kanjis;
        }
        // The labeled blocks work like try-with-resources: any failure while opening, reading or
        // closing ends up in error, and break done skips that on success.
        Throwable error = null;
        done: {
            Throwable failure;
            failed: {
                JsonReader reader;
                try {
                    // Decodes the stream as UTF-8; closing the reader also closes the given
                    // stream.
                    reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                try {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String key = reader.nextName();
                        int box = 0;
                        String note = "";
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String nextName = reader.nextName();
                            if (nextName != null) {
                                // The case labels are the String hash codes of the one-letter
                                // field names, and equals confirms the name before the value is
                                // read.
                                switch (nextName.hashCode()) {
                                    case 66:
                                        if (nextName.equals("B")) {
                                            box = reader.nextInt();
                                        }
                                        break;

                                    case 78:
                                        if (nextName.equals("N")) {
                                            note = reader.nextString();
                                            Intrinsics.checkNotNullExpressionValue(note, "reader.nextString()");
                                        }
                                        break;

                                    default:
                                        // Unknown fields are skipped, so extra fields in the file
                                        // do not stop parsing.
                                        reader.skipValue();
                                }
                            }
                        }

                        reader.endObject();

                        Intrinsics.checkNotNullExpressionValue(key, "key");
                        // Keys that are not exactly one character are dropped, and a repeated key
                        // keeps its last value.
                        Character character = StringsKt.singleOrNull(key);
                        if (character != null) {
                            kanjis.put(character, new KanjiData(box, note));
                        }
                    }

                    reader.endObject();
                } catch (Throwable thrown) {
                    // Close the reader, keeping the original failure as the cause
                    try {
                        // closeFinally closes the reader and attaches any close error, as
                        // suppressed, to the parse failure, which stays the reported error.
                        CloseableKt.closeFinally(reader, thrown);
                        failure = thrown;
                    } catch (Throwable closeError) {
                        failure = closeError;
                    }
                    break failed;
                }
                try {
                    // On success the reader closes normally, and a close error here is still
                    // reported.
                    CloseableKt.closeFinally(reader, null);
                    break done;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
            }
            error = failure;
        }

        // Errors are only logged, and only at level 1 or above; they are never thrown. The
        // returned map then holds the entries completed before the failure, not the one being
        // read.
        if (error != null && LogConfig.INSTANCE.getLevel() >= 1) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
            String threadName = thread.getName();
            String message = "loadKanjiData " + error;
            // Logged under the tag Satori as "<thread name> loadKanjiData <error>".
            Log.e("Satori", threadName + ' ' + message);
        }

        return kanjis;
    }

    /**
     * Same structure as parseKanjiData, but keys are kept whole (writing:reading) and values hold
     * B (box) and T (an array of tag strings). The set drops duplicate tags and keeps their order,
     * so {"日本:にほん":{"B":1,"T":["a","a","b"]}} gives box 1 with tags a and b.
     */
    private Map<String, WordData> parseWordData(final InputStream stream) {
        Map<String, WordData> words = new LinkedHashMap<>();
        if (stream == null) {
            return words;
        }
        Throwable error = null;
        done: {
            Throwable failure;
            failed: {
                JsonReader reader;
                try {
                    reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
                } catch (Throwable thrown) {
                    failure = thrown;
                    break failed;
                }
                try {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String key = reader.nextName();

                        int box = 0;
                        Set<String> tags = new LinkedHashSet<>();
                        reader.beginObject();

                        while (reader.hasNext()) {
                            String name = reader.nextName();
                            if (name != null) {
                                switch (name.hashCode()) {
                                    case 66:
                                        if (name.equals("B")) {
                                            box = reader.nextInt();
                                        }
                                        break;
                                    case 84:
                                        if (name.equals("T")) {
                                            reader.beginArray();
                                            while (reader.hasNext()) {
                                                String tag = reader.nextString();
                                                Intrinsics.checkNotNullExpressionValue(tag, "reader.nextString()");
                                                tags.add(tag);
                                            }
                                            reader.endArray();
                                        }
                                        break;
                                    default:
                                        reader.skipValue();
                                }
                            }
                        }

                        reader.endObject();
                        Intrinsics.checkNotNullExpressionValue(key, "key");
                        // Every key is stored here, unlike kanji keys, which must be single
                        // characters.
                        words.put(key, new WordData(box, tags));
                    }
                    reader.endObject();
                } catch (Throwable thrown) {
                    // Close the reader, keeping the original failure as the cause
                    try {
                        CloseableKt.closeFinally(reader, thrown);
                        failure = thrown;
                    } catch (Throwable closeError) {
                        failure = closeError;
                    }
                    break failed;
                }
                try {
                    CloseableKt.closeFinally(reader, null);
                    break done;
                } catch (Throwable thrown) {
                    failure = thrown;
                }
            }
            error = failure;
        }

        if (error != null && LogConfig.INSTANCE.getLevel() >= 1) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
            String threadName = thread.getName();
            String message = "loadWordData " + error;
            Log.e("Satori", threadName + ' ' + message);
        }

        return words;
    }

    /**
     * Returns true if the folder holds kanji.json, notepad.json or both. uri must be a tree URI,
     * as returned by ACTION_OPEN_DOCUMENT_TREE; it is turned into the URI of the tree's root
     * document before the folder is listed.
     */
    public final boolean scanFolder(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");

        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
        DocumentFile folder = DocumentFile.fromTreeUri(context, documentUri);
        DocumentFile[] files;
        if (folder != null) {
            files = folder.listFiles();
        } else {
            files = null;
        }

        // A folder that cannot be resolved or listed is treated as empty, which clears both URIs
        // below and makes the method return false.
        if (files == null) {
            files = new DocumentFile[0];
        }

        int index = 0;
        DocumentFile kanjiFile = null;

        while (index < files.length) {
            DocumentFile file = files[index];
            Intrinsics.checkNotNullExpressionValue(file, "it");
            // The name must match exactly, and the first matching file wins.
            if (Intrinsics.areEqual(file.getName(), "kanji.json")) {
                kanjiFile = file;
                break;
            }

            ++index;
        }

        // Both URIs are replaced on every scan, so rescanning a folder that lacks a file forgets
        // the earlier one.
        kanjiUri = kanjiFile != null ? kanjiFile.getUri() : null;

        index = 0;
        DocumentFile notepadFile = null;

        while (index < files.length) {
            DocumentFile file = files[index];
            Intrinsics.checkNotNullExpressionValue(file, "it");
            if (Intrinsics.areEqual(file.getName(), "notepad.json")) {
                notepadFile = file;
                break;
            }

            ++index;
        }

        notepadUri = notepadFile != null ? notepadFile.getUri() : null;

        return kanjiUri != null || notepadUri != null;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
