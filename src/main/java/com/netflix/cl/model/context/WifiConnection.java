package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;

/**
 * The device is on Wi-Fi.
 */
public class WifiConnection extends CLContext implements Exclusive {
    public WifiConnection() {
    }
}
