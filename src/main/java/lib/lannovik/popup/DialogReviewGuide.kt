/*
 * Shows a review guide dialog with a single close button. The locale built from Navigator's
 * language code is applied before the layout is inflated, and once the view is created the close
 * button is styled and wired to dismiss.
 */
package lib.lannovik.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import lib.lannovik.databinding.DialogReviewGuideBinding
import unnamed.LocaleHelper
import unnamed.Navigator
import unnamed.ThemeHelper

class DialogReviewGuide : DialogFragment() {
    lateinit var binding: DialogReviewGuideBinding

    /**
     * Called from onViewCreated, after the binding exists.
     */
    fun applyTheme() {
        ThemeHelper.styleButton(binding.btnClose)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LocaleHelper.applyLocale(context, java.util.Locale(Navigator.getLanguageCode()))
        binding = DialogReviewGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTheme()
        binding.btnClose.setOnClickListener { dismiss() }
    }
}
