/*
 * Shows a dialog that lists the units of one category from UnitRepository as radio-button rows,
 * with the row whose unit_code equals unitCode checked at the start. onCreateView applies the
 * theme and inflates the binding. onViewCreated then sets the title, styles the header, builds the
 * rows through initList and wires the close button. Tapping a row checks it, passes its unit_code
 * as an Int to the listener set through addDismissListener when it is not the pre-checked row, and
 * dismisses the dialog.
 */
package lib.lannovik.delivery

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineDispatcher
import lib.lannovik.R
import lib.lannovik.databinding.DialogSelectListBinding
import lib.lannovik.databinding.LayoutUnitDialogListItemBinding
import unnamed.DispatcherProvider
import unnamed.Navigator
import unnamed.ThemeApplier
import unnamed.ThemeHelper
import unnamed.UnitRepository

class DialogSelectList(val categoryCode: Int = 0, val categoryName: String = "", val unitCode: Int = 0) :
    DialogFragment() {
    /**
     * Holds the radio buttons of all rows; each button sits in its own inflated row layout, so
     * only one can be checked only because of the listener below.
     */
    val radioGroup = ArrayList<RadioButton>()
    /**
     * Index of the row that matched unitCode; if no row matched it stays 0, so a tap on the first
     * row then reports nothing.
     */
    var startIndex = 0
    var onDismiss: ((Int) -> Unit)? = null
    val RUNIO: CoroutineDispatcher = DispatcherProvider.io()

    fun addDismissListener(onDismiss: (Int) -> Unit) {
        this.onDismiss = onDismiss
    }

    lateinit var binding: DialogSelectListBinding
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        ThemeApplier.apply(requireContext(), Navigator.getNavigator().getThemeId())
        binding = DialogSelectListBinding.inflate(inflater,container,false)
        return binding.root
    }

    private fun applyTheme(){
        binding.layoutTitle.setBackgroundColor(ThemeHelper.getNorColor())
        binding.loadingProgressBar.indeterminateTintList = ColorStateList.valueOf(ThemeHelper.getNorColor())
        ThemeHelper.styleButton(binding.btnClose)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = categoryName
        applyTheme()
        initList()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    fun initList(){
        // Each entry is read by key as a map of strings: unit_code, unit_name and unit_count.
        val list = UnitRepository.getInstance().units(categoryCode)
        list?.forEachIndexed { index, _ ->
            val b = LayoutUnitDialogListItemBinding.inflate(layoutInflater)
            val current = list.getOrNull(index)
            current?.let{
                b.root.setOnClickListener {
                    if (!b.radioBtn.isChecked) {
                        b.radioBtn.isChecked = true
                    }
                    // A tap on the pre-checked row only closes the dialog; a unit_code that fails
                    // toIntOrNull also produces no callback.
                    if (startIndex != index) {
                        list.getOrNull(index)
                            ?.get("unit_code")
                            ?.let {
                            it.toIntOrNull()?.let { result ->
                                onDismiss?.invoke(result)
                            }
                        }
                    }
                    dismiss()
                }

                // Unit name followed by the unit count, the count drawn in a separate color
                val mutableString =
                    "  (" + current["unit_count"] + ")"
                // For example, name "Kilo" and count 5 give "Kilo  (5)"; the span runs from 4 to 4
                // + 5 = 9, which colors "  (5)".
                val spanStart = current["unit_name"]?.length ?: 1
                val endIndex = mutableString.length

                val strBuilder =
                    SpannableStringBuilder(current["unit_name"].toString() + mutableString)
                // An exception from the color lookup or setSpan is swallowed and leaves the row
                // title unset.
                try {
                    strBuilder.setSpan(
                        ForegroundColorSpan(
                            resources.getColor(
                                R.color.search_background_search_icon_pre,
                                null
                            )
                        ),
                        spanStart,
                        spanStart + endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    b.txtTitle.text = strBuilder
                } catch (ignored: Exception) {}

                radioGroup.add(b.radioBtn)
                // When this button becomes checked, every other collected button is unchecked.
                b.radioBtn.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        for (radio in radioGroup) {
                            if (radio != b.radioBtn) {
                                radio.isChecked = false
                            }
                        }
                    }
                }

                // Checking here fires the listener above, so rows added earlier are unchecked;
                // startIndex records this row for the tap check.
                current["unit_code"]?.let { code ->
                    if (code.toInt() == unitCode) {
                        startIndex = index
                        b.radioBtn.isChecked = true
                    }
                }
            }

            binding.containerSelection.addView(b.root)
            // The last row hides its divider; rows whose entry is null are still added, with no
            // text or click handling.
            if (index == list.size - 1) {
                b.underline.visibility = View.GONE
            }
        }

        // The rows are built synchronously, so the progress bar is swapped for the list as soon as
        // initList returns.
        binding.loadingProgressBar.visibility = View.GONE
        binding.containerSelection.visibility = View.VISIBLE
    }
}
