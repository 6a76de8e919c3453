/*
 * Declares one JID type that is at once a general, a bare and a domain-bare JID, so a single
 * reference can be passed wherever any of those three jxmpp interfaces is expected. It only
 * re-declares the inherited conversions, part accessors, text comparisons and parent tests, and
 * all behaviour comes from the implementing classes.
 */
package unnamed;

import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.DomainFullJid;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.parts.Domainpart;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;

import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.DomainFullJid;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.parts.Domainpart;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.jid.parts.Resourcepart;

public interface Jid2 extends Jid, BareJid, DomainBareJid {
    @Override
    BareJid asBareJid();

    /**
     * The return type is narrowed to Jid2, so converting to a domain-bare JID keeps the combined
     * type and callers need no cast.
     */
    @Override
    Jid2 asDomainBareJid();

    @Override
    DomainFullJid asDomainFullJidIfPossible();

    @Override
    DomainFullJid asDomainFullJidOrThrow();

    @Override
    EntityBareJid asEntityBareJidIfPossible();

    @Override
    EntityBareJid asEntityBareJidOrThrow();

    @Override
    EntityFullJid asEntityFullJidIfPossible();

    @Override
    EntityFullJid asEntityFullJidOrThrow();

    @Override
    EntityJid asEntityJidIfPossible();

    @Override
    EntityJid asEntityJidOrThrow();

    @Override
    org.jxmpp.jid.FullJid asFullJidIfPossible();

    @Override
    FullJid asFullJidOrThrow();

    @Override
    String asUnescapedString();

    @Override
    String asUrlEncodedString();

    /**
     * Takes a raw Class, so the compiler does not check the requested type against Jid.
     */
    @Override
    Jid downcast(Class cls) throws ClassCastException;

    /**
     * These take text rather than Object, so they overload rather than override Object.equals and
     * are chosen only when the argument's static type is CharSequence or String.
     */
    @Override
    boolean equals(CharSequence charSequence);

    @Override
    boolean equals(String str);

    @Override
    Domainpart getDomain();

    @Override
    Localpart getLocalpartOrNull();

    @Override
    Localpart getLocalpartOrThrow();

    @Override
    Resourcepart getResourceOrEmpty();

    @Override
    Resourcepart getResourceOrNull();

    @Override
    Resourcepart getResourceOrThrow();

    @Override
    boolean hasLocalpart();

    @Override
    boolean hasNoResource();

    @Override
    boolean hasResource();

    @Override
    String intern();

    @Override
    boolean isDomainBareJid();

    @Override
    boolean isDomainFullJid();

    @Override
    boolean isEntityBareJid();

    @Override
    boolean isEntityFullJid();

    @Override
    boolean isEntityJid();

    /**
     * The isParentOf overloads are picked at compile time from the argument's static type, so an
     * argument typed only as Jid always goes to isParentOf(Jid), whatever its runtime class.
     */
    @Override
    boolean isParentOf(EntityFullJid fullJid);

    @Override
    boolean isParentOf(Jid jid);

    @Override
    boolean isParentOf(DomainBareJid jid2);

    @Override
    boolean isParentOf(DomainFullJid domainFullJid);

    @Override
    boolean isParentOf(EntityBareJid entityBareJid);
}
