// Stand-in for Minecraft 1.20.1's AbstractNbtNumber (intermediary class_2514): the numeric tags.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract Number method_10702();

    /** The SNBT suffix of this type ("b", "s", "", "L", "f", "d"). */
    protected abstract String suffix();

    public long method_10699() {
        return method_10702().longValue();
    }

    public int method_10701() {
        return method_10702().intValue();
    }

    public short method_10696() {
        return method_10702().shortValue();
    }

    public byte method_10698() {
        return method_10702().byteValue();
    }

    public double method_10697() {
        return method_10702().doubleValue();
    }

    public float method_10700() {
        return method_10702().floatValue();
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public String method_10714() {
        return method_10702() + suffix();
    }

    @Override
    public String toString() {
        return method_10714();
    }

    /**
     * For float and double tags, NaN equals NaN and 0.0 differs from -0.0 here, which is the
     * reverse of the == comparison Minecraft uses.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && method_10702().equals(((class_2514) o).method_10702());
    }

    @Override
    public int hashCode() {
        return method_10702().hashCode();
    }
}
