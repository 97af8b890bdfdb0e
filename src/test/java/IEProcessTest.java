/*
 * Runs IEProcess in a child JVM with the window handle 7 and drives it through its stdin, checking
 * what it prints. Size and url lines act on the window, other lines print nothing, and dispose or
 * end of input ends the process. A process left idle also exits on its own.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class IEProcessTest {
  // Starts IEProcess as its host does, on the stand-in SWT.
  private Process start() throws Exception {
    String java = System.getProperty("java.home") + "/bin/java";
    return new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "IEProcess", "7").start();
  }

  @Test
  public void commandsDriveTheWindowUntilDispose() throws Exception {
    Process process = start();
    OutputStream in = process.getOutputStream();
    // "hello" is no command, so the expected output has no line for it.
    in.write("size:640 480\nurl:http://localhost/a\nhello\nsize:800 600\nurl:http://localhost/b\ndispose\n".getBytes());
    in.flush();
    assertTrue(process.waitFor(10, TimeUnit.SECONDS));
    assertEquals("window 7: open\nwindow 7: size 640 480\nbrowser: http://localhost/a\n"
        + "window 7: size 800 600\nbrowser: http://localhost/b\nwindow 7: dispose\n",
        new String(process.getInputStream().readAllBytes()));
  }

  @Test
  public void endOfInputDisposes() throws Exception {
    Process process = start();
    process.getOutputStream().close();
    assertTrue(process.waitFor(10, TimeUnit.SECONDS));
  }

  @Test
  public void anyLineRestartsTheIdleWait() throws Exception {
    long start = System.currentTimeMillis();
    Process process = start();
    Thread.sleep(10000);
    OutputStream in = process.getOutputStream();
    in.write("hello\n".getBytes());
    in.flush();
    // This waits until 21 s after the start. The process can only still be alive then if the hello
    // sent at about 10 s restarted the idle wait. It must still exit by 35 s.
    Thread.sleep(start + 21000 - System.currentTimeMillis());
    assertTrue(process.isAlive());
    assertTrue(process.waitFor(start + 35000 - System.currentTimeMillis(), TimeUnit.MILLISECONDS));
  }
}
