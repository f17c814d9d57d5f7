/*
 * Builds a static help screen from a toolbar title and a RecyclerView holding exactly one item.
 * That item is a single spanned text, built by appending three sections in order (search tips,
 * common-word markers, tag-filter modes) into one SpannableStringBuilder, with inline image spans
 * for the icons. HelpTextHolder only puts that text into a padded TextView, and nothing here reads
 * ViewState.
 */
package com.obsanix.satori.view.ui

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.backgroundColor
import androidx.core.text.bold
import androidx.core.text.inSpans
import androidx.core.view.setPadding
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.adapter.ItemViewHolder
import com.obsanix.satori.R
import com.obsanix.satori.kanji.SearchModel
import com.obsanix.satori.kanji.ViewState
import com.obsanix.satori.view.MainController
import com.obsanix.satori.view.appendLineBig
import com.obsanix.satori.view.common.ProgressDrawable
import com.obsanix.satori.view.dp
import com.obsanix.satori.view.getColor
import com.obsanix.satori.view.getTintedDrawable
import com.obsanix.satori.view.setBox

internal class HelpUi(container: ViewGroup, navigator: MainController, model: SearchModel) : BaseScreen(container, navigator, model) {
    /**
     * The view is not attached here; the container only supplies layout params, and getView
     * returns this view to the caller.
     */
    private val rootView: View = inflater.inflate(R.layout.items, container, false)

    init {
        rootView.findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.helpTitle)

        rootView.findViewById<RecyclerView>(R.id.recycler).let {
            it.layoutManager = LinearLayoutManager(it.context)
            // The adapter gets one CharSequence item, so the whole help text is one row, and
            // CharSequence is the only type registered for it.
            it.adapter = ItemAdapter().also { adapter ->
                adapter.register(CharSequence::class.java) { parent -> HelpTextHolder(parent) }
                adapter.setItems(listOf(SpannableStringBuilder().apply {
                    appendSearchTips(this)
                    appendCommonWords(this)
                    appendWordTags(this)
                }))
            }
        }
    }

    private fun appendWordTags(sb: SpannableStringBuilder) = sb.apply {
        bold { append(context.getString(R.string.wordTags)) }
        appendLineBig()

        // Each tag mode gets its own icon tinted with the primary colour, then two spaces and the
        // matching explanation, one mode per line.
        appendIcon(sb, getTintedDrawable(context, ViewState.TagsMode.ContainsAny.iconRes, R.color.primary))
        appendln("  ${context.getString(R.string.helpWordsTagsModeContainsAny)}")

        appendIcon(sb, getTintedDrawable(context, ViewState.TagsMode.ContainsAll.iconRes, R.color.primary))
        appendln("  ${context.getString(R.string.helpWordsTagsModeContainsAll)}")

        appendIcon(sb, getTintedDrawable(context, ViewState.TagsMode.Equals.iconRes, R.color.primary))
        appendln("  ${context.getString(R.string.helpWordsTagsModeEquals)}")
    }

    // Inserts the drawable as a 24dp inline image span.
    private fun appendIcon(sb: SpannableStringBuilder, drawable: Drawable) = sb.apply {
        // ImageSpan draws the drawable at its bounds, so a 24dp square is set first; the single
        // appended space is the character the image replaces.
        drawable.setBounds(0, 0, resources.dp(24), resources.dp(24))
        inSpans(ImageSpan(drawable)) { append(" ") }
    }

    private fun appendCommonWords(sb: SpannableStringBuilder) = sb.apply {
        bold { append(context.getString(R.string.commonWords)) }
        appendLineBig()

        val color = getColor(context, R.color.bgCommon)
        // Two background-coloured spaces act as a swatch of the common-word colour, and the
        // example reading after it shows the same shading on real text.
        backgroundColor(color) { append("  ") }
        append("  ")
        append(context.getString(R.string.helpCommonWord))
        appendLineBig()
        backgroundColor(color) { append("にほん") }
        append("  ")
        append(context.getString(R.string.helpCommonReadingWriting))
        appendLineBig()

        (1 until 5).forEach {
            // The range 1 until 5 yields 1 to 4, so four ProgressDrawable icons are added in a
            // row, each passed to setBox with its index, before the line that explains them.
            val drawable = ProgressDrawable()
            drawable.setBox(context, it)
            appendIcon(sb, drawable)
        }
        appendln("  ${context.getString(R.string.helpEye)}")
        appendln()
    }

    private fun appendSearchTips(sb: SpannableStringBuilder) = sb.apply {
        bold { append(context.getString(R.string.wordsTitle)) }
        appendLineBig()
        appendln(context.getString(R.string.helpSearchEnds))
        appendln(context.getString(R.string.helpRomajiExample1))
        appendln(context.getString(R.string.helpRomajiExample2))
        appendln()
    }

    override fun getView(): View =
        rootView

    /**
     * The help content does not depend on state, so there is nothing to update.
     */
    override fun render(state: ViewState) {

    }

    private inner class HelpTextHolder(parent: ViewGroup) : ItemViewHolder<CharSequence>(TextView(parent.context)) {
        private val label = itemView as TextView

        init {
            // The holder sets 6dp padding on every side and the Body2 text appearance; bind then
            // assigns the prebuilt spanned text.
            val padding = label.resources.dp(6)
            label.setPadding(padding)
            TextViewCompat.setTextAppearance(label, R.style.TextAppearance_MaterialComponents_Body2)
        }

        override fun bind(item: CharSequence) {
            label.text = item
        }
    }
}
