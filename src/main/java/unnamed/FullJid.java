/*
 * Declares a JID interface that joins jxmpp's Jid, EntityFullJid and EntityJid and re-declares
 * their methods with @Override, so implementers see one flat contract. Some methods return types
 * declared here, such as Jid2 and this FullJid. asFullJidIfPossible names jxmpp's FullJid in full
 * because the simple name refers to this interface.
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

public interface FullJid extends Jid, EntityFullJid, EntityJid {
    @Override
    boolean hasLocalpart();

    @Override
    Localpart getLocalpart();

    @Override
    Localpart getLocalpartOrNull();

    @Override
    Localpart getLocalpartOrThrow();

    @Override
    boolean isEntityBareJid();

    @Override
    boolean isEntityFullJid();

    @Override
    EntityFullJid asEntityFullJidIfPossible();

    @Override
    EntityFullJid asEntityFullJidOrThrow();

    @Override
    EntityBareJid asEntityBareJid();

    @Override
    EntityBareJid asEntityBareJidIfPossible();

    @Override
    EntityBareJid asEntityBareJidOrThrow();

    @Override
    String asEntityBareJidString();

    /**
     * isParentOf has five overloads, for EntityFullJid, EntityBareJid, Jid, DomainFullJid and
     * DomainBareJid; the overload is chosen at compile time from the argument's declared type.
     */
    @Override
    boolean isParentOf(EntityFullJid fullJid);

    @Override
    boolean isParentOf(EntityBareJid entityBareJid);

    /**
     * These equals overloads take String and CharSequence, so they do not override
     * Object.equals(Object); a call resolves by the argument's static type.
     */
    @Override
    boolean equals(String str);

    @Override
    boolean equals(CharSequence charSequence);

    @Override
    boolean hasResource();

    @Override
    boolean hasNoResource();

    /**
     * ClassCastException is unchecked, so callers need not catch it.
     */
    @Override
    Jid downcast(Class cls) throws ClassCastException;

    @Override
    String asUnescapedString();

    @Override
    String asUrlEncodedString();

    @Override
    boolean isParentOf(Jid jid);

    @Override
    boolean isParentOf(DomainFullJid domainFullJid);

    @Override
    boolean isParentOf(DomainBareJid jid2);

    @Override
    BareJid asBareJid();

    /**
     * Jid2 must be a subtype of the inherited return type for this override to compile.
     */
    @Override
    Jid2 asDomainBareJid();

    @Override
    Domainpart getDomain();

    @Override
    DomainFullJid asDomainFullJidIfPossible();

    @Override
    DomainFullJid asDomainFullJidOrThrow();

    @Override
    Resourcepart getResourceOrNull();

    @Override
    Resourcepart getResourceOrThrow();

    @Override
    Resourcepart getResourceOrEmpty();

    @Override
    Resourcepart getResourcepart();

    @Override
    org.jxmpp.jid.FullJid asFullJidIfPossible();

    @Override
    FullJid asFullJidOrThrow();

    @Override
    boolean isDomainFullJid();

    @Override
    boolean isDomainBareJid();

    @Override
    String intern();

    @Override
    boolean isEntityJid();

    @Override
    EntityJid asEntityJidIfPossible();

    @Override
    EntityJid asEntityJidOrThrow();
}
