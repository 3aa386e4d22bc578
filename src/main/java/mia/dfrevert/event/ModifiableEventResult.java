package mia.dfrevert.event;

public record ModifiableEventResult<T>(ModifiableEventResultType type, T value) {

    /**
     * MODIFY carries its value in as modified; PASS keeps the given modified. Base is never changed.
     */
    public ModifiableEventData<T> eventResult(T base, T modified) {
        return new ModifiableEventData<>(base, type == ModifiableEventResultType.MODIFY ? value : modified);
    }
}
