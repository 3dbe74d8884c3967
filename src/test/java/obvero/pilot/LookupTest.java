package obvero.pilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    Activity activity = Robolectric.buildActivity(main.class).setup().get();

    void steps(String... steps) {
        for (String step : steps) {
            StartApp.act(activity, step);
        }
    }

    static read_phone page() {
        return (read_phone) b4xpages._pages.get("read_phone");
    }

    static String card(int index) {
        return ((TextView) ((ViewGroup) page()._customlistview1._getrawlistitem(index).Panel.GetView(0).getObject())
                .getChildAt(0)).getText().toString();
    }

    ListView entries() {
        return (ListView) StartApp.find(StartApp.content(activity), v -> v instanceof ListView);
    }

    @Test
    public void crewSignListsThatCrewMember() {
        steps("btnCrew", "btnGetInfo", "type=ok");
        assertEquals(1, entries().getCount());
        assertEquals("BOK", entries().getItemAtPosition(0));
        steps("BOK");
        assertEquals(1, page()._customlistview1._getsize());
        assertEquals("Designation: First Officer\nID NO: C1002\nPhone No: 555-0102\nFull Name : Ben Okafor\nSign: BOK\n",
                card(0));
        // a second visit lists each sign once
        steps("back", "btnCrew", "btnGetInfo");
        assertEquals(4, entries().getCount());
    }

    @Test
    public void stationCityListsEachOfItsManagers() {
        steps("Button1", "btnGetInfo", "Lake Town");
        assertEquals(2, page()._customlistview1._getsize());
        assertEquals("City: Lake Town\n Title: Station Manager\n Name : Farid Haddad\n  Phone: 555-0202\n", card(0));
        assertEquals("City: Lake Town\n Title: Deputy Station Manager\n Name : Grace Ito\n  Phone: 555-0203\n", card(1));
    }

    @Test
    public void cancelLeavesTheListAsItWas() {
        steps("Button1", "btnGetInfo", "Lake Town");
        Object first = page()._customlistview1._getrawlistitem(0);
        steps("btnGetInfo", "CANCEL");
        assertNull(StartApp.find(StartApp.content(activity), v -> v instanceof EditText));
        assertEquals(2, page()._customlistview1._getsize());
        assertSame(first, page()._customlistview1._getrawlistitem(0));
    }

    @Test
    public void tappingACardCopiesItsPhone() {
        steps("Button1", "btnGetInfo", "Lake Town", "555-0203");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("555-0203", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Phone Number 555-0203 has been added to clipboard", ShadowToast.getTextOfLatestToast());
    }
}
