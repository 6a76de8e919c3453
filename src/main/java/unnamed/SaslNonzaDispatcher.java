/*
 * Bridges SASL nonzas and suppliers to static handlers of an XMPP connection, chosen by a type
 * code. As a listener, code 0 handles challenges, 1 handles successes and any other code handles
 * failures. As a supplier, code 3 returns the result of g and any other code returns that of b.
 */
package unnamed;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.NonzaCallback;
import org.jivesoftware.smack.packet.Nonza;
import org.jivesoftware.smack.sasl.packet.SaslNonza;
import org.jivesoftware.smack.util.Supplier;

public final class SaslNonzaDispatcher implements NonzaCallback.NonzaListener, Supplier {
    public final int type;
    public final AbstractXMPPConnection connection;

    public SaslNonzaDispatcher(AbstractXMPPConnection connection, int type) {
        this.type = type;
        this.connection = connection;
    }

    @Override
    public void accept(Nonza nonza) {
        // The nonza is cast to the class its code expects, so a listener must be registered with
        // the code matching its nonza type, or a ClassCastException follows.
        switch (type) {
            case 0:
                AbstractXMPPConnection.i(connection, (SaslNonza.Challenge) nonza);
                break;
            case 1:
                AbstractXMPPConnection.j(connection, (SaslNonza.Success) nonza);
                break;
            default:
                AbstractXMPPConnection.a(connection, (SaslNonza.SASLFailure) nonza);
                break;
        }
    }

    @Override
    public Object get() {
        switch (type) {
            case 3:
                return AbstractXMPPConnection.g(connection);
            default:
                return AbstractXMPPConnection.b(connection);
        }

    }
}
