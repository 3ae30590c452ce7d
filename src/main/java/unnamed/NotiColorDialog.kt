/*
 * Lets the user pick a background color for a notification preview and saves it. onCreate reads
 * the saved color, with a default, into selectedColor and paints a sample layout with the current
 * card's word and meaning. It then fills a grid with color swatches, taken from a saved
 * comma-separated list or from the noti_colors resource array. Checking a swatch's radio button
 * unchecks every other button collected in radioButtons, repaints the sample and updates
 * selectedColor. OK stores selectedColor and refreshes the notification, while Cancel only
 * dismisses.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import lib.lannovik.R

class NotiColorDialog(context: Context) : BaseDialog(context) {
    var okButton: Button? = null

    var cancelButton: Button? = null

    var colorAdapter: ColorAdapter? = null

    /**
     * An ARGB int; getView compares each parsed swatch color to it to decide which radio button
     * starts checked.
     */
    var selectedColor: Int = 0

    /**
     * Collects the radio button of each swatch view built by the adapter, so checking one swatch
     * can uncheck all the others; the contains check stops the same instance from being added
     * twice.
     */
    val radioButtons: ArrayList<RadioButton> = ArrayList<RadioButton>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        styleButtons()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_noti_color)


        val currentCard = CategoryRepository2.getCurrentItem()
        // The !! throws if there is no current item, so the dialog needs a current card to open.
        val item = currentCard!!.item


        // The parsed default applies only when no color has been saved yet.
        selectedColor = Prefs.get("KEY_NOTI_COLOR", Color.parseColor("#fefdcf"))

        val sampleLayout: View = findViewById(R.id.sample_layout)
        sampleLayout.setBackgroundColor(selectedColor)
        val mainText = sampleLayout.findViewById<View>(R.id.text_main_content) as TextView
        val meanText = sampleLayout.findViewById<View>(R.id.text_mean) as TextView

        mainText.setText(TextFormatter.format(item!!.wordTagOrWord, true))
        meanText.setText(TextConverter.toDisplayText(item.meaning))

        cancelButton = findViewById<View>(R.id.button_cancel) as Button
        okButton = findViewById<View>(R.id.button_ok) as Button


        val colorsString = Prefs.get("KEY_NOTI_COLORS_LIST", null)
        Logger2.log("JDOE", "COLOR STRING :: " + colorsString)
        // A missing or empty saved list falls back to the resource array.
        if (colorsString == null || colorsString.length == 0) {
            val colorArray = context.getResources().getStringArray(R.array.noti_colors)
            colorAdapter = ColorAdapter(colorArray)
        } else {
            // A saved value such as "a,b,c" yields three swatches; each piece must be a string
            // Color.parseColor accepts, or getView throws.
            val colorArray = colorsString.split(",").toTypedArray()
            colorAdapter = ColorAdapter(colorArray)
        }

        val colorList = findViewById<View>(R.id.color_list) as GridView
        // Reads the resource array only to log its entries, whichever list the adapter actually
        // uses.
        val colors = context.getResources().getStringArray(R.array.noti_colors)
        for (i in colors.indices) {
            Logger2.log("JDOE", "COLOR :: " + colors[i])
        }

        colorList.setAdapter(colorAdapter)

        setupButtonListeners()
    }

    private fun onCancel(view: View?) {
        dismiss()
    }

    private fun onOk(view: View?) {
        Prefs.set("KEY_NOTI_COLOR", selectedColor)
        Navigator.refreshNotification()
        dismiss()
    }

    fun styleButtons() {
        ThemeHelper.styleButton(okButton)
        ThemeHelper.styleButton(cancelButton)
    }

    fun setupButtonListeners() {
        cancelButton!!.setOnClickListener(View.OnClickListener { view: View? -> onCancel(view) })
        okButton!!.setOnClickListener(View.OnClickListener { view: View? -> onOk(view) })
    }

    /**
     * Tapping the swatch image flips its radio button, which fires the checked-change listener set
     * in getView. Tapping the selected swatch unchecks it but leaves selectedColor as it was.
     */
    private fun toggleRadio(rb: RadioButton, view: View?) {
        rb.setChecked(!rb.isChecked())
    }

    /**
     * On a check, it unchecks every other tracked button; their listeners then run with false and
     * reset their strokes. It then repaints the sample, records the color and gives this swatch
     * the highlight stroke.
     */
    private fun onColorChecked(
        colorValue: Int,
        item: GradientDrawable,
        rb: RadioButton,
        compoundButton: CompoundButton?,
        isChecked: Boolean
    ) {
        if (isChecked) {
            for (radioButton in radioButtons) {
                if (radioButton !== rb) {
                    radioButton.setChecked(false)
                }
            }
            findViewById<View>(R.id.sample_layout).setBackgroundColor(colorValue)

            selectedColor = colorValue

            item.setStroke(2, Color.parseColor("#5054f8"))
        } else {
            item.setStroke(2, Color.parseColor("#e1e1e1"))
        }
    }

    /**
     * Adapts an array of color strings to square swatch views, one per entry; getItem returns the
     * raw string and getItemId the position.
     */
    inner class ColorAdapter(var colors: Array<String>) : BaseAdapter() {
        override fun getCount(): Int {
            return colors.size
        }

        override fun getItem(position: Int): Any {
            return colors[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Ignores convertView and inflates a fresh view each time, so every call creates a new
            // radio button.
            val view: View = View.inflate(context, R.layout.item_noti_color, null)
            val screenWidth: Int = getContext().getResources().getDimensionPixelSize(R.dimen.size_noti_color_item)
            view.setLayoutParams(ViewGroup.LayoutParams(screenWidth, screenWidth))

            val color = Color.parseColor(colors.get(position))

            val colorField = view.findViewById<ImageView>(R.id.color_field)
            // mutate() keeps the color and stroke set here from changing the drawable state shared
            // with the other swatches.
            val item = colorField.getDrawable().mutate() as GradientDrawable
            item.setColor(color)

            val rb = view.findViewById<View>(R.id.radio_field) as RadioButton
            // The initial check is set before the listener is attached, so it does not trigger
            // onColorChecked.
            if (color == selectedColor) {
                item.setStroke(2, Color.parseColor("#5054f8"))
                rb.setChecked(true)
            } else {
                item.setStroke(2, Color.parseColor("#e1e1e1"))
                rb.setChecked(false)
            }

            if (!radioButtons.contains(rb)) {
                radioButtons.add(rb)
            }

            rb.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
                onColorChecked(
                    color, item, rb, compoundButton, isChecked
                )
            })

            colorField.setOnClickListener(View.OnClickListener { view: View? -> toggleRadio(rb, view) })

            return view
        }
    }
}
