// Stand-in for the B4A runtime's ScrollView (no registry serves it).
package anywheresoftware.b4a.objects;

import android.widget.ScrollView;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public void setScrollPosition(int y) {
        getObject().scrollTo(0, y);
    }
}
