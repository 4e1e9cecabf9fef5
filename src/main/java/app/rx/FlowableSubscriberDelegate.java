/*
 * Flowable subscriber that is also a Subscription and Disposable, exposing an underlying
 * Subscriber of the same element type.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.FlowableSubscriber;

public interface FlowableSubscriberDelegate<T> extends FlowableSubscriber<T>, org.reactivestreams.Subscription, Disposable {
    org.reactivestreams.Subscriber<? super T> delegateSubscriber();
}
