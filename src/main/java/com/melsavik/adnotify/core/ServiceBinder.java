/*
 * Binder that carries the FunctionService instance so a client bound to the service can reach it
 * directly.
 */
package com.melsavik.adnotify.core;

import android.os.Binder;

public class ServiceBinder extends Binder{

    final FunctionService service;

    public ServiceBinder(FunctionService service){
        this.service = service;
    }
}
