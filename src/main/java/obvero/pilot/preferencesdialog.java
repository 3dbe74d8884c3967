package obvero.pilot;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** A dialog of settings over a parent panel; the app sets it up and its events listener, and shows none. */
public class preferencesdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obvero.pilot.preferencesdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", obvero.pilot.preferencesdialog.class).invoke(this, new Object[] {null});}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _mparent = null;
    public String _title = "";
    public int _width = 0;
    public int _height = 0;
    public Object _mcallback = null;
    public String _meventname = "";
    public String  _class_globals() throws Exception{
        _mparent = new anywheresoftware.b4a.objects.B4XViewWrapper();
        _title = "";
        _meventname = "";
        return "";
    }
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent,String _title,int _width,int _height) throws Exception{
        innerInitialize(_ba);
        _mparent = _parent;
        this._title = _title;
        this._width = _width;
        this._height = _height;
        return "";
    }
public String  _seteventslistener(Object _callback,String _eventname){
        _mcallback = _callback;
        _meventname = _eventname;
        return "";
    }
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
    }
}
