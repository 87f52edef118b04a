package callbacks

import android.app.Activity
import com.netflix.mediaclient.service.user.UserAgentCallback

/**
 * The user agent callbacks that screens registered, by the activity that registered them; an
 * activity's callbacks are dropped when it is destroyed.
 */
enum class UserLifecycleObservers {
    instance;

    val callbacksByActivity = HashMap<Activity, HashMap<UserAgentCallback, Boolean>>()
    val callbacks = LinkedHashSet<UserAgentCallback>()
}
