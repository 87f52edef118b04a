package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.LocaleManager
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.util.l10n.UserLocale
import app.graphql2.PhoneCountry
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * State of the sign-in screen: which flow shows (kept in [support] across recreation), the
 * countries for phone sign-in, and the sign-in request.
 */
class SdkAuthViewModel(
    private val repository: AuthRepository,
    val support: SavedStateHandle
) : ViewModel() {
    enum class AuthFlow { WELCOME, LOGIN, PROFILES_GATE, PRIVACY }

    sealed class Event {
        data class NavigateTo(val destination: AuthFlow) : Event()
        data class ShowError(val destination: AuthFlow, val status: Status?) : Event()
        object FinishWithSuccess : Event()
    }

    val navigateToEvents = SingleLiveEvent<Event>()
    val navigateTo: LiveData<Event> get() = navigateToEvents
    val finished = AtomicBoolean(false)
    val currentCountryCode = MutableLiveData<PhoneCode>()
    val countries = MutableLiveData<List<PhoneCountry>>()

    fun checkAuthStatus() {
        val collector = LoggedInCollector(this)
        viewModelScope.launch {
            repository.loggedInsStatusFlow().collect { loggedIn ->
                if (!loggedIn && support.get<AuthFlow>(LoggedInCollector.authFlowKey) == null) {
                    navigate(AuthFlow.WELCOME)
                }
                collector.emit(loggedIn)
            }
        }
    }

    fun navigate(flow: AuthFlow) {
        support[LoggedInCollector.authFlowKey] = flow
        navigateToEvents.postValue(Event.NavigateTo(flow))
    }

    fun getCurrentAppLocale(context: Context): UserLocale = LocaleManager.getInstance(context).resolveCurrentLocale()

    fun fetchLoginConfig() {
        repository.fetchLoginConfig { _, data ->
            data?.countries?.let { countries.postValue(it) }
        }
    }

    fun handleCountryCodeSelected(phoneCode: PhoneCode) {
        currentCountryCode.value = phoneCode
    }

    fun loginWithPhone(id: String, password: String, recaptchaToken: String?) {
        support[LoggedInCollector.authFlowKey] = AuthFlow.LOGIN
        val country = currentCountryCode.value
        val params = LoginParams(id, password, country?.code, country?.id, false, 0, recaptchaToken, null, null)
        repository.login(params) { status ->
            if (status.isSuccess()) {
                finished.set(true)
                navigateToEvents.postValue(Event.FinishWithSuccess)
            } else {
                navigateToEvents.postValue(Event.ShowError(AuthFlow.LOGIN, status))
            }
        }
    }
}
