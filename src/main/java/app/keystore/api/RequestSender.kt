package app.keystore.api

/** The MSL session that an MSL request is sent through; the MSL agent hands it to each request. */
interface RequestSender
