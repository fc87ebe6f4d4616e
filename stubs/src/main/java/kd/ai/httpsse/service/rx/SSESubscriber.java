/*
 * Stand-in for kd.ai.httpsse.service.rx.SSESubscriber: receives the events of one SSE call.
 */
package kd.ai.httpsse.service.rx;

public interface SSESubscriber<T> {

    void onNext(T msg);

    void onError(Throwable ex);

    void onComplete();
}
