/*
 * Routes incoming stanzas to one of two Smack managers' static handlers, picked by the kind given
 * at construction.
 */
package unnamed;

import org.jivesoftware.smack.Manager;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jivesoftware.smackx.fallback_indication.FallbackIndicationManager;

public final class ManagerStanzaListener implements StanzaListener {

    public final int kind;
    public final Manager manager;

    public ManagerStanzaListener(Manager manager, int i) {
        this.kind = i;
        this.manager = manager;
    }

    @Override // org.jivesoftware.smack.StanzaListener
    public final void processStanza(Stanza stanza) {
        int i = this.kind;
        Manager manager = this.manager;
        // Kind 0 casts the manager to FallbackIndicationManager; every other kind casts it to
        // ServiceDiscoveryManager, so the manager's class must match or the cast throws.
        switch (i) {
            case 0:
                FallbackIndicationManager.b((FallbackIndicationManager) manager, stanza);
                break;
            default:
                ServiceDiscoveryManager.a((ServiceDiscoveryManager) manager, stanza);
                break;
        }
    }
}
