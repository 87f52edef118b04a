package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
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
        // The country's flag emoji: its two letters as regional indicator symbols.
        val flag = buildString { countryCode.uppercase().forEach { appendCodePoint(0x1F1E6 + (it - 'A')) } }
        val size = binding.flagImage.layoutParams
        val image = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = size.height * 0.8f; textAlign = Paint.Align.CENTER }
        Canvas(image).drawText(flag, size.width / 2f, (size.height - paint.ascent() - paint.descent()) / 2, paint)
        binding.flagImage.setImageBitmap(image)
    }
}
