/*
 * Gives Kotlin callers named-argument copies and property aliases for the view-state, kanji-data
 * and word-data types. Each alias property returns an existing property under the name callers
 * use. Each copy function fills any argument left out from those aliases or the current values,
 * then forwards every value by position to a copy call on the same type. The Kanji function builds
 * a kanji from radical-table data, passing 0 for three numeric fields, no parts and a default
 * HeisigInfo.
 */
package com.obsanix.satori.kanji

import com.obsanix.satori.data.KanjiData
import com.obsanix.satori.data.WordData

/*
 * ViewState, KanjiData, WordData and Kanji are data classes kept as Java: these give Kotlin
 * callers their named and default arguments, under the property names the callers use.
 */

val ViewState.Query.wordsVersion get() = wordModCount
val ViewState.Query.wordsFilter: WordRepository.WordsFilter get() = filter
val ViewState.Query.wordsTags: Set<String> get() = tags
val ViewState.Query.wordsTagsMode: ViewState.TagsMode get() = tagsMode
/**
 * The version aliases let a caller bump a modification count, for example copy(kanjiDataVersion =
 * kanjiDataVersion + 1), without knowing the underlying ModCount names.
 */
val ViewState.Query.kanjiDataVersion get() = kanjiDataModCount
val ViewState.Query.kanjisRange: KanjiRange get() = kanjiRange
val ViewState.Query.kanjisRangeRange: IntRange get() = rangeRange
val ViewState.Query.kanjisOrder: SortOrder get() = sortOrder
val ViewState.Query.kanjisRadicals: List<PartEntry> get() = radicals
val ViewState.Query.examplesQuery: String get() = exampleSearch

/**
 * Values are forwarded by position below, so the order must match that copy. Several parameters
 * share a type, such as the four Int counts and ids or the String searches. Swapping two of them
 * would still compile but would fill the wrong fields.
 */
fun ViewState.Query.copy(
    wordsVersion: Int = this.wordsVersion,
    wordsQuery: WordRepository.WordsQuery = this.wordsQuery,
    wordsFilter: WordRepository.WordsFilter = this.wordsFilter,
    wordsTags: Set<String> = this.wordsTags,
    wordsTagsMode: ViewState.TagsMode = this.wordsTagsMode,
    kanjiDataVersion: Int = this.kanjiDataVersion,
    kanjisRange: KanjiRange = this.kanjisRange,
    kanjisRangeRange: IntRange = this.kanjisRangeRange,
    kanjisOrder: SortOrder = this.kanjisOrder,
    kanjisRadicals: List<PartEntry> = this.kanjisRadicals,
    kanjisHighlight: Highlight = this.kanjisHighlight,
    kanji: Char? = this.kanji,
    notesSearch: String = this.notesSearch,
    wordId: Int = this.wordId,
    exampleModCount: Int = this.exampleModCount,
    examplesQuery: String = this.examplesQuery,
    scratchpad: String = this.scratchpad
): ViewState.Query = copy(
    wordsVersion, wordsQuery, wordsFilter, wordsTags, wordsTagsMode, kanjiDataVersion, kanjisRange, kanjisRangeRange,
    kanjisOrder, kanjisRadicals, kanjisHighlight, kanji, notesSearch, wordId, exampleModCount, examplesQuery, scratchpad
)

/**
 * Starts from a no-argument ViewState, so every field except these two keeps that object's
 * default.
 */
fun ViewState(saveFail: Boolean, wordsResult: ViewState.WordsResult): ViewState =
    ViewState().copy(saveFail = saveFail, wordsResult = wordsResult)

/**
 * loading defaults from isUpdating and saveFail from isSaveFail, so unnamed arguments keep the
 * current flags.
 */
fun ViewState.copy(
    query: ViewState.Query = this.query,
    loading: Boolean = isUpdating,
    saveFail: Boolean = isSaveFail,
    dataState: ViewState.DataState = this.dataState,
    wordsResult: ViewState.WordsResult = this.wordsResult,
    kanjisResult: ViewState.KanjisResult = this.kanjisResult,
    notesResult: ViewState.NotesResult = this.notesResult,
    kanjiResult: ViewState.KanjiResult = this.kanjiResult,
    kanjiWordsResult: ViewState.KanjiWordsResult = this.kanjiWordsResult,
    wordResult: ViewState.WordResult = this.wordResult
): ViewState = copy(
    query, loading, saveFail, dataState, wordsResult, kanjisResult, notesResult, kanjiResult, kanjiWordsResult, wordResult
)

val ViewState.WordsResult.words: WordRepository.WordsSearchResult? get() = wordsSearchResult

/**
 * Unlike the other defaults, markedWords is taken from a call to getMarkedWords(true) each time
 * copy runs.
 */
fun ViewState.WordsResult.copy(
    words: WordRepository.WordsSearchResult? = this.words,
    markedWords: List<Word> = getMarkedWords(true),
    searchHistory: List<String> = this.searchHistory
): ViewState.WordsResult = copy(words, markedWords, searchHistory)

/**
 * Leaving out both arguments gives a KanjiData with the same box and note.
 */
fun KanjiData.copy(box: Int = this.box, note: String = this.note): KanjiData = copy(box, note)

fun WordData.copy(box: Int = this.box, tags: Set<String> = this.tags): WordData = copy(box, tags)

/**
 * A kanji known only from the radical table: its readings are hiragana, so they are kun readings.
 */
fun Kanji(kanji: Char, strokes: Int, readings: List<String>, meanings: List<String>): Kanji =
    Kanji(kanji, strokes, 0, 0, 0, emptyList(), readings, meanings, HeisigInfo())
