package com.netflix.cl.model.envelope;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.model.event.Event;
import com.netflix.cl.util.ExtCLUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A batch of events with the contexts that were active when they were logged.
 */
public class LoggingEnvelope implements JsonSerializer {
    private final List<Event> events;
    private final List<CLContext> contexts;

    public LoggingEnvelope(List<? extends Event> events, List<? extends CLContext> contexts) {
        this.events = new ArrayList<>(events);
        this.contexts = new ArrayList<>(contexts);
    }

    public int getNumberOfEvents() {
        return events.size();
    }

    public List<Event> getEvents() {
        return events;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        ExtCLUtils.addObjectToJson(json, "contexts", contexts.toArray());
        ExtCLUtils.addObjectToJson(json, "events", events.toArray());
        return json;
    }
}
