// Stand-in for Google's User Messaging Platform (consent), which no registry serves: consent is never
// required here, so the update succeeds with status NOT_REQUIRED, no form is available, and loading a
// form fails through its failure callback.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    private val information = object : ConsentInformation {
        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            success: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            failure: ConsentInformation.OnConsentInfoUpdateFailureListener
        ) = success.onConsentInfoUpdateSuccess()

        override val isConsentFormAvailable = false
        override val consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information

    @JvmStatic
    fun loadConsentForm(
        context: Context,
        success: OnConsentFormLoadSuccessListener,
        failure: OnConsentFormLoadFailureListener
    ) = failure.onConsentFormLoadFailure(FormError(1, "No consent form is available."))

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(form: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(error: FormError)
    }
}

interface ConsentInformation {
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        success: OnConsentInfoUpdateSuccessListener,
        failure: OnConsentInfoUpdateFailureListener
    )

    val isConsentFormAvailable: Boolean
    val consentStatus: Int

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

interface ConsentForm {
    fun show(activity: Activity, listener: OnConsentFormDismissedListener)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = this
        fun build() = ConsentRequestParameters()
    }
}
