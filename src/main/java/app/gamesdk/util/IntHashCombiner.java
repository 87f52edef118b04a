package app.gamesdk.util;

public abstract class IntHashCombiner {

    // One step of a generated hashCode() for an int field: adds it and multiplies.
    public static int combine(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
