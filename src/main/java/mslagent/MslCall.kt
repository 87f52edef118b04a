package mslagent

import mslcall.CacheResponse
import mslcall.MslRequestParams
import java.util.concurrent.Future

/** One MSL request on its way: where it goes and the answer still to come. */
class MslCall {
    var params: MslRequestParams? = null
    var pendingResult: Future<CacheResponse>? = null
}
