/*
 * Maps string keys, event names, action names and ContextType values to new NetflixStatus objects.
 * Each method is a plain lookup with a fallback code for unmatched strings. fromEvent, fromAction
 * and forContextType also attach a message when one is available and then call ParseError(true) on
 * the new status. Every call builds a fresh status, so changes to one returned object never affect
 * another.
 */
package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.nfgsdk.internal.graphql.data.b.ContextType
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent

import unnamed._u6e8u6e6u6e4

internal object Request {
    /**
     * Two keys are recognised; any other key yields Platform$PlatformImpl.
     */
    @JvmStatic
    fun forKey(key: String): NetflixStatus =
        when (key) {
            _u6e8u6e6u6e4.`_۟ۦۥ`(7764) ->
                NetflixStatus(StatusCode.getId)
            _u6e8u6e6u6e4.`_۟ۦۥ`(7765) ->
                NetflixStatus(StatusCode.AppView)
            else ->
                NetflixStatus(StatusCode.`Platform$PlatformImpl`)
        }

    /**
     * Four event names are recognised; everything else falls back to Tracked.
     */
    fun fromEvent(
        event: String,
        message: String?,
    ): NetflixStatus =
        when (event) {
            _u6e8u6e6u6e4.`_۟ۦۥ`(7773) ->
                NetflixStatus(StatusCode.MaturityLevel)
            _u6e8u6e6u6e4.`_۟ۦۥ`(7772) ->
                NetflixStatus(StatusCode.trackingInfo)
            _u6e8u6e6u6e4.`_۟ۦۥ`(7771) ->
                NetflixStatus(StatusCode.LoggingSource)
            _u6e8u6e6u6e4.`_۟ۦۥ`(7770) ->
                NetflixStatus(StatusCode.CLContext)
            else ->
                NetflixStatus(StatusCode.Tracked)
        }.apply {
            // With a null message the status is returned unchanged. For example, an unrecognised
            // event with message "x" yields a Tracked status that carries "x" and has the flag
            // set.
            if (message != null) {
                this.setMessage(message)
                this.setRetryable(true)
            }
        }

    /**
     * A null action matches none of the constants and yields InputKind. Message handling is the
     * same as in fromEvent.
     */
    fun fromAction(
        action: String?,
        message: String?,
    ): NetflixStatus =
        when (action) {
            _u6e8u6e6u6e4.`_۟ۦۥ`(7766) ->
                NetflixStatus(StatusCode.Exclusive)
            _u6e8u6e6u6e4.`_۟ۦۥ`(7767) ->
                NetflixStatus(StatusCode.LoggingSchema)
            _u6e8u6e6u6e4.`_۟ۦۥ`(7768) ->
                NetflixStatus(StatusCode.ErrorDetails)
            else ->
                NetflixStatus(StatusCode.InputKind)
        }.apply {
            if (message != null) {
                this.setMessage(message)
                this.setRetryable(true)
            }
        }

    /**
     * The when has no else branch, so a new ContextType constant stops compilation until it is
     * mapped here.
     */
    @JvmStatic
    fun forContextType(
        contextType: ContextType,
        status: logPriorityEvent.JSONException?,
    ): NetflixStatus =
        when (contextType) {
            ContextType.JSONException ->
                NetflixStatus(StatusCode.logPriorityEvent)
            ContextType.ParseError ->
                NetflixStatus(StatusCode.logEvent)
            ContextType.NoConnectionError ->
                NetflixStatus(StatusCode.dumpEvent)
            ContextType.Request ->
                NetflixStatus(StatusCode.dumpExlusiveSessions)
            ContextType.ServerError ->
                NetflixStatus(StatusCode.reportOnDiscreteEvent)
            ContextType.values ->
                NetflixStatus(StatusCode.startSession)
            ContextType.valueOf ->
                NetflixStatus(StatusCode.handleExclusiveSession)
            ContextType.`Request$ResourceLocationType` ->
                NetflixStatus(StatusCode.cancelSession)
            ContextType.EventSender ->
                NetflixStatus(StatusCode.resetState)
            ContextType.VolleyError ->
                NetflixStatus(StatusCode.endSession)
            ContextType.sendPriority ->
                NetflixStatus(StatusCode.DeepLinkSharedContext)
            ContextType.send ->
                NetflixStatus(StatusCode.valueOf)
            // These three context types share one status code.
            ContextType.AuthFailureError,
            ContextType.Logger,
            ContextType.TimeoutError,
            ->
                NetflixStatus(StatusCode.AddedMultipleContexs)
            ContextType.reinitForVppa ->
                NetflixStatus(StatusCode.EventSender)
        }.apply {
            // A message is attached only when the status object and its NoConnectionError() value
            // are both non-null; otherwise the status keeps no message and the flag is not set.
            if (status != null) {
                status.NoConnectionError()?.let { message ->
                    this.setMessage(message)
                    this.setRetryable(true)
                }
            }
        }
}
