/*
 * Builds, without showing, an UpdateDialog.Builder for a one- or two-button alert, from either a
 * descriptor or explicit arguments. A TwoButtonAlertDialogDescriptor gets a negative button; any
 * other descriptor gets only the positive one. When a Handler is given, button and escape-key
 * callbacks are not run in the click; they are posted to that Handler, followed by the optional
 * after runnable. Without a Handler, no callbacks are attached at all. Each built dialog logs its
 * title and message at debug level.
 */
package com.netflix.mediaclient.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.error.AlertDialogDescriptor;
import com.netflix.nfgsdk.R;

public final class AlertDialogFactory {
    /**
     * Format and tag for the debug log in createDialog; set only by initLogStrings.
     */
    static String logMessage;
    static String logTag;

    static {
        initLogStrings(false);
    }

    public static UpdateDialog.Builder createDialog(Context context, Handler handler, AlertDialogDescriptor desc) {
        // Same as the four-argument form with no after runnable.
        return createDialog(context, handler, desc, null);
    }

    public static UpdateDialog.Builder createDialog(Context context, final Handler handler, AlertDialogDescriptor desc, Runnable after) {
        // Only the two-button subtype carries negative-button fields. The escape handler comes
        // from the base descriptor in both branches.
        if (desc instanceof TwoButtonAlertDialogDescriptor) {
            TwoButtonAlertDialogDescriptor twoButtonAlertDialogDescriptor = (TwoButtonAlertDialogDescriptor) desc;
            String title = twoButtonAlertDialogDescriptor.title;
            String message = twoButtonAlertDialogDescriptor.message;
            String posButtonLabel = twoButtonAlertDialogDescriptor.posButtonLabel;
            Runnable posButtonHandler = twoButtonAlertDialogDescriptor.posButtonHandler;
            String negativeButtonLabel = twoButtonAlertDialogDescriptor.negativeButtonLabel;
            Runnable negativeButtonHandler = twoButtonAlertDialogDescriptor.negativeButtonHandler;
            return createDialog(context, title, message, handler, posButtonLabel, posButtonHandler, negativeButtonLabel, negativeButtonHandler, false, after, desc.escKeyHandler);
        }
        // A plain descriptor yields a positive button only.
        return createOneButtonDialog(context, desc.title, desc.message, handler, desc.posButtonLabel, desc.posButtonHandler, after, desc.escKeyHandler);
    }

    public static UpdateDialog.Builder createOneButtonDialog(Context context, String title, String msg, final Handler handler, String okBtnLabel, Runnable okRunnable, Runnable after, Runnable escKeyRunnable) {
        // showOkOnly is true, so the null cancel label and runnable only feed the unused cancel
        // default, and no negative button is added.
        return createDialog(context, title, msg, handler, okBtnLabel, okRunnable, null, null, true, after, escKeyRunnable);
    }

    public static UpdateDialog.Builder createDialog(Context context, String title, String msg, final Handler handler, String okBtnLabel, final Runnable okRunnable, String cancelBtnLabel, final Runnable cancelRunnable, boolean showOkOnly, final Runnable after, final Runnable escKeyRunnable) {
        UpdateDialog.Builder builder = new UpdateDialog.Builder(context);
        // A null title is replaced before it is set; msg is passed through as given.
        builder.setTitle(title == null ? "" : title);
        builder.setMessage(msg);
        // Missing labels fall back to the app's OK string and the platform cancel string. The
        // cancel default is looked up even when only one button is shown.
        if (okBtnLabel == null) {
            okBtnLabel = context.getString(R.string.label_ok);
        }
        if (cancelBtnLabel == null) {
            cancelBtnLabel = context.getString(android.R.string.cancel);
        }
        // Every runnable, including after and the escape handler, is posted through handler, so
        // without it none of them can run.
        if (handler != null) {
            // The escape key is hooked only when both a handler and an escape runnable exist.
            if (escKeyRunnable != null) {
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // 111 is the escape key
                        if (keyCode != 111) {
                            return false;
                        }
                        // the key-down is taken too, but only the key-up runs them
                        if (event.getAction() != KeyEvent.ACTION_UP) {
                            return true;
                        }
                        // Posting runs the callbacks later on the handler's thread. Because
                        // Handler processes posts in order, after runs once escKeyRunnable has
                        // finished.
                        handler.post(escKeyRunnable);
                        if (after != null) {
                            handler.post(after);
                        }
                        return true;
                    }
                });
            }
            // The ok runnable is optional, but after is still posted when it is null.
            builder.setPositiveButton(okBtnLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (okRunnable != null) {
                        handler.post(okRunnable);
                    }
                    if (after != null) {
                        handler.post(after);
                    }
                }
            });
            // The negative button is added only for the two-button form, with the same
            // post-then-after order as the positive button.
            if (!showOkOnly) {
                builder.setNegativeButton(cancelBtnLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelRunnable != null) {
                            handler.post(cancelRunnable);
                        }
                        if (after != null) {
                            handler.post(after);
                        }
                    }
                });
            }
        } else {
            // No handler: the buttons are added with null listeners, so none of the runnables is
            // used.
            builder.setPositiveButton(okBtnLabel, (DialogInterface.OnClickListener) null);
            if (!showOkOnly) {
                builder.setNegativeButton(cancelBtnLabel, (DialogInterface.OnClickListener) null);
            }
        }
        // Logs the raw title, which may still be null here, and the message.
        Object[] logArgs = new Object[2];
        logArgs[0] = title;
        logArgs[1] = msg;
        Log.debugFormat(logTag, logMessage, logArgs);
        return builder;
    }

    /**
     * Adds a negative button label and handler to the base descriptor; createDialog reads these
     * fields directly.
     */
    public static class TwoButtonAlertDialogDescriptor extends AlertDialogDescriptor {
        Runnable negativeButtonHandler;
        String negativeButtonLabel;

        public TwoButtonAlertDialogDescriptor(String title, String message, String posButtonLabel, Runnable posButtonHandler, String negativeButtonLabel, Runnable negativeButtonHandler) {
            super(title, message, posButtonLabel, posButtonHandler);
            this.negativeButtonLabel = negativeButtonLabel;
            this.negativeButtonHandler = negativeButtonHandler;
        }

        public TwoButtonAlertDialogDescriptor(String title, String message, String posButtonLabel, Runnable posButtonHandler, String negativeButtonLabel, Runnable negativeButtonHandler, Runnable escKeyHandler) {
            this(title, message, posButtonLabel, posButtonHandler, negativeButtonLabel, negativeButtonHandler);
            // Sets the base descriptor's escape handler after the shared constructor has run.
            this.escKeyHandler = escKeyHandler;
        }
    }

    /**
     * Same pattern as the other initStrings methods: true makes the assignments run twice, and
     * both fields are always set.
     */
    public static void initLogStrings(boolean currentlyInitializing) {
        if (currentlyInitializing) {
            initLogStrings(false);
        }
        logMessage = RoundedColorDrawable.decodeString("");
        logTag = RoundedColorDrawable.decodeString("");
    }
}
