// Stand-in for Windows SWT's FillLayout: with no native window there is nothing to fill.
package org.eclipse.swt.layout;

import org.eclipse.swt.widgets.Layout;

public final class FillLayout extends Layout {
}
