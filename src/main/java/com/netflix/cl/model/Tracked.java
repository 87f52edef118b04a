package com.netflix.cl.model;

/**
 * An event that carries tracking information.
 */
public interface Tracked {
    TrackingInfo trackingInfo();
}
