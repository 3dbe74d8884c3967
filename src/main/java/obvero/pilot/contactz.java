/*
 * Drives a start page that, when created, loads the "firstpage2" layout, registers a read_phone
 * page under the key "read_phone" and sets its own title. Two button handlers show that page, set
 * its search mode to "crews" or "stations" and call the matching loader. Both handlers act on the
 * one read_phone instance built in class_globals. Setup runs through _initialize, which must be
 * called before any page event reaches this object.
 */
package obvero.pilot;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class contactz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only on the first call and caches the name-to-method map in the static
     * htSubs, so later instances reuse that lookup; class_globals then runs either by reflection
     * in shell mode or as a raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obvero.pilot.contactz");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", obvero.pilot.contactz.class).invoke(this, new Object[] {null});}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _rootview = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public obvero.pilot.read_phone _read_phone_view = null;
    public b4a.example.dateutils _dateutils = null;
    public obvero.pilot.main _main = null;
    public obvero.pilot.starter _starter = null;
    public obvero.pilot.httputils2service _httputils2service = null;
    public obvero.pilot.b4xpages _b4xpages = null;
    public obvero.pilot.b4xcollections _b4xcollections = null;
    public obvero.pilot.dbutils _dbutils = null;
    public obvero.pilot.supabase_functions _supabase_functions = null;
    public obvero.pilot.xuiviewsutils _xuiviewsutils = null;
    public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
        // Keeps the root view so the page can reach its views after creation.
        _rootview = _root1;
        _root1.LoadLayout("firstpage2",ba);
        // register the read_phone page, then set the title of this page
        obvero.pilot.b4xpages._addpage(ba,"read_phone",_read_phone_view._initialize(ba));
        obvero.pilot.b4xpages._settitle(ba,this,"Crew Contact Application");
        return "";
    }
public String  _btncrew_click() throws Exception{
        obvero.pilot.b4xpages._showpage(ba,"read_phone");
        _read_phone_view._searchmode = "crews";
        _read_phone_view._load_crew();
        return "";
    }
public String  _button1_click() throws Exception{
        obvero.pilot.b4xpages._showpage(ba,"read_phone");
        _read_phone_view._searchmode = "stations";
        _read_phone_view._load_stations();
        return "";
    }
public String  _class_globals() throws Exception{
        _rootview = new anywheresoftware.b4a.objects.B4XViewWrapper();
        _xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
        // Created here but initialized only in B4XPage_Created, so both click handlers depend on
        // page creation having already run.
        _read_phone_view = new obvero.pilot.read_phone();
        return "";
    }
public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
            if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
                return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
            }
            return BA.SubDelegator.SubNotFound;
    }
}
