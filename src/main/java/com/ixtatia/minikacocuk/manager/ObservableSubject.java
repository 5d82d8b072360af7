/*
 * Contract for a subject that announces finished work to observers.
 */
package com.ixtatia.minikacocuk.manager;

public interface ObservableSubject {

    public void register (Observer o);
    public void unregister (Observer o);
    public void notifyObservers();
    public Object getUpdate(Observer obj);
}
