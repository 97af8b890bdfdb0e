// Stand-in for Windows SWT's Browser (Internet Explorer): prints the url instead of showing it.
package org.eclipse.swt.browser;

import org.eclipse.swt.widgets.Composite;

public class Browser extends Composite {
  public Browser(Composite parent, int style) {
    super(parent, style);
  }

  public boolean setUrl(String url) {
    checkWidget();
    System.out.println("browser: " + url);
    return true;
  }
}
