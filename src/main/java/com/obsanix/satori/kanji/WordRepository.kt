package com.obsanix.satori.kanji

import com.obsanix.satori.data.AssetSource
import com.obsanix.satori.util.KanaKt
import kotlin.jvm.internal.Ref

/**
 * Searches the dictionary words of the words_common and words assets. Common words come first.
 * A search goes through the words in chunks; clear() makes a running search stop after its
 * chunk, and the result's cursor tells where the next call goes on.
 */
class WordRepository(private val dataSource: AssetSource) {
    /**
     * With inWriting the search is a kanji, and the words whose writing holds it are found.
     */
    data class WordsQuery(val search: String, val inWriting: Boolean = false) {
        val normalized: String get() = search.trim().lowercase()
        val hiragana: String get() = KanaKt.romajiToKana(normalized, false)
        val katakana: String get() = KanaKt.romajiToKana(normalized, true)
    }

    /**
     * FilterCategory keys: "common", a dictionary tag such as "vt", or a prefix such as "v*".
     */
    data class WordsFilter(val tags: Set<String>)

    /**
     * cursor is null once every word has been searched. An empty query finds every word, but
     * hidden, so that only the watched words are listed.
     */
    data class WordsSearchResult(val words: List<Word>, val cursor: Int?, val isHidden: Boolean)

    private val words: List<Word> by lazy {
        val all = readWords(dataSource.openWords().reader(), false)
        val common = readWords(dataSource.openCommonWords().reader(), true)
        (common + (all - common.keys)).values.toList()
    }

    private val wordsById: Map<Int, Word> by lazy { words.associateBy { it.id } }

    @Volatile
    private var cleared = false

    val source: Sequence<Word> get() = words.asSequence()

    fun search(query: WordsQuery, filter: WordsFilter, last: WordsSearchResult?): WordsSearchResult {
        if (last != null && last.cursor == null) return last
        cleared = false
        val search = query.normalized
        val forms = listOf(search, query.hiragana, query.katakana).filter { it.isNotEmpty() }
        val isLatin = KanaKt.isLatin(search)
        val found = ArrayList(last?.words ?: emptyList())
        var index = last?.cursor ?: 0
        do {
            val end = minOf(index + CHUNK, words.size)
            for (word in words.subList(index, end)) {
                if (matches(word, query, search, forms, isLatin) && passes(word, filter)) found.add(word)
            }
            index = end
        } while (index < words.size && !cleared)
        return WordsSearchResult(found, if (index < words.size) index else null, search.isEmpty())
    }

    fun getWord(id: Int): Word? = wordsById[id]

    fun findWord(id: Int): Word? = getWord(id)

    fun clear() {
        cleared = true
    }

    private fun readWords(reader: java.io.Reader, common: Boolean): Map<Int, Word> {
        val result = LinkedHashMap<Int, Word>()
        val lineReader = RecordLineReader(Ref.IntRef(), Ref.IntRef(), Ref.ObjectRef<String>(), Ref.ObjectRef<String>(), result, common)
        reader.forEachLine { lineReader.accept(it) }
        return result
    }

    private fun matches(word: Word, query: WordsQuery, search: String, forms: List<String>, isLatin: Boolean): Boolean =
        when {
            search.isEmpty() -> true
            query.inWriting -> word.writingSegments.any { it.first.contains(search) }
            else -> (word.writingSegments + word.readingSegments).any { segment -> forms.any { segment.first.contains(it) } } ||
                isLatin && word.plainMeaning.contains(search, ignoreCase = true)
        }

    private fun passes(word: Word, filter: WordsFilter): Boolean {
        if (filter.tags.isEmpty()) return true
        val wordTags = TAG_GROUP.findAll(word.plainMeaning).flatMap { it.groupValues[1].split(',') }.toSet()
        return filter.tags.all { tag ->
            when {
                tag == "common" -> word.isCommon || word.meaning.startsWith("(P)")
                tag.endsWith("*") -> wordTags.any { it.startsWith(tag.dropLast(1)) }
                else -> tag in wordTags
            }
        }
    }

    companion object {
        private const val CHUNK = 5000
        private val TAG_GROUP = Regex("""\(([^()\s]+)\)""")
    }
}
