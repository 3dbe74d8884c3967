// Stand-in for the B4A StringUtils library's text measuring (no registry serves it).
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LineUtils {
    /** The height the label needs to show the text at its width, padding included. */
    public int getMultilineHeight(TextView label, CharSequence text, float spacing) {
        int width = ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), label)).getWidth();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(),
                        Math.max(0, width - label.getPaddingLeft() - label.getPaddingRight()))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0, spacing).build();
        return layout.getHeight() + label.getPaddingTop() + label.getPaddingBottom();
    }
}
