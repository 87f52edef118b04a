package tracking

import app.logging.exclusive.NavigationTracker
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.mediaclient.ui.NetflixActivity

/** Enters the navigation level of [view], shown over [activity]. */
fun NavigationTracker.trackView(activity: NetflixActivity, view: AppView) {
    enterLevel(activity, view, null)
}

/** Leaves [view] back to what [activity] shows. */
fun NavigationTracker.trackViewWithOption(activity: NetflixActivity, view: AppView) {
    startNavigateSession(activity.uiScreen, CommandValue.BackCommand, null)
}
