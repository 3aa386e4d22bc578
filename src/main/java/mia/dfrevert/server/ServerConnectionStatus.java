/*
 * Three connection states: none, connecting and connected.
 */
package mia.dfrevert.server;

public enum ServerConnectionStatus {
    NONE,
    CONNECTING,
    CONNECTED
}
