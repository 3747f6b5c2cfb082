/*
 * A one-argument callback that runs when a job completes, with two behaviours chosen by mode. In
 * mode 0 it settles the completer held in target from the outcome. A CancellationException cancels
 * the completer's future, another throwable fails it, and a null argument reads the finished state
 * of owner and completes the future with that value. In any other mode it runs the g_2 held in
 * target and closes the channel reached through owner. It then drains that channel, passing the b
 * field of each o0_2 it takes out a failure built from the cause or from a new
 * CancellationException.
 */
package app.coroutine;

import aa.d_2;
import aa.j_2;

import da.v_2;

import ga.g_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import p9.l_2;

import q9.h_2;

import r.i_2;
import r.k_2;

import v0.o0_2;

import y9.a1_2;
import y9.l1_2;
import y9.n0_2;
import y9.n_2;
import y9.w_2;
import y9.z_2;

/**
 * target and owner are typed Object because their meaning depends on mode: mode 0 casts them to
 * i_2 and z_2, and other modes cast them to g_2 and androidx.emoji2.text.z_2.
 */
public final class UpdateCompletion extends h_2 implements l_2 {
          public final int mode;
          public final Object target;
          public final Object owner;

          public UpdateCompletion(Object target, int i, Object obj) {
                    super(1);
                    this.mode = i;
                    this.target = target;
                    this.owner = obj;
          }

          @Override
          public final Object invoke(Object arg) {
                    // Only mode 0 has its own case, so any other value, not just 1, takes the
                    // draining branch.
                    switch (this.mode) {
                              case 0: {
                                        // Passes the finished job's outcome on to the completer
                                        Throwable cause = (Throwable) arg;
                                        i_2 completer = (i_2) this.target;
                                        // All three outcomes set the completer's d flag first.
                                        // They clear a, b and c only when the call on b.p returns
                                        // true, so a future that refuses the result keeps those
                                        // references.
                                        if (cause != null) {
                                                  if (cause instanceof CancellationException) {
                                                            completer.d = true;
                                                            k_2 future = completer.b;
                                                            // b may already be null, in which case only d is
                                                            // set.
                                                            if (future != null && future.p.cancel(true)) {
                                                                      completer.a = null;
                                                                      completer.b = null;
                                                                      completer.c = null;
                                                            }
                                                  } else {
                                                            completer.d = true;
                                                            k_2 future = completer.b;
                                                            if (future != null && future.p.k(cause)) {
                                                                      completer.a = null;
                                                                      completer.b = null;
                                                                      completer.c = null;
                                                            }
                                                  }
                                        } else {
                                                  // With a null cause the job must already be
                                                  // finished. An n0_2 state is reported as an error,
                                                  // and an n_2 state carries the failure in its a
                                                  // field, which is rethrown.
                                                  Object state = ((z_2) owner).A();
                                                  if (state instanceof n0_2) {
                                                            throw new IllegalStateException("This job has not completed yet");
                                                  }
                                                  if (state instanceof n_2) {
                                                            // rethrows the stored cause without declaring it
                                                            throw rethrow(((n_2) state).a);
                                                  }
                                                  // w_2.m turns the remaining state into the value
                                                  // handed to b.p.j.
                                                  Object value = w_2.m(state);
                                                  completer.d = true;
                                                  k_2 future = completer.b;
                                                  if (future != null && future.p.j(value)) {
                                                            completer.a = null;
                                                            completer.b = null;
                                                            completer.c = null;
                                                  }
                                        }
                                        return e9.i_2.a;
                              }
                              default: {
                                        // Closes the queue, then fails the ack of every message still in it
                                        Throwable cause = (Throwable) arg;
                                        ((g_2) this.target).invoke(cause);
                                        // The channel is read from owner's r field, and h(cause,
                                        // false) is applied to it before any element is taken out.
                                        aa.b_2 channel = (aa.b_2) ((androidx.emoji2.text.z_2) owner).r;
                                        channel.h(cause, false);
                                        e9.i_2 delivered;
                                        e9.i_2 unit;
                                        // Each pass tries to take one element. The loop repeats
                                        // while a pass obtained one and ends on the first pass
                                        // that finds none.
                                        do {
                                                  AtomicLongFieldUpdater receivers = aa.b_2.q;
                                                  // Both counters are static AtomicLongFieldUpdater
                                                  // fields on aa.b_2, so these reads see the live
                                                  // shared values of this channel.
                                                  long received = receivers.get(channel);
                                                  AtomicLongFieldUpdater senders = aa.b_2.p;
                                                  long sent = senders.get(channel);
                                                  Object result;
                                                  receive: {
                                                            // When s(true, sent) holds, result becomes an aa.g_2
                                                            // built from n() and no cell is read.
                                                            if (channel.s(true, sent)) {
                                                                      Throwable closeCause = channel.n();
                                                                      result = new aa.g_2(closeCause);
                                                            } else {
                                                                      aa.h_2 failed = aa.i_2.a;
                                                                      // The mask keeps only the low 60 bits of the sender
                                                                      // counter, so the top four bits never count as sent
                                                                      // elements. With received 3 and a masked count of 5,
                                                                      // cells remain to read. With equal counts the pass
                                                                      // goes straight to failed.
                                                                      if (received < (sent & 0xfffffffffffffffL)) {
                                                                                v_2 waiter = d_2.k;
                                                                                j_2 segment = (j_2) aa.b_2.u.get(channel);
                                                                                while (true) {
                                                                                          // Inside the loop s is re-checked against a fresh
                                                                                          // sender count on every try, because the counter can
                                                                                          // move between attempts.
                                                                                          if (channel.s(true, senders.get(channel))) {
                                                                                                    Throwable closeCause = channel.n();
                                                                                                    result = new aa.g_2(closeCause);
                                                                                                    break receive;
                                                                                          }
                                                                                          // getAndIncrement claims the next index and advances
                                                                                          // the receiver counter even when that cell later
                                                                                          // turns out to hold nothing.
                                                                                          long index = receivers.getAndIncrement(channel);
                                                                                          long segmentSize = d_2.b;
                                                                                          // The index splits into a segment number and a cell.
                                                                                          // With a segment size of 32, index 70 gives segment
                                                                                          // 2 and cell 6.
                                                                                          long segmentId = index / segmentSize;
                                                                                          int cell = (int) (index % segmentSize);
                                                                                          // When the cached segment has another id, m looks
                                                                                          // the right one up. A null reply restarts the loop,
                                                                                          // which claims a new index.
                                                                                          if (segment.q != segmentId) {
                                                                                                    j_2 found = channel.m(segmentId, segment);
                                                                                                    if (found == null) {
                                                                                                              continue;
                                                                                                    }
                                                                                                    segment = found;
                                                                                          }
                                                                                          // A returns either an element or one of the
                                                                                          // sentinels d_2.m, d_2.o and d_2.n, which are tested
                                                                                          // below.
                                                                                          result = channel.A(segment, cell, index, waiter);
                                                                                          // On d_2.m the waiter, if it is an l1_2, gets the
                                                                                          // segment and cell, then C(index) and h() run. The
                                                                                          // break leaves the while loop, after which result is
                                                                                          // overwritten with failed.
                                                                                          if (result == d_2.m) {
                                                                                                    l1_2 suspended;
                                                                                                    if ((Object) waiter instanceof l1_2) {
                                                                                                              suspended = (l1_2) (Object) waiter;
                                                                                                    } else {
                                                                                                              suspended = null;
                                                                                                    }
                                                                                                    if (suspended != null) {
                                                                                                              suspended.a(segment, cell);
                                                                                                    }
                                                                                                    channel.C(index);
                                                                                                    segment.h();
                                                                                                    break;
                                                                                          }
                                                                                          // On d_2.o the index is abandoned and a new one is
                                                                                          // claimed, and a() runs on the segment only when
                                                                                          // index is below q().
                                                                                          if (result == d_2.o) {
                                                                                                    if (index < channel.q()) {
                                                                                                              segment.a();
                                                                                                    }
                                                                                                    continue;
                                                                                          }
                                                                                          if (result == d_2.n) {
                                                                                                    throw new IllegalStateException("unexpected");
                                                                                          }
                                                                                          // Any other value is a received element. a() runs on
                                                                                          // the segment, and the labelled break keeps result
                                                                                          // as that element.
                                                                                          segment.a();
                                                                                          break receive;
                                                                                }
                                                                      }
                                                                      result = failed;
                                                            }
                                                  }
                                                  // Results that are aa.h_2 become null, so only a
                                                  // real element leads to an ack.
                                                  boolean isFailure = result instanceof aa.h_2;
                                                  delivered = null;
                                                  if (isFailure) {
                                                            result = null;
                                                  }
                                                  unit = e9.i_2.a;
                                                  if (result != null) {
                                                            a1_2 ack = ((o0_2) result).b;
                                                            // A null cause is replaced by a new
                                                            // CancellationException, so the ack always receives
                                                            // a non-null reason.
                                                            Throwable reason = cause == null
                                                                                ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                                                                : cause;
                                                            // G receives an n_2 holding the reason, with false
                                                            // as its second argument. Setting delivered then
                                                            // makes the loop try the next element.
                                                            ack.G(new n_2(reason, false));
                                                            delivered = unit;
                                                  }
                                        } while (delivered != null);
                                        // Both branches return the same static e9.i_2.a.
                                        return unit;
                              }
                    }
          }

          /**
           * The unchecked cast to T is erased, so the throwable leaves unchanged even when it is
           * checked. The RuntimeException return type lets callers write throw rethrow(...), so
           * the compiler treats that branch as ending.
           */
          @SuppressWarnings("unchecked")
          private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
          }
}
