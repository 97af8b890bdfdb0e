// Stand-in for Windows SWT's Shell: prints what is done to the native window instead of doing it.
package org.eclipse.swt.widgets;

public class Shell extends Composite {
  private final long handle;

  Shell(Display display, long handle) {
    super(display);
    this.handle = handle;
  }

  public static Shell win32_new(Display display, long handle) {
    return new Shell(display, handle);
  }

  public void open() {
    print("open");
  }

  public void setSize(int width, int height) {
    print("size " + width + " " + height);
  }

  /**
   * Unlike SWT, which ignores a second dispose, this prints again.
   */
  public void dispose() {
    print("dispose");
    super.dispose();
  }

  private void print(String what) {
    checkWidget();
    System.out.println("window " + handle + ": " + what);
  }
}
