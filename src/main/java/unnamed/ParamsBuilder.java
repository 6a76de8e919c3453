package unnamed;

import com.tordafen.miao.model.ReqCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects form fields, encoding each name and value as it is added.
 * <p>
 * Built with a kind, it answers a request instead. Kind 1: the post brief asked for by a chat's
 * post button, handed on to target (the ChatMenuClickListener, which knows the row; value is its
 * rowid).
 */
public class ParamsBuilder implements ReqCallBack<Object> {
    public int kind = -1;
    public Object target;
    public Object value;

    public ParamsBuilder() {
    }

    public ParamsBuilder(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onReqSuccess(Object json) {
        if (kind == 1) {
            ((ReqCallBack) target).onReqSuccess(json);
        }
    }

    @Override
    public void onReqFailed(Object errorMsg) {
    }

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
