/*
 * Uses reflection to check the generated R classes of two packages. The first test takes each int
 * field of a styleable class and finds the int[] array whose name is its longest prefix. It then
 * checks that the field is an index inside that array and that the array entry there is the id of
 * the named attribute. The second test checks that each public field of each nested class of the
 * support-v13 R has the same value in the Play services R.
 */
package com.google.android.gms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {

    /**
     * R here resolves to com.google.android.gms.R, since the test shares that package.
     */
    private static final Class<?>[] PACKAGES = {android.support.v13.R.class, R.class};

    /** Foo_bar is an index in array Foo, where Foo holds the id of attribute bar: what obtainStyledAttributes reads. */
    @Test
    public void styleableIndexPointsAtItsAttribute() throws Exception {
        for (Class<?> r : PACKAGES) {
            Class<?> styleable = Class.forName(r.getName() + "$styleable");
            Map<String, int[]> arrays = new HashMap<>();
            for (Field field : styleable.getFields()) {
                if (field.getType() == int[].class) {
                    arrays.put(field.getName(), (int[]) field.get(null));
                }
            }
            for (Field field : styleable.getFields()) {
                if (field.getType() != int.class) {
                    continue;
                }
                String name = r.getName() + ".styleable." + field.getName();
                String array = null;
                // The longest matching name wins: for ActionBar_Layout_gravity with arrays
                // ActionBar and ActionBar_Layout, it picks ActionBar_Layout, leaving gravity as
                // the attribute rather than Layout_gravity.
                for (String candidate : arrays.keySet()) {
                    if (field.getName().startsWith(candidate + "_")
                            && (array == null || candidate.length() > array.length())) {
                        array = candidate;
                    }
                }
                assertNotNull(name + " names no array", array);
                int[] ids = arrays.get(array);
                int index = field.getInt(null);
                assertTrue(name + " is outside " + array, index >= 0 && index < ids.length);
                String attribute = field.getName().substring(array.length() + 1);
                // An android_ prefix points at a framework attribute, so android_layout_gravity is
                // looked up as android.R.attr.layout_gravity. Any other name is looked up in this
                // package's R.attr.
                int attributeId = attribute.startsWith("android_")
                        ? android.R.attr.class.getField(attribute.substring("android_".length())).getInt(null)
                        : R.attr.class.getField(attribute).getInt(null);
                assertEquals(name + " reads another attribute", attributeId, ids[index]);
            }
        }
    }

    /** Both packages index the app's one resource table. */
    @Test
    public void supportV13HoldsTheSameIdsAsPlayServices() throws Exception {
        for (Class<?> type : android.support.v13.R.class.getClasses()) {
            // If the Play services R lacks the nested type or a field, forName or getField throws
            // and the test fails.
            Class<?> same = Class.forName(R.class.getName() + "$" + type.getSimpleName());
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                Object expected = same.getField(field.getName()).get(null);
                Object actual = field.get(null);
                // Arrays go through assertArrayEquals because assertEquals would compare array
                // references, not their contents.
                if (actual instanceof int[]) {
                    assertArrayEquals(name, (int[]) expected, (int[]) actual);
                } else {
                    assertEquals(name, expected, actual);
                }
            }
        }
    }
}
