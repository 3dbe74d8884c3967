// Stand-in for the B4A runtime's Panel (no registry serves it).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }
}
