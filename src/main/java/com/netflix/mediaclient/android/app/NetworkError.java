/*
 * Hands Runnables to a private BackgroundTaskExecutor. When the ParseError base class calls
 * NetworkError(Object[]) with the task array, the executor runs each task in turn on the current
 * thread.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.Log;

import unnamed._u6e8u6e6u6e4;

public final class NetworkError {
    private final BackgroundTaskExecutor executor = new BackgroundTaskExecutor();

    public final void AuthFailureError(Runnable runnable) {
        // The runnable is wrapped in a one-element array because the base class passes tasks as
        // Object[], which NetworkError casts back to Runnable[].
        this.executor.NetworkError(com.netflix.mediaclient.android.e.ParseError.NetworkError_3,
                new Runnable[]{runnable});
    }

    static class BackgroundTaskExecutor extends com.netflix.mediaclient.android.e.ParseError {
        private BackgroundTaskExecutor() {
        }

        @Override
        public Object NetworkError(Object[] objArr) {
            return runTasks((Runnable[]) objArr);
        }

        protected Void runTasks(Runnable... runnableArr) {
            try {
                for (Runnable runnable : runnableArr) {
                    // The thread name is set for each task and never restored, so the thread keeps
                    // the last task's class name.
                    Thread.currentThread().setName("BackgroundTask-" + runnable.getClass().getSimpleName());
                    runnable.run();
                }
            } catch (Exception e) {
                Object[] objArr = {e};
                Log.debugFormat(_u6e8u6e6u6e4._۟ۦۥ(7322), "Failed to execute BackgroundTask !", objArr);
                if (com.netflix.mediaclient.util.NetworkError.AuthFailureError) {
                    throw new TaskException(e);
                }
            }
            return null;
        }
    }

    static class TaskException extends RuntimeException {
        public TaskException(Throwable th) {
            super(th);
        }
    }
}
