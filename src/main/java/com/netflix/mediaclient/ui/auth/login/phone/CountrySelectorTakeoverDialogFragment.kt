/*
 * Shows a full-screen dialog listing countries with their phone codes, lets the user filter them
 * by name from a toolbar search field, and passes the chosen code to the shared auth view model
 * before closing. onCreateView binds the views, gets the activity-scoped SdkAuthViewModel,
 * observes its countries LiveData and calls fetchLoginConfig. Each emission rebuilds
 * phoneCodesData and creates a new CountryAdapter. The search listener filters that same list, so
 * filtering has nothing to show until the first emission fills it. The adapter receives the
 * listener field, whose callback forwards the selected code and dismisses the dialog.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding
import app.graphql2.PhoneCountry

class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {
    private var listener: OnCountrySelectedListener? = null

    private var adapter: CountryAdapter? = null

    private var viewModel: SdkAuthViewModel? = null

    /**
     * Unfiltered source list rebuilt by onCountriesLoaded; search results are derived from it
     * rather than replacing it, so clearing the query restores every country.
     */
    private val phoneCodesData: MutableList<PhoneCodeListWrapper> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_country_selector_takeover, container, false)

        // Look up the required child views; a missing one is reported by its resource name.
        var missingId = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (recyclerView != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId)
            if (toolbar != null) {
                return DialogCountrySelectorTakeoverBinding(view as ConstraintLayout, recyclerView, toolbar).apply {
                    recyclerView.setHasFixedSize(true)
                    val currentLocationCountryId = arguments?.getString(ARG_CURRENT_LOCATION_ID)

                    // Assigned before the observer is registered, so onCountriesLoaded hands a
                    // non-null listener to the adapter.
                    listener = OnCountrySelectedListener {
                        handleCountrySelectedWithPhoneCode(it)
                    }

                    activity?.let {
                        // Scoped to the activity, so the same view model instance is shared with
                        // other fragments of that activity.
                        viewModel = ViewModelProvider(it, SdkAuthViewModelFactory(it)).get(SdkAuthViewModel::class.java)
                    }

                    // The fragment is the lifecycle owner, and each emission replaces both the
                    // list and the adapter.
                    viewModel?.countries?.observe(this@CountrySelectorTakeoverDialogFragment) { data ->
                        onCountriesLoaded(recyclerView, currentLocationCountryId, data)
                    }
                    // Called after the observer is attached, so any value it posts to countries is
                    // delivered to onCountriesLoaded.
                    viewModel?.fetchLoginConfig()
                    initToolBar(this)
                }.root
            }
        }
        // Reached only when one of the two lookups returned null; missingId then holds the ID that
        // failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(CountryAdapter.decodeString("") + resourceName)
    }

    fun initToolBar(binding: DialogCountrySelectorTakeoverBinding) {

        binding.toolbar.apply {
            setNavigationOnClickListener { v ->
                onBackClicked(v)
            }


            // Inflating the menu supplies the search item whose action view is configured below;
            // if the item or view is absent, the safe calls skip every setup step.
            inflateMenu(R.menu.toolbar_search_menu)

            val searchItem: MenuItem? = menu?.findItem(R.id.search)

            val searchView = searchItem?.actionView as SearchView?

            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(s: String): Boolean {
                    return false
                }
                override fun onQueryTextChange(text: String?): Boolean {
                    if (!TextUtils.isEmpty(text)) {
                        // Case-insensitive prefix match on the country name, e.g. typing "ind"
                        // keeps "India" and "Indonesia" but not "British Indian Ocean Territory".
                        val result = phoneCodesData.filter { it.phoneCode.name.startsWith(text!!, ignoreCase = true) }
                        adapter?.swapData(result)
                    } else {
                        // A null or empty query shows the full list again.
                        adapter?.swapData(phoneCodesData)
                    }
                    // Returning false leaves the event to the default SearchView handling.
                    return false
                }

            })
            searchView?.queryHint = getString(R.string.search)

            // Expanding the view and requesting focus opens the search field as soon as the dialog
            // appears.
            searchView?.isIconified = false

            searchView?.requestFocusFromTouch()

            searchView?.setOnCloseListener {
                // Returning true consumes the close event, so SearchView skips its default
                // clearing and only the menu item collapses.
                searchItem?.collapseActionView()

                true
            }
        }

    }

    /**
     * Stretches the dialog window to full width and height; this runs in onStart because the
     * dialog's window exists by then.
     */
    override fun onStart() {
        super.onStart()

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.setLayout(width, height)
    }

    /**
     * Keeps only entries that have a code, a dial prefix and a name value, and flags the entry
     * whose code matches currentLocationId ignoring case, e.g. "us" matches "US". A null list
     * throws on the !! below.
     */
    private fun onCountriesLoaded(recyclerView: RecyclerView, currentLocationId: String?, phoneCodes: List<PhoneCountry>?) {
        phoneCodesData.clear()
        phoneCodes!!.map { phoneCode ->
            val id = phoneCode.code
            val code = phoneCode.phoneCodePrefix
            val name = phoneCode.name?.value
            if (id != null && code != null && name != null) {
                phoneCodesData.add(PhoneCodeListWrapper(PhoneCode(id, code, name), phoneCode.code.equals(currentLocationId, ignoreCase = true)))
            }
        }
        // A new adapter replaces the previous one on every load, so the full list is shown even if
        // a query is still typed.
        adapter = CountryAdapter(listener, phoneCodesData)
        recyclerView.adapter = adapter
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun handleCountrySelectedWithPhoneCode(phoneCode: PhoneCode) {
        Log.debug(TAG, "${CountryAdapter.decodeString("")}$phoneCode")
        // Hands the selection to the shared view model, then closes the dialog.
        viewModel?.handleCountryCodeSelected(phoneCode)
        dismiss()
    }

    companion object {
        @JvmField
        val TAG: String = CountryAdapter.decodeString("")

        @JvmField
        val ARG_CURRENT_LOCATION_ID: String = CountryAdapter.decodeString("")

        @JvmStatic
        fun newInstance(currentLocationCountryId: String? = null): CountrySelectorTakeoverDialogFragment {
            val fragment = CountrySelectorTakeoverDialogFragment()

            // Together with the size set in onStart, STYLE_NO_FRAME makes the dialog a full-screen
            // takeover.
            fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog)

            // Read back in onCreateView to flag the matching country; when no id is given, null is
            // stored and no country is flagged.
            fragment.arguments = Bundle().apply {
                putString(ARG_CURRENT_LOCATION_ID, currentLocationCountryId)
            }

            return fragment
        }
    }


    /**
     * A functional interface, so the fragment can supply its callback as a lambda.
     */
    fun interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }

}
