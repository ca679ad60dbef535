package org.greenrobot.eventbus.android;

import org.greenrobot.eventbus.Logger;

/**
 * Lets EventBus register subscribers under Robolectric.
 */
public class AndroidComponentsImpl extends AndroidComponents {

    public AndroidComponentsImpl() {
        super(new Logger.SystemOutLogger(), null);
    }
}
