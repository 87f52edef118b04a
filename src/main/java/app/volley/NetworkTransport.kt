package app.volley

import android.content.Context
import app.network.NetworkConfig
import com.netflix.android.volley.toolbox.BasicNetwork

/** The network of the request queue: performs each request over the given stack. */
class NetworkTransport(
    context: Context,
    config: NetworkConfig
) : BasicNetwork(config) {
    val context: Context = context.applicationContext ?: context
}
