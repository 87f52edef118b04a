package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.netflix.nfgsdk.databinding.WidgetCountryFlagPickerBinding

/** Shows the flag of the selected phone country; a tap opens the country list. */
class CountryFlagPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = WidgetCountryFlagPickerBinding.inflate(LayoutInflater.from(context), this)

    fun updateFlag(countryCode: String) {
        binding.flagImage.contentDescription = countryCode
    }
}
