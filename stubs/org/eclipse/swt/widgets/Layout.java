// Stand-in for Windows SWT's Layout: the type that Shell.setLayout takes; nothing is drawn here.
package org.eclipse.swt.widgets;

public abstract class Layout {
}
