package app.data;

/** A key and its value, as CommonHelpers.addAndCreateEntry makes them. */
public class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
