/*
 * Implements list operations over a primitive double array, taking and returning Objects that are
 * cast to and from double. Every method that changes contents calls ensureIsMutable first, so a
 * frozen list such as EMPTY_LIST rejects changes. A full array is replaced by a larger one from
 * ListHelper.growCapacity, or for a bulk append from another DoubleArrayList by one sized exactly
 * to the new total. equals and hashCode compare raw bit patterns, but indexOf and contains use ==,
 * so the two disagree for NaN and negative zero.
 */
package com.google.protobuf;

import util.ListHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * Growable list of primitive doubles: the first size slots of array hold the elements, and
 * slots from size up to array.length are spare capacity.
 */
public final class DoubleArrayList extends AbstractProtobufList implements Internal.ProtobufList, RandomAccess, PrimitiveNonBoxingCollection
{
    /**
     * Shared zero-length instance; it is made immutable once at class load and is never made
     * mutable again here.
     */
    public static final DoubleArrayList EMPTY_LIST;
    /**
     * Public, so outside code can change array and size directly; size must stay between 0 and
     * array.length.
     */
    public double[] array;
    public int size;
    
    static {
        // The zero-length array means the first addDouble on a copy of this list must grow it.
        EMPTY_LIST = new DoubleArrayList(new double[0], 0);
        DoubleArrayList.EMPTY_LIST.makeImmutable();
    }
    
    /**
     * The given array is used as the backing store as it is, and count is not checked against its
     * length.
     */
    public DoubleArrayList(final double[] elements, final int count) {
        this.array = elements;
        this.size = count;
    }
    
    @Override
    public final void add(final int i, final Object o) {
        // The cast runs before the mutability check, so a non-Double argument throws
        // ClassCastException even on a frozen list, and null throws NullPointerException on
        // unboxing.
        final double doubleValue = (double)o;
        this.ensureIsMutable();
        // Accepts indexes from 0 to size inclusive; i == size appends at the end.
        if (i >= 0) {
            final int count = this.size;
            if (i <= count) {
                // With spare room the tail shifts right in place: for size 3 and i = 1, slots 1
                // and 2 move to 2 and 3.
                if (count < this.array.length) {
                    final double[] elements = this.array;
                    System.arraycopy(elements, i, elements, i + 1, count - i);
                }
                else {
                    // When full, the head and tail are copied into the new array around a one-slot
                    // gap at i, so no second shift is needed.
                    final double[] grown = new double[ListHelper.growCapacity(count, 3, 2, 1)];
                    System.arraycopy(this.array, 0, grown, 0, i);
                    System.arraycopy(this.array, i, grown, i + 1, this.size - i);
                    this.array = grown;
                }
                this.array[i] = doubleValue;
                ++this.size;
                ++super.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(ListHelper.joinToBuilder("Index:", i, ", Size:").append(this.size).toString());
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        this.ensureIsMutable();
        // Throws NullPointerException for a null collection before anything else is done.
        collection.getClass();
        if (!(collection instanceof DoubleArrayList)) {
            // Any other collection type is handled by the superclass.
            return super.addAll(collection);
        }
        final DoubleArrayList list = (DoubleArrayList)collection;
        final int count = list.size;
        // Appending an empty list returns false and leaves modCount unchanged.
        if (count == 0) {
            return false;
        }
        // Rejects sizes whose sum would pass Integer.MAX_VALUE: with size = 2,000,000,000 and
        // count = 200,000,000, the headroom is 147,483,647, which is less than count.
        final int headroom = Integer.MAX_VALUE - this.size;
        if (headroom < count) {
            throw new OutOfMemoryError();
        }
        final int newSize = this.size + count;
        if (newSize > this.array.length) {
            // Grows to exactly newSize, leaving no spare capacity.
            this.array = Arrays.copyOf(this.array, newSize);
        }
        // Adding a list to itself also works, because count and the old size were read before
        // array was replaced.
        System.arraycopy(list.array, 0, this.array, this.size, list.size);
        this.size = newSize;
        super.modCount++;
        return true;
    }
    
    public final void addDouble(final double d) {
        this.ensureIsMutable();
        final int count = this.size;
        final double[] elements = this.array;
        // When full, the array is replaced by a larger copy before the write.
        if (count == elements.length) {
            final double[] grown = new double[ListHelper.growCapacity(count, 3, 2, 1)];
            System.arraycopy(elements, 0, grown, 0, count);
            this.array = grown;
        }
        // Writes at the old size, then increments size.
        this.array[this.size++] = d;
    }
    
    @Override
    public final boolean contains(final Object o) {
        return this.indexOf(o) != -1;
    }
    
    /**
     * A valid index is from 0 to size - 1; index size is only accepted by add(int, Object).
     */
    public final void ensureIndexInRange(final int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(ListHelper.joinToBuilder("Index:", i, ", Size:").append(this.size).toString());
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoubleArrayList)) {
            // Comparisons with other list types are left to the superclass.
            return super.equals(o);
        }
        final DoubleArrayList list = (DoubleArrayList)o;
        if (this.size != list.size) {
            return false;
        }
        final double[] elements = list.array;
        for (int i = 0; i < this.size; ++i) {
            // Bit comparison makes NaN equal NaN and keeps 0.0 and -0.0 distinct, matching
            // hashCode.
            if (Double.doubleToLongBits(this.array[i]) != Double.doubleToLongBits(elements[i])) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final Object get(final int i) {
        this.ensureIndexInRange(i);
        // The double is returned boxed as a Double.
        return this.array[i];
    }
    
    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; ++i) {
            // Hashes each element's bit pattern through Internal.hashLong, so lists that are equal
            // by bits hash the same.
            result = result * 31 + Internal.hashLong(Double.doubleToLongBits(this.array[i]));
        }
        return result;
    }
    
    @Override
    public final int indexOf(final Object o) {
        // Only Double arguments can match: an Integer 1 is not found even when 1.0 is stored.
        if (!(o instanceof Double)) {
            return -1;
        }
        final double doubleValue = (double)o;
        for (int count = this.size, i = 0; i < count; ++i) {
            // With ==, NaN is never found and searching for -0.0 matches a stored 0.0.
            if (this.array[i] == doubleValue) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public final Internal.ProtobufList mutableCopyWithCapacity(final int capacity) {
        // The requested capacity must be at least the current size; the copy keeps all elements
        // and sets array.length to capacity.
        if (capacity >= this.size) {
            // Arrays.copyOf gives the copy its own array, so changes to it do not reach this list.
            return new DoubleArrayList(Arrays.copyOf(this.array, capacity), this.size);
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public final Object remove(final int i) {
        this.ensureIsMutable();
        this.ensureIndexInRange(i);
        final double[] elements = this.array;
        final double value = elements[i];
        // Removing the last element needs no shift; the old value stays in the slot past the new
        // size.
        if (i < this.size - 1) {
            System.arraycopy(elements, i + 1, elements, i, this.size - i - 1);
        }
        --this.size;
        ++super.modCount;
        return value;
    }
    
    @Override
    public final void removeRange(final int fromIndex, final int toIndex) {
        this.ensureIsMutable();
        // Only the order is checked here; a negative fromIndex or a toIndex above size makes
        // System.arraycopy throw IndexOutOfBoundsException.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        final double[] elements = this.array;
        // For fromIndex = 2, toIndex = 5, size = 8, three elements move from index 5 to index 2 and size
        // becomes 5.
        System.arraycopy(elements, toIndex, elements, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        ++super.modCount;
    }
    
    @Override
    public final Object set(final int i, final Object o) {
        final double doubleValue = (double)o;
        this.ensureIsMutable();
        this.ensureIndexInRange(i);
        // Size is unchanged, so modCount is not incremented.
        final double previousValue = this.array[i];
        this.array[i] = doubleValue;
        return previousValue;
    }
    
    @Override
    public final int size() {
        return this.size;
    }
    
    @Override
    public final boolean add(final Object o) {
        // Always returns true, since an append cannot be refused once the mutability check passes.
        this.addDouble((double)o);
        return true;
    }
}
