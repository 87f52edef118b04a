package mslagent

/** The MSL session that an MSL request is sent through; the MSL agent hands it to each request. */
interface MslSession
