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

    /** Keyboard helper role: the activity (a WeakReference) and its KeyboardLayoutListener. */
    public Object reference;
    public Object payload;
    /** Told the keyboard height; listener is the same role under another name. */
    public InsetsListener callback;
    public InsetsListener listener;

    /** A keyboard helper on the activity's content view. */
    public FormBuilder(android.app.Activity activity) {
        this.kind = -1;
        this.reference = new java.lang.ref.WeakReference<>(activity);
        KeyboardLayoutListener layoutListener = new KeyboardLayoutListener(activity, this);
        this.payload = layoutListener;
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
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

    public FormBuilder put(String name, String value) {
        return addFormDataPart(name, value);
    }

    public FormBuilder addPart(String name, String value) {
        return addFormDataPart(name, value);
    }

    public FormBuilder addParam(String name, String value) {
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
