package unnamed;

import java.util.ArrayList;

/**
 * Builds a multipart body: text fields and the parts added to {@link #parts}.
 */
public class FormBuilder {
    public final int kind;
    /** The parts in order, each a {@link ChannelPair}. */
    public final ArrayList<ChannelPair> parts = new ArrayList<>();
    private MediaType type;

    public FormBuilder(int kind) {
        this.kind = kind;
    }

    public FormBuilder setType(MediaType type) {
        this.type = type;
        return this;
    }

    public FormBuilder addFormDataPart(String name, String value) {
        parts.add(StringUtils2.createFormPart(name, null, new ChannelOptions(okhttp3.RequestBody.create(value, null))));
        return this;
    }

    public FormBuilder add(String name, String value) {
        return addFormDataPart(name, value);
    }

    public FormBuilder addField(String name, String value) {
        return addFormDataPart(name, value);
    }

    public ChannelOptions build() {
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();
        if (type != null) {
            builder.setType(type.mediaType);
        }
        for (ChannelPair part : parts) {
            builder.addPart(okhttp3.Headers.of(part.headers.namesAndValues), part.options.body);
        }
        return new ChannelOptions(builder.build());
    }
}
