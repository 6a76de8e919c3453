package unnamed;

/** A cipher keyed for the traffic records that TrafficFormatter writes. */
public interface KeyCipher {
}
