package unnamed;

import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.HashCode;
import org.jivesoftware.smackx.xdata.FormField;

/**
 * Wraps a FormField.Option so Smack's equality and hash builders can use it. Both operations go
 * through Option's static helpers.
 */
public final class OptionKey implements EqualsUtil.EqualsComperator, HashCode.Calculator {
   public final FormField.Option option;

   public OptionKey(FormField.Option option) {
      this.option = option;
   }

   @Override
   public void calculateHash(HashCode.Builder builder) {
      FormField.Option.b(this.option, builder);
   }

   @Override
   public void compare(EqualsUtil.Builder builder, Object obj) {
      // obj must be a FormField.Option, or the cast throws ClassCastException.
      FormField.Option.a(this.option, builder, (FormField.Option)obj);
   }
}
