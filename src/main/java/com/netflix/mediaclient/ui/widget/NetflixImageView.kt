package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/** The SDK's image view; [showImage] loads an image by URL. */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Loads [url] into this view, showing [placeholder] meanwhile and [errorDrawable] on failure,
     * and tells [renderCompletionListener] how the load ended.
     */
    fun showImage(
        url: String?,
        placeholder: Drawable? = null,
        errorDrawable: Drawable? = placeholder,
        renderCompletionListener: RenderCompletionListener? = null
    ) {
        Glide.with(this)
            .load(url)
            .placeholder(placeholder)
            .error(errorDrawable)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    renderCompletionListener?.onRenderEnded(RenderCompletionReason.ERROR)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    renderCompletionListener?.onRenderEnded(RenderCompletionReason.SUCCESS)
                    return false
                }
            })
            .into(this)
    }

    /** A drawable drawn over the image, kept in step with the view's state and layout. */
    interface Layer {
        fun jumpDrawablesToCurrentState()
        fun onMeasured(measuredWidth: Int, measuredHeight: Int)
        fun setLayoutDirection(layoutDirection: Int)
        fun verifyDrawable(who: Drawable): Boolean
        fun draw(canvas: Canvas)
        fun drawableHotspotChanged(x: Float, y: Float)
        fun drawableStateChanged()
        fun getLayoutDirection(): Int
    }

    companion object {
        /** Drawables follow the view's layout direction from API 23. */
        @JvmField
        val SUPPORT_DRAWABLE_LAYOUT_DIRECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /** Stops a pending load when the view is recycled. */
    fun onViewRecycled() {
        Glide.with(this).clear(this)
    }
}
