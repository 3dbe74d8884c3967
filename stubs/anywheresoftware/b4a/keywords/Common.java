// Stand-in for the B4A runtime's keywords (no registry serves it). Generated code reaches them
// through a null __c, so every member is static.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String QUOTE = "\"";
    public static final Files File = new Files();

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored in this stub, unlike B4A, which applies a given number, date or
        // time format to the value.
        return BA.ObjectToString(value);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** The sub resumes when sender raises the event (BA.raiseEvent2). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
        ba.waitFor(event, sub, sender);
    }

    public static void Sleep(BA ba, BA.ResumableSub sub, int milliseconds) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                sub.resume(ba, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, milliseconds);
    }

    public static class Files {
        public String getDirAssets() {
            return "AssetsDir";
        }

        /** Reads a file of the app's assets, the only folder the app reads. */
        public String ReadString(String dir, String fileName) throws IOException {
            // dir is ignored in this stub, unlike B4A, where it picks the folder the file is read
            // from.
            try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }
}
