/*
 * Embeds an SWT Browser in an existing native window, whose handle is the first command-line
 * argument, and lets another process steer it through lines on standard input. initAndRun builds
 * the display and shell, starts the listeners, then runs the event loop until the shell is
 * disposed. A daemon thread reads commands and passes them to setSize, setUrl or dispose, which
 * re-post themselves onto the UI thread when called from elsewhere. A repeating timer disposes the
 * shell once no input line has arrived for over 15 seconds.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class IEProcess {
  private Shell shell;
  private Browser browser;
  private Display display;
  /**
   * Volatile because the reader thread writes it while the timer reads it on the UI thread.
   */
  private volatile long lastMessageTime = 0;

  public void initAndRun(int handle) {
    display = new Display();

    // Wraps the native window given by the handle instead of creating a new top-level window.
    shell = Shell.win32_new (display, handle);

    shell.setLayout(new FillLayout());
    browser = new Browser(shell, SWT.NONE);

    shell.open();

    shell.layout();
    // Started only after browser exists, because incoming commands touch both shell and browser.
    listenForChanges();

    while (!shell.isDisposed()) {
      if (!display.readAndDispatch())
        display.sleep();
    }

    browser.dispose();
    display.dispose();
  }

  protected void setSize(final int width, final int height) {
    // Display.getCurrent is null off the UI thread, so the call is queued and re-entered on the UI
    // thread, where this check fails and the size is applied.
    if (Display.getCurrent() == null) {
      if (!display.isDisposed()) {
        display.asyncExec(new Runnable() {
          public void run() {
            setSize(width, height);
          }});
      }
      return;
    }

    if (!shell.isDisposed()) {
      shell.setSize(width, height);
      shell.layout();
    }
  }

  protected void setUrl(final String url) {
    if (Display.getCurrent() == null) {
      if (!display.isDisposed()) {
        display.asyncExec(new Runnable() {
          public void run() {
            setUrl(url);
          }});
      }
      return;
    }

    if (!browser.isDisposed()) {
      browser.setUrl(url);
    }
  }

  protected void dispose() {
    if (Display.getCurrent() == null) {
      if (!display.isDisposed()) {
        display.asyncExec(new Runnable() {
          public void run() {
            dispose();
          }});
      }
      return;
    }

    if (!shell.isDisposed()) {
      shell.dispose();
    }
  }

  protected void listenForChanges() {
    lastMessageTime = System.currentTimeMillis();
    // Every 5 seconds, dispose if no message arrived in the last 15 seconds.
    display.timerExec(5000, new Runnable() {

      @Override
      public void run() {
        // With a last line at 0 s, the checks at 5, 10 and 15 s reschedule, and the check at 20 s
        // disposes.
        if ((System.currentTimeMillis() - lastMessageTime) > 15000) {
          dispose();
        }
        else {
          display.timerExec(5000, this);
        }
      }});

    // Reads commands from standard input: "size:<w> <h>", "url:<url>", "dispose".
    Runnable listener = new Runnable() {
      public void run() {
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));

        while (true) {
          try {
            String line = reader.readLine();
            // A null line means standard input was closed.
            if (line == null) {
              dispose();
              break;
            }

            // Any line, even an unrecognized one, counts as a keep-alive for the idle timer.
            lastMessageTime = System.currentTimeMillis();

            if (line.startsWith("size:")) {
              line = line.substring("size:".length());
              // A single space splits "size:800 600" into width 800 and height 600.
              final String[] args = line.split(" ");
              final int newWidth = Integer.parseInt(args[0]);
              final int newHeight = Integer.parseInt(args[1]);

              setSize(newWidth, newHeight);
            }
            else if (line.startsWith("url:")) {
              line = line.substring("url:".length());

              setUrl(line);
            }
            else if (line.startsWith("dispose")) {
              dispose();
              break;
            }
          } catch (IOException e) {
            // ignored; keep reading
          }
        }
      }
    };

    Thread listenerThread = new Thread(listener);
    // Daemon, so a thread blocked in readLine does not keep the JVM running after the event loop
    // ends.
    listenerThread.setDaemon(true);
    listenerThread.setName("Change Listener");
    listenerThread.start();
  }

  public static void main(String[] args) {
    int handle = Integer.parseInt(args[0]);

    IEProcess process = new IEProcess();

    process.initAndRun(handle);
  }
}
