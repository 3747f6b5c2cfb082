/*
 * Completion hook for an AsyncWorker's computation. When the FutureTask finishes, done reads the
 * outcome and posts it to the main thread through the owner's postResult, unless the owner's
 * cancelled flag is set. A cancelled future posts null under the same check. An interrupted wait
 * is only logged. Failures thrown by the callable are rethrown as RuntimeException with the
 * original cause.
 */
package async;

import android.util.Log;

import app.async.WorkerCallable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WorkerFuture extends FutureTask {
   public final AsyncWorker owner;

   public WorkerFuture(final AsyncWorker owner, final WorkerCallable callable) {
      super(callable);
      this.owner = owner;
   }

   public final void done() {
      AsyncWorker parent = this.owner;
      AtomicBoolean cancel_listener = parent.cancelled;

      try {
         // get does not block here, because FutureTask calls done only after the task has reached
         // a final state.
         Object result = this.get();
         if (!cancel_listener.get()) {
            parent.postResult(result);
         }
         return;
      } catch (InterruptedException e) {
         Log.w("AsyncTask", e);
         return;
      } catch (ExecutionException e) {
         throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
      } catch (CancellationException e) {
         if (!cancel_listener.get()) {
            parent.postResult((Object)null);
         }

         return;
      } catch (Throwable e) {
         throw new RuntimeException("An error occurred while executing doInBackground()", e);
      }
   }
}
