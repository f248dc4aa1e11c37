/*
 * Holds one shared default LoginState instance for the factory package.
 */
package app.db.factory;

import app.util.LoginState;

public abstract class Constants {
    public static final LoginState DEFAULT = new LoginState(22);
}
