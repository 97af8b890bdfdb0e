// Stand-in for Windows SWT's Layout: the type that Shell.setLayout takes.
package org.eclipse.swt.widgets;

public abstract class Layout {
}
