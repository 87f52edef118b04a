package strings

import android.content.Context
import android.icu.text.MessageFormat
import androidx.annotation.StringRes

/** Fills the named arguments of a string resource written as an ICU message pattern. */
object StringFormatter {
    val instance: StringFormatter
        get() = this

    fun format(@StringRes resId: Int, context: Context, vararg arguments: Pair<String, Any?>): String =
        MessageFormat.format(context.getString(resId), mapOf(*arguments))
}
