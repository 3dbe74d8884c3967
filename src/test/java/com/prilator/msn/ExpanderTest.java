package com.prilator.msn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import anywheresoftware.b4a.objects.LineUtils;

import b4a.example3.customlistview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpanderTest {
    ExpanderExample example = new ExpanderExample();

    @Before
    public void create() throws Exception {
        example.create();
    }

    expander._expandableitemdata cell(int index) {
        return (expander._expandableitemdata) example.clv._getvalue(index);
    }

    @Test
    public void tappedCellExpandsShowingItsBodyAndScrollsIntoView() throws Exception {
        customlistview clv = example.clv;
        assertEquals("Arrivals", ((TextView) example.cells._gettitle(0)).getText().toString());
        assertEquals("Gate changes and delays.", ((TextView) example.cells._getbody(0)).getText().toString());
        example.tap(0);
        assertTrue(cell(0).Expanded);
        assertEquals(130, clv._getrawlistitem(0).Size);
        assertEquals(130, clv._getrawlistitem(0).Panel.GetView(0).getHeight());
        assertEquals(130, clv._getrawlistitem(1).Offset);
        assertTrue(((TextView) example.cells._getbody(0)).getParent() == clv._getrawlistitem(0).Panel.GetView(0).getObject());
        example.tap(0);
        assertFalse(cell(0).Expanded);
        assertEquals(60, clv._getrawlistitem(0).Size);

        example.tap(2);
        customlistview._clvitem last = clv._getrawlistitem(2);
        assertEquals(last.Offset + last.Size - 200, clv._sv.getScrollViewOffsetY());
    }

    @Test
    public void measuredHeightsAndSingleExpandMode() throws Exception {
        int margin = example.cells._margin;
        assertEquals(60, cell(0).CollapsedHeight);
        assertEquals(120 + margin, cell(0).ExpandedHeight);
        TextView body = (TextView) example.cells._getbody(1);
        assertTrue(cell(1).CollapsedHeight > 0);
        assertEquals(cell(1).CollapsedHeight + new LineUtils().getMultilineHeight(body, body.getText(), 1) + margin,
                cell(1).ExpandedHeight);

        example.tap(0);
        example.tap(1);
        assertTrue(cell(0).Expanded && cell(1).Expanded);
        example.cells._setsingleexpandmode(true);
        assertFalse(cell(0).Expanded || cell(1).Expanded);
        example.tap(1);
        example.tap(2);
        assertFalse(cell(1).Expanded);
        assertTrue(cell(2).Expanded);
    }
}
