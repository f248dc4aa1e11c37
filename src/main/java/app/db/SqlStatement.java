/*
 * SQL text plus a callback binding its parameters onto a BindableStatement.
 */
package app.db;

public interface SqlStatement {
    void bindTo(BindableStatement bindableStatement);

    String getSql();
}
