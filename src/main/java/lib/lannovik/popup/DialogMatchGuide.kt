/*
 * Shows a closable match tutorial image in a dialog fragment. onCreateView applies the locale
 * built from Navigator's language code before inflating the binding. onViewCreated then styles the
 * close button, wires it to dismiss and loads the image with Glide, recording any load exception
 * to Crashlytics so that it does not escape.
 */
package lib.lannovik.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.lannovik.R
import lib.lannovik.databinding.DialogMatchGuideBinding
import unnamed.LocaleHelper
import unnamed.Navigator
import unnamed.ThemeHelper

class DialogMatchGuide : DialogFragment() {
    lateinit var binding: DialogMatchGuideBinding

    fun applyTheme() {
        ThemeHelper.styleButton(binding.btnClose)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LocaleHelper.applyLocale(context, java.util.Locale(Navigator.getLanguageCode()))
        binding = DialogMatchGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTheme()
        binding.btnClose.setOnClickListener { dismiss() }
        try {
            // Glide ties this load to the fragment's lifecycle.
            Glide.with(this).load(R.drawable.match_tutorial).into(binding.imgNotice)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
