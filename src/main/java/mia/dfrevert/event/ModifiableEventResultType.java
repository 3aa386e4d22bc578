package mia.dfrevert.event;

/**
 * Different possible results of an event. If no listener modified the event data
 * the event is PASS. If any listener modified the event data the event is MODIFY.
 */
public enum ModifiableEventResultType {
    /**
     * Declaration order sets ordinal() and compareTo(), so PASS sorts before MODIFY.
     */
    PASS,
    MODIFY
}
