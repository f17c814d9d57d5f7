/*
 * Shows a kana chart in a six-column grid. chart() lays hiragana out in rows under a vowel header,
 * and render maps it to CharBox items, turning kana into katakana when uiState says so. uiState is
 * observable, so each assignment, such as the toolbar swap, re-renders the chart and subtitle. The
 * other toolbar item opens the kana test for the script shown, and a tapped kana opens its detail.
 */
package com.obsanix.satori.view.ui

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import com.obsanix.satori.R
import com.obsanix.satori.kanji.SearchModel
import com.obsanix.satori.kanji.ViewState
import com.obsanix.satori.util.KanaKt
import com.obsanix.satori.view.CharBox
import com.obsanix.satori.view.MainController
import com.obsanix.satori.view.addMenuItem
import com.obsanix.satori.view.getTintedDrawable
import com.obsanix.satori.view.holder.CharBoxHolder
import kotlinx.android.parcel.Parcelize
import kotlin.properties.Delegates

/**
 * The kana chart, hiragana or katakana: a row per consonant, a column per vowel, with their
 * labels. A tap on a kana opens its detail; the toolbar swaps the script and starts the kana test.
 */
class KanaUi(container: ViewGroup, navigator: MainController, model: SearchModel) :
    BaseScreen(container, navigator, model) {
    @Parcelize
    data class UiState(val isKatakana: Boolean) : Parcelable

    private val root: View = inflater.inflate(R.layout.items, container, false)

    /**
     * Renamed on the JVM because the getUiState() override, which returns Parcelable, would
     * otherwise clash with this property's getter.
     */
    @get:JvmName("getKanaUiState")
    var uiState: UiState by Delegates.observable(navigator.getState<UiState>()) { _, _, _ ->
        render(state)
    }

    private val adapter = ItemAdapter().apply {
        register(CharBox::class.java) { CharBoxHolder(it) { box -> navigator.openKanaDetail(box.value) } }
    }

    init {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.kanaTitle)
        addMenuItem(
            toolbar.menu, context.getString(R.string.testTitle),
            getTintedDrawable(context, R.drawable.ic_school, R.color.white),
            onClickListener = { navigator.openKanaTest(uiState.isKatakana) }
        )
        addMenuItem(
            toolbar.menu, context.getString(R.string.kanaKatakana),
            getTintedDrawable(context, R.drawable.ic_swap_vert, R.color.white),
            onClickListener = { uiState = uiState.copy(isKatakana = !uiState.isKatakana) }
        )
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            // One column for the row labels plus one per vowel, so each list built in chart()
            // fills exactly one grid row.
            layoutManager = GridLayoutManager(context, VOWELS.length + 1)
            adapter = this@KanaUi.adapter
        }
    }

    override fun getView() = root

    override fun getUiState(): Parcelable = uiState

    override fun render(state: ViewState) {
        view.findViewById<Toolbar>(R.id.toolbar)
            .setSubtitle(if (uiState.isKatakana) R.string.kanaKatakana else R.string.kanaHiragana)
        // Only kana are converted, so labels and blanks stay as they are.
        adapter.setItems(chart().map { CharBox(if (uiState.isKatakana && KanaKt.isKana(it)) KanaKt.toKatakanaChar(it) else it) })
    }

    /**
     * The header row of vowels, then per consonant its label and its kana under their vowels.
     */
    private fun chart(): List<Char> {
        val rows = mutableListOf(" $VOWELS".toMutableList())
        // Starts past the last vowel, so the first kana always opens a new row.
        var column = VOWELS.length
        for (kana in KanaKt.getHiraganaChars()) {
            val romaji = KanaKt.kanaToRomaji(kana).trimStart('x')
            val next = VOWELS.indexOf(romaji.last()).coerceAtLeast(0)
            // A kana whose vowel is not to the right of the previous one starts a new row. For
            // example, after "o" at index 4, a kana with romaji "ka" (index 0) opens a row
            // labelled 'k'. Romaji that don't end in a vowel go to index 0, labelled with their
            // first letter.
            if (next <= column) {
                val label = if (romaji.length > 1 || romaji.last() !in VOWELS) romaji.first() else ' '
                rows += MutableList(VOWELS.length + 1) { if (it == 0) label else ' ' }
            }
            rows.last()[next + 1] = kana
            column = next
        }
        return rows.flatten()
    }

    private companion object {
        const val VOWELS = "aiueo"
    }
}
