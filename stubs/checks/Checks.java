// Stand-in for the log transport's precondition checks (Firebase's datatransport, not served as a
// jar here).
package checks;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
