/*
 * Marks a player sign-out as a discrete event with no fields of its own. The constructor only adds
 * a context type, and toJSONObject returns the parent's JSON unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed._u6e8u6e6u6e4;

/**
 * Player has signed out.
 */
public class SignedOut extends DiscreteEvent {

    public SignedOut() {
        addContextType(_u6e8u6e6u6e4._۟ۦۥ(6938));
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
