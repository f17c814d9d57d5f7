/*
 * Binds a KanjiHeader to an inflated layout. The layout shows a three-line text of the kanji, its
 * readings and meanings, an eye icon driven by a ProgressDrawable, a note editor, a part grid, a
 * stroke order view and a horizontal list of kanji. The helpers and the inner adapter are made
 * once per holder and are only fed new data in bind. Eye taps, part clicks and note changes go
 * straight to the callbacks given to the constructor.
 */
package com.obsanix.satori.view.holder

import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.kanji.Kanji
import com.obsanix.satori.kanji.PartNode
import com.obsanix.satori.view.KanjiHeader
import com.obsanix.satori.view.MainController
import com.obsanix.satori.view.common.NoteEditor
import com.obsanix.satori.view.common.PartGrid
import com.obsanix.satori.view.common.PathsView
import com.obsanix.satori.view.common.ProgressDrawable
import com.obsanix.satori.view.getColor
import com.obsanix.satori.view.setBox

/**
 * Header of the kanji screen: the kanji with its readings and meanings, the box eye, the note,
 * the part tree, the stroke order and the kanji that contain it.
 */
class KanjiHeaderViewHolder(
    parent: ViewGroup,
    navigator: MainController,
    onPartClick: (PartNode) -> Unit,
    onNoteChange: (String) -> Unit,
    onEyeTap: () -> Unit
) : ItemViewHolder<KanjiHeader>(parent, R.layout.item_kanji_header) {
    private val eyeDrawable = ProgressDrawable()
    /**
     * The kanji notes are read through a lambda, so the editor sees the item bound at the time of
     * the call rather than at construction.
     */
    private val noteEditor = NoteEditor(itemView.findViewById(R.id.textNote), navigator, { item.kanjiNotes }, onNoteChange)
    private val partGrid = PartGrid(itemView.findViewById<LinearLayout>(R.id.viewParts), onPartClick)
    private val kanjiAdapter = ItemAdapter().apply {
        register(Kanji::class.java) { KanjiHolder(it, true, { false }, { true }, { 0 }, navigator::openKanji) }
    }

    init {
        itemView.findViewById<ImageView>(R.id.imageEye).apply {
            setImageDrawable(eyeDrawable)
            setOnClickListener { onEyeTap() }
        }
        itemView.findViewById<RecyclerView>(R.id.recyclerKanji).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = kanjiAdapter
        }
    }

    override fun bind(item: KanjiHeader) {
        val kanji = item.kanji
        itemView.findViewById<TextView>(R.id.textInfo).text = SpannableStringBuilder().apply {
            inSpans(TextAppearanceSpan(context, R.style.TextAppearance_MaterialComponents_Headline4)) {
                append(kanji.kanji)
            }
            append("\n")
            color(getColor(context, R.color.text2)) {
                // On and kun readings form one list joined by the Japanese comma: for onYomi [A]
                // and kunYomi [B, C] this gives "A、B、C".
                append((kanji.onYomi + kanji.kunYomi).joinToString("、"))
            }
            append("\n")
            append(kanji.meanings.joinToString(", "))
        }
        eyeDrawable.setBox(context, item.kanjiData.box)
        noteEditor.setNote(item.kanjiData.note)
        partGrid.setPart(item.partRoot)
        itemView.findViewById<PathsView>(R.id.pathsStrokeOrder).apply {
            setPaths(item.partPaths)
            // The stroke order view is hidden when there are no paths, so it takes no space.
            visibility = if (item.partPaths.isEmpty()) View.GONE else View.VISIBLE
        }
        kanjiAdapter.setItems(item.partKanjis)
    }
}
