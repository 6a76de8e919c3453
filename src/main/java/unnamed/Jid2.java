package unnamed;

/**
 * A JID that is bare and domain-only at once; overrides narrow return types so callers keep
 * precise types without casting.
 */
public interface Jid2 extends Jid, BareJid, DomainBareJid {
    @Override
    BareJid asBareJid();

    /**
     * Returns Jid2 rather than DomainBareJid, keeping the full combined interface.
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
    FullJid asEntityFullJidIfPossible();

    @Override
    FullJid asEntityFullJidOrThrow();

    @Override
    EntityJid asEntityJidIfPossible();

    @Override
    EntityJid asEntityJidOrThrow();

    @Override
    JidWithResource asFullJidIfPossible();

    @Override
    FullJid asFullJidOrThrow();

    @Override
    String asUnescapedString();

    @Override
    String asUrlEncodedString();

    /**
     * Throws ClassCastException when this JID is not an instance of the requested class.
     */
    @Override
    Jid downcast(Class cls) throws ClassCastException;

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
     * Overloads are chosen by the argument's static type at compile time.
     */
    @Override
    boolean isParentOf(FullJid fullJid);

    @Override
    boolean isParentOf(Jid jid);

    @Override
    boolean isParentOf(Jid2 jid2);

    @Override
    boolean isParentOf(DomainFullJid domainFullJid);

    @Override
    boolean isParentOf(EntityBareJid entityBareJid);
}
