/*
 * Derives one side's measure spec from the other side's size and a width-to-height ratio, writing
 * results into the mutable Spec holder the caller passes in and reads back.
 */
package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.ViewGroup

object AspectRatioMeasure {

    // A dimension laid out as 0 or WRAP_CONTENT (-2) is derived from the other one through the aspect ratio.
    fun updateMeasureSpec(spec: Spec, aspectRatio: Float?, layoutParams: ViewGroup.LayoutParams?, widthPadding: Int, heightPadding: Int) {
        // A null, zero or negative ratio, or missing params, leaves both specs unchanged.
        if (aspectRatio != null && !(aspectRatio <= 0.0f) && layoutParams != null) {
            if (layoutParams.height == 0 || layoutParams.height == -2) {
                // Height wins when both sides are flexible. 1_073_741_824 is MeasureSpec.EXACTLY;
                // e.g. width 1000, paddings 40/20, ratio 1.6: 960/1.6+20 = 620, then clamped by
                // resolveSize against the incoming height spec.
                spec.height = View.MeasureSpec.makeMeasureSpec(View.resolveSize(((View.MeasureSpec.getSize(spec.width) - widthPadding) / aspectRatio + heightPadding).toInt(), spec.height), 1_073_741_824)
                return
            }
            if (layoutParams.width == 0 || layoutParams.width == -2) {
                val availableHeight: Float = (View.MeasureSpec.getSize(spec.height) - heightPadding).toFloat()
                spec.width = View.MeasureSpec.makeMeasureSpec(View.resolveSize((aspectRatio * availableHeight + widthPadding).toInt(), spec.width), 1_073_741_824)
            }
        }
    }

    class Spec {
        var width: Int = 0
        var height: Int = 0
    }
}
