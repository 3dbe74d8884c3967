package obvero.pilot;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/** The activity that starts the app: it shows contactz as the main page. */
public class main extends Activity {
    public static BA processBA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processBA = new BA(null, this, null, "obvero.pilot.main");
        b4xpages._process_globals();
        try {
            b4xpages._addpage(processBA, "MainPage", new contactz()._initialize(processBA));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        b4xpages._showpage(processBA, "MainPage");
    }

    @Override
    public void onBackPressed() {
        if (!b4xpages._goback(processBA)) {
            super.onBackPressed();
        }
    }
}
