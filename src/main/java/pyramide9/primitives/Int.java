package pyramide9.primitives;

/**
 * A mutable int box, shared so that several owners see the same value.
 */
public class Int {
    /**
     * Mutated in place. Every holder of this same instance sees each change.
     */
    public int value;

    public Int(int value) {
        this.value = value;
    }

    public void increase(int delta) {
        value += delta;
    }

    public void increase(Int delta) {
        // Adds delta's value as it is at call time. Later changes to delta are not followed.
        value += delta.value;
    }

    public void decrease(int delta) {
        value -= delta;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
