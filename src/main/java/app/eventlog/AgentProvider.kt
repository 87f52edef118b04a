package app.eventlog

/**
 * The agent that runs the client-event upload; the event store finds it among the agents by this type.
 */
interface AgentProvider
