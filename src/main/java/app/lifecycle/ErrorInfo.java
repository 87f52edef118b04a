package app.lifecycle;

import com.netflix.mediaclient.android.app.Status;

/**
 * A status of the readable layer, as its DRM and sign-in steps hand it around.
 */
public interface ErrorInfo extends Status {
}
