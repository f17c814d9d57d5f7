/*
 * Holds, as one immutable value, a Query of seventeen inputs, two boolean flags, a DataState and
 * six nested result holders: words, kanjis, notes, one kanji, that kanji's words and one word.
 * Every field is final, so a change means building a new instance through copy, which re-checks
 * the non-null reference fields and then calls the main constructor. The constructors that take an
 * int mask fill each parameter whose bit is set with a default, such as an empty collection, null
 * or an enum constant. As a result the no-argument constructors give a fully empty state, and
 * equals and hashCode cover every field.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.R;
import com.obsanix.satori.data.Note;
import com.obsanix.satori.kanji.WordRepository.WordsFilter;
import com.obsanix.satori.kanji.WordRepository.WordsQuery;
import com.obsanix.satori.kanji.WordRepository.WordsSearchResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * The nested types below follow one pattern: final fields, a checked main constructor, a mask
 * constructor that supplies defaults, and field-by-field equals, hashCode and toString.
 */
public final class ViewState {
    /**
     * Never null after construction, because both the main constructor and copy check it.
     */
    private final Query query;
    /**
     * Plain flags with no check; when the mask constructor supplies them they are false.
     */
    private final boolean isUpdating;
    private final boolean saveFail;
    /**
     * One of the six DataState constants; when the mask constructor supplies it, it is Idle.
     */
    private final DataState dataState;
    private final WordsResult wordsResult;
    private final KanjisResult kanjisResult;
    private final NotesResult notesResult;
    private final KanjiResult kanjiResult;
    private final KanjiWordsResult kanjiWordsResult;
    private final WordResult wordResult;

    public ViewState() {
        // Mask 1023 is 2^10 - 1, so all ten bits are set and every parameter is replaced by its
        // default; the null and false arguments passed here are never read.
        this(null, false, false, null, null, null, null, null, null, null, 1023, null);
    }

    /**
     * Main constructor: the eight reference parameters are checked before any field is assigned,
     * so a failed check leaves no partly built object, while the two booleans need no check.
     */
    public ViewState(Query query, boolean isUpdating, boolean saveFail, DataState dataState, WordsResult wordsResult, KanjisResult kanjisResult, NotesResult notesResult, KanjiResult kanjiResult, KanjiWordsResult kanjiWordsResult, WordResult wordResult) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        Intrinsics.checkParameterIsNotNull(dataState, "dataState");
        Intrinsics.checkParameterIsNotNull(wordsResult, "wordsResult");
        Intrinsics.checkParameterIsNotNull(kanjisResult, "kanjisResult");
        Intrinsics.checkParameterIsNotNull(notesResult, "notesResult");
        Intrinsics.checkParameterIsNotNull(kanjiResult, "kanjiResult");
        Intrinsics.checkParameterIsNotNull(kanjiWordsResult, "kanjiWordsResult");
        Intrinsics.checkParameterIsNotNull(wordResult, "wordResult");
        // Stores each argument as given; the Query and result holders are shared with the caller
        // rather than copied.
        this.query = query;
        this.isUpdating = isUpdating;
        this.saveFail = saveFail;
        this.dataState = dataState;
        this.wordsResult = wordsResult;
        this.kanjisResult = kanjisResult;
        this.notesResult = notesResult;
        this.kanjiResult = kanjiResult;
        this.kanjiWordsResult = kanjiWordsResult;
        this.wordResult = wordResult;
    }

    // Default-arguments constructor: every set bit in mask replaces that parameter with its default.
    public ViewState(Query query, boolean isUpdating, boolean saveFail, DataState dataState, WordsResult wordsResult, KanjisResult kanjisResult, NotesResult notesResult, KanjiResult kanjiResult, KanjiWordsResult kanjiWordsResult, WordResult wordResult, int mask, DefaultConstructorMarker marker) {
        // Each default builds a fresh object through that type's own mask constructor with every
        // bit set: 131071 = 2^17 - 1 for the seventeen Query parameters, 7 for three parameters, 3
        // for two and 15 for four. DataState falls back to Idle. For example, mask 8 with every
        // other argument given replaces only dataState, so the remaining reference arguments must
        // then be non-null.
        this((mask & 1) != 0 ? new Query(0, null, null, null, null, 0, null, null, null, null, null, null, null, 0, 0, null, null, 131071, null) : query, (mask & 2) != 0 ? false : isUpdating, (mask & 4) != 0 ? false : saveFail, (mask & 8) != 0 ? DataState.Idle : dataState, (mask & 16) != 0 ? new WordsResult(null, null, null, 7, null) : wordsResult, (mask & 32) != 0 ? new KanjisResult(null, null, null, 7, null) : kanjisResult, (mask & 64) != 0 ? new NotesResult(null, null, 3, null) : notesResult, (mask & 128) != 0 ? new KanjiResult(null, null, null, 7, null) : kanjiResult, (mask & 256) != 0 ? new KanjiWordsResult(null, null, 3, null) : kanjiWordsResult, (mask & 512) != 0 ? new WordResult(null, null, null, null, 15, null) : wordResult);
    }

    // Copy with defaults: every set bit in mask keeps the value of the given state.
    public static ViewState copy(ViewState viewState, Query query, boolean isUpdating, boolean saveFail, DataState dataState, WordsResult wordsResult, KanjisResult kanjisResult, NotesResult notesResult, KanjiResult kanjiResult, KanjiWordsResult kanjiWordsResult, WordResult wordResult, int mask, Object unused) {
        // Worked example: mask 1021 is 1023 with bit 2 clear, so only isUpdating comes from the
        // arguments and the other nine values come from viewState, which lets callers pass null
        // for those nine. The result still goes through the instance copy, so any reference
        // argument whose bit is clear must be non-null or the check there fails.
        return viewState.copy((mask & 1) != 0 ? viewState.query : query, (mask & 2) != 0 ? viewState.isUpdating : isUpdating, (mask & 4) != 0 ? viewState.saveFail : saveFail, (mask & 8) != 0 ? viewState.getDataState() : dataState, (mask & 16) != 0 ? viewState.wordsResult : wordsResult, (mask & 32) != 0 ? viewState.kanjisResult : kanjisResult, (mask & 64) != 0 ? viewState.notesResult : notesResult, (mask & 128) != 0 ? viewState.kanjiResult : kanjiResult, (mask & 256) != 0 ? viewState.kanjiWordsResult : kanjiWordsResult, (mask & 512) != 0 ? viewState.getWordResult() : wordResult);
    }

    /**
     * Returns a new state and leaves this one unchanged; the checks repeat the constructor's, so a
     * null reference argument fails here before anything is built.
     */
    public final ViewState copy(Query query, boolean isUpdating, boolean saveFail, DataState dataState, WordsResult wordsResult, KanjisResult kanjisResult, NotesResult notesResult, KanjiResult kanjiResult, KanjiWordsResult kanjiWordsResult, WordResult wordResult) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        Intrinsics.checkParameterIsNotNull(dataState, "dataState");
        Intrinsics.checkParameterIsNotNull(wordsResult, "wordsResult");
        Intrinsics.checkParameterIsNotNull(kanjisResult, "kanjisResult");
        Intrinsics.checkParameterIsNotNull(notesResult, "notesResult");
        Intrinsics.checkParameterIsNotNull(kanjiResult, "kanjiResult");
        Intrinsics.checkParameterIsNotNull(kanjiWordsResult, "kanjiWordsResult");
        Intrinsics.checkParameterIsNotNull(wordResult, "wordResult");
        return new ViewState(query, isUpdating, saveFail, dataState, wordsResult, kanjisResult, notesResult, kanjiResult, kanjiWordsResult, wordResult);
    }

    public final KanjisResult getKanjisResult() {
        return this.kanjisResult;
    }

    public final NotesResult getNotesResult() {
        return this.notesResult;
    }

    public final Query getQuery() {
        return this.query;
    }

    public final boolean isSaveFail() {
        return this.saveFail;
    }

    public final WordsResult getWordsResult() {
        return this.wordsResult;
    }

    public final boolean isUpdating() {
        return this.isUpdating;
    }

    public final DataState getDataState() {
        return this.dataState;
    }

    public final KanjiResult getKanjiResult() {
        return this.kanjiResult;
    }

    public final KanjiWordsResult getKanjiWordsResult() {
        return this.kanjiWordsResult;
    }

    public final WordResult getWordResult() {
        return this.wordResult;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cut: the same object is equal without any field being compared.
        if (this != other) {
            if (other instanceof ViewState) {
                ViewState viewState = (ViewState) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // first value, so nested holders are compared by their own equals.
                if (Intrinsics.areEqual(this.query, viewState.query)) {
                    if (this.isUpdating == viewState.isUpdating) {
                        // Checks the remaining eight fields in declaration order and stops at the
                        // first mismatch.
                        if (!(this.saveFail == viewState.saveFail) || !Intrinsics.areEqual(getDataState(), viewState.getDataState()) || !Intrinsics.areEqual(this.wordsResult, viewState.wordsResult) || !Intrinsics.areEqual(this.kanjisResult, viewState.kanjisResult) || !Intrinsics.areEqual(this.notesResult, viewState.notesResult) || !Intrinsics.areEqual(this.kanjiResult, viewState.kanjiResult) || !Intrinsics.areEqual(this.kanjiWordsResult, viewState.kanjiWordsResult) || !Intrinsics.areEqual(getWordResult(), viewState.getWordResult())) {
                            return false;
                        }
                        // Reached only when all ten fields matched.
                        return true;
                    }
                }
                // Reached when query or isUpdating differs.
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Query query = this.query;
        // Uses the usual 31-multiplier scheme over the same ten fields, in the same order equals
        // compares them, so equal states give equal hashes; each boolean counts as 1 or 0.
        int result = (query != null ? query.hashCode() : 0) * 31;
        result = (result + (this.isUpdating ? 1 : 0)) * 31;
        result = (result + (this.saveFail ? 1 : 0)) * 31;
        result = (result + (this.dataState != null ? this.dataState.hashCode() : 0)) * 31;
        result = (result + (this.wordsResult != null ? this.wordsResult.hashCode() : 0)) * 31;
        KanjisResult kanjisResult = this.kanjisResult;
        result = (result + (kanjisResult != null ? kanjisResult.hashCode() : 0)) * 31;
        result = (result + (this.notesResult != null ? this.notesResult.hashCode() : 0)) * 31;
        result = (result + (this.kanjiResult != null ? this.kanjiResult.hashCode() : 0)) * 31;
        result = (result + (this.kanjiWordsResult != null ? this.kanjiWordsResult.hashCode() : 0)) * 31;
        WordResult wordResult = this.wordResult;
        // The last field is added without a trailing multiply, as in the other hashCode methods
        // here.
        return result + (wordResult != null ? wordResult.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with each nested holder formatted by its own
        // toString.
        return "State(query=" + this.query + ", isUpdating=" + this.isUpdating + ", saveFail=" + this.saveFail + ", dataState=" + getDataState() + ", wordsResult=" + this.wordsResult + ", kanjisResult=" + this.kanjisResult + ", notesResult=" + this.notesResult + ", kanjiResult=" + this.kanjiResult + ", kanjiWordsResult=" + this.kanjiWordsResult + ", wordResult=" + getWordResult() + ")";
    }

    /**
     * Six constants that carry no data; equality of two ViewStates includes this value.
     */
    public enum DataState {
        Idle,
        Exporting,
        Importing,
        Exported,
        Imported,
        Error
    }

    /**
     * Each constant carries a drawable resource id, set once in the enum constructor and returned
     * by getIconRes.
     */
    public static enum TagsMode {
        ContainsAny(R.drawable.ic_union),
        ContainsAll(R.drawable.ic_intersect),
        Equals(R.drawable.ic_equal);

        private final int iconRes;

        private TagsMode(int iconRes) {
            this.iconRes = iconRes;
        }

        public final int getIconRes() {
            return this.iconRes;
        }
    }

    /**
     * Holds a map from string keys to kanji lists, a list of radical entries and a set of
     * highlighted kanjis; none of the three may be null.
     */
    public static final class KanjisResult {

        private final Map<String, List<Kanji>> kanjis;
        private final List<PartEntry> radicals;
        private final Set<Kanji> highlightedKanjis;

        public KanjisResult() {
            // Mask 7 sets all three bits, so the map, the list and the set all start empty.
            this(null, null, null, 7, null);
        }

        @SuppressWarnings("unchecked")
        public KanjisResult(Map<String, ? extends List<Kanji>> kanjis, List<PartEntry> radicals, Set<Kanji> highlightedKanjis) {
            Intrinsics.checkParameterIsNotNull(kanjis, "kanjis");
            Intrinsics.checkParameterIsNotNull(radicals, "radicals");
            Intrinsics.checkParameterIsNotNull(highlightedKanjis, "highlightedKanjis");
            // Stores the given map object itself. The unchecked cast through the raw Map type
            // changes only the declared value type, so nothing is copied and the contents are not
            // checked at run time.
            this.kanjis = (Map<String, List<Kanji>>) (Map) kanjis;
            this.radicals = radicals;
            this.highlightedKanjis = highlightedKanjis;
        }

        public final Set<Kanji> getHighlightedKanjis() {
            return this.highlightedKanjis;
        }

        public final Map<String, List<Kanji>> getKanjis() {
            return this.kanjis;
        }

        public final List<PartEntry> getRadicals() {
            return this.radicals;
        }

        public KanjisResult(Map kanjis, List radicals, Set highlightedKanjis, int mask, DefaultConstructorMarker marker) {
            // Bit 1 empties kanjis, bit 2 empties radicals and bit 4 empties highlightedKanjis;
            // for example, mask 5 keeps only the given radicals list.
            this((mask & 1) != 0 ? MapsKt.emptyMap() : kanjis,
                    (mask & 2) != 0 ? CollectionsKt.emptyList() : radicals,
                    (mask & 4) != 0 ? SetsKt.emptySet() : highlightedKanjis);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof KanjisResult) {
                    KanjisResult kanjisResult = (KanjisResult) other;
                    // Compares the map, list and set by their contents, so two holders built from
                    // separate but equal collections are equal.
                    if (Intrinsics.areEqual(this.kanjis, kanjisResult.kanjis) && Intrinsics.areEqual(this.radicals, kanjisResult.radicals) && Intrinsics.areEqual(this.highlightedKanjis, kanjisResult.highlightedKanjis)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Map<String, List<Kanji>> kanjis = this.kanjis;
            // Folds the three fields in the same order equals compares them, so equal holders hash
            // alike.
            int hashCode = (kanjis != null ? kanjis.hashCode() : 0) * 31;
            List<PartEntry> radicals = this.radicals;
            hashCode = (hashCode + (radicals != null ? radicals.hashCode() : 0)) * 31;
            Set<Kanji> highlighted = this.highlightedKanjis;
            return hashCode + (highlighted != null ? highlighted.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "KanjisResult(kanjis=" + this.kanjis + ", radicals=" + this.radicals + ", highlightedKanjis=" + this.highlightedKanjis + ")";
        }
    }

    /**
     * Holds an optional search result, which may be null, plus a list of marked words and a search
     * history list; the two lists are required non-null.
     */
    public static final class WordsResult {

        /**
         * The only field in this holder without a null check; both the mask default and
         * getMarkedWords allow it to be null.
         */
        private final WordsSearchResult wordsSearchResult;
        private final List<Word> markedWords;
        private final List<String> searchHistory;

        public WordsResult() {
            // Mask 7: no search result, and empty marked-word and history lists.
            this(null, null, null, 7, null);
        }

        public WordsResult(WordsSearchResult wordsSearchResult, List<Word> markedWords, List<String> searchHistory) {
            Intrinsics.checkParameterIsNotNull(markedWords, "markedWords");
            Intrinsics.checkParameterIsNotNull(searchHistory, "searchHistory");
            this.wordsSearchResult = wordsSearchResult;
            this.markedWords = markedWords;
            this.searchHistory = searchHistory;
        }

        public WordsResult(WordsSearchResult wordsSearchResult, List markedWords, List searchHistory, int mask, DefaultConstructorMarker marker) {
            // Bit 1 sets the search result to null; bits 2 and 4 give empty lists.
            this((mask & 1) != 0 ? null : wordsSearchResult, (mask & 2) != 0 ? CollectionsKt.emptyList() : markedWords, (mask & 4) != 0 ? CollectionsKt.emptyList() : searchHistory);
        }

        public static WordsResult copy(WordsResult wordsResult, WordsSearchResult wordsSearchResult, List markedWords, List searchHistory, int mask, Object unused) {
            // Set bits keep the current value; for example, mask 6 keeps markedWords and
            // searchHistory and takes only the given search result, which may be null.
            return wordsResult.copy((mask & 1) != 0 ? wordsResult.getWordsSearchResult() : wordsSearchResult, (mask & 2) != 0 ? wordsResult.markedWords : markedWords, (mask & 4) != 0 ? wordsResult.searchHistory : searchHistory);
        }

        public final List<String> getSearchHistory() {
            return this.searchHistory;
        }

        /**
         * With marked true, returns the stored marked list as it is; otherwise returns the words
         * of the current search result.
         */
        public final List<Word> getMarkedWords(boolean marked) {
            if (marked) {
                return this.markedWords;
            }

            List<Word> list;
            WordsSearchResult searchResult = wordsSearchResult;
            // Falls back to nothing when there is no search result, when its word list is null, or
            // when it reports isHidden. For example, a result with five words but isHidden true
            // yields an empty list here, while getWordsSearchResult still returns that result.
            if (searchResult != null) {
                list = searchResult.getWords();
                List<Word> visible;
                if (list != null && !wordsSearchResult.isHidden()) {
                    visible = list;
                } else {
                    visible = null;
                }
                list = visible;
            } else {
                list = null;
            }
            // Replaces a missing list with an empty one, so this method never returns null in
            // either branch.
            return list != null ? list : CollectionsKt.<Word>emptyList();
        }

        /**
         * Re-checks the two list arguments; the search result may be null.
         */
        public final WordsResult copy(WordsSearchResult wordsSearchResult, List<Word> markedWords, List<String> searchHistory) {
            Intrinsics.checkParameterIsNotNull(markedWords, "markedWords");
            Intrinsics.checkParameterIsNotNull(searchHistory, "searchHistory");
            return new WordsResult(wordsSearchResult, markedWords, searchHistory);
        }

        public final WordsSearchResult getWordsSearchResult() {
            return this.wordsSearchResult;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof WordsResult) {
                    WordsResult wordsResult = (WordsResult) other;
                    if (Intrinsics.areEqual(this.wordsSearchResult, wordsResult.wordsSearchResult) && Intrinsics.areEqual(this.markedWords, wordsResult.markedWords) && Intrinsics.areEqual(this.searchHistory, wordsResult.searchHistory)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            WordsSearchResult searchResult = this.wordsSearchResult;
            int result = (searchResult != null ? searchResult.hashCode() : 0) * 31;
            List<Word> marked = this.markedWords;
            result = (result + (marked != null ? marked.hashCode() : 0)) * 31;
            List<String> history = this.searchHistory;
            return result + (history != null ? history.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "WordsResult(wordsSearchResult=" + this.wordsSearchResult + ", markedWords=" + this.markedWords + ", searchHistory=" + this.searchHistory + ")";
        }
    }

    /**
     * Holds two note lists, one complete and one filtered, both required non-null.
     */
    public static final class NotesResult {

        private final List<Note> allNotes;
        private final List<Note> filteredNotes;

        public NotesResult() {
            // Mask 3 sets both bits, so both lists start empty.
            this(null, null, 3, null);
        }

        public NotesResult(List<Note> allNotes, List<Note> filteredNotes) {
            Intrinsics.checkParameterIsNotNull(allNotes, "allNotes");
            Intrinsics.checkParameterIsNotNull(filteredNotes, "filteredNotes");
            this.allNotes = allNotes;
            this.filteredNotes = filteredNotes;
        }

        public NotesResult(List allNotes, List filteredNotes, int mask, DefaultConstructorMarker marker) {
            // Bit 1 empties allNotes and bit 2 empties filteredNotes.
            this((mask & 1) != 0 ? CollectionsKt.emptyList() : allNotes, (mask & 2) != 0 ? CollectionsKt.emptyList() : filteredNotes);
        }

        /**
         * true selects filteredNotes and false selects allNotes; neither can be null after
         * construction.
         */
        public final List<Note> getNotes(boolean filter) {
            return filter ? this.filteredNotes : this.allNotes;
        }

        @Override
        public boolean equals(Object other) {
            // Written differently from the earlier equals methods but gives the same result:
            // identity first, then type, then both lists compared by contents.
            if (this != other) {
                if (other instanceof NotesResult) {
                    NotesResult notesResult = (NotesResult) other;
                    if (!Intrinsics.areEqual(this.allNotes, notesResult.allNotes) || !Intrinsics.areEqual(this.filteredNotes, notesResult.filteredNotes)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<Note> all = this.allNotes;
            int hashCode = (all != null ? all.hashCode() : 0) * 31;
            List<Note> filtered = this.filteredNotes;
            return hashCode + (filtered != null ? filtered.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "NotesResult(allNotes=" + this.allNotes + ", filteredNotes=" + this.filteredNotes + ")";
        }
    }

    /**
     * Holds one kanji, which may be null, a list of note strings and a list of part characters.
     */
    public static final class KanjiResult {
        private final Kanji kanji;
        private final List<String> notes;
        private final List<Character> partKanjis;

        public KanjiResult() {
            // Mask 7: no kanji and two empty lists.
            this(null, null, null, 7, null);
        }

        public KanjiResult(Kanji kanji, List<String> notes, List<Character> partKanjis) {
            Intrinsics.checkParameterIsNotNull(notes, "notes");
            Intrinsics.checkParameterIsNotNull(partKanjis, "partKanjis");
            this.kanji = kanji;
            this.notes = notes;
            this.partKanjis = partKanjis;
        }

        public KanjiResult(Kanji kanji, List notes, List partKanjis, int mask, DefaultConstructorMarker marker) {
            // Bit 1 nulls kanji, bit 2 empties notes and bit 4 empties partKanjis.
            this((mask & 1) != 0 ? null : kanji, (mask & 2) != 0 ? CollectionsKt.emptyList() : notes, (mask & 4) != 0 ? CollectionsKt.emptyList() : partKanjis);
        }

        public final Kanji getKanji() {
            return this.kanji;
        }

        public final List<String> getNotes() {
            return this.notes;
        }

        public final List<Character> getPartKanjis() {
            return this.partKanjis;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof KanjiResult) {
                    KanjiResult kanjiResult = (KanjiResult) other;
                    if (!Intrinsics.areEqual(this.kanji, kanjiResult.kanji) || !Intrinsics.areEqual(this.notes, kanjiResult.notes) || !Intrinsics.areEqual(this.partKanjis, kanjiResult.partKanjis)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // One Object variable is reused for all three fields, each folded in with a null
            // guard, in the same order equals compares them.
            Object value = this.kanji;

            int result = (value != null ? value.hashCode() : 0) * 31;
            value = this.notes;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.partKanjis;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "KanjiResult(kanji=" + this.kanji + ", notes=" + this.notes + ", partKanjis=" + this.partKanjis + ")";
        }
    }

    /**
     * Holds two word lists, all and marked, both required non-null; getWords chooses between them.
     */
    public static final class KanjiWordsResult {
        private final List<Word> allWords;
        private final List<Word> markedWords;

        public KanjiWordsResult() {
            // Mask 3: both lists start empty.
            this(null, null, 3, null);
        }

        public KanjiWordsResult(List<Word> allWords, List<Word> markedWords) {
            Intrinsics.checkParameterIsNotNull(allWords, "allWords");
            Intrinsics.checkParameterIsNotNull(markedWords, "markedWords");
            this.allWords = allWords;
            this.markedWords = markedWords;
        }

        public KanjiWordsResult(List allWords, List markedWords, int mask, DefaultConstructorMarker marker) {
            // Bit 1 empties allWords and bit 2 empties markedWords.
            this((mask & 1) != 0 ? CollectionsKt.emptyList() : allWords, (mask & 2) != 0 ? CollectionsKt.emptyList() : markedWords);
        }

        /**
         * true selects markedWords and false selects allWords, the same pattern as
         * NotesResult.getNotes.
         */
        public final List<Word> getWords(boolean marked) {
            return marked ? this.markedWords : this.allWords;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {

                if (other instanceof KanjiWordsResult) {
                    KanjiWordsResult kanjiWordsResult = (KanjiWordsResult) other;
                    if (!Intrinsics.areEqual(this.allWords, kanjiWordsResult.allWords) || !Intrinsics.areEqual(this.markedWords, kanjiWordsResult.markedWords)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<Word> all = this.allWords;
            int result = (all != null ? all.hashCode() : 0) * 31;
            List<Word> marked = this.markedWords;
            return result + (marked != null ? marked.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "KanjiWordsResult(allWords=" + this.allWords + ", markedWords=" + this.markedWords + ")";
        }
    }

    /**
     * Holds one word, which may be null, the kanjis linked to it, a list of Example entries and a
     * list of exampleQuery strings.
     */
    public static final class WordResult {
        private final List<String> exampleQuery;
        private final List<Example> examples;
        private final Word word;
        private final List<Kanji> wordKanjis;

        public WordResult() {
            // Mask 15 sets all four bits: word is null and all three lists are empty.
            this(null, null, null, null, 15, null);
        }

        public WordResult(Word word, List<Kanji> wordKanjis, List<Example> examples, List<String> exampleQuery) {
            Intrinsics.checkParameterIsNotNull(wordKanjis, "wordKanjis");
            Intrinsics.checkParameterIsNotNull(examples, "examples");
            Intrinsics.checkParameterIsNotNull(exampleQuery, "exampleQuery");
            this.word = word;
            this.wordKanjis = wordKanjis;
            this.examples = examples;
            this.exampleQuery = exampleQuery;
        }

        public WordResult(Word word, List wordKanjis, List examples, List exampleQuery, int mask, DefaultConstructorMarker marker) {
            // Bit 1 nulls word, bit 2 empties wordKanjis, bit 4 empties examples and bit 8 empties
            // exampleQuery; for example, mask 12 keeps word and wordKanjis and empties the two
            // example lists.
            this((mask & 1) != 0 ? null : word, (mask & 2) != 0 ? CollectionsKt.emptyList() : wordKanjis, (mask & 4) != 0 ? CollectionsKt.emptyList() : examples, (mask & 8) != 0 ? CollectionsKt.emptyList() : exampleQuery);
        }

        public final List<String> getExampleQuery() {
            return this.exampleQuery;
        }

        public final List<Example> getExamples() {
            return this.examples;
        }

        public final Word getWord() {
            return this.word;
        }

        public final List<Kanji> getWordKanjis() {
            return this.wordKanjis;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {

                if (other instanceof WordResult) {
                    WordResult wordResult = (WordResult) other;
                    // All four fields must match; the nullable word is compared through areEqual,
                    // so two nulls match.
                    if (!Intrinsics.areEqual(this.word, wordResult.word) || !Intrinsics.areEqual(this.wordKanjis, wordResult.wordKanjis) || !Intrinsics.areEqual(this.examples, wordResult.examples) || !Intrinsics.areEqual(this.exampleQuery, wordResult.exampleQuery)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result;
            // Reuses one Object variable across the four fields, in the same order equals compares
            // them.
            Object value = this.word;

            result = (value != null ? value.hashCode() : 0) * 31;
            value = this.wordKanjis;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.examples;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.exampleQuery;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "WordResult(word=" + this.word + ", wordKanjis=" + this.wordKanjis + ", examples=" + this.examples + ", exampleQuery=" + this.exampleQuery + ")";
        }
    }
    /**
     * Combines seventeen inputs into one value: four int fields, one nullable Character, three
     * strings and nine other required objects covering words, tags and kanji lists.
     */
    public static final class Query {
        /**
         * These counters take part in equals and hashCode, so a Query that differs from another
         * only in a counter value is unequal to it.
         */
        private final int exampleModCount;
        private final String exampleSearch;
        /**
         * The only reference field with no null check; null is allowed and is the mask default.
         */
        private final Character kanji;
        private final int kanjiDataModCount;
        private final Highlight kanjisHighlight;
        private final SortOrder kanjisOrder;
        private final List<PartEntry> kanjisRadicals;
        private final KanjiRange kanjisRange;
        private final IntRange kanjisRangeRange;
        private final String notesSearch;
        private final String scratchpadText;
        private final int wordDataModCount;
        private final int wordId;
        private final WordsFilter wordsFilter;
        private final WordsQuery wordsQuery;
        /**
         * Compared as a set, so only membership matters for equality, not the order in which tags
         * were added.
         */
        private final Set<String> wordsTags;
        private final TagsMode wordsTagsMode;

        public Query() {
            // Mask 131071 sets all seventeen bits, so each parameter takes its default.
            this(0, null, null, null, null, 0, null, null, null, null, null, null, null, 0, 0, null, null, 131071, null);
        }

        /**
         * The parameter order, shared by copy and the mask constructor, differs from the field
         * declaration order above, so arguments must follow this signature. Every reference
         * parameter except kanji is checked before any field is set.
         */
        public Query(int wordDataModCount, WordsQuery wordsQuery, WordsFilter wordsFilter, Set<String> wordsTags, TagsMode wordsTagsMode, int kanjiDataModCount, KanjiRange kanjisRange, IntRange kanjisRangeRange, SortOrder kanjisOrder, List<PartEntry> kanjisRadicals, Highlight kanjisHighlight, Character kanji, String notesSearch, int wordId, int exampleModCount, String exampleSearch, String scratchpadText) {
            Intrinsics.checkParameterIsNotNull(wordsQuery, "wordsQuery");
            Intrinsics.checkParameterIsNotNull(wordsFilter, "wordsFilter");
            Intrinsics.checkParameterIsNotNull(wordsTags, "wordsTags");
            Intrinsics.checkParameterIsNotNull(wordsTagsMode, "wordsTagsMode");
            Intrinsics.checkParameterIsNotNull(kanjisRange, "kanjisRange");
            Intrinsics.checkParameterIsNotNull(kanjisRangeRange, "kanjisRangeRange");
            Intrinsics.checkParameterIsNotNull(kanjisOrder, "kanjisOrder");
            Intrinsics.checkParameterIsNotNull(kanjisRadicals, "kanjisRadicals");
            Intrinsics.checkParameterIsNotNull(kanjisHighlight, "kanjisHighlight");
            Intrinsics.checkParameterIsNotNull(notesSearch, "notesSearch");
            Intrinsics.checkParameterIsNotNull(exampleSearch, "exampleSearch");
            Intrinsics.checkParameterIsNotNull(scratchpadText, "scratchpadText");
            this.wordDataModCount = wordDataModCount;
            this.wordsQuery = wordsQuery;
            this.wordsFilter = wordsFilter;
            this.wordsTags = wordsTags;
            this.wordsTagsMode = wordsTagsMode;
            this.kanjiDataModCount = kanjiDataModCount;
            this.kanjisRange = kanjisRange;
            this.kanjisRangeRange = kanjisRangeRange;
            this.kanjisOrder = kanjisOrder;
            this.kanjisRadicals = kanjisRadicals;
            this.kanjisHighlight = kanjisHighlight;
            this.kanji = kanji;
            this.notesSearch = notesSearch;
            this.wordId = wordId;
            this.exampleModCount = exampleModCount;
            this.exampleSearch = exampleSearch;
            this.scratchpadText = scratchpadText;
        }

        // Default-arguments constructor: every set bit in mask replaces that parameter with its default.
        public Query(int wordDataModCount, WordsQuery wordsQuery, WordsFilter wordsFilter, Set wordsTags, TagsMode wordsTagsMode, int kanjiDataModCount, KanjiRange kanjisRange, IntRange kanjisRangeRange, SortOrder kanjisOrder, List kanjisRadicals, Highlight highlight, Character character, String notesSearch, int wordId, int exampleModCount, String exampleSearch, String scratchpadText, int mask, DefaultConstructorMarker marker) {
            // Each bit stands for one parameter in declaration order, from 1 for wordDataModCount
            // up to 65536 for scratchpadText. The defaults are an empty filter and tag set,
            // ContainsAny, KanjiRange.Jlpt, SortOrder.Default, no radicals, Highlight.None, no
            // kanji, empty strings and zero counters. new IntRange(0, 0) is inclusive at both ends,
            // so the default range holds exactly the one value 0 rather than nothing.
            this((mask & 1) != 0 ? 0 : wordDataModCount,
                    (mask & 2) != 0 ? new WordsQuery("", false) : wordsQuery,
                    (mask & 4) != 0 ? new WordsFilter(SetsKt.emptySet()) : wordsFilter,
                    (mask & 8) != 0 ? SetsKt.emptySet() : wordsTags,
                    (mask & 16) != 0 ? TagsMode.ContainsAny : wordsTagsMode,
                    (mask & 32) != 0 ? 0 : kanjiDataModCount,
                    (mask & 64) != 0 ? KanjiRange.Jlpt : kanjisRange,
                    (mask & 128) != 0 ? new IntRange(0, 0) : kanjisRangeRange,
                    (mask & 256) != 0 ? SortOrder.Default : kanjisOrder,
                    (mask & 512) != 0 ? CollectionsKt.emptyList() : kanjisRadicals,
                    (mask & 1024) != 0 ? Highlight.None : highlight,
                    (mask & 2048) != 0 ? (Character) null : character,
                    (mask & 4096) != 0 ? "" : notesSearch,
                    (mask & 8192) != 0 ? 0 : wordId,
                    (mask & 16384) != 0 ? 0 : exampleModCount,
                    (mask & 32768) != 0 ? "" : exampleSearch,
                    (mask & 65536) != 0 ? "" : scratchpadText);
        }

        // Copy with defaults: every set bit in mask keeps the value of the given query.
        public static Query copy$default(Query query, int wordDataModCount, WordsQuery wordsQuery, WordsFilter wordsFilter, Set wordsTags, TagsMode wordsTagsMode, int kanjiDataModCount, KanjiRange kanjisRange, IntRange kanjisRangeRange, SortOrder kanjisOrder, List kanjisRadicals, Highlight kanjisHighlight, Character kanji, String notesSearch, int wordId, int exampleModCount, String exampleSearch, String scratchpadText, int mask, Object unused) {
            // Worked example: to change only scratchpadText, pass mask 65535, which sets every bit
            // except 65536, so the other sixteen values are taken from query.
            return query.copy((mask & 1) != 0 ? query.wordDataModCount : wordDataModCount,
                    (mask & 2) != 0 ? query.wordsQuery : wordsQuery,
                    (mask & 4) != 0 ? query.wordsFilter : wordsFilter,
                    (mask & 8) != 0 ? query.wordsTags : wordsTags,
                    (mask & 16) != 0 ? query.wordsTagsMode : wordsTagsMode,
                    (mask & 32) != 0 ? query.kanjiDataModCount : kanjiDataModCount,
                    (mask & 64) != 0 ? query.kanjisRange : kanjisRange,
                    (mask & 128) != 0 ? query.kanjisRangeRange : kanjisRangeRange,
                    (mask & 256) != 0 ? query.kanjisOrder : kanjisOrder,
                    (mask & 512) != 0 ? query.kanjisRadicals : kanjisRadicals,
                    (mask & 1024) != 0 ? query.kanjisHighlight : kanjisHighlight,
                    (mask & 2048) != 0 ? query.kanji : kanji,
                    (mask & 4096) != 0 ? query.notesSearch : notesSearch,
                    (mask & 8192) != 0 ? query.wordId : wordId,
                    (mask & 16384) != 0 ? query.exampleModCount : exampleModCount,
                    (mask & 32768) != 0 ? query.exampleSearch : exampleSearch,
                    (mask & 65536) != 0 ? query.scratchpadText : scratchpadText);
        }

        public final Highlight getKanjisHighlight() {
            return this.kanjisHighlight;
        }

        public final Character getKanji() {
            return this.kanji;
        }

        public final int getWordId() {
            return this.wordId;
        }

        public final int getExampleModCount() {
            return this.exampleModCount;
        }

        public final String getExampleSearch() {
            return this.exampleSearch;
        }

        public final int getKanjiDataModCount() {
            return this.kanjiDataModCount;
        }

        /**
         * Builds a new Query with the same checks as the constructor; the argument order follows
         * the constructor, not the field declarations.
         */
        public final Query copy(int wordDataModCount, WordsQuery wordsQuery, WordsFilter wordsFilter, Set<String> wordsTags, TagsMode wordsTagsMode, int kanjiDataModCount, KanjiRange kanjisRange, IntRange kanjisRangeRange, SortOrder kanjisOrder, List<PartEntry> kanjisRadicals, Highlight kanjisHighlight, Character kanji, String notesSearch, int wordId, int exampleModCount, String exampleSearch, String scratchpadText) {
            Intrinsics.checkParameterIsNotNull(wordsQuery, "wordsQuery");
            Intrinsics.checkParameterIsNotNull(wordsFilter, "wordsFilter");
            Intrinsics.checkParameterIsNotNull(wordsTags, "wordsTags");
            Intrinsics.checkParameterIsNotNull(wordsTagsMode, "wordsTagsMode");
            Intrinsics.checkParameterIsNotNull(kanjisRange, "kanjisRange");
            Intrinsics.checkParameterIsNotNull(kanjisRangeRange, "kanjisRangeRange");
            Intrinsics.checkParameterIsNotNull(kanjisOrder, "kanjisOrder");
            Intrinsics.checkParameterIsNotNull(kanjisRadicals, "kanjisRadicals");
            Intrinsics.checkParameterIsNotNull(kanjisHighlight, "kanjisHighlight");
            Intrinsics.checkParameterIsNotNull(notesSearch, "notesSearch");
            Intrinsics.checkParameterIsNotNull(exampleSearch, "exampleSearch");
            Intrinsics.checkParameterIsNotNull(scratchpadText, "scratchpadText");
            return new Query(wordDataModCount, wordsQuery, wordsFilter, wordsTags, wordsTagsMode, kanjiDataModCount, kanjisRange, kanjisRangeRange, kanjisOrder, kanjisRadicals, kanjisHighlight, kanji, notesSearch, wordId, exampleModCount, exampleSearch, scratchpadText);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {

                if (other instanceof Query) {
                    Query otherQuery = (Query) other;
                    // Compares all seventeen fields in constructor order, ints with == and the
                    // rest through Intrinsics.areEqual, and stops at the first difference.
                    if (!(this.wordDataModCount == otherQuery.wordDataModCount) || !Intrinsics.areEqual(this.wordsQuery, otherQuery.wordsQuery) || !Intrinsics.areEqual(this.wordsFilter, otherQuery.wordsFilter) || !Intrinsics.areEqual(this.wordsTags, otherQuery.wordsTags) || !Intrinsics.areEqual(this.wordsTagsMode, otherQuery.wordsTagsMode) || !(this.kanjiDataModCount == otherQuery.kanjiDataModCount) || !Intrinsics.areEqual(this.kanjisRange, otherQuery.kanjisRange) || !Intrinsics.areEqual(this.kanjisRangeRange, otherQuery.kanjisRangeRange) || !Intrinsics.areEqual(this.kanjisOrder, otherQuery.kanjisOrder) || !Intrinsics.areEqual(this.kanjisRadicals, otherQuery.kanjisRadicals) || !Intrinsics.areEqual(this.kanjisHighlight, otherQuery.kanjisHighlight) || !Intrinsics.areEqual(this.kanji, otherQuery.kanji) || !Intrinsics.areEqual(this.notesSearch, otherQuery.notesSearch) || !(this.wordId == otherQuery.wordId) || !(this.exampleModCount == otherQuery.exampleModCount) || !Intrinsics.areEqual(this.exampleSearch, otherQuery.exampleSearch) || !Intrinsics.areEqual(this.scratchpadText, otherQuery.scratchpadText)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        /**
         * Getter names differ from the field names they return: kanjisRange, kanjisOrder,
         * kanjisRadicals, kanjisRangeRange, scratchpadText, wordDataModCount, wordsFilter, wordsTags
         * and wordsTagsMode.
         */
        public final KanjiRange getKanjiRange() {
            return this.kanjisRange;
        }

        public final SortOrder getSortOrder() {
            return this.kanjisOrder;
        }

        public final List<PartEntry> getRadicals() {
            return this.kanjisRadicals;
        }

        public final IntRange getRangeRange() {
            return this.kanjisRangeRange;
        }

        public final String getNotesSearch() {
            return this.notesSearch;
        }

        public final String getScratchpad() {
            return this.scratchpadText;
        }

        public final int getWordModCount() {
            return this.wordDataModCount;
        }

        public final WordsFilter getFilter() {
            return this.wordsFilter;
        }

        public final Set<String> getTags() {
            return this.wordsTags;
        }

        public final TagsMode getTagsMode() {
            return this.wordsTagsMode;
        }

        public final WordsQuery getWordsQuery() {
            return this.wordsQuery;
        }

        @Override
        public int hashCode() {
            // Starts from wordDataModCount times 31 and folds in each field in constructor order;
            // int fields are added directly, with no null branch.
            int result = this.wordDataModCount * 31;
            WordsQuery query = this.wordsQuery;
            result = (result + (query != null ? query.hashCode() : 0)) * 31;
            WordsFilter filter = this.wordsFilter;
            result = (result + (filter != null ? filter.hashCode() : 0)) * 31;
            Set<String> tags = this.wordsTags;
            result = (result + (tags != null ? tags.hashCode() : 0)) * 31;
            TagsMode tagsMode = this.wordsTagsMode;
            // Two steps in one line: tagsMode is folded in, then kanjiDataModCount is added before
            // the next multiply by 31.
            result = ((result + (tagsMode != null ? tagsMode.hashCode() : 0)) * 31 + this.kanjiDataModCount) * 31;
            KanjiRange range = this.kanjisRange;
            result = (result + (range != null ? range.hashCode() : 0)) * 31;
            IntRange rangeRange = this.kanjisRangeRange;
            result = (result + (rangeRange != null ? rangeRange.hashCode() : 0)) * 31;
            SortOrder order = this.kanjisOrder;
            result = (result + (order != null ? order.hashCode() : 0)) * 31;
            List<PartEntry> radicals = this.kanjisRadicals;
            result = (result + (radicals != null ? radicals.hashCode() : 0)) * 31;
            Highlight highlight = this.kanjisHighlight;
            result = (result + (highlight != null ? highlight.hashCode() : 0)) * 31;
            Character kanji = this.kanji;
            result = (result + (kanji != null ? kanji.hashCode() : 0)) * 31;
            String text = this.notesSearch;
            // Three steps in one line: notesSearch, then wordId, then exampleModCount are added,
            // each followed by a multiply by 31.
            result = (((result + (text != null ? text.hashCode() : 0)) * 31 + this.wordId) * 31 + this.exampleModCount) * 31;
            text = this.exampleSearch;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            text = this.scratchpadText;
            return result + (text != null ? text.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Lists fields in constructor order, which is the order equals and hashCode use, not
            // the field declaration order.
            return "Query(wordDataModCount=" + this.wordDataModCount + ", wordsQuery=" + this.wordsQuery + ", wordsFilter=" + this.wordsFilter + ", wordsTags=" + this.wordsTags + ", wordsTagsMode=" + this.wordsTagsMode + ", kanjiDataModCount=" + this.kanjiDataModCount + ", kanjisRange=" + this.kanjisRange + ", kanjisRangeRange=" + this.kanjisRangeRange + ", kanjisOrder=" + this.kanjisOrder + ", kanjisRadicals=" + this.kanjisRadicals + ", kanjisHighlight=" + this.kanjisHighlight + ", kanji=" + this.kanji + ", notesSearch=" + this.notesSearch + ", wordId=" + this.wordId + ", exampleModCount=" + this.exampleModCount + ", exampleSearch=" + this.exampleSearch + ", scratchpadText=" + this.scratchpadText + ")";
        }
    }
}
