package app.event.bus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide event bus: post sends an event to every subscriber of its type, toObservable gives
 * the events of one type, and register keeps a subscription under its owner until unregister.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<Object, CompositeDisposable>();

    public static RxBus getDefault() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public synchronized void register(Object owner, Disposable subscription) {
        CompositeDisposable owned = subscriptions.get(owner);
        if (owned == null) {
            owned = new CompositeDisposable();
            subscriptions.put(owner, owned);
        }
        owned.add(subscription);
    }

    public synchronized void unregister(Object owner) {
        CompositeDisposable owned = subscriptions.remove(owner);
        if (owned != null) {
            owned.dispose();
        }
    }

    public synchronized void unregisterAll() {
        for (CompositeDisposable owned : subscriptions.values()) {
            owned.dispose();
        }
        subscriptions.clear();
    }
}
