import java.util.StringJoiner;

/**
 * Prints, for each TYPE/NAME argument, what the R class of each package holds there.
 * Run after the build: java -cp target/classes example/Lookup.java string/store_picture_title styleable/ActionBar
 */
public class Lookup {

    public static void main(String[] args) throws IllegalAccessException {
        for (String arg : args) {
            String[] typeAndName = arg.split("/", 2);
            for (String pkg : new String[] {"android.support.v13", "com.google.android.gms"}) {
                System.out.println(pkg + ".R." + typeAndName[0] + "." + typeAndName[1] + " = "
                        + lookup(pkg + ".R$" + typeAndName[0], typeAndName[1]));
            }
        }
    }

    private static String lookup(String type, String name) throws IllegalAccessException {
        Object value;
        try {
            value = Class.forName(type).getField(name).get(null);
        } catch (ClassNotFoundException | NoSuchFieldException e) {
            value = 0; // as Resources.getIdentifier answers for a resource that isn't there
        }
        if (value instanceof int[]) {
            StringJoiner ids = new StringJoiner(", ", "[", "]");
            for (int id : (int[]) value) {
                ids.add(String.format("0x%08x", id));
            }
            return ids.toString();
        }
        return String.format("0x%08x", value);
    }
}
