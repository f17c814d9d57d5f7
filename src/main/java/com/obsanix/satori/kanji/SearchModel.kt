/*
 * Keeps one immutable ViewState for a kanji and word study screen and recomputes its parts in the
 * background as the query changes. Each edit goes through updateQuery, which compares selected
 * fields of the old and new query and starts only the dependent lookups through doQuery. doQuery
 * runs each lookup on a one-thread work executor and reduces the result into state on the Android
 * main thread, which stateSubject then publishes. Edits to stored kanji or word data bump a
 * version field in the query, so dependent lookups rerun, and fire a signal that saves the data
 * after a one-second debounce. Preferences are written back whenever no lookup is pending, and two
 * weighted pickers are filled with the listed kanjis and the stored words.
 */
package com.obsanix.satori.kanji

import android.util.Log
import com.obsanix.satori.LogConfig.INSTANCE as AppLog
import com.obsanix.satori.data.DataLoader
import com.obsanix.satori.data.KanjiData
import com.obsanix.satori.data.KanjiWordStore
import com.obsanix.satori.data.Note
import com.obsanix.satori.data.QuestionType
import com.obsanix.satori.data.Settings
import com.obsanix.satori.data.WordData
import com.obsanix.satori.util.Stopwatch
import com.obsanix.satori.util.KanaKt
import com.obsanix.satori.util.KanaKt.romajiToKana
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Constructing the model already starts the user-data load and the first lookups, so every
 * collaborator must be usable when passed in.
 */
class SearchModel(
    private val words: WordRepository,
    private val parts: PartIndex,
    private val kanjis: KanjiRepository,
    private val radicals: RadicalIndex,
    private val examples: ExampleReader,
    private val prefs: Settings,
    private val userData: KanjiWordStore
) {
    /**
     * Number of doQuery tasks started but not yet finished; it drives the loading flag and decides
     * when preferences are saved.
     */
    private var taskCount = 0
    /**
     * Replaced only through setState, so stateSubject always carries the same snapshot; the
     * initial search history comes from preferences.
     */
    var state = ViewState(
        saveFail = prefs.saveFail,
        wordsResult = ViewState.WordsResult(null, emptyList(), loadSearchHistory())
    )
        private set
    /**
     * With a single thread, lookups run one at a time in submission order, so the user-data load
     * queued in init finishes before the queries queued right after it.
     */
    private val workScheduler = Schedulers.from(Executors.newFixedThreadPool(1))
    private val saveScheduler = Schedulers.from(Executors.newFixedThreadPool(1))
    /**
     * Seeded with the initial state so that a new subscriber gets the current snapshot at once.
     */
    private val stateSubject = BehaviorSubject.createDefault(state)
    private val wordsChangedSignal = PublishSubject.create<Unit>()
    private val kanjiDataChangedSignal = PublishSubject.create<Unit>()
    /**
     * Five weights shared by both pickers, halving from 32 down to 2.
     */
    private val leitnerBoxChances = listOf(32, 16, 8, 4, 2)
    /**
     * Newest first, at most 100 entries; getWordResult looks here before asking the word
     * repository.
     */
    private var recentWords: List<Word> = emptyList()
    /**
     * Consecutive states that compare equal are not re-emitted.
     */
    val stateStream: Observable<ViewState> = stateSubject.hide().distinctUntilChanged()
    /**
     * A kanji without stored data counts as box 0, and levels set by the picker go through
     * setKanjiLevel, so they are stored and signalled; getKanjisResult supplies the cards.
     */
    val leitnerKanjis = WeightedPicker<Kanji>(leitnerBoxChances, { getKanjiData(it)?.box ?: 0 }, { kanji, level ->
        setKanjiLevel(kanji, level)
    })

    /**
     * getWordData returns null for unmarked words, so they count as box 0; a level set by the
     * picker stores the word, and getWordsResult supplies the cards as the stored words that pass
     * the tag filter.
     */
    val leitnerWords = WeightedPicker<Word>(leitnerBoxChances, { getWordData(it)?.box ?: 0 }, { word, level ->
        setWordLevel(word, level)
    })

    init {
        // Kanji data is saved on its own thread once changes settle down
        kanjiDataChangedSignal
            .debounce(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(saveScheduler)
            .map { userData.saveKanjiData() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onUserDataSave) {}
        // Same debounce as for kanji data: a burst of word edits within one second leads to a
        // single saveWordData call, whose result goes to onUserDataSave.
        wordsChangedSignal
            .observeOn(AndroidSchedulers.mainThread())
            .debounce(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(saveScheduler)
            .map { userData.saveWordData() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onUserDataSave) {}
        // With both sources null this reads stored data through userData.importData(null); the
        // reducer leaves the state untouched.
        doQuery("init", { loadUserData(null, null) }) { this }
        // Seeds the query from preferences; the version bumps make sure the kanjis, notes, words
        // and kanji-words lookups all run. Stored bounds are clamped into the range's levels, so a
        // stored maximum of 9 against levels 1..5 becomes 5.
        updateQuery {
            copy(
                wordsVersion = wordsVersion + 1,
                wordsQuery = WordRepository.WordsQuery(prefs.search),
                wordsTags = prefs.searchTags,
                kanjiDataVersion = kanjiDataVersion + 1,
                kanjisRange = prefs.range,
                kanjisRangeRange = IntRange(
                    prefs.rangeMin.coerceIn(prefs.range.levelRange),
                    prefs.rangeMax.coerceIn(prefs.range.levelRange)
                ),
                kanjisOrder = prefs.order,
                scratchpad = prefs.scratchpad
            )
        }
    }

    val kanjiCount get() = userData.kanjiCount()
    val wordCount get() = userData.wordCount()
    fun markedWordCount() = userData.markedWordCount()
    val noteCount get() = userData.notes.size

    val tags get() = userData.tagCounts

    fun getKanjiData(kanji: Kanji): KanjiData? =
        userData.getKanjiData(kanji.kanji)

    fun getKanji(ch: Char): Kanji? =
        kanjis.getItem(ch)

    /**
     * Null means the word is not stored, whatever userData.getWordData would return for it.
     */
    fun getWordData(word: Word): WordData? =
        if (userData.isMarked(word.id)) userData.getWordData(word.id) else null

    /**
     * Changes no query field, so no lookups start.
     */
    fun idle() =
        setState(state.copy(dataState = ViewState.DataState.Idle))

    /**
     * onUserDataSave ORs new failures into the persisted flag, so a failure stays reported until
     * this clears both copies.
     */
    fun clearSaveFail() {
        prefs.saveFail = false
        setState(state.copy(saveFail = false))
    }

    /**
     * Only the state changes here; the emptied history reaches preferences the next time savePrefs
     * runs.
     */
    fun clearSearchHistory() =
        setState(
            state.copy(
                wordsResult = state.wordsResult.copy(
                    searchHistory = emptyList()
                )
            )
        )

    /**
     * Resetting exampleModCount makes getWordResult look up examples by the word's readings
     * instead of picking a random one.
     */
    fun setWordId(id: Int) =
        updateQuery { copy(wordId = id, exampleModCount = 0) }

    /**
     * Only persisted; the state and the lookups are untouched.
     */
    fun setColumnCount(columnCount: Int) {
        prefs.columnCount = columnCount
    }

    fun setOrder(order: SortOrder) =
        updateQuery { copy(kanjisOrder = order) }

    fun setHighlight(highlight: Highlight) =
        updateQuery { copy(kanjisHighlight = highlight) }

    fun setKanji(ch: Char) =
        updateQuery { copy(kanji = ch) }

    /**
     * A kanji without data starts from box 0 with an empty note; setKanjiData then skips the write
     * when nothing differs.
     */
    fun setKanjiLevel(kanji: Kanji, level: Int) =
        setKanjiData(kanji, (getKanjiData(kanji) ?: KanjiData(0, "")).copy(box = level))

    fun setKanjiNote(kanji: Kanji, note: String) =
        setKanjiData(kanji, (getKanjiData(kanji) ?: KanjiData(0, "")).copy(note = note.trim()))

    /**
     * An empty list returns before touching storage or signalling a change.
     */
    fun setKanjisNote(kanjis: List<Char>, note: String) {
        if (AppLog.level >= 2) {
            Log.d("Satori", "${Thread.currentThread().name} setKanjisNote kanjis=$kanjis note=$note")
        }
        if (kanjis.isEmpty()) return
        userData.setKanjiNote(kanjis, note)
        notifyKanjiDataChanged()
    }

    /**
     * The change signal bumps kanjiDataVersion, which reruns the notes and kanjis lookups.
     */
    fun removeNote(note: String) {
        userData.removeNote(note)
        notifyKanjiDataChanged()
    }

    /**
     * Trimmed and lowercased, so "  Neko " and "neko" produce the same search text.
     */
    fun setSearch(search: String) =
        updateQuery { copy(wordsQuery = WordRepository.WordsQuery(search.trim().toLowerCase())) }

    fun setNotesSearch(search: String) =
        updateQuery { copy(notesSearch = search.trim()) }

    fun setRadicals(radicals: List<PartEntry>) =
        updateQuery { copy(kanjisRadicals = radicals) }

    fun setFilterRange(type: KanjiRange, range: IntRange) =
        updateQuery { copy(kanjisRange = type, kanjisRangeRange = range) }

    /**
     * Duplicates are kept; only the list length is capped, at 100.
     */
    fun addRecentWord(word: Word) {
        recentWords = (listOf(word) + recentWords).take(100)
    }

    /**
     * An unstored word starts from box 0 with no tags before the level is applied.
     */
    fun setWordLevel(word: Word, level: Int) =
        setWordData(word, (getWordData(word) ?: WordData(0, emptySet())).copy(box = level))

    fun setWordTags(word: Word, tags: Set<String>) =
        setWordData(word, (getWordData(word) ?: WordData(0, emptySet())).copy(tags = tags))

    fun setFilter(filter: Set<String>) =
        updateQuery { copy(wordsFilter = WordRepository.WordsFilter(filter)) }

    /**
     * wordId 0 with exampleModCount 0 selects the free-text example search in getWordResult.
     */
    fun setExamplesQuery(search: String) =
        updateQuery { copy(wordId = 0, exampleModCount = 0, examplesQuery = search) }

    /**
     * Incrementing the counter changes the query on every call, so each call reruns the word
     * lookup and draws a new random example.
     */
    fun showRandomExample() =
        updateQuery { copy(wordId = 0, exampleModCount = exampleModCount + 1, examplesQuery = "") }

    fun setScratchpad(scratchpadText: String) =
        updateQuery { copy(scratchpad = scratchpadText) }

    fun toggleTagsMode() =
        updateQuery { copy(wordsTagsMode = nextTagsMode()) }

    /**
     * Without any source it reports an error directly, without starting a task.
     */
    fun importData(inputStream: InputStream?, dataLoader: DataLoader?) {
        if (inputStream == null && dataLoader == null) {
            setState(state.copy(dataState = ViewState.DataState.Error))
        } else {
            setState(state.copy(dataState = ViewState.DataState.Importing))
            // runCatching turns a failing load into false, so the screen shows Error instead of
            // the task failing; both change notifications then rerun the lookups and schedule
            // saves of the imported data.
            doQuery("import", { runCatching { loadUserData(inputStream, dataLoader) }.isSuccess }) { imported ->
                notifyKanjiDataChanged()
                notifyWordsChanged()
                updateQuery { copy(wordsVersion = wordsVersion + 1) }
                state.copy(dataState = if (imported) ViewState.DataState.Imported else ViewState.DataState.Error)
            }
        }
    }

    /**
     * The Boolean from userData.exportData decides between Exported and Error.
     */
    fun exportData(outputStream: OutputStream) {
        setState(state.copy(dataState = ViewState.DataState.Exporting))
        doQuery("export", { userData.exportData(outputStream) }) { success ->
            copy(dataState = if (success) ViewState.DataState.Exported else ViewState.DataState.Error)
        }
    }

    fun setTagFilter(tags: Set<String>) =
        updateQuery { copy(wordsTags = tags) }

    fun setTestType(testType: QuestionType) {
        prefs.testType = testType
    }

    /**
     * Data equal to what is stored is neither written nor signalled, which avoids a needless save
     * and a rerun of the lookups.
     */
    private fun setKanjiData(kanji: Kanji, kanjiData: KanjiData) {
        if (AppLog.level >= 2) {
            Log.d("Satori", "${Thread.currentThread().name} setKanjiData kanji=$kanji kanjiData=$kanjiData")
        }
        if (kanjiData != getKanjiData(kanji)) {
            userData.putKanjiData(kanji.kanji, kanjiData)
            notifyKanjiDataChanged()
        }
    }

    private fun setWordData(word: Word, wordData: WordData) {
        // A word not yet stored is written even when its data equals userData.getWordData's.
        val isNew = !userData.isMarked(word.id)
        val isChanged = wordData != userData.getWordData(word.id)
        if (isNew || isChanged) {
            userData.setWordData(word, wordData)
            notifyWordsChanged()
        }
    }

    /**
     * A DataLoader takes precedence and replaces all stored data, loading words against
     * words.source; otherwise the stream is imported, which may be null as in init.
     */
    private fun loadUserData(inputStream: InputStream?, dataLoader: DataLoader?) {
        if (dataLoader != null) {
            userData.replaceData(dataLoader.loadKanjis(), dataLoader.loadWords(words.source))
        } else {
            userData.importData(inputStream)
        }
    }

    /**
     * Marked words are removed; otherwise the word is stored with its existing data or box 0 and
     * no tags, which setWordData always writes because the word is new.
     */
    fun toggleLeitnerWord(word: Word) {
        if (userData.isMarked(word.id)) {
            userData.removeWord(word)
            notifyWordsChanged()
        } else {
            setWordData(word, userData.getWordData(word.id) ?: WordData(0, emptySet()))
        }
    }

    /**
     * Runs whenever the pending task count drops to zero; the history is joined with newlines, the
     * format loadSearchHistory splits.
     */
    fun savePrefs() {
        prefs.search = state.query.wordsQuery.search
        prefs.searchTags = state.query.wordsTags
        prefs.order = state.query.kanjisOrder
        prefs.range = state.query.kanjisRange
        prefs.rangeMin = state.query.kanjisRangeRange.first
        prefs.rangeMax = state.query.kanjisRangeRange.last
        prefs.scratchpad = state.query.scratchpad
        prefs.searchHistory = state.wordsResult.searchHistory.joinToString("\n")
    }

    /**
     * Wraps around: from the last mode, index + 1 falls off the array, getOrNull yields null and
     * the first mode is chosen.
     */
    private fun nextTagsMode(): ViewState.TagsMode {
        val modes = ViewState.TagsMode.values()
        return modes.getOrNull(modes.indexOf(state.query.wordsTagsMode) + 1) ?: modes.first()
    }

    /**
     * An empty preference splits into one blank entry, which cleanList drops.
     */
    private fun loadSearchHistory(): List<String> =
        cleanList(prefs.searchHistory.split('\n'))

    /**
     * The version bump reruns the dependent lookups at once, while the signal only schedules the
     * debounced save.
     */
    private fun notifyKanjiDataChanged() {
        updateQuery { copy(kanjiDataVersion = kanjiDataVersion + 1) }
        kanjiDataChangedSignal.onNext(Unit)
    }

    private fun notifyWordsChanged() {
        updateQuery { copy(wordsVersion = wordsVersion + 1) }
        wordsChangedSignal.onNext(Unit)
    }

    /**
     * Failures are sticky: a later successful save does not clear an earlier failure.
     */
    private fun onUserDataSave(saveSuccess: Boolean) {
        prefs.saveFail = prefs.saveFail || !saveSuccess
        setState(state.copy(saveFail = prefs.saveFail))
    }

    private fun setState(newState: ViewState) {
        state = newState
        stateSubject.onNext(newState)
    }

    /**
     * Applies the query update and starts the queries whose inputs changed.
     */
    private fun updateQuery(update: ViewState.Query.() -> ViewState.Query) {
        val oldState = state
        val oldQuery = oldState.query
        val newQuery = oldQuery.update()
        // The kanji list depends on stored kanji data as well as on its filter, order, highlight
        // and scratchpad fields.
        val kanjisChanged = anyChanged(
            oldQuery, newQuery,
            ViewState.Query::kanjiDataVersion,
            ViewState.Query::kanjisRange,
            ViewState.Query::kanjisRangeRange,
            ViewState.Query::kanjisOrder,
            ViewState.Query::kanjisRadicals,
            ViewState.Query::getKanjisHighlight,
            ViewState.Query::getScratchpad
        )
        // Notes are reread when kanji data changes, since notes live in the same store.
        val notesChanged = anyChanged(
            oldQuery, newQuery,
            ViewState.Query::kanjiDataVersion,
            ViewState.Query::getNotesSearch
        )
        // An unfinished words result is continued even if the query did not change
        val wordsChanged = state.wordsResult.words?.cursor != null || anyChanged(
            oldQuery, newQuery,
            ViewState.Query::wordsVersion,
            ViewState.Query::getWordsQuery,
            ViewState.Query::wordsFilter,
            ViewState.Query::wordsTags,
            ViewState.Query::wordsTagsMode
        )
        // Only the selected kanji decides the single-kanji lookup.
        val kanjiChanged = anyChanged(oldQuery, newQuery, ViewState.Query::getKanji)
        val wordChanged = anyChanged(
            oldQuery, newQuery,
            ViewState.Query::getWordId,
            ViewState.Query::getExampleModCount,
            ViewState.Query::examplesQuery
        )
        // Each doQuery increments taskCount before the setState below, so loading is already true
        // in the state published here.
        if (kanjisChanged) {
            doQuery("kanjis", { getKanjisResult(newQuery) }) { copy(kanjisResult = it) }
        }
        if (notesChanged) {
            doQuery("notes", { getNotesResult(newQuery) }) { copy(notesResult = it) }
        }
        if (wordsChanged) {
            words.clear()
            doQuery("words", { getWordsResult(oldState, newQuery) }) { copy(wordsResult = it) }
        }
        if (kanjiChanged) {
            doQuery("kanji", { getKanjiResult(newQuery) }) { copy(kanjiResult = it) }
        }
        // The kanji-words result marks which words are stored, so it also reruns when word data
        // changes.
        if (kanjiChanged || anyChanged(oldQuery, newQuery, ViewState.Query::wordsVersion)) {
            doQuery("kanjiWords", { getKanjiWordsResult(newQuery) }) { copy(kanjiWordsResult = it) }
        }
        if (wordChanged) {
            doQuery("word", { getWordResult(newQuery) }) { copy(wordResult = it) }
        }
        // Results tied to the selected kanji or word are reset to empty when the selection
        // changes, so the previous selection's data is not shown while the new lookup runs.
        setState(
            state.copy(
                query = newQuery,
                loading = taskCount > 0,
                kanjiResult = if (kanjiChanged) ViewState.KanjiResult() else state.kanjiResult,
                kanjiWordsResult = if (kanjiChanged) ViewState.KanjiWordsResult() else state.kanjiWordsResult,
                wordResult = if (wordChanged) ViewState.WordResult() else state.wordResult
            )
        )
    }

    /**
     * Runs the task on the work thread and applies the reducer to the state on the main thread.
     */
    private fun <T> doQuery(name: String, task: () -> T, reducer: ViewState.(T) -> ViewState) {
        if (AppLog.level >= 2) {
            Log.d("Satori", "${Thread.currentThread().name} doQuery $name")
        }
        val stopwatch = Stopwatch()
        // Incremented on the calling thread; it is decremented in the main-thread callback below.
        taskCount++
        Single.fromCallable(task)
            .subscribeOn(workScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                if (AppLog.level >= 2) {
                    Log.d("Satori", "${Thread.currentThread().name} doQuery $name time=$stopwatch")
                }
            }
            .subscribe { result, error ->
                taskCount = (taskCount - 1).coerceAtLeast(0)
                if (taskCount == 0) {
                    savePrefs()
                }
                // On error the result is null and the state stays as it was; otherwise the reducer
                // is applied to the state as it is at completion, not at submission.
                if (result != null) {
                    setState(reducer(state, result))
                }
                if (error != null && AppLog.level >= 1) {
                    Log.e("Satori", "${Thread.currentThread().name} doQuery error $error")
                }
                // With an unchanged query this only refreshes the loading flag and, while the
                // words result still has a cursor, queues the next page of the word search.
                updateQuery { this }
            }
    }

    /**
     * Picks one of three ways to obtain the words: a complete, non-empty previous result for the
     * same query and filter is reused as is, an unfinished or empty one with the same query and
     * filter is continued from its cursor, and any other query or filter starts a fresh search.
     */
    private fun getWordsResult(prevState: ViewState, query: ViewState.Query): ViewState.WordsResult {
        if (AppLog.level >= 2) {
            Log.d("Satori", "${Thread.currentThread().name} getWordsResult start query=${query.wordsQuery.search}")
        }
        val stopwatch = Stopwatch()
        val lastResult = prevState.wordsResult.words
        val lastQuery = prevState.query
        val sameQuery = lastQuery.wordsQuery == query.wordsQuery
        val sameFilter = sameQuery && lastQuery.wordsFilter == query.wordsFilter
        // An empty result counts as incomplete, so it is searched again rather than reused.
        val isComplete = lastResult != null && lastResult.cursor == null && lastResult.words.isNotEmpty()
        val wordsResult = if (lastResult != null && isComplete && sameFilter) {
            lastResult
        } else if (sameFilter) {
            words.search(query.wordsQuery, query.wordsFilter, lastResult)
        } else {
            words.search(query.wordsQuery, query.wordsFilter, null)
        }
        if (AppLog.level >= 2) {
            Log.d(
                "Satori",
                "${Thread.currentThread().name} getWordsResult words isOld=${wordsResult === lastResult} " +
                    "size=${wordsResult.words.size} time=$stopwatch"
            )
        }
        // Only stored words that pass the tag filter are kept, sorted by writing; they also become
        // the word picker's cards.
        val markedWords = wordsResult.words.filter { word ->
            matchesFilter(word, query)
        }.sortedBy { it.writing }
        if (AppLog.level >= 2) {
            Log.d(
                "Satori",
                "${Thread.currentThread().name} getWordsResult markedWords size=${markedWords.size} time=$stopwatch"
            )
        }
        val search = query.wordsQuery.search
        val lastSearchHistory = prevState.wordsResult.searchHistory
        leitnerWords.setCards(markedWords)
        // A search moves to the front of the history only when its normalized text is non-empty
        // and it found words; searching b with history [a, b] gives [b, a].
        val searchHistory = if (query.wordsQuery.normalized.isNotEmpty() && wordsResult.words.isNotEmpty()) {
            cleanList(listOf(search) + (lastSearchHistory - search))
        } else {
            lastSearchHistory
        }
        return ViewState.WordsResult(wordsResult, markedWords, searchHistory)
    }

    /**
     * Examples come from one of three sources: a random entry when exampleModCount is positive
     * (with an empty query list), the typed text plus two romaji-to-kana conversions with empty
     * strings dropped when no word is selected, or otherwise the first element of each of the
     * word's reading segments.
     */
    private fun getWordResult(query: ViewState.Query): ViewState.WordResult {
        val wordEntry = recentWords.firstOrNull { word -> word.id == query.wordId } ?: words.getWord(query.wordId)
        val examplesQuery = if (query.exampleModCount <= 0) {
            if (query.wordId == 0) {
                val search = query.examplesQuery.trim().toLowerCase()
                listOf(search, romajiToKana(search, false), romajiToKana(search, true)).filter { it.isNotEmpty() }
            } else {
                wordEntry?.readingSegments?.map { it.first } ?: emptyList()
            }
        } else {
            emptyList()
        }
        val exampleEntries = if (query.exampleModCount > 0) {
            listOf(examples.getRandomEntry())
        } else {
            examples.findEntries(examplesQuery)
        }
        // Characters of the writing that are missing from the kanji repository are skipped.
        val wordKanjis = (wordEntry?.writing ?: "").mapNotNull { ch -> kanjis.getItem(ch) }
        return ViewState.WordResult(wordEntry, wordKanjis, exampleEntries, examplesQuery)
    }

    private fun getKanjisResult(query: ViewState.Query): ViewState.KanjisResult {
        val radicalChars = query.kanjisRadicals.map { it.kanji }
        // With parts highlighting the radicals mark the kanjis instead of filtering them
        val filterParts = if (query.kanjisHighlight != Highlight.WithParts) radicalChars else null
        val kanjisByGroup = kanjis.filterItems(
            query.kanjisRange,
            query.kanjisRangeRange,
            query.kanjisOrder,
            filterParts ?: emptyList(),
            query.scratchpad
        )
        val allKanjis = kanjisByGroup.values.flatten()
        // A LinkedHashSet keeps the listing order; with Highlight.None every listed kanji is
        // highlighted, and FromScratchpad highlights the kanjis that the scratchpad range yields
        // for the current scratchpad text.
        val highlightedItems = allKanjis.filterTo(LinkedHashSet()) { item ->
            when (query.kanjisHighlight) {
                Highlight.None -> true
                Highlight.WithNote -> (userData.getKanjiData(item.kanji)?.note ?: "").isNotEmpty()
                Highlight.WithParts -> parts.hasParts(item.kanji, radicalChars)
                Highlight.FromScratchpad -> {
                    val scratchpadRange = KanjiRange.Scratchpad
                    kanjis.filterItems(scratchpadRange, scratchpadRange.levelRange, SortOrder.Default, emptyList(), query.scratchpad)
                        .values.flatten().contains(item)
                }
            }
        }
        // Every listed kanji becomes a card, whatever the highlight.
        leitnerKanjis.setCards(allKanjis)
        return ViewState.KanjisResult(kanjisByGroup, radicals.radicals, highlightedItems)
    }

    /**
     * An empty search keeps all notes; otherwise a note matches when its text contains the search
     * or one of its kanjis equals the search's last character, so searching "ab" also matches a
     * note listing 'b'. Both the full and the filtered list are returned.
     */
    private fun getNotesResult(query: ViewState.Query): ViewState.NotesResult {
        val notes = userData.notes
        val search = query.notesSearch
        val result = notes.filter {
            search.isEmpty() || it.text.contains(search) ||
                it.kanjis.any { kanji -> kanji == search.last() }
        }.sortedBy { it.text }

        return ViewState.NotesResult(notes, result)
    }

    /**
     * The first search starts fresh and the second continues from its result; only the second
     * result's words are used. The stored subset is the words for which getWordData is not null.
     */
    private fun getKanjiWordsResult(query: ViewState.Query): ViewState.KanjiWordsResult {
        val kanjiWords = query.kanji?.let { kanji ->
            val wordsQuery = WordRepository.WordsQuery(kanji.toString(), true)
            val filter = WordRepository.WordsFilter(emptySet())
            val firstResult = words.search(wordsQuery, filter, null)
            words.search(wordsQuery, filter, firstResult).words
        } ?: emptyList()
        return ViewState.KanjiWordsResult(kanjiWords, kanjiWords.filter { getWordData(it) != null })
    }

    /**
     * Blanks are dropped before the cap and duplicates after it, so 500 entries containing one
     * repeat yield 499.
     */
    private fun cleanList(list: List<String>): List<String> =
        list.filter { it.isNotBlank() }.take(500).distinct()

    /**
     * Unstored words never match. ContainsAll and ContainsAny treat an empty tag selection as
     * matching everything, while Equals needs the exact set, so an empty selection matches only
     * untagged words.
     */
    private fun matchesFilter(word: Word, query: ViewState.Query): Boolean {
        val data = getWordData(word) ?: return false
        return when (query.wordsTagsMode) {
            ViewState.TagsMode.ContainsAll ->
                query.wordsTags.isEmpty() || data.tags.containsAll(query.wordsTags)
            ViewState.TagsMode.ContainsAny ->
                query.wordsTags.isEmpty() || data.tags.any { query.wordsTags.contains(it) }
            ViewState.TagsMode.Equals ->
                data.tags == query.wordsTags
        }
    }

    /**
     * An unknown character still yields a Kanji: it takes strokes, reading and meaning from a
     * radical when one is found, and otherwise has 0 strokes and no readings or meanings.
     */
    private fun getKanjiResult(query: ViewState.Query): ViewState.KanjiResult {
        val mainKanji = query.kanji?.let { ch ->
            kanjis.getItem(ch) ?: radicals.findRadical(ch).let { radical ->
                // Not in the kanji database, built from the radical if there is one
                Kanji(
                    kanji = ch,
                    strokes = radical?.strokes ?: 0,
                    readings = listOfNotNull(radical?.reading),
                    meanings = listOfNotNull(radical?.meaning)
                )
            }
        }
        // false sorts before true, so notes whose text contains the kanji come first, and each
        // group is ordered by text.
        val notes = if (query.kanji == null) {
            emptyList()
        } else {
            userData.notes
                .sortedWith(compareBy<Note>({ !it.text.contains(query.kanji) }, { it.text }))
                .map { it.text }
        }
        // The kanjis containing the selected character, without the character itself.
        val kanjiParts = query.kanji?.let { ch -> parts.getKanjiContaining(ch).toList() - ch } ?: emptyList()
        return ViewState.KanjiResult(mainKanji, notes, kanjiParts)
    }

    override fun toString(): String =
        listOf(
            "state=$state",
            "taskCount=$taskCount",
            "prefs=$prefs",
            "userData=$userData",
            "leitnerWords.cards.size=${leitnerWords.cards.size}",
            "leitnerKanjis.cards.size=${leitnerKanjis.cards.size}"
        ).let { KanaKt.debugString(it, this) }

    /**
     * Compares each selected field with equals and is true on the first difference; with no
     * selectors it is false.
     */
    private fun anyChanged(
        prevQuery: ViewState.Query,
        newQuery: ViewState.Query,
        vararg selectors: (ViewState.Query) -> Any?
    ): Boolean =
        selectors.any { selector ->
            selector(prevQuery) != selector(newQuery)
        }
}
