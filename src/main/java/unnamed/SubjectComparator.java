/*
 * Feeds a Message.Subject into Smack's hash and equality builders, appending language before text
 * in both.
 */
package unnamed;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.HashCode;

/**
 * Adapts one Message.Subject to Smack's hash and equality builders by its language and
 * text.
 */
public final class SubjectComparator implements HashCode.Calculator, EqualsUtil.EqualsComperator {

    public final Message.Subject subject;

    public SubjectComparator(Message.Subject subject) {
        this.subject = subject;
    }

    @Override
    public void calculateHash(HashCode.Builder hashCodeBuilder) {
        // Same fields in the same order as compare, so equal subjects produce equal hashes.
        hashCodeBuilder.append(subject.getLanguage()).append(subject.getSubject());
    }

    @Override
    public void compare(EqualsUtil.Builder b, Object o) {
        // o is cast without a check, so it must be a Message.Subject.
        Message.Subject subject2 = (Message.Subject) o;
        b.append(subject.getLanguage(), subject2.getLanguage()).append(subject.getSubject(), subject2.getSubject());
    }
}
