/*
 * Smack extension element whose name and body depend on kind. Kind 1 gives "media" with mediaText,
 * kind 2 gives "retract" with retract, and any other value gives "miao" with miaoText, all in one
 * fixed namespace. The text is returned as stored, so a field left unset yields null.
 */
package unnamed;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XmlEnvironment;

public final class MiaoExtensionElement implements ExtensionElement {
   public final int kind;
   public String miaoText;
   public String mediaText;
   public String retract;

   public MiaoExtensionElement(int i) {
      this.kind = i;
   }

   @Override
   public final String getElementName() {
      if(this.kind == 1)
         return "media";
      return this.kind == 2?"retract":"miao";
   }

   @Override
   public final String getNamespace() {
      return "jabber:client:shudongmiao";
   }

   @Override
   public final CharSequence toXML(XmlEnvironment environment) {
      if(this.kind == 1)
         return this.mediaText;
      return this.kind == 2?this.retract:this.miaoText;
   }

   /**
    * Mirrors the environment overload, so both entry points return the same text.
    */
   @Override
   public final CharSequence toXML(String s) {
      if(this.kind == 1)
         return this.mediaText;
      return this.kind == 2?this.retract:this.miaoText;
   }
}
