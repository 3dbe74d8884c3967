// Stand-in for the B4A runtime's List (no registry serves it).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class List implements BA.IterableList {
    private ArrayList<Object> list;

    public void Initialize() {
        list = new ArrayList<>();
    }

    public void Clear() {
        list.clear();
    }

    public void Add(Object item) {
        list.add(item);
    }

    @Override
    public Object Get(int index) {
        return list.get(index);
    }

    @Override
    public int getSize() {
        return list.size();
    }

    @Override
    public String toString() {
        return String.valueOf(list);
    }
}
