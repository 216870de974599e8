package app.cache.rx;

import reactive.BaseStream;

import streams.Sink;
import streams.Source;

public final class SourceSubscription extends BaseStream {

    final Source source;

    public SourceSubscription(Source source) {
        this.source = source;
    }

    /**
     * Each subscriber is handed straight to the wrapped source, with no buffering or sharing.
     */
    @Override
    protected void subscribeActual(Sink s) {
        this.source.subscribe(s);
    }
}
