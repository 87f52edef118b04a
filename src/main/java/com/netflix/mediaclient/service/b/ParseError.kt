/*
 * Crash reporter backed by the Backtrace client. NetworkError(context, token) must run first: it
 * stores the token, builds the config, and creates and configures the client. The other methods
 * rely on those lateinit fields, so calling them earlier throws
 * UninitializedPropertyAccessException. The config getter returns the stored value whatever
 * context it is given.
 */
package com.netflix.mediaclient.service.b

import android.content.Context

import backtraceio.library.BacktraceClient
import backtraceio.library.BacktraceCredentials
import backtraceio.library.enums.BacktraceBreadcrumbType
import backtraceio.library.models.BacktraceExceptionHandler
import backtraceio.library.models.database.BacktraceDatabaseSettings

import com.netflix.android.api.common.CrashReporterConfig
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.b.AuthFailureError

import java.util.EnumSet
import java.util.UUID

object ParseError : JSONException {

    override fun JSONException(context: Context) {
        val deviceModel = AuthFailureError.NoConnectionError(context)
        // This reads token, so it only works after token is set; NetworkError assigns token just
        // before calling here.
        config = CrashReporterConfig(token, deviceModel)
    }

    override fun NetworkError(context: Context, submissionToken: String) {
        val appContext = context.applicationContext
        token = submissionToken
        JSONException(appContext)

        with(BacktraceCredentials("https://crash-reports.example", token)) {
            val dbSettings = BacktraceDatabaseSettings("${context.cacheDir.absolutePath}/backtrace_breadcrumbs.db")
            com.netflix.mediaclient.util.reinitForVppa.NetworkError()
            val uuid = UUID.nameUUIDFromBytes("".toByteArray())
            backtraceClient = BacktraceClient(
                appContext, this, dbSettings,
                mapOf("symbolication_id" to uuid)
            ).apply {
                enableProguard()
            }
            // Installs the client as the uncaught-exception handler, so crashes are reported
            // without explicit send calls.
            BacktraceExceptionHandler.enable(backtraceClient)

            backtraceClient.enableAnr()
            backtraceClient.enableNativeIntegration()
            // Only MANUAL breadcrumbs are collected, so the trail holds just the entries added
            // through NetworkError(breadcrumb).
            backtraceClient.enableBreadcrumbs(
                context.applicationContext,
                EnumSet.of(
                    BacktraceBreadcrumbType.MANUAL
                )
            )
            Log.debug("BacktraceCrashReporter", "Finished Initializing Backtrace Client")
        }
    }

    override fun NetworkError(breadcrumb: String) {
        backtraceClient.addBreadcrumb(breadcrumb)
    }

    override fun NoConnectionError(context: Context): CrashReporterConfig {
        return config
    }

    override fun NoConnectionError(throwable: Throwable) {
        // A throwable that is not an Exception, such as an OutOfMemoryError, is wrapped as the
        // cause of a new Exception before sending.
        backtraceClient.send(throwable as? Exception ?: Exception(throwable))
    }

    private lateinit var config: CrashReporterConfig

    private lateinit var backtraceClient: BacktraceClient

    private lateinit var token: String
}
