/*
 * Keeps one global registry that maps a name string to an ErrorCode object. Construction fills the
 * registry as a side effect, so every code made by this class or a subclass can later be found by
 * name through fromName. equals, hashCode and toString all rest only on the name.
 */
package com.netflix.msl.j;

import java.util.HashMap;
import java.util.Map;

import unnamed._u6e8u6e6u6e4;

/**
 * A code identified by its name and registered by that name.
 */
public class ErrorCode {
    /** Map of error codes by name. */
    private static Map<String,ErrorCode> registry = new HashMap<String,ErrorCode>();
    
    /**
     * <p>Create a new error code with the specified name and register it.</p>
     * 
     * @param name the error code name.
     */
    protected ErrorCode(final String name) {
        this.name = name;

        // The registry is shared by every subclass, whose static initializers may run on different
        // threads, so writes are serialized on the map. A second code with the same name replaces
        // the first in the map.
        synchronized (registry) {
            registry.put(name, this);
        }
    }

    /**
     * @param name the error code name.
     * @return the error code associated with the specified name or {@code null}
     *         if there is no such error code.
     */
    public static ErrorCode fromName(final String name) {
        return registry.get(name);
    }

    /** Error code used by user ID token server errors. */
    public static final ErrorCode USER_ID_TOKEN;

    static {
        // This code is registered only for lookup by name; no field keeps it.
        new ErrorCode(_u6e8u6e6u6e4._۟ۦۥ(8858));
        USER_ID_TOKEN = new ErrorCode(_u6e8u6e6u6e4._۟ۦۥ(8859));
    }
    
    /**
     * @return the error code name.
     */
    public final String getName() {
        return name;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ErrorCode)) return false;
        final ErrorCode that = (ErrorCode)obj;
        return this.name.equals(that.name);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return name.hashCode();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return name;
    }
    
    /** Error code name. */
    private final String name;
}
