package app.context3

/** The key under which the MSL agent is looked up among the agents. */
interface ComponentKey
