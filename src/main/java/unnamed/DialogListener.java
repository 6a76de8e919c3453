package unnamed;

/** Marks a dialog's callback object; nothing is asked through this type. */
public interface DialogListener {
}
