package mslcall

import app.context3.MslEnvironment
import java.net.URL

/** Where an MSL request goes and how: the session's environment, the timeout, the address and the headers. */
class MslRequestParams(
    val requestConfig: MslEnvironment,
    val connectionConfig: Int,
    val endpoint: URL,
    val headers: Map<String, String>,
    val endpointType: Any,
    val extras: List<Any>,
)
