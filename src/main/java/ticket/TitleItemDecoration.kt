/*
 * Draws section headers from titles, which maps adapter positions to header text. getItemOffsets
 * reserves 56 dp above position 0 and 80 dp above every other titled row. onDraw then paints
 * centered text into that gap, and above each titled row except the first it adds a 1 dp separator
 * inset 16 dp from each side. The drawing offsets only fit if they stay inside these reserved
 * heights.
 */
package ticket

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.events.dpToPx
import md.taxiclub.client.R

class TitleItemDecoration(private val titles: HashMap<Int, String>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)

        // Rows that are being removed or are not yet bound report NO_POSITION (-1) and get no
        // offset.
        if (position == -1) {
            return
        }

        // Checks every entry, which gives the same result as titles.containsKey(position).
        for ((key, _) in titles) {
            if (key == position) {
                if (position == 0) {
                    outRect.top = view.resources.dpToPx(56f)

                } else {
                    outRect.top = view.resources.dpToPx(80f)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        // New paints are made on every draw pass. Sizes come from dp, giving 21 dp text and a 1 dp
        // line at any screen density.
        val paintText = Paint()
        val paintLine = Paint()
        paintText.textAlign = Paint.Align.CENTER


        parent.context?.let { context ->
            paintText.textSize = context.resources.dpToPx(21f).toFloat()
            paintText.color = ContextCompat.getColor(context, R.color.colorPrimary)
            paintLine.color = ContextCompat.getColor(context, R.color.colorSeparatorBottom)
            paintLine.strokeWidth = context.resources.dpToPx(1f).toFloat()
        }


        // child.y includes any translation, so headers move with their rows while the rows
        // animate.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)

            for ((key, value) in titles) {
                if (key == index) {

                    if (index == 0) {
                        // For the first row, the text baseline sits 8 dp plus the font descent
                        // above the row top, inside its 56 dp gap.
                        canvas.drawText(value, canvas.width / 2f,
                                child.y - child.resources.dpToPx(8f) - paintText.fontMetrics.descent, paintText)
                    } else {
                        // The separator sits 56 dp above the row, 24 dp below the top of the 80 dp
                        // gap.
                        canvas.drawLine(
                                child.resources.dpToPx(16f).toFloat(),
                                child.y - child.resources.dpToPx(56f),
                                child.width.toFloat() - child.resources.dpToPx(16f),
                                child.y - child.resources.dpToPx(56f), paintLine)
                        // The title baseline sits 16 dp plus the descent above the row, so the
                        // text lies between the separator and the row.
                        canvas.drawText(value, canvas.width / 2f,
                                child.y - child.resources.dpToPx(16f) - paintText.fontMetrics.descent, paintText)
                    }
                }
            }
        }
    }

}
