/*
 * Two values: NONE for no match and DIAMONDFIRE as the one recognised server.
 */
package mia.dfrevert.server;

public enum RecognizedServers {
    NONE,
    DIAMONDFIRE
}
