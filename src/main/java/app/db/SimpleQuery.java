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
  public SimpleQuery(String str, int i, boolean z) {
    kind = i;
    sql = str;
  }
  /**
   * Kind 4 prefixes the process ids, e.g. "UID: [10123]  PID: [4567] SELECT 1"; any other kind
   * rejects a null query.
   */
  public SimpleQuery(String str, int i) {
    kind = i;
    switch (i) {
      case 4:
        sql = ("UID: [" + android.os.Process.myUid() + "]  PID: ["
            + android.os.Process.myPid() + "] ").concat(str);
        break;
      default:
        NullChecks.checkNotNullParameter(str, "query");
        sql = str;
        break;
    }
  }
  @Override
  public String getSql() {
    return sql;
  }
  public static String format(String str, String str2, Object... objArr) {
    // Formatting runs only when arguments are given, so a bare message containing '%' passes
    // through untouched.
    if (objArr.length > 0) {
      try {
        // Locale.US keeps number formatting independent of the device locale.
        str2 = String.format(Locale.US, str2, objArr);
      } catch (IllegalFormatException e) {
        "Unable to format ".concat(str2);
        // A bad pattern falls back to the raw text with the arguments appended in brackets.
        str2 = str2 + " [" + TextUtils.join(", ", objArr) + "]";
      }
    }
    return str + " : " + str2;
  }
  public void log(String str, Object... objArr) {
    // Returns early unless INFO (level 4) is loggable for the "PlayCore" tag.
    if (!Log.isLoggable("PlayCore", 4)) return;
    Log.i("PlayCore", format(sql, str, objArr));
  }
  @Override
  public Iterator iterator(StrategySplitter source, String str) {
    return new SplittingIterator(this, source, str, 1);
  }
  
  @Override
  public void bindTo(BindableStatement BindableStatement) {}
  
  @Override
  public Object construct() {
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
