package obvero.pilot;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A search field above a list of the items that contain its text, case ignored. Choosing an item
 * puts it in _searchtext and closes the dialog with DialogResponse_Positive.
 */
public class b4xsearchtemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obvero.pilot.b4xsearchtemplate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", obvero.pilot.b4xsearchtemplate.class).invoke(this, new Object[] {null});}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
    public String _searchtext = "";
    public anywheresoftware.b4a.objects.collections.List _items = null;
    public obvero.pilot.b4xdialog _xdialog = null;
    public EditText _searchfield = null;
    public ArrayAdapter<Object> _adapter = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public String  _class_globals() throws Exception{
        _mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
        _searchtext = "";
        _items = new anywheresoftware.b4a.objects.collections.List();
        _items.Initialize();
        _xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
        return "";
    }
public String  _initialize(BA _ba) throws Exception{
        innerInitialize(_ba);
        LinearLayout _box = new LinearLayout(ba.context);
        _box.setOrientation(LinearLayout.VERTICAL);
        _searchfield = new EditText(ba.context);
        _searchfield.setSingleLine();
        _searchfield.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                _filter();
            }
        });
        _box.addView(_searchfield);
        ListView _list = new ListView(ba.context);
        _adapter = new ArrayAdapter<>(ba.context, android.R.layout.simple_list_item_1);
        _list.setAdapter(_adapter);
        _list.setOnItemClickListener((parent, view, position, id) -> _itemclick(position));
        _box.addView(_list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        _mbase = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _box);
        return "";
    }
public String  _setitems(anywheresoftware.b4a.objects.collections.List _list){
        _items = _list;
        _filter();
        return "";
    }
// Called by the dialog that shows this template: the search starts anew from all the items.
public anywheresoftware.b4a.objects.B4XViewWrapper  _show(obvero.pilot.b4xdialog _dialog){
        _xdialog = _dialog;
        _searchfield.setText("");
        return _mbase;
    }
public String  _filter(){
        String _text = _searchfield.getText().toString().toLowerCase();
        _adapter.clear();
        for (int _i = 0; _i < _items.getSize(); _i++) {
            if (BA.ObjectToString(_items.Get(_i)).toLowerCase().contains(_text)) {
                _adapter.add(_items.Get(_i));}
        }
        return "";
    }
public String  _itemclick(int _position){
        _searchtext = BA.ObjectToString(_adapter.getItem(_position));
        _xdialog._close(_xui.DialogResponse_Positive);
        return "";
    }
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
    }
}
