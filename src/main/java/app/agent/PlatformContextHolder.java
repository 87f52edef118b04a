/*
 * Keeps one PlatformClientContext in a static field so that any code in the process can read or
 * replace it, and logs the value on each get and set. Nothing sets it at load, so getContext
 * returns null until setContext has been called.
 */
package app.agent;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.PlatformClientContext;

public abstract class PlatformContextHolder {
    /**
     * Being public, direct writes to this field bypass the logging in setContext.
     */
    public static PlatformClientContext context;

    public static PlatformClientContext getContext(){
        PlatformClientContext platformContext = context;

        Object[] args = new Object[]{
                platformContext,
        };
        Log.debugFormat(PlatformContextHolder.logTag, PlatformContextHolder.getMessage, args);
        return context;
    }

    public static void setContext(PlatformClientContext platformContext){
        Object[] args = new Object[]{
                platformContext,
        };
        Log.debugFormat(PlatformContextHolder.logTag, PlatformContextHolder.setMessage, args);
        context = platformContext;
    }

    static String setMessage, getMessage, logTag;
    public static void initStrings(boolean b){
        if (b){
            PlatformContextHolder.initStrings(false);
        }
        PlatformContextHolder.setMessage = AgentStrings.decode("");
        PlatformContextHolder.getMessage = AgentStrings.decode("");
        PlatformContextHolder.logTag = AgentStrings.decode("");
    }
    static {
        PlatformContextHolder.initStrings(!true);
    }
}
