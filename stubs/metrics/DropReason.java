// Stand-in for the log transport's reasons an event was dropped (Firebase's datatransport, not
// served as a jar here), with the number the event store keeps for each.
package metrics;

public enum DropReason {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1);

    public final int number;

    DropReason(int number) {
        this.number = number;
    }

    public static DropReason forNumber(int number) {
        for (DropReason reason : values()) {
            if (reason.number == number) {
                return reason;
            }
        }
        return REASON_UNKNOWN;
    }
}
