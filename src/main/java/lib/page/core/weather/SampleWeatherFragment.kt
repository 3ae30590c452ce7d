/*
 * Shows a location-permission prompt screen: creating the view logs a request event, and tapping
 * locationAllow logs an allow event and posts a PermissionLocationEvent on the default EventBus
 * for whichever subscriber handles the request. The fragment itself asks for no permission.
 */
package lib.page.core.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import lib.page.core.R
import lib.page.core.databinding.FragmentSampleWeatherBinding
import unnamed.Analytics
import org.greenrobot.eventbus.EventBus

class SampleWeatherFragment : Fragment() {

    lateinit var binding: FragmentSampleWeatherBinding

    var lat: Double = 0.0
    var lon: Double = 0.0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated with no parent and attachToRoot false, so the fragment manager attaches the
        // returned root; the cast relies on the layout generating FragmentSampleWeatherBinding.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.fragment_sample_weather, null, false
        ) as FragmentSampleWeatherBinding

        Analytics.logEvent("request_permission_location")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.locationAllow.setOnClickListener {
            Analytics.logEvent("allow_permission_location")
            EventBus.getDefault().post(PermissionLocationEvent())
        }
    }

    companion object {
        fun newInstance(): SampleWeatherFragment {
            return SampleWeatherFragment()
        }
    }
}
