/*
 * Pairs a screen view with its mutable session id and tracking info.
 */
package app.logging.exclusive

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

class NavigationEntry(val view: AppView, var sessionId: Long, val trackingInfo: TrackingInfo?)
