package unnamed;

import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.HashCode;
import org.jivesoftware.smackx.xdata.FormField;

/**
 * Wraps a FormField.Option so Smack's equality and hash builders can use it. Both use the option's
 * value and label.
 */
public final class OptionKey implements EqualsUtil.EqualsComperator, HashCode.Calculator {
   public final FormField.Option option;

   public OptionKey(FormField.Option option) {
      this.option = option;
   }

   @Override
   public void calculateHash(HashCode.Builder builder) {
      builder.append(this.option.getValue()).append(this.option.getLabel());
   }

   @Override
   public void compare(EqualsUtil.Builder builder, Object obj) {
      // obj must be a FormField.Option, or the cast throws ClassCastException.
      FormField.Option other = (FormField.Option) obj;
      builder.append(this.option.getValue(), other.getValue()).append(this.option.getLabel(), other.getLabel());
   }
}
