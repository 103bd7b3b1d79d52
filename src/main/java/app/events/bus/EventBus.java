/*
 * In-process publish/subscribe channel for BusEvent values, backed by one PublishSubject. post
 * pushes an event to current subscribers; subscribe attaches a listener for a single event kind
 * and delivers matching events to its delegate on the Android main thread. A PublishSubject keeps
 * no history, so a listener sees only events posted after it subscribed.
 */
package app.events.bus;

import app.datasource.DataSourceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventBus {

	/**
	 * Subscribers are matched by reference equality against one of these constants.
	 */
	public enum BusEvent {
		USER_UPDATED,
		LOG_OUT,
		CHANGE_SUBSCRIBER,
		REFRESH,
		SESSION_EXPIRED,
		MAG_FAILED,
		SIMAUTH_FAILED,
		FINGER_PRINT_SETUP,
		FINGER_PRINT_CANCEL,
		FINGER_PRINT_SETUP_FAILED,
		FINGER_PRINT_REFRESH,
		ENABLE_REFRESH,
		CHAT_SEND_NOTIFICATION,
		CHAT_ACTIVE,
		CHAT_ACTIVE_MESSAGE,
		CHAT_RESTART_ASYNC,
		REMOVE_CHAT,
		CHAT_DEFAULT,
		TRANSFER,
		CHAT_AGENT_TYPING,
		CHAT_FORGOT_PIN_SQA;
	}

	/** The name one form view uses for the events. */
	public static final class Event {
		/**
		 * Alias of BusEvent.CHAT_FORGOT_PIN_SQA; subscribing with either name matches the same
		 * posts.
		 */
		public static final BusEvent CHAT_FORGOT_PIN_SQA = BusEvent.CHAT_FORGOT_PIN_SQA;

		private Event() {
		}
	}

	private final PublishSubject<BusEvent> events;

	public EventBus(DataSourceFactory rxUtil) {
		Intrinsics.checkNotNullParameter(rxUtil, "rxUtil");
		PublishSubject<EventBus.BusEvent> subject = PublishSubject.create();
		Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Event>()");
		events = subject;
	}

	/**
	 * Each call adds a separate subscription. The caller owns the returned Disposable and must
	 * dispose it to stop delivery; until then, the delegate stays reachable from the subject.
	 */
	public final Disposable subscribe(final EventBus.BusEvent busEvent, final Function1<? super BusEvent, Unit> delegate) {
		Intrinsics.checkNotNullParameter(busEvent, "busEvent");
		Intrinsics.checkNotNullParameter(delegate, "delegate");
		Disposable D = events.filter(new Predicate<BusEvent>() {
			@Override
			public final boolean test(BusEvent it) {
				Intrinsics.checkNotNullParameter(it, "it");
				return it == busEvent;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BusEvent>() {
			@Override
			public final void accept(BusEvent it) {
				delegate.invoke(it);
			}
		});
		Intrinsics.checkNotNullExpressionValue(D, "bus\n\t\t\t.filter { it == b…ubscribe { delegate(it) }");
		return D;
	}

	public final void post(EventBus.BusEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		PublishSubject<BusEvent> subject = events;
		if (subject.hasObservers()) {
			// When hasObservers() is false, the event is dropped without any error.
			subject.onNext(event);
		}
	}
}
