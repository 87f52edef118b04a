/*
 * Passes a decoded tag to BaseLogger; the private constructor bars outside instances.
 */
package app.lifecycle2

import app.logging.BaseLogger

class FallbackLogger private constructor() : BaseLogger(ActivityLifecycleForwarder.decode(""))
