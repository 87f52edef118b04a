package network.dispatch

/** Settings of the request dispatch (the network agent keeps them). */
interface DispatchSettings
