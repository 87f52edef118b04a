package com.netflix.cl.model.context;

/**
 * Performance traces are being collected.
 */
public class PerformanceTrace extends CLContext {
    public PerformanceTrace() {
    }
}
