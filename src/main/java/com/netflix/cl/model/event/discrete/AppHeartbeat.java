package com.netflix.cl.model.event.discrete;

/**
 * The app is still in the foreground.
 */
public class AppHeartbeat extends DiscreteEvent {
    public AppHeartbeat() {
        addContextType("AppHeartbeat");
    }
}
