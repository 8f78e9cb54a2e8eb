package com.amazon.dcp.framework;

import android.app.IntentService;
import android.content.Intent;

/**
 * An intent service: each intent is handled in turn on a worker thread, and the service stops when
 * none is left. Subclasses handle them in {@link #protectedOnHandleIntent(Intent)}.
 */
public abstract class AmazonIntentService extends IntentService {
    public AmazonIntentService(String name) {
        super(name);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        protectedOnHandleIntent(intent);
    }

    protected abstract void protectedOnHandleIntent(Intent intent);
}
