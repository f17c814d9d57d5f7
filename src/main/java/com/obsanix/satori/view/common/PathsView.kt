/*
 * Parses each SVG path string once in setPaths. onDraw then scales the resulting strokes from a
 * 109-unit square to fit the view's shorter side. Each stroke is labelled with its one-based index
 * at its start point. Strokes are drawn under a scaled canvas, while the numbers are drawn in view
 * pixels, so the text keeps its dp size.
 */
package com.obsanix.satori.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.PathParser
import com.obsanix.satori.R
import com.obsanix.satori.view.color
import com.obsanix.satori.view.dp

/**
 * Draws a character's strokes from SVG path data in a 109 by 109 box, each stroke numbered at its
 * start in stroke order.
 */
class PathsView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var strokes: List<Path> = emptyList()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        // Measured in box units, since strokes are drawn under the canvas scale: at scale 2 this
        // is 6 px.
        strokeWidth = 3f
        color = context.color(R.color.text1)
    }
    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = dp(12).toFloat()
        color = context.color(R.color.primary)
    }

    fun setPaths(paths: List<String>) {
        strokes = paths.map { PathParser.createPathFromPathData(it) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // For a 218 by 300 view, scale is 218 / 109 = 2, so a point at (10, 20) in the box lands
        // at (20, 40).
        val scale = minOf(width, height) / BOX
        val start = FloatArray(2)
        strokes.forEachIndexed { index, stroke ->
            canvas.save()
            canvas.scale(scale, scale)
            canvas.drawPath(stroke, strokePaint)
            // Restored before the number is drawn, so the text is not scaled.
            canvas.restore()
            // The tangent is not needed, so it is null; start receives the point at distance 0,
            // which is the stroke's first point in box units.
            PathMeasure(stroke, false).getPosTan(0f, start, null)
            canvas.drawText((index + 1).toString(), start[0] * scale, start[1] * scale, numberPaint)
        }
    }

    private companion object {
        const val BOX = 109f
    }
}
