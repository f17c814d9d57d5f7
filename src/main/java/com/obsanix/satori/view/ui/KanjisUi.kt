/*
 * Shows kanji in a grid grouped under labels, with a strip of radicals to narrow the list by, a
 * range bar, and toolbar submenus for range, sort order and highlight. User choices go to the
 * SearchModel, and render redraws these views from a ViewState. render also runs whenever uiState,
 * the screen's own selected kanji and column count, is assigned. Pinching the grid changes the
 * column count in both the model and uiState. The choice menus are built once at construction;
 * render only updates their titles and checked items.
 */
package com.obsanix.satori.view.ui

import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SubMenu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import com.obsanix.satori.R
import com.obsanix.satori.kanji.Highlight
import com.obsanix.satori.kanji.Kanji
import com.obsanix.satori.kanji.KanjiRange
import com.obsanix.satori.kanji.PartEntry
import com.obsanix.satori.kanji.SearchModel
import com.obsanix.satori.kanji.SortOrder
import com.obsanix.satori.kanji.ViewState
import com.obsanix.satori.view.MainController
import com.obsanix.satori.view.addMenuItem
import com.obsanix.satori.view.common.ColumnScaleListener
import com.obsanix.satori.view.common.RangeBar
import com.obsanix.satori.view.getColor
import com.obsanix.satori.view.getTintedDrawable
import com.obsanix.satori.view.holder.KanjiHolder
import com.obsanix.satori.view.holder.NumberHolder
import com.obsanix.satori.view.holder.SelectableHolder
import com.obsanix.satori.view.holder.TextHolder
import kotlinx.android.parcel.Parcelize
import kotlin.properties.Delegates
import kotlin.reflect.KProperty1

class KanjisUi(container: ViewGroup, navigator: MainController, model: SearchModel) :
    BaseScreen(container, navigator, model) {
    enum class KanjiMode { Info }

    /**
     * selectedKanji is the kanji last opened from the grid, shown in the selected colour.
     */
    @Parcelize
    data class UiState(val mode: KanjiMode, val selectedKanji: Char?, val columnCount: Int) : Parcelable

    /**
     * Inflated without attaching, so container only supplies the layout parameters.
     */
    private val root: View = inflater.inflate(R.layout.kanjis, container, false)

    override fun getView() = root

    /**
     * Every assignment re-renders. The initial value comes from the navigator's saved state.
     */
    @get:JvmName("getKanjisUiState")
    var uiState: UiState by Delegates.observable(navigator.getState<UiState>()) { _, _, _ ->
        render(state)
    }

    override fun getUiState(): Parcelable = uiState

    /**
     * Kanji items become KanjiHolder cells and String items become the group labels that render
     * inserts. The lambdas read uiState, state and the model when they are called, so a bind shows
     * the current selection and highlight, and a box value of 0 when the kanji has no user data.
     */
    private val kanjisAdapter = ItemAdapter().apply {
        register(Kanji::class.java) {
            KanjiHolder(
                it, false, { kanji -> kanji.kanji == uiState.selectedKanji },
                { kanji -> state.kanjisResult.highlightedKanjis.contains(kanji) },
                { kanji -> model.getKanjiData(kanji)?.box ?: 0 }, ::onKanjiTap
            )
        }
        register(String::class.java) { TextHolder(it) }
    }
    /**
     * Radicals become SelectableHolder cells, marked while the query holds them; other items, here
     * the Int stroke counts that render inserts, become NumberHolder cells.
     */
    private val radicalsAdapter = ItemAdapter().apply {
        register(PartEntry::class.java) {
            SelectableHolder(it, ::onRadicalTap) { radical -> state.query.radicals.contains(radical) }
        }
        register(Any::class.java) { NumberHolder(it) }
    }
    /**
     * Kotlin runs property initializers top to bottom, so uiState must stay declared above this
     * line, which reads it during construction.
     */
    private val layoutManager = GridLayoutManager(context, uiState.columnCount)
    /**
     * Pinches map to a column count within 4 to 12, reported to onColumnCountChange.
     */
    private val scaleListener = ColumnScaleListener(context, IntRange(4, 12), ::onColumnCountChange)
    private val rangeBar = view.findViewById<RangeBar>(R.id.rangeBar)
    private val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
    // The label properties are raw Java references; each reads the enum's label resource.
    @Suppress("UNCHECKED_CAST")
    private val rangeTitle = KanjiRangeLabelProperty.INSTANCE as KProperty1<KanjiRange, Int>
    @Suppress("UNCHECKED_CAST")
    private val orderTitle = SortOrderLabelProperty.INSTANCE as KProperty1<SortOrder, Int>
    @Suppress("UNCHECKED_CAST")
    private val highlightTitle = HighlightLabelProperty.INSTANCE as KProperty1<Highlight, Int>
    /**
     * Picking a range also resets the selected sub-range to that range's whole levelRange, so the
     * bar starts fully open.
     */
    private val rangeMenu = toolbar.menu.addChoiceMenu(KanjiRange.values(), rangeTitle) {
        model.setFilterRange(it, it.levelRange)
    }
    private val orderMenu = toolbar.menu.addChoiceMenu(SortOrder.values(), orderTitle, model::setOrder)
    private val highlightMenu = toolbar.menu.addChoiceMenu(Highlight.values(), highlightTitle, model::setHighlight)

    init {
        toolbar.setTitle(R.string.kanjisTitle)
        addMenuItem(
            toolbar.menu, context.getString(R.string.commonTest),
            getTintedDrawable(context, R.drawable.ic_school, R.color.white),
            onClickListener = { navigator.openReview(false) }
        )
        // Seeds the pinch listener with the restored count so that scaling starts from it.
        scaleListener.columnCount = uiState.columnCount
        view.findViewById<RecyclerView>(R.id.recycler).run {
            layoutManager = this@KanjisUi.layoutManager
            adapter = kanjisAdapter
            // Sees every touch on the grid, also those on a kanji, and never takes them over.
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    scaleListener.detector.onTouchEvent(e)
                    return false
                }
            })
        }
        view.findViewById<RecyclerView>(R.id.recyclerRadicals).run {
            layoutManager = LinearLayoutManager(this@KanjisUi.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = radicalsAdapter
        }
        rangeBar.bgColor = getColor(context, R.color.text3)
        rangeBar.fgColor = getColor(context, R.color.primary)
        rangeBar.thumbColor = getColor(context, R.color.primary)
        // Keeps the chosen KanjiRange and changes only the sub-range to the bar's selection; the
        // bar's full span is set in render.
        rangeBar.onRangeChange = { model.setFilterRange(state.query.kanjiRange, rangeBar.selectedRange) }
    }

    override fun render(state: ViewState) {
        setProgressVisible(state.isUpdating)
        val query = state.query
        // Checking an item in an exclusive checkable group clears the one checked before, and
        // check also retitles each submenu with the current choice.
        rangeMenu.check(query.kanjiRange, rangeTitle)
        orderMenu.check(query.sortOrder, orderTitle)
        highlightMenu.check(query.kanjisHighlight, highlightTitle)
        // The bar only shows for ranges that have levels: its span is the range's levelRange and
        // its thumbs sit at query.rangeRange; invalidate makes it redraw with the new values.
        rangeBar.visibility = if (query.kanjiRange.isRanged) View.VISIBLE else View.GONE
        rangeBar.range = query.kanjiRange.levelRange
        rangeBar.selectedRange = query.rangeRange
        rangeBar.invalidate()
        // Applies a restored or pinch-changed column count to the grid.
        layoutManager.spanCount = uiState.columnCount
        // A group label comes before the kanji of its group; the empty label of an ungrouped
        // order is left out.
        kanjisAdapter.setItems(state.kanjisResult.kanjis.flatMap { (label, kanjis) ->
            (if (label.isEmpty()) emptyList<Any>() else listOf(label)) + kanjis
        })
        // The stroke count goes before the first radical that has it.
        val radicals = state.kanjisResult.radicals
        // For stroke counts [1, 1, 3] the list becomes [1, r1, r2, 3, r3]; an empty radical list
        // stays empty.
        radicalsAdapter.setItems(radicals.flatMapIndexed { index, radical ->
            if (index == 0 || radicals[index - 1].strokes != radical.strokes) listOf(radical.strokes, radical) else listOf(radical)
        })
        // Counts the kanji in all groups, labels excluded. With a highlight the subtitle shows
        // highlighted over total, for example 5 / 40; with Highlight.None it shows only the total.
        val count = state.kanjisResult.kanjis.values.sumOf { it.size }
        val items = resources.getText(R.string.commonItems)
        toolbar.subtitle = if (query.kanjisHighlight == Highlight.None) {
            "$items: $count"
        } else {
            "$items: ${state.kanjisResult.highlightedKanjis.size} / $count"
        }
    }

    /**
     * Records the tap first, so the re-render caused by the uiState assignment marks this kanji in
     * the grid as well as opening it.
     */
    private fun onKanjiTap(kanji: Kanji) {
        uiState = uiState.copy(selectedKanji = kanji.kanji)
        navigator.openKanji(kanji)
    }

    /**
     * Toggles membership: a radical already in the query is removed and any other is added, and
     * the model receives the new collection.
     */
    private fun onRadicalTap(radical: PartEntry) {
        val radicals = state.query.radicals
        model.setRadicals(if (radicals.contains(radical)) radicals - radical else radicals + radical)
    }

    /**
     * Updates the model and then uiState; the uiState assignment re-renders, which sets the grid's
     * span count.
     */
    private fun onColumnCountChange(columnCount: Int) {
        model.setColumnCount(columnCount)
        uiState = uiState.copy(columnCount = columnCount)
    }

    /**
     * A submenu titled with the current choice, one checkable item per value. Each item's id is its
     * title, so the titles within one submenu must differ.
     */
    private fun <T> Menu.addChoiceMenu(values: Array<T>, title: KProperty1<T, Int>, onChoice: (T) -> Unit): SubMenu =
        addSubMenu(title.get(values[0])).apply {
            // values[0] above needs at least one value. The submenu shows in the toolbar, with its
            // title text, when there is room.
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            for (value in values) {
                // The label resource id doubles as the item id, which is how check finds the item
                // again; each click hands its value to onChoice and returns true to mark the click
                // handled.
                add(Menu.NONE, title.get(value), Menu.NONE, title.get(value)).setOnMenuItemClickListener {
                    onChoice(value)
                    true
                }
            }
            // Makes every item in the default group checkable and exclusive, so only one shows
            // checked at a time.
            setGroupCheckable(Menu.NONE, true, true)
        }

    /**
     * A value whose label was not added to this submenu gives a null item from findItem, and
     * setting isChecked on it throws a NullPointerException.
     */
    private fun <T> SubMenu.check(value: T, title: KProperty1<T, Int>) {
        item.setTitle(title.get(value))
        findItem(title.get(value)).isChecked = true
    }
}
