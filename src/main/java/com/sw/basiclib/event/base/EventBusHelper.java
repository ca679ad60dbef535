/*
 * Posts an event to subscribers on the default EventBus instance.
 */
package com.sw.basiclib.event.base;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
