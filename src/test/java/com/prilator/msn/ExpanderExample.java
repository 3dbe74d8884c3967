package com.prilator.msn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example3.customlistview;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The expander's example (not a test): a list of three cells on an activity; the list's ItemClick
 * goes to the expander. Prints each cell's title, state and size after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpanderExample {
    customlistview clv = new customlistview();
    expander cells = new expander();

    /** Builds the list, 300 by 200 pixels, on an activity of its own. */
    void create() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BA ba = new BA(new BA(null, activity, null, "activity"), this, null, "ExpanderExample");
        ba.loadHtSubs(getClass());
        B4XViewWrapper root = B4XViewWrapper.XUI.CreatePanel(ba, "");
        activity.setContentView((View) root.getObject());
        clv._initialize(ba, "clv");
        root.AddView((View) clv._asview().getObject(), 0, 0, 300, 200);
        cells._initialize(ba, clv);
        cells._additem("Arrivals", "Gate changes and delays.", 60, 120);
        cells._additem("Departures", "Boarding starts 40 minutes before departure.", 0, 0);
        cells._additem("Crew rest", "Rest rooms are on level 2.\nQuiet hours 22:00 to 06:00.", 60, 240);
        idle();
    }

    public void _clv_itemclick(int index, Object value) throws Exception {
        cells._itemclicked(index);
    }

    void tap(int index) {
        clv._getrawlistitem(index).Panel.getObject().performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    String cell(int index) throws Exception {
        return ((TextView) cells._gettitle(index)).getText() + ": "
                + (((expander._expandableitemdata) clv._getvalue(index)).Expanded ? "expanded" : "collapsed")
                + ", size " + clv._getrawlistitem(index).Size;
    }

    void print(String step) throws Exception {
        System.out.println(step + " (scrolled to " + clv._sv.getScrollViewOffsetY() + ")");
        for (int i = 0; i < clv._getsize(); i++) {
            System.out.println("  " + cell(i));
        }
    }

    @Test
    public void run() throws Exception {
        create();
        print("three cells");
        tap(0);
        print("tap the first");
        cells._setsingleexpandmode(true);
        print("single-expand mode");
        tap(1);
        print("tap the second");
        tap(2);
        print("tap the third");
    }
}
