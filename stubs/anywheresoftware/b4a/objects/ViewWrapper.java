// Stand-in for the B4A runtime's ViewWrapper (no registry serves it): a view's position and size
// are those its parent panel was given (AddView, SetLayoutAnimated), as in B4A's own layout.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    private ViewGroup.MarginLayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) lp;
        }
        FrameLayout.LayoutParams p = lp == null ? new FrameLayout.LayoutParams(0, 0) : new FrameLayout.LayoutParams(lp);
        getObject().setLayoutParams(p);
        return p;
    }

    public int getLeft() {
        return params().leftMargin;
    }

    public int getTop() {
        return params().topMargin;
    }

    /** The given width; a view that fills its parent tells its measured one. */
    public int getWidth() {
        int w = params().width;
        return w >= 0 ? w : getObject().getWidth();
    }

    public int getHeight() {
        int h = params().height;
        return h >= 0 ? h : getObject().getHeight();
    }

    public void setWidth(int width) {
        SetLayoutAnimated(0, getLeft(), getTop(), width, params().height);
    }

    public void setHeight(int height) {
        SetLayoutAnimated(0, getLeft(), getTop(), params().width, height);
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // duration is ignored and the change is immediate in this stub, unlike B4A, which animates
        // it over that many milliseconds.
        ViewGroup.MarginLayoutParams lp = params();
        lp.leftMargin = left;
        lp.topMargin = top;
        lp.width = width;
        lp.height = height;
        getObject().setLayoutParams(lp);
    }
}
