/*
 * Renders a Note as a full-width, tappable text row. The first line holds the note's text, and the
 * second line holds its kanjis, separated by spaces and coloured text2. Layout, padding, ripple
 * and headline style are set once in init. bind only rebuilds the spanned text, and taps hand the
 * currently bound note to onItemTap.
 */
package com.obsanix.satori.view.holder

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.inSpans
import androidx.core.view.setPadding
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.data.Note
import com.obsanix.satori.view.dp
import com.obsanix.satori.view.getColor
import com.obsanix.satori.view.resolveAttributeResourceId

class NoteHolder(
    parent: ViewGroup,
    private val onItemTap: (Note) -> Unit
) : ItemViewHolder<Note>(TextView(parent.context)) {

    private val textView = itemView as TextView

    init {
        textView.apply {
            // The view is created in code with no layout params, so they are set here;
            // MATCH_PARENT width makes the whole row the ripple and tap target.
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            minHeight = dp(48)
            dp(8).let {
                setPadding(it)
            }
            setBackgroundResource(
                context.resolveAttributeResourceId(android.R.attr.selectableItemBackground)
            )
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Headline6)
        }
        textView.setOnClickListener { onItemTap(item) }
    }

    override fun bind(item: Note) {
        textView.apply {
            text = SpannableStringBuilder().apply {
                // The newline is appended even when kanjis is empty, and joinToString then adds an
                // empty string, so the second line stays blank.
                append(item.text + "\n")
                // inSpans colours only the text appended inside the block, so the note's own text
                // keeps the appearance's colour; three kanjis become three items with one space
                // between each pair.
                inSpans(ForegroundColorSpan(getColor(context, R.color.text2))) {
                    append(item.kanjis.joinToString(" "))
                }
            }
        }
    }
}
