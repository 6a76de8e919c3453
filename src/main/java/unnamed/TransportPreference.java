/*
 * Three transport choices, whose declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum TransportPreference {
    dontCare,
    udpTcp,
    tcp
}
