// Stand-in for Windows SWT's SWT constants: only the style IEProcess uses.
package org.eclipse.swt;

public class SWT {
  public static final int NONE = 0;
}
