// Stand-in for the host (Minecraft): a named tag map; numbers read across int, long and boolean.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public boolean m_128471_(String key) { return m_128454_(key) != 0; }

    public int m_128451_(String key) { return (int) m_128454_(key); }

    public long m_128454_(String key) {
        Object v = values.get(key);
        return v instanceof Number n ? n.longValue() : v instanceof Boolean b && b ? 1 : 0;
    }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    public void m_128379_(String key, boolean v) { values.put(key, v); }

    public void m_128405_(String key, int v) { values.put(key, v); }

    public void m_128356_(String key, long v) { values.put(key, v); }

    public void m_128359_(String key, String v) { values.put(key, v); }

    public void m_128473_(String key) { values.remove(key); }

    /**
     * Takes any object, including plain lists, while the game's put takes only Tag values.
     */
    public void put(String key, Object v) { values.put(key, v); }

    public Object get(String key) { return values.get(key); }

    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> c.values.put(k, deepCopy(v)));
        return c;
    }

    private static Object deepCopy(Object v) {
        if (v instanceof CompoundTag t) return t.copy();
        if (v instanceof List<?> l) {
            List<Object> c = new ArrayList<>();
            l.forEach(e -> c.add(deepCopy(e)));
            return c;
        }
        return v;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    /**
     * Prints a Java map, not the game's SNBT text.
     */
    @Override
    public String toString() { return values.toString(); }
}
