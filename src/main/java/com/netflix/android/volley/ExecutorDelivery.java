package com.netflix.android.volley;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Delivers responses and errors on the thread of the given handler. */
public class ExecutorDelivery implements ResponseDelivery {
  private final Executor responsePoster;

  public ExecutorDelivery(final Handler handler) {
    responsePoster = new Executor() {
      @Override
      public void execute(Runnable command) {
        handler.post(command);
      }
    };
  }

  @Override
  public void postResponse(Request<?> request, Response<?> response) {
    postResponse(request, response, null);
  }

  @Override
  public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
    request.markDelivered();
    responsePoster.execute(new DeliveryRunnable(request, response, runnable));
  }

  @Override
  public void postError(Request<?> request, VolleyError error) {
    responsePoster.execute(new DeliveryRunnable(request, Response.error(error), null));
  }

  private static class DeliveryRunnable implements Runnable {
    private final Request request;
    private final Response response;
    private final Runnable runnable;

    DeliveryRunnable(Request request, Response response, Runnable runnable) {
      this.request = request;
      this.response = response;
      this.runnable = runnable;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
      if (request.isCanceled()) {
        request.finish("canceled-at-delivery");
        return;
      }
      if (response.isSuccess()) {
        request.deliverResponse(response.result);
      } else {
        request.deliverError(response.error);
      }
      if (response.intermediate) {
        return;
      }
      request.finish("done");
      if (runnable != null) {
        runnable.run();
      }
    }
  }
}
