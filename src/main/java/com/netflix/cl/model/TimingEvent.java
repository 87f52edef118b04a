/*
 * Turns a timing trace event into JSON: its arguments, duration, category, name, phase, event type
 * and timestamp. Keys are decoded into static fields when the class loads. toJSONObject adds each
 * field to the base-class JSON under its key through the same helper. Nested values such as args
 * are passed as objects rather than converted here.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Timing event.
 * </p>
 */
public class TimingEvent extends Data {

    private TimingEventArgs args;
    private Long dur;
    private NetflixTraceCategory cat;
    /**
     * Typed as Object, so any value the helper accepts can serve as the name.
     */
    private Object name;
    private TraceEventFormatTypeX ph;
    private NetflixTraceEventTypeTiming eventType;
    private Long ts;

    static String argsKey;
    static String durKey;
    static String catKey;
    static String nameKey;
    static String phKey;
    static String eventTypeKey;
    static String tsKey;

    static {
        initKeys(false);
    }

    /**
     * Constructor.
     */
    public TimingEvent(TimingEventArgs args, Long dur, NetflixTraceCategory cat,
                       Object name, TraceEventFormatTypeX ph, NetflixTraceEventTypeTiming eventType,
                       Long ts) {
        this.args = args;
        this.dur = dur;
        this.cat = cat;
        this.name = name;
        this.ph = ph;
        this.eventType = eventType;
        this.ts = ts;
    }

    /**
     * Decodes the JSON keys used by {@link #toJSONObject()}.
     */
    public static void initKeys(boolean reset) {
        // With reset true, the nested call assigns all seven keys and the lines below then assign
        // them a second time.
        if (reset) {
            initKeys(false);
        }

        // Obfuscated keys
        eventTypeKey = LoggingSource.decode("");
        durKey = LoggingSource.decode("");
        phKey = LoggingSource.decode("");
        catKey = LoggingSource.decode("");
        tsKey = LoggingSource.decode("");
        argsKey = LoggingSource.decode("");
        nameKey = LoggingSource.decode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject ret = super.toJSONObject();
        // args goes in as a TimingEventArgs object, so how it is rendered is left to the helper.
        ExtCLUtils.addObjectToJson(ret, argsKey, args);
        ExtCLUtils.addObjectToJson(ret, durKey, dur);
        ExtCLUtils.addObjectToJson(ret, catKey, cat);
        ExtCLUtils.addObjectToJson(ret, nameKey, name);
        ExtCLUtils.addObjectToJson(ret, phKey, ph);
        ExtCLUtils.addObjectToJson(ret, eventTypeKey, eventType);
        ExtCLUtils.addObjectToJson(ret, tsKey, ts);
        return ret;
    }
}
