package obvero.pilot;

import android.app.Activity;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * The page manager: it keeps the pages by id and shows one at a time in the activity, raising
 * B4XPage_Created the first time and B4XPage_Appear every time.
 */
public class b4xpages {
    public static java.util.HashMap<String, B4AClass.ImplB4AClass> _pages = null;
    public static java.util.HashMap<Object, B4XViewWrapper> _roots = null;
    public static java.util.HashMap<Object, String> _titles = null;
    // the ids of the shown pages, the one on screen last
    public static java.util.ArrayList<String> _stack = null;

    public static String _process_globals() {
        _pages = new java.util.HashMap<>();
        _roots = new java.util.HashMap<>();
        _titles = new java.util.HashMap<>();
        _stack = new java.util.ArrayList<>();
        return "";
    }

    public static String _addpage(BA _ba, String _id, Object _page) {
        _pages.put(_id.toLowerCase(), (B4AClass.ImplB4AClass) _page);
        return "";
    }

    public static String _showpage(BA _ba, String _id) {
        B4AClass.ImplB4AClass _page = _pages.get(_id.toLowerCase());
        B4XViewWrapper _root = _roots.get(_page);
        if (_root == null) {
            _root = B4XViewWrapper.XUI.CreatePanel(_ba, "");
            _roots.put(_page, _root);
            _page.ba.raiseEvent2(null, false, "B4XPage_Created", false, _root);
        }
        _stack.remove(_id.toLowerCase());
        _stack.add(_id.toLowerCase());
        ((Activity) _ba.context).setContentView((View) _root.getObject());
        ((Activity) _ba.context).setTitle(_titles.get(_page));
        _page.ba.raiseEvent2(null, false, "B4XPage_Appear", false);
        return "";
    }

    public static String _settitle(BA _ba, Object _page, String _title) {
        _titles.put(_page, _title);
        if (_stack.size() > 0 && _pages.get(_stack.get(_stack.size() - 1)) == _page) {
            ((Activity) _ba.context).setTitle(_title);
        }
        return "";
    }

    /** Back closes the page on screen; on the main page it returns false and the activity goes as usual. */
    public static boolean _goback(BA _ba) {
        if (_stack.size() < 2) {
            return false;
        }
        _stack.remove(_stack.size() - 1);
        _showpage(_ba, _stack.get(_stack.size() - 1));
        return true;
    }
}
