/*
 * Draws a ring gauge: a full background circle, up to two arcs sweeping clockwise from the top by
 * percent and secondPercent, a horizontal divider through the middle, and two lines of text above
 * and below it. Stroke width, colours and text size come from styled attributes read once in the
 * constructor. Setting percent, secondPercent, either progress colour, textPair or baseTextColor
 * triggers a redraw. The second arc is drawn after the first, so it covers the first where they
 * overlap.
 */
package lib.lannovik.delivery.review

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import lib.lannovik.R

import unnamed.ViewInitializer

class PercentCircleView : View {
    /**
     * Measured out of 100. onDraw converts it to degrees as 360 * percent / 100, so 25 gives a
     * 90-degree arc.
     */
    var percent = 0f
        set(value) {
            field = value
            invalidate()
        }

    var progressColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var secondPercent = 0f
        set(value) {
            field = value
            invalidate()
        }
    var secondProgressColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * First is drawn just above the divider in the progress colour, second just below it in black.
     */
    var textPair = "" to ""
        set(value) {
            field = value
            invalidate()
        }


    var bgCirclePaint: Paint = Paint()
    var progressCirclePaint: Paint = Paint()
    var secondProgressCirclePaint: Paint = Paint()
    var dividerPaint: Paint = Paint()

    var txtPaint = Paint()
    var baseTextColor = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }
    var path = Path()
    /**
     * Canvas arc angles run clockwise from three o'clock, so 270 degrees starts the arcs at twelve
     * o'clock.
     */
    private val startAngle = 270f
    private val dividerMargin = 10f

    var r: Rect
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The oval is inset by the full stroke width on every side, so the centred stroke stays
        // inside the view bounds.
        val centerRectF = RectF(
            0 + bgCirclePaint.strokeWidth,
            0 + bgCirclePaint.strokeWidth,
            1f * width - bgCirclePaint.strokeWidth,
            1f * height - bgCirclePaint.strokeWidth
        )
        // 画背景
        canvas?.drawArc(centerRectF, 0f, 360f, false, bgCirclePaint)

        // The paint colours are refreshed from the properties on every draw, so the colour setters
        // take effect without touching the paints.
        progressCirclePaint.color = this.progressColor

        secondProgressCirclePaint.color = this.secondProgressColor

        //画圆弧
        val startAngle1 = startAngle
        val secondSwipeAngle = 360f * secondPercent / 100
        val swipeAngle1 = 360f * percent / 100

        // A zero first percent still draws a 5-degree stub at the top instead of nothing.
        if (swipeAngle1 != 0f) {
            canvas?.drawArc(
                centerRectF, startAngle1, swipeAngle1, false, progressCirclePaint
            )
        } else {
            canvas?.drawArc(centerRectF, startAngle1, 5f, false, progressCirclePaint)
        }

        // If secondPercent is zero but percent is exactly 100, a 5-degree stub in the second
        // colour is drawn over the start of the full ring. Any other zero case draws a zero-sweep
        // arc.
        if (secondSwipeAngle != 0f) {
            canvas?.drawArc(
                centerRectF,
                startAngle1,
                secondSwipeAngle,
                false,
                secondProgressCirclePaint
            )
        } else if (percent == 100f) {
            canvas?.drawArc(centerRectF, startAngle1, 5f, false, secondProgressCirclePaint)
        } else {
            canvas?.drawArc(centerRectF, startAngle1, 0f, false, secondProgressCirclePaint)
        }

        // 中心分割线
        canvas?.drawLine(
            centerRectF.left + bgCirclePaint.strokeWidth + dividerMargin,
            height.div(2f),
            centerRectF.right - bgCirclePaint.strokeWidth - dividerMargin,
            height.div(2f),
            dividerPaint
        )

        // 正中间文字
        val rect2 = Rect()
        canvas?.getClipBounds(rect2)

        val s = textPair.first
        txtPaint.getTextBounds(s, 0, s.length, rect2)
        // Centres the text horizontally: in a 200px wide view with 80px wide text, hOffset is 100
        // - 40 = 60.
        val hOffset = width.div(2f) - rect2.width().div(2f)
        val vOffset = height / 2f
        txtPaint.color = progressCirclePaint.color

        // The first baseline sits 10px above the vertical centre, which puts the text just above
        // the divider.
        txtPaint.getTextPath(s, 0, s.length, hOffset, vOffset - 10f, path)
        canvas?.drawPath(path, txtPaint)

        val rect3 = Rect()
        val ss = textPair.second
        txtPaint.getTextBounds(ss, 0, ss.length, rect3)
        val hOffset2 = width.div(2f) - rect3.width().div(2f)
        // The second baseline is the centre plus the text's bound height plus 10px, which places
        // the text below the divider.
        val vOffset2 = height / 2f + rect3.height()

        txtPaint.color = Color.BLACK

        txtPaint.getTextPath(ss, 0, ss.length, hOffset2, vOffset2 + 10f, path)
        canvas?.drawPath(path, txtPaint)

    }


    /**
     * Takes the spec size for EXACTLY and AT_MOST, and falls back to the suggested minimum when
     * the spec is UNSPECIFIED.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)

    }

    fun setCirclePercent(percent: Float) {
        this.percent = percent
        invalidate()
    }


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val colorDefaultValue = Color.BLACK
        val tArray = context.obtainStyledAttributes(attrs, R.styleable.PercentCircleView, defStyleAttr, 0)

        // The width is read as a dimension resource reference; when there is none it defaults to
        // 5px.
        val resourceId = tArray.getResourceId(R.styleable.PercentCircleView_circleWidth, -1)
        val circleWidth = if (resourceId == -1) 5f else tArray.resources.getDimension(resourceId)
        // Both arcs start with the same colour. A missing attribute yields -1, which as ARGB is
        // opaque white.
        val progressColor = tArray.getColor(R.styleable.PercentCircleView_progressColor, -1)
        this.progressColor = progressColor
        this.secondProgressColor = progressColor
        val bgColor = tArray.getColor(R.styleable.PercentCircleView_progressBackgroundColor, -1)

        val itemTextSize = tArray.getResourceId(R.styleable.PercentCircleView_itemTextSize, -1)
        val textFontSize = if (itemTextSize == -1) 40f else tArray.resources.getDimension(itemTextSize)

        val percentTextColor = tArray.getResourceId(R.styleable.PercentCircleView_percentTextColor, -1)
        baseTextColor = if (percentTextColor == -1) colorDefaultValue else tArray.resources.getColor(percentTextColor, null)

        bgCirclePaint.apply {
            style = Paint.Style.STROKE
            color = bgColor
            strokeWidth = circleWidth
            flags = Paint.ANTI_ALIAS_FLAG
        }
        progressCirclePaint.apply {
            style = Paint.Style.STROKE
            color = progressColor
            strokeWidth = circleWidth
            flags = Paint.ANTI_ALIAS_FLAG
        }
        secondProgressCirclePaint.apply {
            style = Paint.Style.STROKE
            color = progressColor
            strokeWidth = circleWidth
            flags = Paint.ANTI_ALIAS_FLAG
        }

        // 居中间分割线
        dividerPaint.apply {
            style = Paint.Style.STROKE
            color = bgColor
            strokeWidth = 3f
        }

        // 文字配置
        txtPaint.apply {
            textSize = textFontSize
        }

        ViewInitializer.initialize(this)
        r = Rect()
        // The TypedArray is returned to its pool only after every attribute has been read from it.
        tArray.recycle()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
