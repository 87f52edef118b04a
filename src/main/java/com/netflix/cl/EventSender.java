package com.netflix.cl;

import com.netflix.cl.model.envelope.LoggingEnvelope;

/**
 * Takes the envelopes of events the Logger hands on and uploads them.
 */
public interface EventSender {

    void send(LoggingEnvelope envelope);

    /**
     * Sends an envelope of priority events at once, to the given destination.
     */
    void sendWithExtra(LoggingEnvelope envelope, String destination);
}
