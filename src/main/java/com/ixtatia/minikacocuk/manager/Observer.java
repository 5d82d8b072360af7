package com.ixtatia.minikacocuk.manager;

/**
 * Receiver notified by an ObservableSubject after its data has loaded.
 */
public interface Observer {
    //called to update observer, in case if some work is done
    public void update();

    //to attach observer to subject
    public void setObservable(ObservableSubject subject);
}
