// Stand-in for Windows SWT's Display: an event loop on the thread that made it, with no native messages.
package org.eclipse.swt.widgets;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalLong;

public class Display {
  private static final ThreadLocal<Display> current = new ThreadLocal<>();
  private final List<Task> tasks = new ArrayList<>();
  private volatile boolean disposed;

  private record Task(long due, Runnable runnable) {
  }

  public Display() {
    current.set(this);
  }

  public static Display getCurrent() {
    return current.get();
  }

  public void asyncExec(Runnable runnable) {
    timerExec(0, runnable);
  }

  /**
   * Unlike SWT, a negative delay still runs, a repeated runnable is queued twice instead of
   * rescheduled, and a disposed display still takes tasks.
   */
  public synchronized void timerExec(int milliseconds, Runnable runnable) {
    tasks.add(new Task(System.currentTimeMillis() + milliseconds, runnable));
    notifyAll();
  }

  public boolean readAndDispatch() {
    Task next;
    synchronized (this) {
      long now = System.currentTimeMillis();
      next = tasks.stream().filter(task -> task.due <= now).findFirst().orElse(null);
      tasks.remove(next);
    }
    if (next == null) {
      return false;
    }
    next.runnable.run();
    return true;
  }

  public synchronized boolean sleep() {
    while (true) {
      long now = System.currentTimeMillis();
      OptionalLong due = tasks.stream().mapToLong(Task::due).min();
      if (due.isPresent() && due.getAsLong() <= now) {
        return true;
      }
      try {
        wait(due.isPresent() ? due.getAsLong() - now : 0);
      } catch (InterruptedException e) {
        return false;
      }
    }
  }

  public boolean isDisposed() {
    return disposed;
  }

  public void dispose() {
    disposed = true;
    current.remove();
  }
}
