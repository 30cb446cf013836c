// Stand-in for the rxlife library's ObservableLife (not served by any registry): only the members this app calls.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Delivers upstream events on the Android main thread and disposes of the subscription when the
 * owner's lifecycle sends ON_DESTROY. If the owner is already destroyed, subscribe does nothing,
 * so the observer never gets onSubscribe.
 */
public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            Disposable disposable;
            final LifecycleEventObserver onDestroy = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) dispose();
            };

            void dispose() {
                disposable.dispose();
                lifecycle.removeObserver(onDestroy);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                lifecycle.addObserver(onDestroy);
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                lifecycle.removeObserver(onDestroy);
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                lifecycle.removeObserver(onDestroy);
                observer.onComplete();
            }
        });
    }
}
