// Stand-in for Windows SWT's Composite: no native widget, only SWT's rule that a widget is touched on
// its display's thread alone.
package org.eclipse.swt.widgets;

public class Composite {
  private final Display display;
  private boolean disposed;

  Composite(Display display) {
    this.display = display;
    checkWidget();
  }

  public Composite(Composite parent, int style) {
    this(parent.display);
  }

  /**
   * Unlike SWT, which throws SWTException also for a disposed widget, this checks only the thread
   * and throws IllegalStateException.
   */
  protected void checkWidget() {
    if (Display.getCurrent() != display) {
      throw new IllegalStateException("Invalid thread access");
    }
  }

  public void setLayout(Layout layout) {
    checkWidget();
  }

  public void layout() {
    checkWidget();
  }

  public boolean isDisposed() {
    return disposed;
  }

  public void dispose() {
    checkWidget();
    disposed = true;
  }
}
