// Stand-in for Windows SWT's SWT constants, so that IEProcess runs on Linux: only the style it uses.
package org.eclipse.swt;

public class SWT {
  public static final int NONE = 0;
}
