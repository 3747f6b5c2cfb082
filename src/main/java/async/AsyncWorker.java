/*
 * Runs a BackgroundJob and sends finished results back to the main thread. The constructor wraps
 * this worker in a WorkerFuture built on a WorkerCallable. When that future completes, it calls
 * postResult, which queues a ResultPoster on one main-looper Handler held in a static field shared
 * by every instance. run only invokes the job's runJob.
 */
package async;

import android.os.Handler;
import android.os.Looper;

import app.async.WorkerCallable;
import app.dispatch.BackgroundJob;
import app.poster.ResultPoster;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncWorker implements Runnable {
   public final BackgroundJob task;
   /**
    * Starts at 1 and is not changed anywhere in this class; volatile makes writes from other
    * threads visible.
    */
   public volatile int state;
   public static Handler mainHandler;
   public final AtomicBoolean started;
   /**
    * Read by WorkerFuture.done: while this is true, no result is posted.
    */
   public final AtomicBoolean cancelled;
   public final WorkerFuture future;

   public AsyncWorker(final BackgroundJob task) {
      this.task = task;
      this.state = 1;
      this.started = new AtomicBoolean();
      this.cancelled = new AtomicBoolean();
      this.future = new WorkerFuture(this, new WorkerCallable(2, this));
   }

   public final void postResult(final Object result) {
      getMainHandler().post(new ResultPoster(this, result, 26, false));
   }

   // Lazily creates the shared handler bound to the main looper.
   private static Handler getMainHandler() {
      // Locking on the class makes concurrent first calls create only one Handler.
      synchronized(AsyncWorker.class) {
         if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
         }

         return mainHandler;
      }
   }

   public final void run() {
      this.task.runJob();
   }
}
