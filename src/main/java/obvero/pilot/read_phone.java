/*
 * Backs a B4XPages page that looks up contact details in two comma-separated files shipped as
 * assets, one for station managers and one for crew. When the page is created, it sets up its
 * dialogs and search template against the page root, then loads the station rows, whose city
 * column becomes the search template's items. The get-info button shows the search dialog and,
 * depending on _searchmode, filters either crew rows by sign or station rows by city. Each match
 * is added to the list view with its phone number as the item value, and tapping an item copies
 * that number to the clipboard.
 */
package obvero.pilot;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class read_phone extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods; it is filled by reflection on the first initialization and then
     * shared by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obvero.pilot.read_phone");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // class_globals must run before any other sub, because it creates the objects the fields
        // hold; skipping it leaves them null.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", obvero.pilot.read_phone.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The value "crews" selects crew search; any other value, including the empty default, selects
 * station search.
 */
public String _searchmode = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _contentview = null;
public obvero.pilot.b4xsearchtemplate _searchtemplate = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pageroot = null;
public anywheresoftware.b4a.objects.collections.List _stationnames = null;
public anywheresoftware.b4a.objects.collections.List _crewcategories = null;
public obvero.pilot.csvparser _csvparser = null;
public obvero.pilot.preferencesdialog _prefdialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public obvero.pilot.b4xdialog _dialog = null;
public b4a.example3.customlistview _customlistview1 = null;
public b4a.util.BClipboard _clipboard = null;
/**
 * Each element is a String[] row from the parser: column 1 city, 2 title, 3 name, 4 phone.
 */
public anywheresoftware.b4a.objects.collections.List _stationrows = null;
/**
 * Each element is a String[] row: column 1 ID, 2 phone, 3 name, 4 sign, 5 designation.
 */
public anywheresoftware.b4a.objects.collections.List _crewrows = null;
public b4a.example.dateutils _dateutils = null;
public obvero.pilot.main _main = null;
public obvero.pilot.starter _starter = null;
public obvero.pilot.httputils2service _httputils2service = null;
public obvero.pilot.b4xpages _b4xpages = null;
public obvero.pilot.b4xcollections _b4xcollections = null;
public obvero.pilot.dbutils _dbutils = null;
public obvero.pilot.supabase_functions _supabase_functions = null;
public obvero.pilot.xuiviewsutils _xuiviewsutils = null;
/**
 * Order matters here: _pageroot is set before both dialogs are initialized against it, and the
 * search template is initialized before _load_stations calls _setitems on it.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root) throws Exception{
_pageroot = _root;
_root.LoadLayout("contactmain",ba);
_dialog._initialize(ba,_pageroot);
_prefdialog._initialize(ba,_pageroot,"Select item",__c.DipToCurrent(300),__c.DipToCurrent(400));
_prefdialog._seteventslistener(read_phone.this,"PrefDialog");
_searchtemplate._initialize(ba);
_stationnames.Initialize();
_crewcategories.Initialize();
// With _crewrows initialized but empty, _get_crews finds nothing instead of failing when no crew
// file has been loaded.
_crewrows.Initialize();
_load_stations();
obvero.pilot.b4xpages._settitle(ba,read_phone.this,"Find Contact Information");
return "";
}
public void  _btngetinfo_click() throws Exception{
ResumableSub_btnGetInfo_Click rsub = new ResumableSub_btnGetInfo_Click(this);
rsub.resume(ba, null);
}
/**
 * Runs the button handler as a state machine. At each WaitFor it stores the next state and
 * returns, and the framework later calls resume again with the dialog's response in result[0]. The
 * crew branch (states 3, 15, 4, 6) and the station branch (states 9, 16, 10, 12) differ only in
 * the log call and in the lookup they run.
 */
public static class ResumableSub_btnGetInfo_Click extends BA.ResumableSub {
public ResumableSub_btnGetInfo_Click(obvero.pilot.read_phone parent) {
this.parent = parent;
}
obvero.pilot.read_phone parent;
int _result = 0;
String _this_contact = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
if (parent._searchmode.equals("crews")) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("63997699",parent._searchmode,0);
// State 15 is stored before returning, so the next resume reads the response instead of showing
// the dialog again.
parent.__c.WaitFor("complete", ba, this, parent._dialog.ShowDialog(parent._searchtemplate,"","","CANCEL"));
this.state = 15;
return;
case 15:
this.state = 4;
_result = (Integer) result[0];
;
if (true) break;

case 4:
this.state = 7;
// Only a positive response runs the lookup; cancelling leaves the current list untouched.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_this_contact = "";
_this_contact = parent._searchtemplate._searchtext.trim();
parent._get_crews(_this_contact);
 if (true) break;

case 7:
this.state = 14;
;
 if (true) break;

case 9:
this.state = 10;
parent.__c.WaitFor("complete", ba, this, parent._dialog.ShowDialog(parent._searchtemplate,"","","CANCEL"));
this.state = 16;
return;
case 16:
this.state = 10;
_result = (Integer) result[0];
;
if (true) break;

case 10:
this.state = 13;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_this_contact = "";
_this_contact = parent._searchtemplate._searchtext.trim();
parent._get_stations(_this_contact);
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Needs at least six columns, and column 0 is ignored. For example, the row {x,"42","555","A
 * B","S1","Captain"} yields "Designation: Captain\nID NO: 42\nPhone No: 555\nFull Name : A
 * B\nSign: S1\n".
 */
public String  _build_crew(String[] _p) throws Exception{
String _crew_designation = "";
String _crew_name = "";
String _crew_id = "";
String _crew_phone = "";
String _sign = "";
_crew_designation = _p[5];
_crew_id = _p[1];
_crew_phone = _p[2];
_crew_name = _p[3];
_sign = _p[4];
return "Designation: "+__c.SmartStringFormatter("",_crew_designation+"\n")+"ID NO: "+__c.SmartStringFormatter("",_crew_id+"\n")+"Phone No: "+__c.SmartStringFormatter("",_crew_phone+"\n")+"Full Name : "+__c.SmartStringFormatter("",_crew_name+"\n")+"Sign: "+__c.SmartStringFormatter("",_sign+"\n");
}
/**
 * Needs at least five columns. Because of the literal prefixes, every line after the first begins
 * with spaces, as in "City: X\n Title: ...".
 */
public String  _build_stn(String[] _p) throws Exception{
String _stn_title = "";
String _stn_name = "";
String _stn_phone = "";
String _station = "";
_station = _p[1];
_stn_title = _p[2];
_stn_name = _p[3];
_stn_phone = _p[4];
return "City: "+__c.SmartStringFormatter("",_station+"\n")+" Title: "+__c.SmartStringFormatter("",_stn_title+"\n")+" Name : "+__c.SmartStringFormatter("",_stn_name+"\n")+"  Phone: "+__c.SmartStringFormatter("",_stn_phone+"\n");
}
/**
 * These wrappers stay uninitialized until _b4xpage_created calls their _initialize methods.
 */
public String  _class_globals() throws Exception{
_pageroot = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_csvparser = new obvero.pilot.csvparser();
_stationrows = new anywheresoftware.b4a.objects.collections.List();
_crewrows = new anywheresoftware.b4a.objects.collections.List();
_stationnames = new anywheresoftware.b4a.objects.collections.List();
_crewcategories = new anywheresoftware.b4a.objects.collections.List();
_contentview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_customlistview1 = new b4a.example3.customlistview();
_clipboard = new b4a.util.BClipboard();
_searchmode = "";
_prefdialog = new obvero.pilot.preferencesdialog();
_searchtemplate = new obvero.pilot.b4xsearchtemplate();
_dialog = new obvero.pilot.b4xdialog();
return "";
}
/**
 * _value is the phone column stored by the lookup that added the item, so the clipboard receives
 * the number, not the displayed text.
 */
public String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
b4a.util.BClipboard.setText(ba,BA.ObjectToString(_value));
__c.ToastMessageShow(BA.ObjectToCharSequence("Phone Number "+__c.SmartStringFormatter("",_value)+" has been added to clipboard"),__c.False);
return "";
}
// Event target of the dialog's Wait For; the result is handed to the resumable sub.
public void  _complete(int _result) throws Exception{
}
/**
 * Re-reads the station file every time the page appears, which replaces _stationrows and resets
 * the search items to station names.
 */
public String  _b4xpage_appear() throws Exception{
_load_stations();
return "";
}
/**
 * Compares the trimmed name exactly and case-sensitively with column 4, which is not trimmed. The
 * list is cleared first, so no match leaves it empty, and duplicate rows each add an item.
 */
public String  _get_crews(String _name) throws Exception{
String _phone = "";
String _crewtext = "";
BA.IterableList group7;
int index7;
int groupLen7;
String[] _p = null;
String _sign = "";
__c.LogImpl("63670017","increw",0);
_name = _name.trim();
_customlistview1._clear();
group7 = _crewrows;
index7 = 0;
groupLen7 = group7.getSize();
for (; index7 < groupLen7; index7++) {
_p = (String[])(group7.Get(index7));
_sign = _p[4];
if (_sign.equals(_name)) { 
_crewtext = _build_crew(_p);
__c.LogImpl("63670023",_crewtext,0);
_phone = _p[2];
_customlistview1._addtextitem(_crewtext,_phone);
 };
 }
;
return "";
}
/**
 * Matches column 1 exactly and does not trim the input, so callers must pass text that is already
 * trimmed.
 */
public String  _get_stations(String _selectedstation) throws Exception{
String _stationtext = "";
BA.IterableList group5;
int index5;
int groupLen5;
String[] _p = null;
String _station = "";
_customlistview1._clear();
group5 = _stationrows;
index5 = 0;
groupLen5 = group5.getSize();
for (; index5 < groupLen5; index5++) {
_p = (String[])(group5.Get(index5));
_station = _p[1];
if (_station.equals(_selectedstation)) { 
_stationtext = _build_stn(_p);
// _station is reused here to hold the phone column, which becomes the item's value.
_station = _p[4];
_customlistview1._addtextitem(_stationtext,_station);
 };
 }
;
return "";
}
/**
 * Returns this so that the caller can use the initialized instance directly.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _load_crew() throws Exception{
String[] _p = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _rows = null;
_csvparser._initialize(ba);
_rows = _csvparser._parserows(__c.File.ReadString(__c.File.getDirAssets(),"crew_list.csv"),",",__c.False);
// Clearing happens before the reassignment, so it empties the previous list object rather than the
// newly parsed one.
_crewrows.Clear();
_crewrows = _rows;
_crewcategories.Clear();
__c.LogImpl("63473418",BA.ObjectToString(_crewrows),0);
{
final int step5 = 1;
// With an empty file the limit is -1, so the loop body never runs.
final int limit5 = _crewrows.getSize()-1;
_i = 0 ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_p = (String[])(_crewrows.Get(_i));
// Signs are added once per row, so repeated signs appear more than once among the search items.
_crewcategories.Add(_p[4]);
 }
};
// This replaces whatever items the search template held, including station names.
_searchtemplate._setitems(_crewcategories);
return "";
}
public String  _load_stations() throws Exception{
String[] _p = null;
int _i = 0;
_csvparser._initialize(ba);
// The parsed list replaces _stationrows outright instead of being merged into it.
_stationrows = _csvparser._parserows(__c.File.ReadString(__c.File.getDirAssets(),"station_managers.csv"),",",__c.False);
_stationnames.Clear();
{
final int step7 = 1;
final int limit7 = _stationrows.getSize()-1;
_i = 0 ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_p = (String[])(_stationrows.Get(_i));
// A row with fewer than two columns throws here and stops the rest of the load.
_stationnames.Add(_p[1]);
 }
};
_searchtemplate._setitems(_stationnames);
_csvparser._listtocsv(_stationrows,",");
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so that the called sub can read it.
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched by name; every other sub name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
