package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the game handle screen: the current profile, the handle checks and saves, the
 * suggested handle and its tooltip. Length limits and the allowed pattern come from the
 * profile's handle configuration.
 */
class IdentityViewModel(private val repository: IdentityRepository) : ViewModel() {
    sealed class Event {
        data class HandleAvailabilityResult(val status: CheckHandleAvailabilityRequest.Result?) : Event()
        data class SetHandleResult(val status: SetHandleRequest.Result?) : Event()
    }

    enum class SuggestHandleState { ENABLED, DISABLED, NOT_AVAILABLE }

    enum class HandleCheckError { NOT_AVAILABLE, HIDE_ERROR, INVALID_CHAR, MAX_COUNT_EXCEEDED, TOO_SHORT_COUNT }

    val uiEvents: LiveData<Event> = SingleLiveEvent()
    val profile: LiveData<UserProfile?> = MutableLiveData()
    val suggestedHandle: LiveData<String?> = MutableLiveData()
    val showSuggestHandleTooltip: LiveData<Boolean> = MutableLiveData()
    val suggestHandleState: LiveData<SuggestHandleState> = MutableLiveData(SuggestHandleState.NOT_AVAILABLE)

    val minLength: Int
        get() = profile.value?.handleConfiguration?.minLength ?: DEFAULT_MIN_LENGTH
    val maxLength: Int
        get() = profile.value?.handleConfiguration?.maxLength ?: DEFAULT_MAX_LENGTH
    val regex: Regex
        get() = profile.value?.handleConfiguration?.pattern?.let { Regex(it) } ?: Regex(".*")

    private var suggestHandleJob: Job? = null
    private var handleAvailabilityJob: Job? = null
    private var validateInputSession: ValidateInput? = null
    private var editTextFieldForStateRestore: String? = null

    fun fetchProfilesList() {
        repository.getProfilesList { _, _, currentProfile ->
            (profile as MutableLiveData).postValue(currentProfile)
        }
    }

    fun suggestHandle(userInitiated: Boolean, isCreatingHandle: Boolean) {
        suggestHandleJob?.cancel()
        (suggestHandleState as MutableLiveData).value = SuggestHandleState.DISABLED
        suggestHandleJob = viewModelScope.launch {
            val result = if (userInitiated) repository.fetchSuggestedHandle() else repository.usePrefetchedSuggestedHandle()
            val handle = result.handle
            if (handle != null) {
                (suggestedHandle as MutableLiveData).value = handle
                suggestHandleState.value = SuggestHandleState.ENABLED
                if (isCreatingHandle && !userInitiated && repository.shouldShowSuggestHandleTooltip()) {
                    (showSuggestHandleTooltip as MutableLiveData).value = true
                }
            } else {
                suggestHandleState.value = if (userInitiated) SuggestHandleState.ENABLED else SuggestHandleState.NOT_AVAILABLE
            }
        }
    }

    fun enableSuggestHandle() {
        (suggestHandleState as MutableLiveData).value = SuggestHandleState.ENABLED
    }

    fun suggestHandleTooltipShown() {
        (showSuggestHandleTooltip as MutableLiveData).value = false
        repository.suggestHandleTooltipShown()
    }

    fun cancelSuggestHandleJob() {
        suggestHandleJob?.cancel()
        suggestHandleJob = null
    }

    fun cancelHandleAvailabilityCheck() {
        handleAvailabilityJob?.cancel()
        handleAvailabilityJob = null
    }

    fun checkHandleAvailability(handle: String) {
        cancelHandleAvailabilityCheck()
        startValidateInputCLSession()
        handleAvailabilityJob = viewModelScope.launch {
            val result = repository.checkHandleAvailability(handle)
            endValidateInputCLSession(result)
            (uiEvents as MutableLiveData).value = Event.HandleAvailabilityResult(result)
        }
    }

    fun setHandle(handle: String, isCreatingHandle: Boolean) {
        viewModelScope.launch {
            val result = repository.setHandle(handle)
            (uiEvents as MutableLiveData).value = Event.SetHandleResult(result)
        }
    }

    fun startValidateInputCLSession() {
        val session = ValidateInput(AppView.createPublicHandle, null, null, null, null)
        validateInputSession = session
        Logger.startSession(session)
    }

    fun endValidateInputCLSession(result: CheckHandleAvailabilityRequest.Result) {
        val session = validateInputSession ?: return
        validateInputSession = null
        if (result.status.ordinal == 0) {
            Logger.endSession(session, com.netflix.cl.model.event.session.SessionEnded(session))
        } else {
            Logger.endSession(session, ValidateInputRejected(session, result.alert?.message))
        }
    }

    fun createAlertFieldsWithErrorCodeForCL(errorCode: String): AlertFields =
        AlertFields(null, null, errorCode, null, null)

    fun updateEditTextFieldForStateRestore(text: String) {
        editTextFieldForStateRestore = text
    }

    companion object {
        private const val DEFAULT_MIN_LENGTH = 1
        private const val DEFAULT_MAX_LENGTH = 16

        @JvmStatic
        fun kCd(s: String): String = s
    }
}
