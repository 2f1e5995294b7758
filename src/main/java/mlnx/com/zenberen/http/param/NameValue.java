package mlnx.com.zenberen.http.param;

/**
 * A named parameter. The value is kept as given (a File, stream or bytes for a part) and read as
 * text by getValue.
 */
public class NameValue {
    public final String name;
    public final Object value;

    public NameValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value == null ? null : value.toString();
    }
}
