package mia.dfrevert.event;

/**
 * The unmodified value and the value as listeners left it.
 */
public record ModifiableEventData<T>(T base, T modified) {

    public ModifiableEventResult<T> modified(T value) {
        return new ModifiableEventResult<>(ModifiableEventResultType.MODIFY, value);
    }
}
