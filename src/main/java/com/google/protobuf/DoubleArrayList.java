package com.google.protobuf;

import util.ListHelper;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * Growable list of primitive doubles: the first c slots of b hold the elements, and slots from c
 * up to b.length are spare capacity.
 */
public final class DoubleArrayList extends AbstractProtobufList implements Internal.ProtobufList, RandomAccess, PrimitiveNonBoxingCollection
{
    /**
     * Shared zero-length instance; it is made immutable once at class load and is never made
     * mutable again here.
     */
    public static final DoubleArrayList d;
    public double[] b;
    public int c;
    
    static {
        d = new DoubleArrayList(new double[0], 0);
        DoubleArrayList.d.makeImmutable();
    }
    
    public DoubleArrayList(final double[] elements, final int count) {
        this.b = elements;
        this.c = count;
    }
    
    @Override
    public final void add(final int i, final Object o) {
        // Unboxing comes first, so a non-Double or null argument throws before the list is
        // touched.
        final double doubleValue = (double)o;
        this.ensureIsMutable();
        if (i >= 0) {
            final int count = this.c;
            // i may equal the size, which appends at the end.
            if (i <= count) {
                if (count < this.b.length) {
                    final double[] elements = this.b;
                    System.arraycopy(elements, i, elements, i + 1, count - i);
                }
                else {
                    final double[] original = new double[ListHelper.growCapacity(count, 3, 2, 1)];
                    // When the array is full, the elements are copied around index i so the new
                    // array already has the gap open.
                    System.arraycopy(this.b, 0, original, 0, i);
                    System.arraycopy(this.b, i, original, i + 1, this.c - i);
                    this.b = original;
                }
                this.b[i] = doubleValue;
                ++this.c;
                ++super.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(ListHelper.joinToBuilder("Index:", i, ", Size:").append(this.c).toString());
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        this.ensureIsMutable();
        final Charset charset = Internal.UTF_8;
        // Forces a NullPointerException for a null collection before any change is made.
        collection.getClass();
        // Only another DoubleArrayList takes the direct array copy; every other collection goes
        // through the element-by-element path.
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        final DoubleArrayList list = (DoubleArrayList)collection;
        final int count = list.c;
        // Adding an empty list returns false and leaves modCount unchanged.
        if (count == 0) {
            return false;
        }
        // Rejects sizes whose sum would pass Integer.MAX_VALUE: with c = 2,000,000,000 and count =
        // 200,000,000, the headroom is 147,483,647, which is less than count.
        final int n = Integer.MAX_VALUE - this.c;
        if (n < count) {
            throw new OutOfMemoryError();
        }
        final int n2 = this.c + count;
        if (n2 > this.b.length) {
            // Grows to exactly the needed length, with no extra room.
            this.b = Arrays.copyOf(this.b, n2);
        }
        // Adding a list to itself also works, because count and the old c were read before b was
        // replaced.
        System.arraycopy(list.b, 0, this.b, this.c, list.c);
        this.c = n2;
        super.modCount++;
        return true;
    }
    
    public final void addDouble(final double d) {
        this.ensureIsMutable();
        final int count = this.c;
        final double[] elements = this.b;
        if (count == elements.length) {
            final double[] grown = new double[ListHelper.growCapacity(count, 3, 2, 1)];
            System.arraycopy(elements, 0, grown, 0, count);
            this.b = grown;
        }
        this.b[this.c++] = d;
    }
    
    @Override
    public final boolean contains(final Object o) {
        return this.indexOf(o) != -1;
    }
    
    /**
     * A valid index is from 0 to c - 1; index c is only accepted by add(int, Object).
     */
    public final void d(final int i) {
        if (i < 0 || i >= this.c) {
            throw new IndexOutOfBoundsException(ListHelper.joinToBuilder("Index:", i, ", Size:").append(this.c).toString());
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoubleArrayList)) {
            return super.equals(o);
        }
        final DoubleArrayList list = (DoubleArrayList)o;
        if (this.c != list.c) {
            return false;
        }
        final double[] elements = list.b;
        for (int i = 0; i < this.c; ++i) {
            // Comparing bit patterns makes NaN equal NaN and keeps 0.0 and -0.0 apart, which stays
            // consistent with hashCode.
            if (Double.doubleToLongBits(this.b[i]) != Double.doubleToLongBits(elements[i])) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final Object get(final int i) {
        this.d(i);
        return this.b[i];
    }
    
    @Override
    public final int hashCode() {
        int n = 1;
        for (int i = 0; i < this.c; ++i) {
            n = n * 31 + Internal.hashLong(Double.doubleToLongBits(this.b[i]));
        }
        return n;
    }
    
    @Override
    public final int indexOf(final Object o) {
        if (!(o instanceof Double)) {
            return -1;
        }
        final double doubleValue = (double)o;
        // Uses ==, unlike equals: NaN is never found, and 0.0 matches -0.0.
        for (int count = this.c, i = 0; i < count; ++i) {
            if (this.b[i] == doubleValue) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public final Internal.ProtobufList mutableCopyWithCapacity(final int i) {
        // The requested capacity i must be at least the current size; the copy keeps all elements
        // and sets b.length to i.
        if (i >= this.c) {
            return new DoubleArrayList(Arrays.copyOf(this.b, i), this.c);
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public final Object remove(final int i) {
        this.ensureIsMutable();
        this.d(i);
        final double[] elements = this.b;
        final double n = elements[i];
        // Removing the last element needs no shift.
        if (i < this.c - 1) {
            System.arraycopy(elements, i + 1, elements, i, this.c - i - 1);
        }
        --this.c;
        ++super.modCount;
        return n;
    }
    
    @Override
    public final void removeRange(final int n, final int i) {
        this.ensureIsMutable();
        if (i < n) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        final double[] elements = this.b;
        // For n = 2, i = 5, c = 8, three elements move from index 5 to index 2 and c becomes 5.
        System.arraycopy(elements, i, elements, n, this.c - i);
        this.c -= i - n;
        ++super.modCount;
    }
    
    @Override
    public final Object set(final int i, final Object o) {
        final double doubleValue = (double)o;
        // Replacing a value does not change the structure, so modCount is not bumped.
        this.ensureIsMutable();
        this.d(i);
        final double n = this.b[i];
        this.b[i] = doubleValue;
        return n;
    }
    
    @Override
    public final int size() {
        return this.c;
    }
    
    @Override
    public final boolean add(final Object o) {
        this.addDouble((double)o);
        return true;
    }
}
