package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects form fields, encoding each name and value as it is added.
 */
public class ParamsBuilder {
    private static final String FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";

    public final List<String> names = new ArrayList<>();
    public final List<String> values = new ArrayList<>();

    public ParamsBuilder put(String name, String value) {
        names.add(UrlEncoder.encode(name, 0, 0, 91, FORM_ENCODE_SET));
        values.add(UrlEncoder.encode(value, 0, 0, 91, FORM_ENCODE_SET));
        return this;
    }

    public ParamsBuilder add(String name, String value) {
        return put(name, value);
    }

    public FormParams build() {
        return new FormParams(names, values);
    }
}
