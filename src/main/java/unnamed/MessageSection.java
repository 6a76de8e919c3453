/*
 * The record sections in the order they appear in a DNS message.
 */
package unnamed;

/** The sections of a DNS message that hold resource records. */
public enum MessageSection {
    answer,
    authority,
    additional
}
