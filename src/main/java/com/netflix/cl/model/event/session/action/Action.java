/*
 * Abstract base for session action events; its constructor only tags each instance with one more
 * context type.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.Session;

import unnamed._u6e8u6e6u6e4;

public abstract class Action extends Session {

    protected Action() {
        addContextType(_u6e8u6e6u6e4._۟ۦۥ(6969));
    }
}
