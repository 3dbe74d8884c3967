// Stand-in for the B4X CustomListView library (no registry serves it): a ScrollView of item
// panels laid one below the other; a tap on an item raises <EventName>_ItemClick(Index, Value).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.LineUtils;

import java.util.ArrayList;

public class customlistview {
    public B4XViewWrapper _sv = null;
    public int _animationduration = 300;
    private BA ba;
    private String eventName;
    private B4XViewWrapper base;
    private final ArrayList<_clvitem> items = new ArrayList<>();

    public String _initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        base = B4XViewWrapper.XUI.CreatePanel(ba, "");
        ScrollView sv = new ScrollView(ba.context);
        _sv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
        base.AddView(sv, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        _sv.AddView((View) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject(), 0, 0, -1, 0);
        return "";
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    public String _clear() {
        ((android.view.ViewGroup) _sv.getScrollViewInnerPanel().getObject()).removeAllViews();
        items.clear();
        layoutItems();
        return "";
    }

    /** Adds a label of the text, as tall as the text needs. */
    public String _addtextitem(Object text, Object value) {
        // The label keeps TextView's default look in this stub, unlike CustomListView, which
        // copies font, color and alignment from its designer label.
        LabelWrapper label = new LabelWrapper();
        label.Initialize(ba, "");
        label.getObject().setText(BA.ObjectToCharSequence(text));
        label.setWidth(base.getWidth());
        int height = new LineUtils().getMultilineHeight(label.getObject(), label.getObject().getText(), 1);
        B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
        p.AddView(label.getObject(), 0, 0, base.getWidth(), height);
        p.SetLayoutAnimated(0, 0, 0, base.getWidth(), height);
        return _add(p, value);
    }

    /** The panel becomes the first child of the item's own panel, below the other items. */
    public String _add(B4XViewWrapper panel, Object value) {
        _clvitem item = new _clvitem();
        item.Panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
        item.Value = value;
        item.Size = panel.getHeight();
        item.Panel.AddView((View) panel.getObject(), 0, 0, base.getWidth(), item.Size);
        item.Panel.getObject().setOnClickListener(v -> ba.raiseEvent2(this, false, eventName + "_ItemClick", false,
                items.indexOf(item), item.Value));
        _sv.getScrollViewInnerPanel().AddView((View) item.Panel.getObject(), 0, 0, base.getWidth(), item.Size);
        items.add(item);
        layoutItems();
        return "";
    }

    public String _resizeitem(int index, int size) {
        _clvitem item = items.get(index);
        // The resize is immediate in this stub, though _animationduration is set, unlike
        // CustomListView, which animates it over that duration.
        item.Size = size;
        item.Panel.GetView(0).setHeight(size);
        layoutItems();
        return "";
    }

    private void layoutItems() {
        int offset = 0;
        for (_clvitem item : items) {
            item.Offset = offset;
            item.Panel.SetLayoutAnimated(0, 0, offset, base.getWidth(), item.Size);
            offset += item.Size;
        }
        _sv.getScrollViewInnerPanel().SetLayoutAnimated(0, 0, 0, -1, offset);
    }

    public Object _getvalue(int index) {
        return items.get(index).Value;
    }

    public int _getsize() {
        return items.size();
    }

    public _clvitem _getrawlistitem(int index) {
        return items.get(index);
    }

    public static class _clvitem {
        public B4XViewWrapper Panel;
        public Object Value;
        public int Offset;
        public int Size;
    }
}
