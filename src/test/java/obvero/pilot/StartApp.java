package obvero.pilot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (not a test): runs main under Robolectric and prints the screen, then does the
 * steps of -Dinput="step;step;...", printing the screen after each. A step is "back", "type=TEXT"
 * (into the search field), or what to tap: a view's id, or a text that a button, list entry or
 * card holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(main.class).setup().get();
        System.out.println(screen(activity));
        for (String step : System.getProperty("input", "").split(";")) {
            if (!step.isEmpty()) {
                System.out.println("> " + step);
                act(activity, step);
                System.out.println(screen(activity));
            }
        }
    }

    static void act(Activity activity, String step) {
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("type=")) {
            ((EditText) find(content(activity), v -> v instanceof EditText)).setText(step.substring(5));
        } else {
            tap(activity, step);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, String step) {
        View v = find(content(activity), x -> x.getId() > 0 && step.equals(x.getResources().getResourceEntryName(x.getId()))
                || x instanceof ListView && position((ListView) x, step) >= 0
                || x instanceof TextView && ((TextView) x).getText().toString().contains(step));
        if (v instanceof ListView) {
            int position = position((ListView) v, step);
            ((ListView) v).performItemClick(null, position, position);
            return;
        }
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().contains(text)) {
                return i;
            }
        }
        return -1;
    }

    static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static View find(View v, java.util.function.Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The title, each text and list entry on screen, the clipboard and the latest toast. */
    static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder("Title: " + activity.getTitle() + (activity.isFinishing() ? " (finishing)" : ""));
        find(content(activity), v -> {
            if (v instanceof TextView && !(v.getParent() instanceof ListView)) {
                sb.append("\n  ").append(v.getClass().getSimpleName()).append(": ").append(((TextView) v).getText().toString().trim().replace("\n", " | "));
            }
            for (int i = 0; v instanceof ListView && i < ((ListView) v).getCount(); i++) {
                sb.append("\n  - ").append(((ListView) v).getItemAtPosition(i));
            }
            return false;
        });
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip()) {
            sb.append("\n  Clipboard: ").append(clipboard.getPrimaryClip().getItemAt(0).getText());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            sb.append("\n  Toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        return sb.toString();
    }
}
