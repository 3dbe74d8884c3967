/*
 * Builds an expandable list on top of a customlistview: each item is a panel holding a header
 * (title label plus an arrow image) and a body label below it, and tapping an item animates its
 * height between a collapsed and an expanded value. _initialize must run first; it binds the list
 * and creates the title and body templates that _additem copies colours, padding, gravity, text
 * size and typeface from. _itemclicked drives _toggleitem, which either collapses directly or
 * starts ResumableSub_ExpandItem. Both paths end in _setitemexpanded, which stores the new state
 * in the item's _expandableitemdata, rotates the arrow and asks the list to resize the row.
 * _lastexpandedindex is shared state that lets single-expand mode close the previously opened
 * item.
 */
package com.prilator.msn;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.LineUtils;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class expander extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the first instance to initialize loads the sub table and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public customlistview _clv = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Measures the wrapped height of a text in a given label, used when _additem is passed a
     * height of 0.
     */
    public LineUtils _measureobj = null;
    // template for title cell
    public B4XViewWrapper _titletemplate = null;
    // template for body cell
    public B4XViewWrapper _bodytemplate = null;
    public boolean _singleexpandmode = false;
    /**
     * Left/right inset of the title and body text inside the cell; each side loses this amount, so
     * text width is cell width minus twice this.
     */
    public int _padding = 0;
    public int _elevation = 0;
    /**
     * Outer gap around the header panel; it is also added to ExpandedHeight and subtracted from
     * the header height.
     */
    public int _margin = 0;
    public int _cornerradius = 0;
    /**
     * Glyph drawn with the FontAwesome font by _createbitmap to make the arrow image.
     */
    public char _arrowchar = '\0';
    public int _arrowcolor = 0;
    /**
     * Side length of the square arrow image and also the font size used to draw its glyph.
     */
    public int _arrowwidth = 0;
    /**
     * Index of the item most recently expanded through _toggleitem; -1 means none.
     */
    public int _lastexpandedindex = 0;

    /**
     * Creates the BA once per instance, then runs _class_globals, which resets every field to its
     * default, so callers must assign fields only after this returns.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.prilator.msn.expander");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as an
        // event through BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", expander.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Builds one item panel and appends it to the list with an _expandableitemdata value holding
     * the title and body label objects and both heights. Layout: the cell panel holds the header
     * panel at index 0 and the body label at index 1, and the header holds the title at index 0
     * and the arrow at index 1; _rotatearrow relies on this order.
     */
    public String _additem(Object _title, Object _body, int _collapsedheight, int _expandedheight) throws Exception {
        B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
        _expandableitemdata _ed = new _expandableitemdata();
        int _cellwidth = _clv._asview().getWidth();
        LabelWrapper _tl = new LabelWrapper();
        LabelWrapper _bl = new LabelWrapper();
        _tl.Initialize(ba, "");
        _bl.Initialize(ba, "");
        B4XViewWrapper _bodyview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _bl.getObject());
        int _spaceleftright = _padding;
        int _itemmargin = _margin;
        B4XViewWrapper _titleview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _tl.getObject());
        _ed.Initialize();
        _titleview.setText(BA.ObjectToCharSequence(_title));
        _bodyview.setText(BA.ObjectToCharSequence(_body));
        _ed.Title = _titleview.getObject();
        _ed.Body = _bodyview.getObject();
        _p.setWidth(_cellwidth);
        // Example: a 300 px cell with padding 10 gives 280 px for each label.
        int _textwidth = _cellwidth - _spaceleftright * 2;
        _titleview.setWidth(_textwidth);
        _bodyview.setWidth(_textwidth);
        _p.setColor(_bodytemplate.getColor());
        _bodyview.setTextColor(_bodytemplate.getTextColor());
        _titleview.setTextColor(_titletemplate.getTextColor());
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _titleview.getObject()))
                .setPadding(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _titletemplate.getObject())).getPadding());
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _bodyview.getObject()))
                .setPadding(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _titletemplate.getObject())).getPadding());
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _titleview.getObject()))
                .setGravity(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _titletemplate.getObject())).getGravity());
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _bodyview.getObject()))
                .setGravity(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _titletemplate.getObject())).getGravity());
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _titleview.getObject()))
                .setTextSize(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _titletemplate.getObject())).getTextSize());
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _bodyview.getObject()))
                .setTextSize(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _titletemplate.getObject())).getTextSize());
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _titleview.getObject()))
                .setTypeface(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _titletemplate.getObject())).getTypeface());
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _bodyview.getObject()))
                .setTypeface(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _titletemplate.getObject())).getTypeface());
        // a height of 0 means: measure the text
        if (_collapsedheight == 0) {
            // Collapsed height becomes the measured height of the title wrapped at the label width
            // set above, so the width must be set before measuring.
            _ed.CollapsedHeight = _measureobj.getMultilineHeight((TextView) _titleview.getObject(),
                    BA.ObjectToCharSequence(_title), 1.0F);
        } else {
            _ed.CollapsedHeight = _collapsedheight;
        }
        if (_expandedheight == 0) {
            // Example with margin 10: a title measuring 48 and a body measuring 100 give
            // CollapsedHeight 48 and ExpandedHeight 48 + 100 + 10 = 158.
            _ed.ExpandedHeight = _ed.CollapsedHeight
                    + _measureobj.getMultilineHeight((TextView) _bodyview.getObject(), BA.ObjectToCharSequence(_body), 1.0F)
                    + _itemmargin;
        } else {
            // An explicit expanded height is taken as the total row height, not added to the
            // collapsed height; 200 becomes 210 with margin 10.
            _ed.ExpandedHeight = _expandedheight + _itemmargin;
        }
        ImageViewWrapper _ivdown = new ImageViewWrapper();
        _ivdown.Initialize(ba, "");
        _ivdown.setWidth(_arrowwidth);
        _ivdown.setHeight(_arrowwidth);
        _ivdown.SetBackgroundImageNew(_createbitmap(BA.ObjectToString(_arrowchar), _arrowwidth).getObject());
        B4XViewWrapper _top = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // The header is inset by the margin on both sides and its height is reduced by the margin,
        // leaving a gap below it inside the collapsed row.
        _p.AddView((View) _top.getObject(), _itemmargin, 0, _cellwidth - _itemmargin * 2,
                _ed.CollapsedHeight - _itemmargin);
        _top.AddView((View) _titleview.getObject(), _spaceleftright, 0, _cellwidth - _spaceleftright,
                _ed.CollapsedHeight - _itemmargin);
        // The arrow sits 15 dip plus the margin from the right edge and is centred vertically in
        // the header. Example with cell 300, arrow 30, margin 10 at density 1: x = 300 - 30 - 15 -
        // 10 = 245; a 38 px header gives y = 19 - 15 = 4.
        _top.AddView(_ivdown.getObject(), _cellwidth - _arrowwidth - Common.DipToCurrent(15) - _itemmargin,
                (int) (_top.getHeight() / 2.0 - _arrowwidth / 2.0), _ivdown.getWidth(), _ivdown.getHeight());
        ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _top.getObject()))
                .setElevation(_elevation);
        _top.SetColorAndBorder(_titletemplate.getColor(), 0, 0, _cornerradius);
        // The body starts at the collapsed height and fills the difference up to ExpandedHeight,
        // so it lies below the collapsed row.
        _p.AddView((View) _bodyview.getObject(), _spaceleftright, _ed.CollapsedHeight, _textwidth,
                _ed.ExpandedHeight - _ed.CollapsedHeight);
        // Every item is added at its collapsed height; its _expandableitemdata starts with
        // Expanded false to match.
        _p.SetLayoutAnimated(0, 0, 0, _cellwidth, _ed.CollapsedHeight);
        _clv._add(_p, _ed);
        return "";
    }

    /**
     * Expects the panel built by _additem (or its moved children): child 0 is the header and the
     * header's child 1 is the arrow. The rotation first snaps to the start angle, then animates
     * over the list's animation duration, which _initialize sets to 0.
     */
    public String _rotatearrow(int _iteminitangle, int _itemfinalangle, B4XViewWrapper _item) throws Exception {
        B4XViewWrapper _p = _item.GetView(0);
        B4XViewWrapper _ivdown = _p.GetView(1);
        _ivdown.SetRotationAnimated(0, _iteminitangle);
        _ivdown.SetRotationAnimated(_clv._animationduration, _itemfinalangle);
        return "";
    }

    /**
     * Default values for all fields; sizes are converted from dip to pixels for the current
     * screen.
     */
    public String _class_globals() throws Exception {
        _clv = new customlistview();
        _xui = new B4XViewWrapper.XUI();
        _measureobj = new LineUtils();
        _titletemplate = new B4XViewWrapper();
        _bodytemplate = new B4XViewWrapper();
        _singleexpandmode = false;
        _padding = Common.DipToCurrent(10);
        _elevation = Common.DipToCurrent(3);
        _margin = Common.DipToCurrent(10);
        _cornerradius = Common.DipToCurrent(7);
        _arrowchar = Common.Chr(61703);
        _arrowcolor = Color.BLUE;
        _arrowwidth = Common.DipToCurrent(30);
        _lastexpandedindex = -1;
        return "";
    }

    /**
     * Passing true to _setitemexpanded means collapse.
     */
    public String _collapseitem(int _index) throws Exception {
        _setitemexpanded(_index, true);
        return "";
    }

    /**
     * Starts the resumable expand; it may return before the follow-up scroll has happened.
     */
    public void _expanditem(int _index) throws Exception {
        new ResumableSub_ExpandItem(this, _index).resume(ba, null);
    }

    public String _toggleitem(int _index) throws Exception {
        // The stored value must be an _expandableitemdata, otherwise the cast throws. Only the
        // expand branch records the index, so collapsing here leaves _lastexpandedindex unchanged.
        if (((_expandableitemdata) _clv._getvalue(_index)).Expanded) {
            _collapseitem(_index);
        } else {
            _expanditem(_index);
            _lastexpandedindex = _index;
        }
        return "";
    }

    /**
     * Draws the text centred on a transparent square panel of _arrowwidth pixels and returns it as
     * a bitmap. The y passed to DrawText is a baseline: centre minus half the text height minus
     * the rect's top. Example: centre 15, height 24, top -20 gives 15 - 12 + 20 = 23.
     */
    public B4XViewWrapper.B4XBitmapWrapper _createbitmap(String _text, float _fontsize) throws Exception {
        PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
        int _size = _arrowwidth;
        _p.SetLayoutAnimated(0, 0, 0, _size, _size);
        B4XCanvas _c1 = new B4XCanvas();
        _c1.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()));
        B4XViewWrapper.B4XFont _xf = B4XViewWrapper.XUI.CreateFontAwesome(_fontsize);
        B4XCanvas.B4XRect _r = _c1.MeasureText(_text, _xf);
        // center the glyph vertically
        _c1.DrawText(ba, _text, _c1.getTargetRect().getCenterX(),
                (int) (_c1.getTargetRect().getCenterY() - _r.getHeight() / 2.0 - _r.getTop()), _xf, _arrowcolor,
                Paint.Align.CENTER);
        B4XViewWrapper.B4XBitmapWrapper _bmp = _c1.CreateBitmap();
        // The canvas is released only after the bitmap has been taken from it.
        _c1.Release();
        return _bmp;
    }

    /**
     * Returns the body label object for items added by _additem; for any other value the raw list
     * value is returned instead.
     */
    public Object _getbody(int _index) throws Exception {
        if (_clv._getvalue(_index) instanceof _expandableitemdata) {
            return ((_expandableitemdata) _clv._getvalue(_index)).Body;
        }
        return _clv._getvalue(_index);
    }

    public boolean _getsingleexpandmode() throws Exception {
        return _singleexpandmode;
    }

    /**
     * Same lookup as _getbody but returns the title label object.
     */
    public Object _gettitle(int _index) throws Exception {
        if (_clv._getvalue(_index) instanceof _expandableitemdata) {
            return ((_expandableitemdata) _clv._getvalue(_index)).Title;
        }
        return _clv._getvalue(_index);
    }

    /**
     * innerInitialize must run before _clv is assigned, because it calls _class_globals, which
     * replaces _clv with a new list.
     */
    public String _initialize(BA ba, customlistview _customlistview) throws Exception {
        innerInitialize(ba);
        _clv = _customlistview;
        // Setting the list's animation duration to 0 makes both row resizing and arrow rotation
        // instant unless the caller changes it afterwards.
        _customlistview._animationduration = 0;
        LabelWrapper _tl = new LabelWrapper();
        LabelWrapper _bl = new LabelWrapper();
        _tl.Initialize(this.ba, "");
        _bl.Initialize(this.ba, "");
        _titletemplate = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _tl.getObject());
        _bodytemplate = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _bl.getObject());
        // Templates only carry style; _additem copies from them at creation time, so changes made
        // later do not affect items already added.
        _bodytemplate.setTextColor(-15461356);
        _bodytemplate.setColor(-4539718);
        _titletemplate.setTextColor(Color.BLUE);
        _titletemplate.setColor(-3092272);
        _bodytemplate.setTextSize(14.0F);
        _titletemplate.setTextSize(18.0F);
        _titletemplate.SetTextAlignment("CENTER", "LEFT");
        _bodytemplate.SetTextAlignment("TOP", "LEFT");
        return "";
    }

    /**
     * Always takes child 0 because removing it shifts the rest down; the loop ends when the source
     * is empty and each child keeps its left, top, width and height.
     */
    public String _movechildren(B4XViewWrapper _source, B4XViewWrapper _target) throws Exception {
        while (_source.getNumberOfViews() > 0) {
            B4XViewWrapper _v = _source.GetView(0);
            _v.RemoveViewFromParent();
            _target.AddView((View) _v.getObject(), _v.getLeft(), _v.getTop(), _v.getWidth(), _v.getHeight());
        }
        return "";
    }

    /**
     * _collapse sets the direction. True sets Expanded to false, turns the arrow from
     * 180 to 0 and resizes to CollapsedHeight. False sets Expanded to true, turns the arrow from 0
     * to 180 and resizes to ExpandedHeight.
     */
    public String _setitemexpanded(int _index, boolean _collapse) throws Exception {
        // The first child of the list item's panel is the cell panel from _additem; items with no
        // children or with a value that is not _expandableitemdata are left untouched.
        customlistview._clvitem _clvi = _clv._getrawlistitem(_index);
        B4XViewWrapper _top = _clvi.Panel.GetView(0);
        if (_top.getNumberOfViews() != 0 && _clvi.Value instanceof _expandableitemdata) {
            B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
            _movechildren(_top, _p);
            _expandableitemdata _ed = (_expandableitemdata) _clvi.Value;
            _ed.Expanded = Common.Not(_collapse);
            // The children are moved into a temporary panel placed in the scroll view's inner
            // panel at the item's offset and full expanded height, so they stay in place while
            // _resizeitem runs.
            _clv._sv.getScrollViewInnerPanel()
                    .AddView((View) _p.getObject(), 0, _clvi.Offset, _top.getWidth(), _ed.ExpandedHeight);
            if (_collapse) {
                _rotatearrow(180, 0, _p);
            } else {
                _rotatearrow(0, 180, _p);
            }
            int _newsize = _collapse ? _ed.CollapsedHeight : _ed.ExpandedHeight;
            _clv._resizeitem(_index, _newsize);
            // The temporary panel is sent behind the other views; the children are moved back only
            // if the original cell panel still has a parent, otherwise they are discarded with the
            // temporary panel.
            _p.SendToBack();
            if (_top.getParent().IsInitialized()) {
                _movechildren(_p, _top);
            }
            _p.RemoveViewFromParent();
        }
        return "";
    }

    /**
     * Changing the mode collapses every item and clears the last expanded index; on an empty list
     * the loop runs zero times because the bound is -1.
     */
    public String _setsingleexpandmode(boolean _value) throws Exception {
        _singleexpandmode = _value;
        _lastexpandedindex = -1;
        int _last = _clv._getsize() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            _setitemexpanded(_i, true);
        }
        return "";
    }

    /**
     * Example in single mode: item 0 expanded, click on 2 toggles 0 (collapsing it), then toggles
     * 2 (expanding it), and the last index becomes 2. Clicking the last expanded item again clears
     * the index before toggling it.
     */
    public String _itemclicked(int _index) throws Exception {
        int _previous = _lastexpandedindex;
        if (_previous == _index) {
            _lastexpandedindex = -1;
            _toggleitem(_index);
            return "";
        }
        // in single expand mode the previously expanded item is toggled as well
        if (_singleexpandmode && _previous != -1) {
            _toggleitem(_previous);
            _toggleitem(_index);
        } else {
            _toggleitem(_index);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * State machine for ExpandItem: state 0 expands and computes how far the item's bottom lies
     * below the visible area, state 1 chooses whether to scroll, state 3 sleeps, state 5 scrolls,
     * state 4 finishes and -1 stops.
     */
    public static class ResumableSub_ExpandItem extends BA.ResumableSub {
        customlistview._clvitem _item = null;
        int _delta = 0;
        int _offset = 0;
        ScrollViewWrapper _nsv = null;
        expander parent;
        int _index;

        public ResumableSub_ExpandItem(expander parent, int _index) {
            this.parent = parent;
            this._index = _index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        parent._setitemexpanded(_index, false);
                        _item = parent._clv._getrawlistitem(_index);
                        // Example: offset 400, size 158, scroll position 300, list height 200 give
                        // 400 + 158 - 300 - 200 = 58 px hidden below the view.
                        _delta = _item.Offset + _item.Size - parent._clv._sv.getScrollViewOffsetY()
                                - parent._clv._asview().getHeight();
                        break;
                    case 1:
                        this.state = 4;
                        // scroll only when the expanded item reaches below the visible area
                        if (_delta > 0) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // Sleep returns control to the caller; the state is set to 5 so the next
                        // resume continues with the scroll.
                        Common.Sleep(ba, this, 5);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 4;
                        // The current scroll position is read again after the sleep and moved down
                        // by the delta, e.g. 300 + 58 = 358, which brings the item's bottom to the
                        // list's bottom edge.
                        _offset = parent._clv._sv.getScrollViewOffsetY() + _delta;
                        _nsv = (ScrollViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ScrollViewWrapper(),
                                (ScrollView) parent._clv._sv.getObject());
                        _nsv.setScrollPosition(_offset);
                        break;
                    case 4:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Value stored with each list item: both heights in pixels, the title and body label objects,
     * and whether the item is currently expanded.
     */
    public static class _expandableitemdata {
        public boolean IsInitialized;
        public int CollapsedHeight;
        public int ExpandedHeight;
        public Object Title;
        public Object Body;
        public boolean Expanded;

        public void Initialize() {
            IsInitialized = true;
            CollapsedHeight = 0;
            ExpandedHeight = 0;
            // Placeholder objects until _additem replaces them with the label views.
            Title = new Object();
            Body = new Object();
            Expanded = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
