package com.netflix.cl.model.event.session.command;

import com.netflix.cl.model.event.session.action.Action;

/**
 * A command the user gave, logged as a short session.
 */
public abstract class Command extends Action {

    protected Command() {
    }
}
