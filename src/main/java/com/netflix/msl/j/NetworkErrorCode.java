/*
 * Adds more codes to the shared ErrorCode registry when this class initializes. Nothing here runs
 * until the class is first used, so fromName finds these names only after that.
 */
package com.netflix.msl.j;

import unnamed._u6e8u6e6u6e4;

/**
 * Further error codes, registered by name when the class is loaded.
 */
public final class NetworkErrorCode extends ErrorCode {
    /** The one code of this group that is exposed. */
    public static final ErrorCode PRIMARY;

    static {
        new NetworkErrorCode(_u6e8u6e6u6e4._۟ۦۥ(8852));
        new NetworkErrorCode(_u6e8u6e6u6e4._۟ۦۥ(8853));
        new NetworkErrorCode(_u6e8u6e6u6e4._۟ۦۥ(8854));
        new NetworkErrorCode(_u6e8u6e6u6e4._۟ۦۥ(8855));
        // Only this code is kept in a field; the others can be reached only through the registry.
        PRIMARY = new NetworkErrorCode(_u6e8u6e6u6e4._۟ۦۥ(8740));
        new NetworkErrorCode(_u6e8u6e6u6e4._۟ۦۥ(8856));
    }
    
    /**
     * <p>Create a new error code with the specified name.</p>
     * 
     * @param name the error code name.
     */
    private NetworkErrorCode(final String name) {
        super(name);
    }
}
