/*
 * Orders Actions by startTimestamp, earliest first, so actions due sooner sort ahead.
 */
package com.melsavik.adnotify.core;

import java.util.Comparator;

class TimeComparator implements Comparator{
    final FunctionService service;

    TimeComparator(FunctionService service){
        this.service = service;
    }
    public int compareByTime(Action left,Action right){
        // Reducing the long difference to -1, 0 or 1 before the int cast keeps a large gap from
        // being truncated into the wrong sign.
        return (int)Math.signum(left.startTimestamp - right.startTimestamp);
    }
    @Override
    public int compare(Object o1,Object o2){
        // Raw Comparator: anything other than an Action throws ClassCastException here.
        return compareByTime((Action)o1, (Action)o2);
    }
}
