/*
 * A one-shot completion flag that one thread blocks on until another marks it done or failed.
 * Whichever of setDone, setFailure or cancel comes first wins, and later calls return false.
 */
package com.fennonor.pokertv.hand;

public class BlockingResult {
  /**
   * Sentinel failure stored by cancel, so isSucceeded reports false for a cancelled result.
   */
  private static final Throwable CANCELLED = new Throwable();
  private boolean done;
  private Throwable failure;
  /**
   * Counts the threads inside wait, so the setters call notifyAll only when someone is waiting.
   */
  private int waiters;
  private boolean cancelled = false;

  private static volatile boolean enabled = true;

  @SuppressWarnings("EmptyMethod")
  private void onWait() {
  }

  public synchronized boolean isSucceeded() {
    return (this.done) && (this.failure == null);
  }

  public boolean setFailure(Throwable cause) {
    synchronized (this) {
      if (this.done) {
        return false;
      }
      this.failure = cause;
      this.done = true;
      if (this.waiters > 0) {
        notifyAll();
      }
    }
    return true;
  }

  /**
   * Loops instead of waiting once, so a spurious wakeup rechecks done. An interrupt is remembered
   * and re-raised after the lock is released, so await never returns early because of one.
   */
  public BlockingResult await() {
    boolean interrupted = false;
    synchronized (this) {
      while (true) {
        if (this.done) {
          break;
        }
        onWait();
        this.waiters += 1;
        try {
          wait();
        } catch (InterruptedException e) {
          interrupted = true;
        } finally {
          this.waiters -= 1;
        }
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }

    return this;
  }

  public boolean setDone() {
    synchronized (this) {
      if (this.done) {
        return false;
      }
      this.done = true;
      if (this.waiters > 0) {
        notifyAll();
      }
    }
    return true;
  }

  public void cancel() {
    setFailure(CANCELLED);
  }
}
