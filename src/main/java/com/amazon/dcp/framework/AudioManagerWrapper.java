package com.amazon.dcp.framework;

import android.media.AudioManager;

/**
 * Wraps {@link AudioManager}. The framework component sets the wrapped manager.
 */
public class AudioManagerWrapper {
    AudioManager mInner;

    public AudioManagerWrapper() {
        DaggerComponent.getFrameworkComponent().inject(this);
    }
}
