package unnamed;

import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.util.Consumer;
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.sid.element.OriginIdElement;

/**
 * type 0 marks the message markable, 1 adds a delivery receipt request, and any other value adds
 * an origin id. The argument must be a MessageBuilder.
 */
public final class MessageExtensionAdder implements Consumer {
    public final int type;

    public MessageExtensionAdder(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                ((MessageBuilder) obj).addExtension(ChatMarkersElements.MarkableExtension.INSTANCE);
                return;
            case 1:
                DeliveryReceiptRequest.addTo((MessageBuilder) obj);
                return;
            default:
                OriginIdElement.addTo((MessageBuilder) obj);
                return;
        }
    }
}
