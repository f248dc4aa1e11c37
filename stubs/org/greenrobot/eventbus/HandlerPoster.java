// Stand-in for the Android part of greenrobot EventBus (the "eventbus" AAR, which cannot go on
// Maven's class path here): delivers an event to its subscriber on the given looper's thread.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

public class HandlerPoster implements Poster {
    private final EventBus eventBus;
    private final Handler handler;

    public HandlerPoster(EventBus eventBus, Looper looper) {
        this.eventBus = eventBus;
        this.handler = new Handler(looper);
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        // EventBus's HandlerPoster drains a queue in batches; this posts each event alone.
        handler.post(() -> eventBus.invokeSubscriber(pendingPost));
    }
}
