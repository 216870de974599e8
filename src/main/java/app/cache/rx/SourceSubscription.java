/*
 * Wraps an ObservableSource as an RxJava Observable and hands each subscriber straight to the
 * wrapped source, adding no behaviour of its own.
 */
package app.cache.rx;

import io.reactivex.Observable;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class SourceSubscription extends Observable {

    final ObservableSource source;

    public SourceSubscription(ObservableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer s) {
        this.source.subscribe(s);
    }
}
