package obvero.pilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Test
    public void mainPageOpensTheContactPageAndBackReturns() {
        Activity activity = Robolectric.buildActivity(main.class).setup().get();
        assertEquals("Crew Contact Application", activity.getTitle());
        assertTrue(StartApp.screen(activity).contains("Button: Crew Contacts\n  Button: Station Managers"));

        StartApp.act(activity, "btnCrew");
        assertEquals("Find Contact Information", activity.getTitle());
        assertNotNull(StartApp.find(StartApp.content(activity), v -> v.getId() > 0
                && v.getResources().getResourceEntryName(v.getId()).equals("btnGetInfo")));
        read_phone page = (read_phone) b4xpages._pages.get("read_phone");
        assertEquals(0, page._customlistview1._getsize());

        StartApp.act(activity, "back");
        assertEquals("Crew Contact Application", activity.getTitle());
        StartApp.act(activity, "Button1");
        assertEquals("Find Contact Information", activity.getTitle());
        // created once: the same page, its layout loaded once
        assertSame(page, b4xpages._pages.get("read_phone"));
        assertEquals(1, ((ViewGroup) b4xpages._roots.get(page).getObject()).getChildCount());

        StartApp.act(activity, "back");
        assertFalse(activity.isFinishing());
        StartApp.act(activity, "back");
        assertTrue(activity.isFinishing());
    }
}
