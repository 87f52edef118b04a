package app.request

/** The body of an MSL request, as a request builds it from its parameters. */
interface RequestPayload
