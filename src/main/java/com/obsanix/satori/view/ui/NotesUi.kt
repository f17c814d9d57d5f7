/*
 * Shows notes in a searchable list with dividers, and tapping a note asks the navigator to open
 * it. The search box is bound again to the model's notes query on each resume. Every render
 * refills the list and rewrites the toolbar subtitle with the note count and the total number of
 * their kanjis.
 */
package com.obsanix.satori.view.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import com.obsanix.satori.R
import com.obsanix.satori.data.Note
import com.obsanix.satori.kanji.SearchModel
import com.obsanix.satori.kanji.ViewState
import com.obsanix.satori.view.MainController
import com.obsanix.satori.view.common.DividerDecoration
import com.obsanix.satori.view.common.NavigatorScrollListener
import com.obsanix.satori.view.holder.NoteHolder
import com.obsanix.satori.view.styleAsEditText

internal class NotesUi(container: ViewGroup, navigator: MainController, model: SearchModel) : BaseScreen(container, navigator, model) {
    private val rootView: View = inflater.inflate(R.layout.items_with_search, container, false)

    private val adapter = ItemAdapter().apply {
        register(Note::class.java) { NoteHolder(it, navigator::openNote) }
    }

    init {
        rootView.findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.notesTitle)
        rootView.findViewById<EditText>(R.id.editSearch).run {
            styleAsEditText()
        }
        rootView.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@NotesUi.context)
            adapter = this@NotesUi.adapter
            addItemDecoration(DividerDecoration(this@NotesUi.context))
            addOnScrollListener(NavigatorScrollListener(navigator))
            setHasFixedSize(true)
        }
    }

    override fun getView(): View =
        rootView

    override fun onResume() {
        super.onResume()
        val searchEdit = rootView.findViewById<EditText>(R.id.editSearch)
        val searchClear = rootView.findViewById<ImageView>(R.id.imageEditClear)
        // Passing state.query.notesSearch restores the current query in the box on every resume,
        // and edits are sent to model.setNotesSearch.
        bindSearchBox(searchEdit, searchClear, state.query.notesSearch, model::setNotesSearch)
    }

    override fun render(state: ViewState) {
        updateSubtitle(state)
        // The list comes from getNotes(true), while the subtitle counts from a separate
        // getNotes(false) call.
        adapter.setItems(state.notesResult.getNotes(true))
    }

    private fun updateSubtitle(state: ViewState) {
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        setProgressVisible(state.isUpdating)

        val notes = state.notesResult.getNotes(false)
        val noteCount = notes.size
        val kanjiCount = notes.sumBy { it.kanjis.size }
        // For three notes holding 2, 0 and 5 kanjis, this reads "3 (7 " followed by the lowercased
        // notesKanjis string and ")".
        toolbar.subtitle = "$noteCount ($kanjiCount ${resources.getString(R.string.notesKanjis).toLowerCase()})"
    }
}
