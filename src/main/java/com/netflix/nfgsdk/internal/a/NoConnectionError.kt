/*
 * Builds a content URI from the calling app's package name and inserts a row holding the event
 * name and its JSON payload as a string, logging the attempt at debug level. Exceptions from
 * parsing or the insert are caught and logged, so they are not passed to the caller.
 */
package com.netflix.nfgsdk.internal.a

import android.content.ContentValues
import android.content.Context
import android.net.Uri

import com.netflix.mediaclient.Log

import org.json.JSONObject

import unnamed._u6e8u6e6u6e4

object NoConnectionError {
    fun logEvent(context: Context, eventName: String, eventData: JSONObject?) {
        val decoded37 = _u6e8u6e6u6e4.`_۟ۦۥ`(37)
        val decoded8916 = _u6e8u6e6u6e4.`_۟ۦۥ`(8916)
        try {
            Log.debug(decoded8916, StringBuilder("EventSink logEvent(").append(eventName).append(decoded37).append(eventData).append(')').toString())
            val uri = Uri.parse(StringBuilder("content://").append(context.packageName).append(".provider/eventlog").toString())
            val values = ContentValues()
            values.put("eventName", eventName)
            // A null payload is stored as a null column rather than as text.
            values.put("eventData", eventData?.toString())
            context.contentResolver.insert(uri, values)
        } catch (e: Exception) {
            Log.debug(decoded8916, StringBuilder("EventSink logEvent(").append(eventName).append(decoded37).append(eventData).append(") failed with ").append(e).toString())
        }
    }
}
