package com.netflix.mediaclient.ui.auth.login.phone

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

/** The rows of the phone country list: name and dialling code; a tap selects the country. */
class CountryAdapter(
    private val listener: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?,
    data: List<PhoneCodeListWrapper>
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {
    private var items: List<PhoneCodeListWrapper> = data

    class ViewHolder(val textView: NetflixTextView) : RecyclerView.ViewHolder(textView)

    fun swapData(data: List<PhoneCodeListWrapper>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = NetflixTextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.minHeight = parent.resources.getDimensionPixelSize(R.dimen.accessibility_button_min_size)
        textView.setTextColor(parent.context.getColor(R.color.primary_text_color))
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = "${item.phoneCode.name} ${item.phoneCode.formattedCountryCode}"
        holder.textView.setBackgroundResource(
            if (item.currentLocation) R.color.placeholder_surface else R.color.placeholder_background
        )
        holder.textView.setOnClickListener { listener?.onCountrySelected(item.phoneCode) }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        @JvmStatic
        fun decodeString(s: String): String = s
    }
}
