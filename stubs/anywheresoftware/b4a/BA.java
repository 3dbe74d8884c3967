// Stand-in for the B4A runtime's BA (no registry serves it): it holds a class's subs and
// raises events on them by name, and carries Wait For and the Android context.
package anywheresoftware.b4a;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    public HashMap<String, Method> htSubs;
    public final Object target;
    public final Context context;
    /** Subs waiting in Wait For, shared by all the BAs of the program: {event, sender, ba, sub}. */
    private final ArrayList<Object[]> waiting;

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.target = target;
        this.htSubs = htSubs;
        this.context = parent != null ? parent.context : (Context) target;
        this.waiting = parent != null ? parent.waiting : new ArrayList<>();
        if (parent == null) {
            applicationContext = context.getApplicationContext();
        }
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                htSubs.put(m.getName().toLowerCase(), m);
            }
        }
    }

    public void waitFor(String event, ResumableSub sub, Object sender) {
        waiting.add(new Object[] {event.toLowerCase(), sender, this, sub});
    }

    /** A sub waiting for this event from this sender resumes first; else the class's own sub runs. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing,
            Object... params) {
        event = event.toLowerCase();
        try {
            for (Object[] w : waiting) {
                if (w[0].equals(event) && w[1] == sender) {
                    waiting.remove(w);
                    ((ResumableSub) w[3]).resume((BA) w[2], params);
                    return null;
                }
            }
            if (target instanceof SubDelegator) {
                Object o = ((SubDelegator) target).callSub(event, sender, params);
                if (o != SubDelegator.SubNotFound) {
                    return o;
                }
            }
            Method m = htSubs == null ? null : htSubs.get("_" + event);
            if (m == null) {
                if (throwIfMissing) {
                    throw new RuntimeException("Sub " + event + " was not found.");
                }
                return null;
            }
            senderHolder.set(sender);
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(test)) {
                return i;
            }
        }
        return -1;
    }

    /** Lists the public fields of a type, as [Name=value, ...]. */
    public static String TypeToString(Object o, boolean isB4XClass) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }
}
