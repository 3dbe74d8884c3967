package obvero.pilot;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** A dialog over a parent panel: a template's panel and its buttons; closing raises Complete (Result As Int). */
public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obvero.pilot.b4xdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", obvero.pilot.b4xdialog.class).invoke(this, new Object[] {null});}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _mparent = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
    public obvero.pilot.b4xsearchtemplate _template = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public String  _class_globals() throws Exception{
        _mparent = new anywheresoftware.b4a.objects.B4XViewWrapper();
        _base = new anywheresoftware.b4a.objects.B4XViewWrapper();
        _xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
        return "";
    }
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
        innerInitialize(_ba);
        _mparent = _parent;
        return "";
    }
/**
 * Shows the template over the parent with a button for each text that is not empty, and returns
 * the sender of the Complete event that closing it raises.
 */
public Object ShowDialog(obvero.pilot.b4xsearchtemplate _content,String _yes,String _no,String _cancel) throws Exception{
        _template = _content;
        LinearLayout _box = new LinearLayout(ba.context);
        _box.setOrientation(LinearLayout.VERTICAL);
        _box.setBackgroundColor(Color.WHITE);
        _box.setClickable(true);
        _box.addView((View) _content._show(this).getObject(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        final String[] _texts = {_yes, _no, _cancel};
        final int[] _results = {_xui.DialogResponse_Positive, _xui.DialogResponse_Negative, _xui.DialogResponse_Cancel};
        for (int _i = 0; _i < _texts.length; _i++) {
            if (_texts[_i].equals("")) {
                continue;}
            final int _result = _results[_i];
            Button _button = new Button(ba.context);
            _button.setText(_texts[_i]);
            _button.setOnClickListener(v -> _close(_result));
            _box.addView(_button);
        }
        _base = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _box);
        _mparent.AddView(_box, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }
public String  _close(int _result){
        _base.RemoveViewFromParent();
        _template._mbase.RemoveViewFromParent();
        ba.raiseEvent2(this, false, "complete", false, _result);
        return "";
    }
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
    }
}
