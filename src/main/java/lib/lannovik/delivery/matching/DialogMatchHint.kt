/*
 * Shows a hint dialog that reuses the select-list layout. Each MatchingGameData entry appears as a
 * row showing its mainContent, with the radio button hidden. onViewCreated sets a fixed title,
 * adds one row per entry through initList, styles the header and reveals the container. Tapping a
 * row passes that entry's item_id to the listener set by addDismissListener and then dismisses the
 * dialog; the close button dismisses without calling the listener.
 */
package lib.lannovik.delivery.matching

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import lib.lannovik.R
import lib.lannovik.databinding.DialogSelectListBinding
import lib.lannovik.databinding.LayoutUnitDialogListItemBinding
import unnamed.MatchingGameData
import unnamed.Navigator
import unnamed.ThemeApplier
import unnamed.ThemeHelper

class DialogMatchHint(var data: List<MatchingGameData>? = null) :
    DialogFragment() {

    var onDismiss: ((Int) -> Unit)? = null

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
        binding.textTitle.text = resources.getString(R.string.match_hin_title)

        // With null data no rows are added, and the dialog shows only the title and the close
        // button.
        data?.forEach {
            binding.containerSelection.addView(initList(it).root)
        }

        applyTheme()
        // The rows are added synchronously above, so the progress bar is hidden right away.
        binding.loadingProgressBar.visibility = View.GONE
        binding.containerSelection.visibility = View.VISIBLE
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Builds one row without attaching it; the caller adds the returned binding's root to the
     * container.
     */
    fun initList(data: MatchingGameData) : LayoutUnitDialogListItemBinding{
        val b = LayoutUnitDialogListItemBinding.inflate(layoutInflater)
        b.txtTitle.text = data.mainContent
        b.radioBtn.visibility = View.GONE

        b.root.setOnClickListener {
            // onDismiss is optional; with no listener set, the tap only closes the dialog.
            this.onDismiss?.invoke(data.item_id)
            this.dismiss()
        }
        return b
    }
}
