package app.navigation

import app.logging.exclusive.NavigationTracker
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity

/** Notes in the debug log the screen [activity] shows once its navigation level is left. */
fun trackScreen(activity: NetflixActivity, view: AppView, trackingInfo: TrackingInfo?) {
    Log.debug(NavigationTracker.companion.logTag, "$view $trackingInfo $activity")
}
