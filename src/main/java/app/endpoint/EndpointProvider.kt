package app.endpoint

/** Builds the addresses of the server endpoints. */
interface EndpointProvider
