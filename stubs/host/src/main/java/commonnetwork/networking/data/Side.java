// Stand-in for Common Network's Side: which side handles a packet.
package commonnetwork.networking.data;

public enum Side {
    CLIENT,
    SERVER
}
