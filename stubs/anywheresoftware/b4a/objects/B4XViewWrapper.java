// Stand-in for the B4A runtime's B4XView and XUI (no registry serves them): a cross-platform view
// over an Android view; panels are FrameLayouts that place their children at given positions.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends ViewWrapper<View> {
    private static B4XViewWrapper wrap(View v) {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
    }

    private ViewGroup group() {
        return (ViewGroup) getObject();
    }

    /**
     * Inflates the layout of that name into this panel. A view's click raises {@code <id>_Click} on
     * ba; a view whose tag names a class is a custom view: that class is created with the view's id
     * as event name, fills the view, and is set to ba's global of the same name.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        // Unlike B4A, which loads a designer layout file from the assets, this stub inflates the
        // Android layout resource of that name.
        View root = LayoutInflater.from(ba.context).inflate(
                ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName()), group(), false);
        group().addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bindViews(root, ba);
    }

    private static void bindViews(View v, BA ba) throws Exception {
        if (v.getId() != View.NO_ID) {
            String id = v.getResources().getResourceEntryName(v.getId());
            if (v.getTag() instanceof String) {
                Object custom = Class.forName((String) v.getTag()).getDeclaredConstructor().newInstance();
                // Only _initialize and _asview are called here, unlike B4A, which also calls the
                // custom view's DesignerCreateView with the designer's base panel, label and
                // properties.
                custom.getClass().getMethod("_initialize", BA.class, String.class).invoke(custom, ba, id);
                View base = (View) ((B4XViewWrapper) custom.getClass().getMethod("_asview").invoke(custom)).getObject();
                ((ViewGroup) v).addView(base, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ba.target.getClass().getField("_" + id.toLowerCase()).set(ba.target, custom);
                return;
            }
            v.setOnClickListener(view -> ba.raiseEvent2(view, false, id + "_click", false));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                bindViews(((ViewGroup) v).getChildAt(i), ba);
            }
        }
    }

    public void AddView(View view, int left, int top, int width, int height) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = left;
        lp.topMargin = top;
        group().addView(view, lp);
    }

    public B4XViewWrapper GetView(int index) {
        return wrap(group().getChildAt(index));
    }

    public int getNumberOfViews() {
        return group().getChildCount();
    }

    public B4XViewWrapper getParent() {
        return wrap((View) getObject().getParent());
    }

    public void RemoveViewFromParent() {
        if (getObject().getParent() != null) {
            ((ViewGroup) getObject().getParent()).removeView(getObject());
        }
    }

    /** Draws this view below its siblings. */
    public void SendToBack() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        parent.removeView(getObject());
        parent.addView(getObject(), 0);
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public int getTextColor() {
        return ((TextView) getObject()).getCurrentTextColor();
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public int getColor() {
        return getObject().getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) getObject().getBackground()).getColor() : 0;
    }

    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public void setTextSize(float size) {
        ((TextView) getObject()).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT
                : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(borderWidth, borderColor);
        d.setCornerRadius(cornerRadius);
        getObject().setBackground(d);
    }

    public void SetRotationAnimated(int duration, float degrees) {
        if (duration == 0) {
            getObject().setRotation(degrees);
        } else {
            getObject().animate().rotation(degrees).setDuration(duration);
        }
    }

    public B4XViewWrapper getScrollViewInnerPanel() {
        return wrap(((ScrollView) getObject()).getChildAt(0));
    }

    public int getScrollViewOffsetY() {
        return getObject().getScrollY();
    }

    public static class XUI {
        public static final int DialogResponse_Positive = -1;
        public static final int DialogResponse_Cancel = -3;
        public static final int DialogResponse_Negative = -2;

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            // eventName is ignored, so the panel raises no Click or Touch events, unlike XUI,
            // whose panel raises them under that name.
            return wrap(new FrameLayout(ba.context));
        }

        /** The project names no font file, so the default typeface serves. */
        public static B4XFont CreateFontAwesome(float size) {
            return new B4XFont(Typeface.DEFAULT, size);
        }
    }

    public static class B4XFont {
        public final Typeface typeface;
        public final float size;

        public B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
