package com.netflix.mediaclient.service.error;

/**
 * What a one-button alert shows: title, message, the button's label and what it runs, and what
 * the escape key runs.
 */
public class AlertDialogDescriptor {
    public String title;
    public String message;
    public String posButtonLabel;
    public Runnable posButtonHandler;
    public Runnable escKeyHandler;

    public AlertDialogDescriptor(String title, String message, String posButtonLabel, Runnable posButtonHandler) {
        this.title = title;
        this.message = message;
        this.posButtonLabel = posButtonLabel;
        this.posButtonHandler = posButtonHandler;
    }
}
