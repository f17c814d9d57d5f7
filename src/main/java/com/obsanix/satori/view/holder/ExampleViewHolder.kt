/*
 * Builds a horizontal row with a weighted label and a fixed 48 dp speak button. On each bind it
 * fills the label with the Japanese text, colours every non-empty query in it, and adds the
 * English on a second line in text2. The speak button and the row have separate click listeners,
 * so a tap on the button speaks the bound item without reporting a row tap.
 */
package com.obsanix.satori.view.holder

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.color
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.kanji.Example
import com.obsanix.satori.kanji.TextSpeaker
import com.obsanix.satori.view.dp
import com.obsanix.satori.view.getColor
import com.obsanix.satori.view.getTintedDrawable
import com.obsanix.satori.view.highlight
import com.obsanix.satori.view.resolveAttributeResourceId

/**
 * Row for an example sentence: the Japanese with every query highlighted, the English below it,
 * and a button that speaks the sentence. A tap on the row reports its adapter position.
 */
class ExampleViewHolder(
    parent: ViewGroup,
    private val speech: TextSpeaker,
    onTap: (Int) -> Unit,
    private val exampleQuery: () -> List<String>
) : ItemViewHolder<Example>(LinearLayout(parent.context)) {
    private val label = TextView(parent.context)
    private val speakButton = ImageView(parent.context)

    init {
        (itemView as LinearLayout).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(8))
            setBackgroundResource(context.resolveAttributeResourceId(android.R.attr.selectableItemBackground))
            addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(speakButton, LinearLayout.LayoutParams(dp(48), dp(48)))
            // Reads adapterPosition when the tap happens, not at bind time, so the reported
            // position follows any later moves of the row.
            setOnClickListener { onTap(adapterPosition) }
        }
        speakButton.apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(getTintedDrawable(context, R.drawable.ic_volume_up, R.color.text2))
            setBackgroundResource(context.resolveAttributeResourceId(android.R.attr.selectableItemBackgroundBorderless))
            contentDescription = context.getString(R.string.commonSpeak)
            setOnClickListener { speech.speakExample(item) }
        }
    }

    override fun bind(item: Example) {
        val builder = SpannableStringBuilder(item.jp)
        // Queries are fetched on every bind, and empty strings are dropped before highlighting.
        // The span is passed as a lambda rather than one instance, since a single span object set
        // twice on a Spannable is moved rather than duplicated.
        for (query in exampleQuery().filter { it.isNotEmpty() }) {
            builder.highlight(query) { ForegroundColorSpan(getColor(label.context, R.color.primary)) }
        }
        // Highlighting runs before the English is appended, so queries are matched only in the
        // Japanese. For jp "A" and en "B" the label reads "A\nB", with B in text2.
        label.text = builder.append("\n").color(getColor(label.context, R.color.text2)) { append(item.en) }
    }
}
