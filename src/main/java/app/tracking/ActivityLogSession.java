/*
 * Keeps one shared activity log builder together with a stack of session ids, so nested sessions
 * can be opened and closed in order. newSessionId pushes a fresh id and puts it on the builder;
 * popSessionId drops the newest one and puts the one beneath it back, or clears the builder's id
 * once none remain. The message id is set and cleared on the same builder independently of the
 * sessions.
 */
package app.tracking;

import android.content.Context;

import java.security.SecureRandom;
import java.util.ArrayList;

import jp.elberel.sdk.model.builder.ElbeRelBuilders;

public final class ActivityLogSession {
    private static ActivityLogSession instance;
    private ElbeRelBuilders.ActivityLogBuilder logBuilder;
    private ArrayList<Long> sessionIds;

    /**
     * Only the context from the first call builds the log builder; contexts passed later are
     * ignored.
     */
    public static ActivityLogSession getInstance(Context context) {
        if (instance == null) {
            ActivityLogSession activityLogSession = new ActivityLogSession();
            instance = activityLogSession;
            activityLogSession.logBuilder = ElbeRelBuilders.newActivityLogBuilderInstance(context);
            instance.sessionIds = new ArrayList<>();
        }
        return instance;
    }

    public void clearMessageId() {
        logBuilder.setMessageId(null);
    }

    /**
     * Removes every nested session at once and clears the builder's session id.
     */
    public void clearSession() {
        ArrayList<Long> sessionIds = this.sessionIds;
        if (sessionIds != null) {
            sessionIds.clear();
            logBuilder.setSessionId(null);
        }
    }

    public ElbeRelBuilders.ActivityLogBuilder getLogBuilder() {
        return logBuilder;
    }

    /**
     * Drawn from a secure random source, so sessions started together still get their own ids. The
     * unsigned shift keeps the id non-negative.
     */
    public Long newSessionId() {
        Long sessionId = Long.valueOf(new SecureRandom().nextLong() >>> 1);
        this.sessionIds.add(sessionId);
        logBuilder.setSessionId(sessionId);
        return sessionId;
    }

    /**
     * Trace: with ids [a, b], b is removed and a is returned and restored on the builder. With
     * [a], or an empty stack, the builder's session id is cleared and 0 is returned, so callers
     * cannot tell an empty stack from a stack that has just emptied.
     */
    public Long popSessionId() {
        Long emptyId = 0L;
        ArrayList<Long> sessionIds = this.sessionIds;
        if (sessionIds != null && !sessionIds.isEmpty()) {
            ArrayList<Long> ids = this.sessionIds;
            ids.remove(ids.size() - 1);
            if (!this.sessionIds.isEmpty()) {
                ArrayList<Long> remaining = this.sessionIds;
                Long previousId = remaining.get(remaining.size() - 1);
                this.logBuilder.setSessionId(previousId);
                return previousId;
            }
        }
        this.logBuilder.setSessionId(null);
        return emptyId;
    }

    public void setMessageId(String messageId) {
        this.logBuilder.setMessageId(messageId);
    }

    private ActivityLogSession() {
    }
}
