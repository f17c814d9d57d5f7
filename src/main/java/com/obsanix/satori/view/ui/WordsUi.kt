/*
 * Drives the words search screen: each render rebuilds the list, the filter label, the mark-mode
 * tag controls and the toolbar from the current ViewState. The list shows either the search
 * history or the word results, depending on the query, the tag filter and a local mark-mode flag.
 * User actions (search box, filter menu and dialog, filter clear, tags-mode toggle, history taps)
 * call setters on SearchModel, and the resulting state returns through render. The mark-mode flag
 * lives only in uiState; it is handed back through getUiState and re-read from the navigator when
 * the screen is built. Preferences are saved on every pause.
 */
package com.obsanix.satori.view.ui

import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obsanix.satori.kanji.FilterCategory
import com.obsanix.satori.kanji.SearchModel
import com.obsanix.satori.kanji.ViewState
import com.obsanix.satori.kanji.Word
import com.obsanix.satori.kanji.wordsFilter
import com.obsanix.satori.kanji.wordsTags
import com.obsanix.satori.kanji.wordsTagsMode
import com.obsanix.satori.view.MainController
import com.obsanix.satori.view.StyledText as Text
import com.obsanix.satori.view.addMenuItem
import com.obsanix.satori.view.color as getColorCompat
import com.obsanix.satori.view.getTintedDrawable
import com.obsanix.satori.view.setBox
import com.obsanix.satori.view.styleAsEditText
import com.obsanix.satori.view.common.DividerDecoration
import com.obsanix.satori.view.common.NavigatorScrollListener
import com.obsanix.satori.view.common.ProgressDrawable
import com.obsanix.satori.view.common.TagsEditor
import com.obsanix.satori.view.holder.StyledTextHolder
import com.obsanix.satori.view.holder.WordHolder
import com.obsanix.satori.R
import app.adapter.ItemAdapter
import kotlinx.android.parcel.Parcelize
import kotlin.properties.Delegates

class WordsUi(container: ViewGroup, navigator: MainController, model: SearchModel) :
    BaseScreen(container, navigator, model) {
    /**
     * Holds only the mark-mode flag; being Parcelable lets it be returned from getUiState and
     * restored through navigator.getState.
     */
    @Parcelize
    data class UiState(val isMarkMode: Boolean) : Parcelable

    private val root: View = inflater.inflate(R.layout.words, container, false)

    override fun getView() = root

    /**
     * The JvmName keeps this property's generated getter from clashing with the getUiState()
     * override below. Every assignment, even one with an equal value, re-renders with the current
     * state.
     */
    @get:JvmName("getWordsUiState")
    var uiState: UiState by Delegates.observable(navigator.getState<UiState>()) { _, _, _ ->
        render(state)
    }

    override fun getUiState(): Parcelable = uiState

    /**
     * Its box is set on or off and its progress reset to 0 in updateTagsMode on every render.
     */
    private val eyeDrawable = ProgressDrawable()
    private val tagsView = TagsEditor(
        view.findViewById(R.id.textTags), navigator, false, model::setTagFilter
    )
    /**
     * Word rows get getSearchQueries so they can use the current query forms; Text rows are
     * history entries whose tap goes to onHistoryItemTap.
     */
    private val adapter = ItemAdapter().apply {
        register(Word::class.java) { WordHolder(it, model, navigator::openWord, ::getSearchQueries) }
        register(Text::class.java) { StyledTextHolder(it, ::onHistoryItemTap) }
    }
    /**
     * Shown only in mark mode, as set in updateToolbar.
     */
    private val testItem = addMenuItem(
        view.findViewById<Toolbar>(R.id.toolbar).menu, context.getString(R.string.commonTest),
        getTintedDrawable(context, R.drawable.ic_school, R.color.white),
        onClickListener = { navigator.openReview(true) }
    )
    /**
     * Shown only in history mode while not updating and when history is non-empty.
     */
    private val clearItem = addMenuItem(
        view.findViewById<Toolbar>(R.id.toolbar).menu, context.getString(R.string.wordsClearHistory),
        getTintedDrawable(context, R.drawable.ic_delete, R.color.white),
        onClickListener = ::onClearHistoryTap
    )

    /**
     * Last search text seen by updateList. A full notifyDataSetChanged runs only when this
     * differs; starting empty means a first render with an empty query does not force one.
     */
    private var lastQuery = ""

    /**
     * This block comes after the property initializers, so adapter and the menu items already
     * exist when these run.
     */
    init {
        setupToolbar()
        setupRecycler()
        setupListeners()
    }

    /**
     * The list is updated before the toolbar, though both read the same state and uiState.
     */
    override fun render(state: ViewState) {
        updateList(state)
        updateFilterLabel(state)
        updateTagsMode()
        updateToolbar(state)
    }

    override fun onResume() {
        super.onResume()
        // Restores the stored query into the field each time the screen resumes and wires edits to
        // setSearch.
        bindSearchBox(
            view.findViewById(R.id.editSearch), view.findViewById(R.id.imageEditClear), state.query.wordsQuery.search,
            model::setSearch
        )
    }

    /**
     * Persists model preferences each time the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        model.savePrefs()
    }

    /**
     * With filter tags {"b", "a"} the label reads "<filter label>: a, b", with the tag part in
     * text1 colour. The label and its clear icon are hidden together when no tags are set.
     */
    private fun updateFilterLabel(state: ViewState) {
        view.findViewById<TextView>(R.id.textFilter).apply {
            setText(
                SpannableStringBuilder()
                    .append(this@WordsUi.resources.getString(R.string.wordsFilter)).append(": ")
                    .color(this@WordsUi.context.getColorCompat(R.color.text1)) {
                        append(state.query.wordsFilter.tags.sorted().joinToString(", "))
                    }
            )
            visibility =
                if (state.query.wordsFilter.tags.isEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<ImageView>(R.id.imageFilterClear).visibility =
            if (state.query.wordsFilter.tags.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun updateList(state: ViewState) {
        // History strings are wrapped as styled Text items in the Body1 appearance.
        val currentList = if (isHistoryMode()) {
            state.wordsResult.searchHistory.map {
                Text(
                    SpannableStringBuilder()
                        .inSpans(TextAppearanceSpan(context, R.style.TextAppearance_MaterialComponents_Body1)) {
                            append(it)
                        },
                    true
                )
            }
        } else {
            val current = state.wordsResult.wordsSearchResult
            // A hidden result shows an empty list unless mark mode is on.
            if (current != null && current.isHidden && !uiState.isMarkMode) {
                listOf()
            } else {
                state.wordsResult.getMarkedWords(uiState.isMarkMode)
            }
        }
        // Jumps to the top only when the first item changes, so updates that keep the head of the
        // list keep the scroll position.
        if (adapter.getItem(0) != currentList.firstOrNull()) {
            view.findViewById<RecyclerView>(R.id.recycler).scrollToPosition(0)
        }
        adapter.setItems(currentList)
        // Beyond setItems, the whole list is redrawn when the query text changes, since word rows
        // depend on getSearchQueries.
        if (lastQuery != state.query.wordsQuery.search) {
            lastQuery = state.query.wordsQuery.search
            adapter.notifyDataSetChanged()
        }
    }

    private fun updateToolbar(state: ViewState) {
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            val isHistoryMode = isHistoryMode()
            setProgressVisible(state.isUpdating)
            testItem.isVisible = uiState.isMarkMode
            clearItem.isVisible =
                !state.isUpdating && isHistoryMode && state.wordsResult.searchHistory.isNotEmpty()
            val itemCount = state.wordsResult.getMarkedWords(uiState.isMarkMode).size
            // For example, in mark mode with 3 words listed and 10 marked overall, the subtitle is
            // "<items label>: 3 / 10".
            subtitle = when {
                isHistoryMode -> this@WordsUi.resources.getString(R.string.wordsHistory)
                //Include total count when in mark mode.
                uiState.isMarkMode -> "${this@WordsUi.resources.getText(R.string.commonItems)}: $itemCount / ${model.markedWordCount()}"
                else -> "${this@WordsUi.resources.getText(R.string.commonItems)}: $itemCount"
            }
        }
    }

    /**
     * Builds a submenu that is always shown as an icon, with one entry per FilterCategory. Both
     * the submenu's id and its title are R.string.wordsFilter.
     */
    private fun Menu.addFilterMenu() {
        addSubMenu(
            Menu.NONE, R.string.wordsFilter, Menu.NONE, R.string.wordsFilter
        ).apply {
            setIcon(
                getTintedDrawable(
                    context, R.drawable.ic_filter_list, R.color.white
                )
            )
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            for (category in FilterCategory.values()) {
                add(category.labelRes).setOnMenuItemClickListener {
                    val tags = state.query.wordsFilter.tags
                    if (category == FilterCategory.Common) {
                        //The common category toggles its single tag without a dialog.
                        val key = category.tags.keys.first()
                        // Tapping Common flips one key: from {} it becomes {key}, and tapping
                        // again returns {}.
                        model.setFilter(if (tags.contains(key)) tags - key else tags + key)
                    } else {
                        showFilterDialog(category, tags)
                    }
                    true
                }
            }
        }
    }

    /**
     * Edits a local copy of the full tag set. Only OK commits it, through setFilter, which keeps
     * tags of other categories because selected starts from all current tags; Cancel discards it.
     * The checked array and the labels follow the same map order, so which indexes keys correctly.
     */
    private fun showFilterDialog(category: FilterCategory, initial: Set<String>) {
        var selected = initial
        val keys = category.tags.keys.toList()
        val checked = BooleanArray(keys.size) {
            selected.contains(keys[it])
        }
        MaterialAlertDialogBuilder(context)
            .setMultiChoiceItems(
                category.tags.map {
                    SpannableStringBuilder()
                        .color(context.getColorCompat(R.color.text1)) {
                            append("${it.key} ")
                        }
                        .color(context.getColorCompat(R.color.text3)) {
                            append(it.value)
                        }
                }.toTypedArray(),
                checked
            ) { _, which, isChecked ->
                selected = if (isChecked) selected + keys[which] else selected - keys[which]
            }
            .setNegativeButton(R.string.commonCancel, null)
            .setTitle(R.string.wordsFilter)
            .setPositiveButton(R.string.commonOk) { _, _ ->
                model.setFilter(selected)
            }
            .create()
            .also {
                navigator.showDialog(it)
            }
    }

    /**
     * Gives the non-empty forms of the current query. If katakana is empty, only normalized and
     * hiragana are returned.
     */
    private fun getSearchQueries() =
        with(state.query.wordsQuery) { listOf(normalized, hiragana, katakana) }.filter { it.isNotEmpty() }

    private fun setupToolbar() {
        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            setTitle(R.string.wordsTitle)
            menu.addFilterMenu()
        }
    }

    private fun setupRecycler() {
        view.findViewById<RecyclerView>(R.id.recycler).run {
            layoutManager = LinearLayoutManager(this@WordsUi.context)
            adapter = this@WordsUi.adapter
            addItemDecoration(DividerDecoration(this@WordsUi.context))
            addOnScrollListener(NavigatorScrollListener(navigator))
            // Declares that content changes do not change the RecyclerView's own size.
            setHasFixedSize(true)
        }
    }

    private fun setupListeners() {
        view.findViewById<EditText>(R.id.editSearch).styleAsEditText()
        eyeDrawable.setBox(context, null)
        view.findViewById<ImageView>(R.id.imageTagsMode).setOnClickListener {
            model.toggleTagsMode()
        }
        view.findViewById<ImageView>(R.id.imageEye).apply {
            setImageDrawable(eyeDrawable)
            setOnClickListener {
                // Flipping mark mode reassigns uiState, which re-renders through the observable
                // delegate.
                uiState = uiState.copy(isMarkMode = !uiState.isMarkMode)
            }
        }
        view.findViewById<ImageView>(R.id.imageFilterClear).setOnClickListener {
            // Clearing replaces the filter with an empty set, which hides the filter label on the
            // next render.
            model.setFilter(emptySet())
        }
    }

    /**
     * Puts the tapped history text into the search field with the cursor at its end, so further
     * typing appends to it.
     */
    private fun onHistoryItemTap(item: Text) {
        model.idle()
        view.findViewById<EditText>(R.id.editSearch).setText(item.text)
        view.findViewById<EditText>(R.id.editSearch).setSelection(item.text.length)
    }

    /**
     * History mode needs an empty normalized query, no filter tags and mark mode off; any one of
     * these switches to results.
     */
    private fun isHistoryMode() =
        state.query.wordsQuery.normalized.isEmpty() && state.query.wordsFilter.tags.isEmpty()
                && !uiState.isMarkMode

    private fun onClearHistoryTap() {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.wordsClearHistoryConfirm)
            .setPositiveButton(R.string.commonOk) { _, _ -> model.clearSearchHistory() }
            .setNegativeButton(R.string.commonCancel, null)
            .create()
            .also { navigator.showDialog(it) }
    }

    /**
     * Outside mark mode the tags editor gets null and the tags-mode icon is hidden. In mark mode
     * it gets the current word tags, and the icon follows wordsTagsMode.
     */
    private fun updateTagsMode() {
        eyeDrawable.setBox(context, if (uiState.isMarkMode) 0 else null)
        eyeDrawable.setProgress(0f)
        val mark = state.query.wordsTags
        tagsView.updateTags(if (uiState.isMarkMode.not()) null else mark, model.tags)
        view.findViewById<ImageView>(R.id.imageTagsMode).visibility =
            if (uiState.isMarkMode.not()) View.GONE else View.VISIBLE
        view.findViewById<ImageView>(R.id.imageTagsMode)
            .setImageResource(state.query.wordsTagsMode.iconRes)
    }
}
