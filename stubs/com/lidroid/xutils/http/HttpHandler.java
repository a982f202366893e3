// Stand-in for xUtils 2's HttpHandler<T>: one running request, its state, and cancel().
// The work itself is run() of the subclass HttpUtils makes; events reach the callback on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

public abstract class HttpHandler<T> implements Runnable {

	public enum State {
		WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private final RequestCallBack<T> callBack;
	private volatile State state = State.WAITING;
	private volatile boolean cancelled;
	private boolean started;

	protected HttpHandler(RequestCallBack<T> callBack) {
		this.callBack = callBack;
	}

	public RequestCallBack<T> getRequestCallBack() {
		return callBack;
	}

	/** The state of the last event delivered to the callback. */
	public State getState() {
		return state;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** Stops the request; onCancelled follows unless it has already ended. */
	public void cancel() {
		boolean waiting;
		synchronized (this) {
			if (cancelled) return;
			cancelled = true;
			waiting = !started;
		}
		if (waiting) cancelled();
	}

	/** Marks the start and sends onStart; false when cancelled before it began. */
	protected boolean begin() {
		synchronized (this) {
			if (cancelled) return false;
			started = true;
		}
		deliver(State.STARTED, () -> callBack.onStart());
		return true;
	}

	protected void loading(final long total, final long current) {
		deliver(State.LOADING, () -> callBack.onLoading(total, current, false));
	}

	protected void succeed(final T result) {
		deliver(State.SUCCESS, () -> callBack.onSuccess(new ResponseInfo<T>(result)));
	}

	protected void failed(final HttpException error, final String msg) {
		deliver(State.FAILURE, () -> callBack.onFailure(error, msg));
	}

	protected void cancelled() {
		deliver(State.CANCELLED, () -> callBack.onCancelled());
	}

	private void deliver(final State newState, final Runnable event) {
		main.post(() -> {
			state = newState;
			event.run();
		});
	}
}
