/*
 * Defines a closeable statement whose indexed parameters take blob, double, long, null or string
 * values.
 */
package app.db;

import java.io.Closeable;

public interface BindableStatement extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);
}
