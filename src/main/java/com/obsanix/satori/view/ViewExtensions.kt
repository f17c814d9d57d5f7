package com.obsanix.satori.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.obsanix.satori.R
import com.obsanix.satori.kanji.SearchModel
import com.obsanix.satori.kanji.Word
import com.obsanix.satori.view.common.ProgressDrawable
import kotlin.math.roundToInt

/** Resolves a color resource to a color value. */
fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

/** The same, called as a plain function. */
fun getColor(context: Context, @ColorRes colorRes: Int) = context.color(colorRes)

/**
 * Retrieves a drawable and applies a tint to it.
 * @param drawableRes drawable resource id
 * @param tintColor color to tint the drawable with, or 0 for none.
 * @return the drawable
 */
fun getTintedDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorRes tintColor: Int) =
    context.getDrawable(drawableRes)!!.mutate().also {
        // A tint of 0 leaves the drawable as loaded.
        if (tintColor != 0) {
            it.setTint(context.color(tintColor))
        }
    }

/**
 * Builds up to four blocks, each with its own text appearance and color spans: the writing line,
 * the reading line if any, the meaning, and the comma-joined tags on a new line if any.
 */
@JvmOverloads
fun Context.buildWordText(
    model: SearchModel,
    word: Word,
    @ColorRes cWriting: Int = R.color.text1,
    @ColorRes cReading: Int = R.color.text2,
    @ColorRes cMeaning: Int = R.color.text2,
    @ColorRes cTags: Int = R.color.primary
): SpannableStringBuilder {
    val builder = SpannableStringBuilder()

    // Main writing.
    val spanHead = arrayOf(
        TextAppearanceSpan(this, R.style.TextAppearance_MaterialComponents_Headline6),
        ForegroundColorSpan(color(cWriting))
    )
    builder.length.let { start ->
        builder
            .append(joinWords(word.writingSegments))
            .appendLine()
        // start is taken before appending, so the spans also cover the trailing line break.
        spanHead.forEach {
            builder.setSpan(it, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    // Reading.
    val spanReading = arrayOf(
        TextAppearanceSpan(this, R.style.TextAppearance_MaterialComponents_Headline6),
        ForegroundColorSpan(color(cReading))
    )
    // With an empty reading nothing is appended, but the spans are still set over the empty range.
    builder.length.let { start ->
        if (word.reading.isNotEmpty()) {
            builder
                .append(joinWords(word.readingSegments))
                .appendLine()
        }
        spanReading.forEach {
            builder.setSpan(it, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    // Meaning.
    val spanMeanings = arrayOf(
        TextAppearanceSpan(this, R.style.TextAppearance_MaterialComponents_Body2),
        ForegroundColorSpan(color(cMeaning))
    )
    builder.length.let { start ->
        builder.append(word.plainMeaning)
        spanMeanings.forEach {
            builder.setSpan(it, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    // Tags.
    val spanTags = arrayOf(
        TextAppearanceSpan(this, R.style.TextAppearance_MaterialComponents_Body2),
        ForegroundColorSpan(color(cTags))
    )
    // Missing word data gives no tags, and then nothing is appended.
    builder.length.let { start ->
        val tags = model.getWordData(word)?.tags.orEmpty().toList().joinToString()
        if (tags.isNotEmpty()) builder.appendLine().append(tags)
        spanTags.forEach {
            builder.setSpan(it, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    return builder
}

/**
 * Joins word parts with an ideographic comma, highlighting the marked parts.
 * @param parts word parts
 * @return joined parts
 */
fun Context.joinWords(parts: List<Pair<String, Boolean>>): CharSequence {
    val builder = SpannableStringBuilder()

    fun append(text: String, highlight: Boolean) = builder.length.let { start ->
        builder.append(text)
        if (highlight) {
            builder.setSpan(
                BackgroundColorSpan(color(R.color.bgCommon)),
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    parts.forEachIndexed { i, (part, highlight) ->
        append(part, highlight)
        // The separator goes only between parts and is never highlighted. For
        // [("a",true),("b",false)] the result is "a、b" with only "a" highlighted.
        if (i < parts.size - 1) {
            builder.append("、")
        }
    }

    return builder
}

/**
 * Appends a line break followed by a smaller empty line.
 * @receiver Spannable
 * @return builder
 */
fun SpannableStringBuilder.appendLineBig() = apply {
    appendLine()
    // Only the second line break is drawn at 40% size, giving a short gap instead of a full blank
    // line.
    val span = RelativeSizeSpan(0.4f)
    val start = length
    appendLine()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

/**
 * Applies a span created by [span] to every occurrence of [text].
 */
@JvmOverloads
fun SpannableStringBuilder.highlight(
    text: CharSequence,
    ignoreCase: Boolean = true,
    span: () -> Any
) = apply {
    // This is the last index where text still fits. For length 5 and text length 2, i runs over
    // 0..3. Overlapping matches each get their own span.
    val end = length - text.length + 1
    for (i in 0 until end) {
        if (regionMatches(i, text, 0, text.length, ignoreCase = ignoreCase)) {
            // span() is called per match because one span object can be attached only once.
            setSpan(span(), i, i + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Adds menu entry to the menu.
 * @param title menu entry title
 * @param icon icon displayed next to the title
 * @param flags show as action flags
 * @param onClickListener action to occur when menu item is tapped
 */
fun addMenuItem(
    menu: Menu,
    title: String,
    icon: Drawable? = null,
    flags: Int = MenuItem.SHOW_AS_ACTION_ALWAYS,
    onClickListener: () -> Unit
): MenuItem = menu.add(title).also { item ->
    icon?.let { item.icon = it }
    // Returning true marks the click as consumed.
    item.setOnMenuItemClickListener { onClickListener(); true }
    item.setShowAsAction(flags)
}

/** The form Java calls with the defaults: bit 4 of mask stands for the default flags. */
fun addMenuItem(menu: Menu, title: String, icon: Drawable?, flags: Int, onClickListener: () -> Unit, mask: Int, marker: Any?) =
    addMenuItem(menu, title, icon, if (mask and 4 != 0) MenuItem.SHOW_AS_ACTION_ALWAYS else flags, onClickListener)

/** Converts DP units to pixels. */
fun Resources.dp(dp: Int) =
    (dp * displayMetrics.density).roundToInt()

fun View.dp(dp: Int) = resources.dp(dp)

/**
 * Styles the text view to look like an edit text.
 */
fun TextView.styleAsEditText() {
    gravity = Gravity.CENTER_VERTICAL
    // Keeps any horizontal padding above 8dp and zeroes the vertical padding.
    setPadding(paddingLeft.coerceAtLeast(resources.dp(8)), 0, paddingRight.coerceAtLeast(resources.dp(8)), 0)
    setCompoundDrawablePadding(resources.dp(16))
    minimumHeight = resources.dp(40)
    setBackgroundColor(context.color(R.color.bg1))
    setHintTextColor(context.color(R.color.text3))
}

/**
 * Shows or hides the soft keyboard.
 * @param visible should be visible
 */
fun View.setSoftKeyboardVisible(visible: Boolean) {
    val mgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (visible) {
        mgr.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } else {
        mgr.hideSoftInputFromWindow(windowToken, 0)
    }
}

fun ProgressDrawable.setBox(ctx: Context, level: Int?) {
    // Level 0 gives 0.2 and level 4 gives 1.0. A null level shows an empty bar in the text3 color.
    progress = if (level != null) (level + 1).toFloat() / 5 else 0f
    bgColor = ctx.color(if (level == null) R.color.text3 else R.color.primary)
}

fun Context.resolveAttributeResourceId(attr: Int): Int {
    val tv = TypedValue()
    theme.resolveAttribute(attr, tv, true)
    // This is 0 when the attribute does not resolve to a resource.
    return tv.resourceId
}
