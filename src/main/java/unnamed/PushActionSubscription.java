/*
 * Thrift-style struct for a push subscription request. It holds an optional debug string, target
 * struct, package name, category and alias list, plus a required id, app id and topic. read
 * consumes fields from a protocol until the stop marker, skipping unknown ids and mismatched
 * types, and then validates. write validates first and then emits every present field in field-id
 * order, ending with the stop marker. compareWith orders two instances field by field, and
 * matchesSubscription tests field-by-field equality. toString produces the text that validation
 * messages embed, and the setters return this so that calls can be chained.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PushActionSubscription implements ThriftBase, Serializable, Cloneable {
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor();
    /**
     * Each descriptor pairs a wire type with a field id. Type 11 is a string, 12 a nested struct
     * and 15 a list, and ids 1 to 8 are what read switches on and write emits.
     */
    private static final FieldDescriptor DEBUG_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 1);
    private static final FieldDescriptor TARGET_FIELD_DESC = new FieldDescriptor((byte) 12, (short) 2);
    private static final FieldDescriptor ID_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 3);
    private static final FieldDescriptor APP_ID_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 4);
    private static final FieldDescriptor TOPIC_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 5);

    private static final FieldDescriptor PACKAGE_NAME_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 6);
    private static final FieldDescriptor CATEGORY_FIELD_DESC = new FieldDescriptor((byte) 11, (short) 7);
    private static final FieldDescriptor ALIASES_FIELD_DESC = new FieldDescriptor((byte) 15, (short) 8);
    /**
     * A field counts as set exactly when it is non-null. id, appId and topic must be set before
     * write succeeds or read returns.
     */
    public String topic;

    public String packageName;
    public String category;
    /**
     * null means no alias list, which is different from an empty list: only null skips writing the
     * field.
     */
    public List<String> aliases;
    public String debug;

    public PushTarget target;
    public String id;
    public String appId;

    /**
     * When the classes differ, the class names decide the order. Otherwise the fields are compared
     * in id order: an unset field sorts before a set one, two set values compare by their own
     * ordering, and the first difference decides. Example: if debug is unset on both and this has
     * a target while other does not, the result is positive without looking further.
     */
    public int compareWith(PushActionSubscription other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean ordering puts false before true, and that is what places unset fields first.
        int result = Boolean.valueOf(this.isSetDebug()).compareTo(other.isSetDebug());
        if (result != 0) {
            return result;
        }
        if (this.isSetDebug()) {
            result = this.debug.compareTo(other.debug);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetTarget()).compareTo(other.isSetTarget());
        if (result != 0) {
            return result;
        }
        if (this.isSetTarget()) {
            // target is compared with its own compareTo here, while matchesSubscription uses
            // matchesTarget instead.
            result = this.target.compareTo(other.target);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetId()).compareTo(other.isSetId());
        if (result != 0) {
            return result;
        }
        if (this.isSetId()) {
            result = this.id.compareTo(other.id);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetAppId()).compareTo(other.isSetAppId());
        if (result != 0) {
            return result;
        }
        if (this.isSetAppId()) {
            result = this.appId.compareTo(other.appId);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetTopic()).compareTo(other.isSetTopic());
        if (result != 0) {
            return result;
        }
        if (this.isSetTopic()) {
            result = this.topic.compareTo(other.topic);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetPackageName()).compareTo(other.isSetPackageName());
        if (result != 0) {
            return result;
        }
        if (this.isSetPackageName()) {
            result = this.packageName.compareTo(other.packageName);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetCategory()).compareTo(other.isSetCategory());
        if (result != 0) {
            return result;
        }
        if (this.isSetCategory()) {
            result = this.category.compareTo(other.category);
            if (result != 0) {
                return result;
            }
        }

        result = Boolean.valueOf(this.isSetAliases()).compareTo(other.isSetAliases());
        if (result != 0) {
            return result;
        }
        if (this.isSetAliases()) {
            result = CompareUtils.compareLists(this.aliases, other.aliases);
            if (result != 0) {
                return result;
            }
        }

        // Zero only when every field is set on both sides or on neither, and every set pair is
        // equal.
        return 0;
    }

    @Override
    public void write(ProtocolIn protocol) throws ProtocolError {
        // validate runs first, so a struct missing id, appId or topic throws ValidationException
        // before anything reaches the protocol.
        this.validate();
        // Optional fields are written only when non-null.
        if (this.debug != null && this.isSetDebug()) {
            protocol.writeFieldBegin(DEBUG_FIELD_DESC);
            protocol.writeString(this.debug);
        }

        if (this.target != null && this.isSetTarget()) {
            protocol.writeFieldBegin(TARGET_FIELD_DESC);
            this.target.write(protocol);
        }

        // No isSet check is needed for id, appId and topic, because validate has already
        // guaranteed they are non-null, so these three are always written.
        if (this.id != null) {
            protocol.writeFieldBegin(ID_FIELD_DESC);
            protocol.writeString(this.id);
        }

        if (this.appId != null) {
            protocol.writeFieldBegin(APP_ID_FIELD_DESC);
            protocol.writeString(this.appId);
        }

        if (this.topic != null) {
            protocol.writeFieldBegin(TOPIC_FIELD_DESC);
            protocol.writeString(this.topic);
        }

        if (this.packageName != null && this.isSetPackageName()) {
            protocol.writeFieldBegin(PACKAGE_NAME_FIELD_DESC);
            protocol.writeString(this.packageName);
        }

        if (this.category != null && this.isSetCategory()) {
            protocol.writeFieldBegin(CATEGORY_FIELD_DESC);
            protocol.writeString(this.category);
        }

        if (this.aliases != null && this.isSetAliases()) {
            protocol.writeFieldBegin(ALIASES_FIELD_DESC);
            int size = this.aliases.size();
            // The protocol must also be a ProtocolOut for the list header and the stop byte;
            // otherwise this cast throws ClassCastException.
            ProtocolOut output = (ProtocolOut) protocol;
            // list header: element type (string) followed by the element count
            output.writeByte((byte) 11);
            output.writeI32(size);
            // Example: aliases [a, b] produce the header byte 11 and the count 2, followed by the
            // two strings.
            for (String alias : this.aliases) {
                protocol.writeString(alias);
            }
        }

        // field stop marker
        ((ProtocolOut) protocol).writeByte((byte) 0);
    }

    public boolean isSetId() {
        return this.id != null;
    }

    @Override
    public int compareTo(Object other) {
        // Casts without checking, so comparing with any other type throws ClassCastException.
        return this.compareWith((PushActionSubscription) other);
    }

    public boolean isSetAppId() {
        return this.appId != null;
    }

    public boolean isSetTopic() {
        return this.topic != null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            // Null and non-instances are unequal; any other object is decided by
            // matchesSubscription.
            return other instanceof PushActionSubscription ? this.matchesSubscription((PushActionSubscription) other) : false;
        }
    }

    public boolean isSetPackageName() {
        return this.packageName != null;
    }

    public boolean isSetCategory() {
        return this.category != null;
    }

    public boolean isSetAliases() {
        return this.aliases != null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("XmPushActionSubscription(");
        // first tracks whether a separator is due. Only debug and target can be absent before id,
        // so only they consult it.
        boolean first = true;
        if (this.isSetDebug()) {
            builder.append("debug:");
            if (this.debug == null) {
                builder.append("null");
            } else {
                builder.append(this.debug);
            }
            first = false;
        }

        if (this.isSetTarget()) {
            if (!first) {
                builder.append(", ");
            }

            builder.append("target:");
            if (this.target == null) {
                builder.append("null");
            } else {
                builder.append(this.target);
            }
            first = false;
        }

        if (!first) {
            builder.append(", ");
        }

        // id, appId and topic are printed even when null. Example: with only id a, appId b and
        // topic c set, the label is followed by (id:a, appId:b, topic:c).
        builder.append("id:");
        if (this.id == null) {
            builder.append("null");
        } else {
            builder.append(this.id);
        }

        builder.append(", ");
        builder.append("appId:");
        if (this.appId == null) {
            builder.append("null");
        } else {
            builder.append(this.appId);
        }

        builder.append(", ");
        builder.append("topic:");
        if (this.topic == null) {
            builder.append("null");
        } else {
            builder.append(this.topic);
        }

        // The remaining optional fields always come after topic, so they take a leading comma
        // without checking first.
        if (this.isSetPackageName()) {
            builder.append(", ");
            builder.append("packageName:");
            if (this.packageName == null) {
                builder.append("null");
            } else {
                builder.append(this.packageName);
            }
        }

        if (this.isSetCategory()) {
            builder.append(", ");
            builder.append("category:");
            if (this.category == null) {
                builder.append("null");
            } else {
                builder.append(this.category);
            }
        }

        if (this.isSetAliases()) {
            builder.append(", ");
            builder.append("aliases:");
            if (this.aliases == null) {
                builder.append("null");
            } else {
                builder.append(this.aliases);
            }
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Each setter returns this so that several can be chained in one expression; passing null
     * clears the field.
     */
    public PushActionSubscription setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public PushActionSubscription setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public PushActionSubscription setCategory(String category) {
        this.category = category;
        return this;
    }

    public PushActionSubscription setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public boolean isSetTarget() {
        return this.target != null;
    }

    public PushActionSubscription setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Compares the fields in id order. A field unset on both sides matches, a field set on only
     * one side fails, and a field set on both must be equal, with target compared through
     * matchesTarget. Example: two instances that differ only in one having category set are
     * unequal.
     */
    public boolean matchesSubscription(PushActionSubscription other) {
        if (other == null) {
            return false;
        }

        boolean thisPresent = this.isSetDebug();
        boolean thatPresent = other.isSetDebug();
        if (thisPresent || thatPresent) {
            // Reached only when at least one side is set, so this rejects exactly the case where
            // only one side is set.
            if (!thisPresent || !thatPresent) {
                return false;
            }
            if (!this.debug.equals(other.debug)) {
                return false;
            }
        }

        thisPresent = this.isSetTarget();
        thatPresent = other.isSetTarget();
        if (thisPresent || thatPresent) {
            if (!thisPresent || !thatPresent) {
                return false;
            }
            if (!this.target.matchesTarget(other.target)) {
                return false;
            }
        }

        thisPresent = this.isSetId();
        thatPresent = other.isSetId();
        if (thisPresent || thatPresent) {
            if (!thisPresent || !thatPresent) {
                return false;
            }
            if (!this.id.equals(other.id)) {
                return false;
            }
        }

        thisPresent = this.isSetAppId();
        thatPresent = other.isSetAppId();
        if (thisPresent || thatPresent) {
            if (!thisPresent || !thatPresent) {
                return false;
            }
            if (!this.appId.equals(other.appId)) {
                return false;
            }
        }

        thisPresent = this.isSetTopic();
        thatPresent = other.isSetTopic();
        if (thisPresent || thatPresent) {
            if (!thisPresent || !thatPresent) {
                return false;
            }
            if (!this.topic.equals(other.topic)) {
                return false;
            }
        }

        thisPresent = this.isSetPackageName();
        thatPresent = other.isSetPackageName();
        if (thisPresent || thatPresent) {
            if (!thisPresent || !thatPresent) {
                return false;
            }
            if (!this.packageName.equals(other.packageName)) {
                return false;
            }
        }

        thisPresent = this.isSetCategory();
        thatPresent = other.isSetCategory();
        if (thisPresent || thatPresent) {
            if (!thisPresent || !thatPresent) {
                return false;
            }
            if (!this.category.equals(other.category)) {
                return false;
            }
        }

        thisPresent = this.isSetAliases();
        thatPresent = other.isSetAliases();
        if (thisPresent || thatPresent) {
            if (!thisPresent || !thatPresent) {
                return false;
            }
            // List equality compares the aliases element by element, in order.
            if (!this.aliases.equals(other.aliases)) {
                return false;
            }
        }

        return true;
    }

    public boolean isSetDebug() {
        return this.debug != null;
    }

    public PushActionSubscription() {
    }

    @Override
    public void read(ProtocolIn protocol) throws ProtocolError {
        // Reads one field header per pass until the stop marker. Ids may arrive in any order, and
        // a repeated id overwrites the earlier value.
        while (true) {
            FieldDescriptor field = protocol.readFieldBegin();
            byte type = field.type;
            // type 0 marks the end of the struct
            if (type == 0) {
                // Required fields are checked only after the whole struct is read, so a missing
                // id, appId or topic surfaces here as ValidationException.
                this.validate();
                return;
            }

            // An unknown id, or a known id with an unexpected wire type, is skipped with Args.skip
            // instead of failing, and the field keeps its previous value.
            switch (field.id) {
                case 1:
                    if (type == 11) {
                        this.debug = protocol.readString();
                    } else {
                        Args.skip(protocol, type);
                    }
                    break;
                case 2:
                    if (type == 12) {
                        PushTarget pushTarget = new PushTarget();
                        // The target is attached before it reads its own fields, so if its read
                        // throws, this struct keeps a partly read target.
                        this.target = pushTarget;
                        pushTarget.read(protocol);
                    } else {
                        Args.skip(protocol, type);
                    }
                    break;
                case 3:
                    if (type == 11) {
                        this.id = protocol.readString();
                    } else {
                        Args.skip(protocol, type);
                    }
                    break;
                case 4:
                    if (type == 11) {
                        this.appId = protocol.readString();
                    } else {
                        Args.skip(protocol, type);
                    }
                    break;
                case 5:
                    if (type == 11) {
                        this.topic = protocol.readString();
                    } else {
                        Args.skip(protocol, type);
                    }
                    break;
                case 6:
                    if (type == 11) {
                        this.packageName = protocol.readString();
                    } else {
                        Args.skip(protocol, type);
                    }
                    break;
                case 7:
                    if (type == 11) {
                        this.category = protocol.readString();
                    } else {
                        Args.skip(protocol, type);
                    }
                    break;
                case 8:
                    if (type == 15) {
                        // The size from the list header presizes the list and bounds the loop; a
                        // size of 0 yields an empty alias list that still counts as set.
                        int size = protocol.readListBegin().size;
                        this.aliases = new ArrayList<>(size);

                        for (int i = 0; i < size; ++i) {
                            String alias = protocol.readString();
                            this.aliases.add(alias);
                        }
                    } else {
                        Args.skip(protocol, type);
                    }
                    break;
                default:
                    Args.skip(protocol, type);
            }
        }
    }

    /**
     * Checks id, then appId, then topic, and reports only the first missing one, with toString's
     * text at the end of the message. Example: id set but appId and topic null throws for appId.
     */
    public void validate() throws ValidationException {
        if (this.id == null) {
            StringBuilder message = new StringBuilder("Required field 'id' was not present! Struct: ");
            message.append(this.toString());
            throw new ValidationException(message.toString());
        } else if (this.appId == null) {
            StringBuilder message = new StringBuilder("Required field 'appId' was not present! Struct: ");
            message.append(this.toString());
            throw new ValidationException(message.toString());
        } else if (this.topic == null) {
            StringBuilder message = new StringBuilder("Required field 'topic' was not present! Struct: ");
            message.append(this.toString());
            throw new ValidationException(message.toString());
        }
    }
}
