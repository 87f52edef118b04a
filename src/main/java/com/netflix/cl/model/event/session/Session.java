package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;

import org.json.JSONObject;

/**
 * An event that spans time: the Logger starts it, gives it an id and ends it with a SessionEnded.
 */
public abstract class Session extends Event {

    protected Session() {
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
