/*
 * Converts between lists of string arrays and delimited text. _listtocsv joins each row's fields
 * with a separator and rows with line feeds, quoting fields where needed. _parserows walks the
 * text through repeated _parserow calls that share the _position cursor field, so each row parse
 * resumes where the previous one stopped. Each new _parserows call resets that cursor to the start
 * of its text.
 */
package obvero.pilot;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class csvparser extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "obvero.pilot.csvparser");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", obvero.pilot.csvparser.class).invoke(this, new Object[] {null});}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Index into the text being parsed; _parserow advances it and _parserows resets it to 0 at the
     * start of each parse.
     */
    public int _position = 0;
    public anywheresoftware.b4a.objects.B4XViewWrapper _view = null;
    public b4a.example3.customlistview _customlistview1 = null;
    public b4a.example.dateutils _dateutils = null;
    public obvero.pilot.main _main = null;
    public obvero.pilot.starter _starter = null;
    public obvero.pilot.httputils2service _httputils2service = null;
    public obvero.pilot.b4xpages _b4xpages = null;
    public obvero.pilot.b4xcollections _b4xcollections = null;
    public obvero.pilot.dbutils _dbutils = null;
    public obvero.pilot.supabase_functions _supabase_functions = null;
    public obvero.pilot.xuiviewsutils _xuiviewsutils = null;
    public String  _class_globals() throws Exception{
        _position = 0;
        _view = new anywheresoftware.b4a.objects.B4XViewWrapper();
        _customlistview1 = new b4a.example3.customlistview();
        return "";
    }
public String  _listtocsv(anywheresoftware.b4a.objects.collections.List _tabledata,String _separator) throws Exception{
        // Rows are joined with a bare line feed (character 10), with no carriage return.
        String _newline = BA.ObjectToString(__c.Chr(10));
        // An empty list yields an empty string, which also keeps the trailing Remove calls below
        // from running on an empty builder.
        if (_tabledata.getSize()==0) { 
            return "";};
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
        _sb.Initialize();
        {
            final int step8 = 1;
            final int limit8 = _tabledata.getSize()-1;
            int _i = 0 ;
            for (;_i <= limit8 ;_i = _i + step8 ) {
                // Each list item must be a String array; for example rows {a,b} and {c,x;y} with
                // separator ";" give a;b and c;"x;y" on two lines.
                final String[] _row = (String[]) (_tabledata.Get(_i));
                {
                    final int step12 = 1;
                    final int limit12 = _row.length-1;
                    int _j = 0 ;
                    for (;_j <= limit12 ;_j = _j + step12 ) {
                        String _s = _row[_j];
                        // A field is quoted when it holds the separator, a line feed or a quote, so
                        // a"b becomes "a""b".
                        boolean _isquoterequired = _s.contains(_separator) || _s.contains(_newline);
                        // embedded quotes are doubled and force quoting of the field
                        if (_s.contains(__c.QUOTE)) { 
                            _s = _s.replace(__c.QUOTE,__c.QUOTE + __c.QUOTE);_isquoterequired = __c.True;};
                        if (_isquoterequired) { 
                            _sb.Append(__c.QUOTE + _s + __c.QUOTE);}
                        else {
                            _sb.Append(_s);
                        };
                        _sb.Append(_separator);
                    }
                };
                // drop the trailing separator of the row
                _sb.Remove(_sb.getLength()-1,_sb.getLength());
                _sb.Append(_newline);
            }
        };
        // drop the trailing line break
        _sb.Remove(_sb.getLength()-_newline.length(),_sb.getLength());
        return _sb.ToString();
    }
public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }
public anywheresoftware.b4a.objects.collections.List  _parserows(String _text,String _delimiter,boolean _keepposition) throws Exception{
        // Only the first character of the delimiter is used, so ";;" behaves like ";".
        _delimiter = BA.ObjectToString(_delimiter.charAt(0));
        anywheresoftware.b4a.objects.collections.List _res = new anywheresoftware.b4a.objects.collections.List();
        _res.Initialize();
        if (_text.equals("")) { 
            return _res;};
        _position = 0;
        // the first row only determines the number of fields
        int _fieldcount = _parserow(_text,(String[])(__c.Null),__c.True,_delimiter);
        // With keepposition true the cursor stays after the first line, so that line acts as a
        // header and is left out; otherwise parsing restarts at 0 and it becomes the first data
        // row. Example: "h1,h2\n1,2" gives one row {1,2} when true and two rows when false.
        if (_keepposition==__c.False) { 
            _position = 0;};
        while (_position<_text.length()) {
            // Every row gets exactly fieldcount slots prefilled with empty strings, so a shorter
            // line leaves its missing fields as "".
            final String[] _row = new String[_fieldcount];
            java.util.Arrays.fill(_row,"");
            _parserow(_text,_row,__c.False,_delimiter);
            _res.Add(_row);
        }
        ;
        return _res;
    }
/**
 * Reads one line starting at _position, collecting characters of the current field in sb, and
 * returns the number of fields seen. When return1stcolumnsize is true the row array is never
 * written and may be null.
 */
public int  _parserow(String _text,String[] _row,boolean _return1stcolumnsize,String _delimiter) throws Exception{
        int _fieldcount = 0;
        anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
        _sb.Initialize();
        boolean _quote = __c.False;
        // The loop runs one step past the last character so the final field is closed by the
        // synthetic line feed below.
        while (_position<=_text.length()) {
            String _c = "";
            if (_position<_text.length()) { 
                _c = BA.ObjectToString(_text.charAt(_position));
            }
            else {
                // past the end of the text acts as a line break
                _c = BA.ObjectToString(__c.Chr(10));
            };
            // Inside quotes every character, including delimiters and line breaks, is kept
            // literally; only a quote needs special handling.
            if (_quote) { 
                if (_c.equals(__c.QUOTE)) { //quote handling
                    // A doubled quote yields one literal quote and skips the second one; a single
                    // quote closes quoting.
                    if (_position<_text.length()-1 && _text.charAt(_position+1)==__c.QUOTE.charAt(0)) { 
                        _sb.Append(__c.QUOTE);
                        _position = _position+1;
                    }
                    else {
                        _quote = __c.False;
                    };
                }
                else {
                    _sb.Append(_c);
                };
            }
            else {
                // switchObjectToInt gives the index of the matching option (carriage return, line
                // feed, delimiter, quote) and falls to default otherwise.
                switch (BA.switchObjectToInt(_c,BA.ObjectToString(__c.Chr(13)),BA.ObjectToString(__c.Chr(10)),_delimiter,"\"")) {
                    case 0: {
                        // Carriage returns are dropped; continue skips the shared increment at the
                        // bottom because the position was already advanced here.
                        _position = _position+1;
                        continue;
                    }
                    case 1: {
                        // A line feed stores the last field and returns, leaving the position just
                        // after it so the next call starts on the next line.
                        if (__c.Not(_return1stcolumnsize)) { 
                            _row[_fieldcount] = _sb.ToString();};
                        _fieldcount = _fieldcount+1;
                        _position = _position+1;
                        return _fieldcount;
                    }
                    case 2: {
                        if (__c.Not(_return1stcolumnsize)) { 
                            _row[_fieldcount] = _sb.ToString();};
                        // Clears the builder so the next field starts empty.
                        _sb.Remove(0,_sb.getLength());
                        _fieldcount = _fieldcount+1;
                        _quote = __c.False;
                        break;
                    }
                    case 3: {
                        // An opening quote is not stored; quote characters only switch mode.
                        _quote = __c.True;
                        break;
                    }
                    default: {
                        _sb.Append(_c);
                        break;
                    }
                }
            };
            // Shared advance for every branch that did not return or continue.
            _position = _position+1;
        }
        ;
        return _fieldcount;
    }
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No sub is dispatched by name; every call returns SubNotFound.
BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
    }
public String  _btngetinfo_click() throws Exception{
        return "";
    }
public String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
        return "";
    }
}
