/*
 * Wraps a SQL text and an integer kind and serves several roles with them: a statement returning
 * the text, a split strategy producing SplittingIterators, an object constructor that always
 * throws with the text, and a logger that prefixes lines with the text.
 */
package app.db;

import android.text.TextUtils;
import android.util.Log;

import app.lang.NullChecks;

import com.google.common.base.SplittingIterator;
import com.google.common.base.SplitStrategy;
import com.google.common.base.StrategySplitter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.JsonIOException;

import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.Locale;

public final class SimpleQuery implements SqlStatement, SplitStrategy, ObjectConstructor {
  public final int kind;
  public final String sql;
  /**
   * Stores the text unchanged, with no null check and no prefix.
   */
  public SimpleQuery(String text, int queryKind, boolean raw) {
    kind = queryKind;
    sql = text;
  }
  /**
   * Kind 4 prefixes the process ids, e.g. "UID: [10123]  PID: [4567] SELECT 1"; any other kind
   * rejects a null query.
   */
  public SimpleQuery(String query, int queryKind) {
    kind = queryKind;
    switch (queryKind) {
      // The ids are read when the object is built, so the prefix stays fixed for its lifetime.
      case 4:
        sql = ("UID: [" + android.os.Process.myUid() + "]  PID: ["
            + android.os.Process.myPid() + "] ").concat(query);
        break;
      default:
        NullChecks.checkNotNullParameter(query, "query");
        sql = query;
        break;
    }
  }
  @Override
  public String getSql() {
    return sql;
  }
  /**
   * For example, format("q", "%d rows", 3) returns "q : 3 rows"; with argument "x" the conversion
   * fails and it returns "q : %d rows [x]".
   */
  public static String format(String tag, String message, Object... args) {
    // Formatting runs only when arguments are given, so a bare message containing '%' passes
    // through untouched.
    if (args.length > 0) {
      try {
        // Locale.US keeps number formatting independent of the device locale.
        message = String.format(Locale.US, message, args);
      } catch (IllegalFormatException e) {
        "Unable to format ".concat(message);
        // A bad pattern falls back to the raw text with the arguments appended in brackets.
        message = message + " [" + TextUtils.join(", ", args) + "]";
      }
    }
    return tag + " : " + message;
  }
  public void log(String message, Object... args) {
    // Returns early unless INFO is loggable for the "PlayCore" tag.
    if (!Log.isLoggable("PlayCore", Log.INFO)) return;
    // The SQL text takes the tag position in each logged line.
    Log.i("PlayCore", format(sql, message, args));
  }
  @Override
  public Iterator iterator(StrategySplitter source, String text) {
    return new SplittingIterator(this, source, text, 1);
  }
  
  @Override
  public void bindTo(BindableStatement bindableStatement) {}
  
  @Override
  public Object construct() {
    // Both branches throw, so construct never returns; the SQL text becomes the exception message.
    switch (kind) {
      case 2:
        throw new JsonIOException(sql);
      default:
        throw new JsonIOException(sql);
    }
  }
  @Override
  public String toString() {
    switch (kind) {
      // Only kind 5 has a custom string form.
      case 5:
        return "<" + sql + ">";
      default:
        return super.toString();
    }
  }
}
