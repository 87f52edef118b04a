package com.netflix.cl.model;

/**
 * Marks sessions and contexts of which only one of a kind is active at a time.
 */
public interface Exclusive {
}
