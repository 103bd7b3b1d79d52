/*
 * Drives the change-security-question screen. It loads and shows the customer's current question,
 * offers the list of questions to pick from, submits a new answer, and can ask the backend to text
 * the existing answer to the device in hand. loadCurrentSecurityQuestion fills currentQuestionType
 * and isTextCapable. The option list's actions fill selectedQuestion and selectedQuestionIndex
 * through QuestionSelectedCallback. updateSecurityAnswer and onTextMeClicked read those fields, so
 * they depend on the loads having finished first. Every view call is preceded by a null check on
 * getView(), and each subscription started here is registered with addDisposable.
 */
package com.evdaro.app.ui.account.profile;

import com.evdaro.app.ErrorMapper;
import com.evdaro.app.analytics.AnalyticsTracker;
import com.evdaro.app.analytics.PageViewEvent;
import com.evdaro.app.billing.GlobalError;
import com.evdaro.app.base.viewmodel.LabelActionItem;
import com.evdaro.app.mvp.AccountView;
import com.evdaro.app.mvp.BasePresenter;
import com.evdaro.app.mvp.ButtonDialog;
import com.evdaro.app.mvp.ErrorCallback;
import com.evdaro.app.actions.ValueAction;
import com.evdaro.app.ui.base.list.ListItem;
import com.evdaro.app.util.RxTransformers;
import com.evdaro.care.R;
import com.evdaro.core.account.entities.AccountNotificationRequest;
import com.evdaro.core.account.entities.SecurityInfo;
import com.evdaro.core.account.entities.SecurityQuestion;
import com.evdaro.core.account.entities.TextCapablePTN;
import com.evdaro.core.account.entities.TextCapablePTNs;
import com.evdaro.core.authentication.entities.User;

import java.util.List;
import java.util.Objects;

/**
 * Presenter that handles logic to fetch Customer Security Question and Security Answer and updating it.
 *
 */
public final class ChangeSecurityQuestionPresenter extends BasePresenter<ChangeSecurityQuestionPresenter.View>
		implements ErrorCallback
{
	/**
	 * Set by handleQuestionSelected and paired with the option list in
	 * loadSecurityQuestionOptions, so a rebuilt list carries the last pick; -1 means none.
	 */
	private int selectedQuestionIndex = -1;  /* Index of the selected question, -1 until one is picked. */

	/**
	 * Filled from the loaded security info's type. While it stays empty, updateSecurityAnswer
	 * sends only the new code and answer, without the current type or the current answer.
	 */
	private String currentQuestionType = "";  /* Customers current Question Type. */

	/**
	 * Stays false until loadCurrentSecurityQuestion succeeds, so a text-me tap before then takes
	 * the not-text-capable branch.
	 */
	private boolean isTextCapable;  /* Set when the device in hand is text capable. */

	/**
	 * Null until a question is picked; in that case updateSecurityAnswer sends an empty question
	 * code.
	 */
	private SecurityQuestion selectedQuestion;  /* The security question picked by the customer. */

	/*
	 * Updates the security question and answer.
	 */
	public void updateSecurityAnswer(String currentAnswer, String securityAnswer)
	{
		View view = getView();
		if (view != null)
			view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));

		SecurityInfo securityInfo = new SecurityInfo();

		// A missing selection and a selection without a code both fall back to "", so the request
		// never carries a null code.
		String questionCode = selectedQuestion != null ? selectedQuestion.getQuestionCode() : null;
		if (questionCode == null)
			questionCode = "";
		SecurityInfo.Question question = new SecurityInfo.Question(questionCode, securityAnswer);
		// For example, after a load that found type "Q1", the request also carries "Q1" and
		// currentAnswer; for an account with no question on file, only the new code and answer are
		// sent.
		if (currentQuestionType.length() > 0)
		{
			question.setCurrentQuestionType(currentQuestionType);
			question.setCurrentAnswer(currentAnswer);
		}
		securityInfo.setQuestion(question);

		// The account id is resolved first and feeds the update call. On completion the view is
		// told and the success analytics state is logged; any failure is mapped to a GlobalError
		// and handed to processGlobalError.
		io.reactivex.disposables.Disposable disposable = getUserInteractor().getAccountId()
				.flatMapCompletable(accountId -> getAccountInteractor().updateSecurityInfo(accountId, securityInfo))
				.subscribe(() -> {
					View view2 = getView();
					if (view2 != null) view2.onSecurityAnswerUpdated();
					trackUpdateSuccess();
				}, throwable -> processGlobalError(ErrorMapper.toGlobalError(throwable), false));
		addDisposable(disposable);

	}

	/**
	 * Logs the "Profile Update Success" state with the account subsection and a self-service
	 * completion flag of "1"; it runs only from the update's success path.
	 */
	private void trackUpdateSuccess()
	{
		String profileUpdateSuccess = "Profile Update Success";
		final String SITE_SECTION = "MyCarrierApp";
		final String ACCOUNT = "Account";
		final String SECURITY_QUESTION = "Security Question";
		final String SELF_SERVICE = "1";
		AnalyticsTracker tracker = getAnalytics();
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSubSection", ACCOUNT);
		params.put("app.siteSection", SITE_SECTION);
		params.put("app.selfServiceComplete", SELF_SERVICE);
		params.put("app.selfServiceType", SECURITY_QUESTION);
		tracker.trackState(profileUpdateSuccess, params.build());
	}

	/**
	 * Triggered when the text me button is clicked; requests the security answer by SMS
	 * when the device in hand is text capable.
	 */
	public void onTextMeClicked()
	{
		/*
		 * If the device is Text Capable, send request for the security answer,
		 * otherwise show Pop up with a relevant Error Message.
		 */
		if (isTextCapable)
		{
			// A successful request shows a confirmation alert; failures are handled inside
			// sendSecurityAnswerText.
			sendSecurityAnswerText();
		}
		else
		{
			// The analytics page object is reset first, so the error sent next is attached to this
			// screen's page view.
			clearViewState();
			sendErrorToAnalytics(getResourceStringManager().getString(R.string.device_not_text_capable), null,
					getAnalyticsObject());
			View view = getView();
			if (view != null)
				view.showAlert(R.string.AttentionTitle, R.string.device_not_text_capable,
						ButtonDialog.DialogType.ALERT);
		}

		// The tap is recorded as an action in both branches, whether or not the device can receive
		// texts.
		AnalyticsTracker tracker = getAnalytics();
		final String PROFILE = "Profile";
		AnalyticsTracker.AnalyticsParams params = new AnalyticsTracker.AnalyticsParams();
		params.put("app.siteSection", "MyCarrierApp");
		params.put("app.siteSubSection", PROFILE);
		tracker.trackAction("Text me my SQA", "Change Security Question", params.build());
	}

	/**
	 * Requests an SMS with the security answer to the device in hand. Uses
	 * {@link com.evdaro.core.account.usecases.AccountInteractor#sendAccountNotification(String,
	 * AccountNotificationRequest)} to send the request.
	 */
	private void sendSecurityAnswerText()
	{
		View view = getView();
		if (view != null)
			view.showProgressDialog(getResourceStringManager().getString(R.string.progress_message));

		Disposable:
		{
		}
		// The user supplies both the destination number (the device-in-hand MDN) and the account
		// id; a null account id is sent as "".
		io.reactivex.disposables.Disposable disposable = getUserInteractor().getUser()
				.flatMap(user -> {
					// The sixth argument, vcTextPtn, is null, its default.
					AccountNotificationRequest request = new AccountNotificationRequest(
							new AccountNotificationRequest.NotificationRequest(
								AccountNotificationRequest.NotificationRequest.NotificationMethod.SMS,
								user.getDeviceInHandMDN(),
								null,
								AccountNotificationRequest.NotificationRequest.Flow.accountSecurityForgotPinSQASMS,
								AccountNotificationRequest.NotificationRequest.NotificationSetting.SECURITYANSWER,
								null));
					final String accountId = user.getAccountId();
					return getAccountInteractor().sendAccountNotification(accountId != null ? accountId : "", request);
				})
				.subscribe(sendSecurityAnswerObserver -> {
					// The emitted response is not inspected; any success shows the being-texted
					// confirmation.
					View view2 = getView();
					if (view2 != null)
						view2.showAlert(R.string.AttentionTitle, R.string.security_answer_being_texted,
								ButtonDialog.DialogType.CONFIRMATION);
				}, ge -> {
					// Analytics state is reset before either branch, so the error events below
					// carry this screen's page view.
					clearViewState();
					GlobalError globalError = ErrorMapper.toGlobalError(ge);
					// Only ACCOUNT_ERROR gets the dedicated alert and an analytics error pair of
					// its message and code; every other error goes through the generic
					// processGlobalError path.
					if (globalError == GlobalError.ACCOUNT_ERROR)
					{
						View view1 = getView();
						if (view1 != null)
							view1.showAlert(R.string.AttentionTitle, R.string.security_answer_error_message,
									ButtonDialog.DialogType.ALERT);

						sendAnalyticsError(new kotlin.Pair<>(
								getResourceStringManager().getString(R.string.security_answer_error_message),
								GlobalError.errorCode));
					}
					else
					{
						processGlobalError(globalError, false);
					}
				});
		addDisposable(disposable);
	}

	/**
	 * Matches on the last four characters only, case-sensitively. For example, mdn "5551234567"
	 * gives "4567", which matches a key "5559994567" or any other key ending in "4567". A null mdn
	 * or an empty list gives false, and an mdn shorter than four characters is compared whole.
	 */
	private boolean containsTextCapablePtn(String mdn, List<TextCapablePTN> textCapablePTNs)
	{
		if (mdn == null)
			return false;
		String lastFour = kotlin.text.StringsKt.takeLast(mdn, 4);
		for (TextCapablePTN i : textCapablePTNs)
		{
			if (kotlin.text.StringsKt.endsWith(i.getKey(), lastFour, false))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the content of the first question whose code equals currentQuestionCode, using
	 * Objects.equals so a null code matches a null code; no match or null content yields "".
	 */
	private String findQuestionContent(String currentQuestionCode, List<SecurityQuestion> securityQuestions)
	{
		String questionResult = "";
		SecurityQuestion question = null;
		for (SecurityQuestion candidate : securityQuestions)
		{
			if (Objects.equals(currentQuestionCode, candidate.getQuestionCode()))
			{
				question = candidate;
				break;
			}
		}

		if (question != null)
			questionResult = question.getQuestionContent();

		return questionResult != null ? questionResult : "";
	}

	/**
	 * Zips four requests keyed by the account id. A failure in any of them fails the whole load
	 * and goes to handleGlobalError instead of hiding the loading indicator.
	 */
	public void loadCurrentSecurityQuestion()
	{
		View view = getView();
		if (view != null)
			view.showLoading();

		io.reactivex.disposables.Disposable disposable = getUserInteractor().getAccountId()
				.flatMap(accountId -> {
					io.reactivex.Single<User> s1 = getUserInteractor().getUser();
					io.reactivex.Single<SecurityInfo> s2 = getAccountInteractor().getSecurityInfo(accountId);
					io.reactivex.Single<TextCapablePTNs> s3 = getAccountInteractor().getTextCapablePTNs(accountId);
					io.reactivex.Single<List<SecurityQuestion>> s4 = getAccountInteractor().getSecurityQuestions(accountId);
					return io.reactivex.Single.zip(s1, s2, s3, s4, (t1, t2, t3, t4) -> {
						SecurityInfo securityInfo = t2;
						TextCapablePTNs textCapabilityResponse = t3;
						List<SecurityQuestion> securityQuestions = t4;
						User user = t1;

						// With no question or no type on file, currentQuestionType keeps its
						// previous value and showCurrentQuestion is not called, but text
						// capability is still computed.
						SecurityInfo.Question customerQuestion = securityInfo.getQuestion();
						if (customerQuestion != null)
						{
							String currentQuestion = customerQuestion.getType();
							if (currentQuestion != null)
							{
								currentQuestionType = currentQuestion;
								View view2 = getView();
								if (view2 != null)
									view2.showCurrentQuestion(findQuestionContent(currentQuestion, securityQuestions));
							}
						}
						isTextCapable = containsTextCapablePtn(user.getDeviceInHandMDN(),
								textCapabilityResponse.getTextCapablePTNs());
						// The value only signals completion; the results are kept in fields and
						// pushed to the view above.
						return Boolean.TRUE;
					});
				})
				.subscribe(aBoolean -> {
					View view3 = getView();
					if (view3 != null)
						view3.hideLoading();

				}, t -> handleGlobalError(ErrorMapper.toGlobalError(t), true));
		addDisposable(disposable);
	}

	/**
	 * Calls {@link com.evdaro.core.account.usecases.AccountInteractor#getSecurityQuestions(String)} subsequently
	 * transforms it to List of {@link LabelActionItem} to populate the view.
	 */
	public io.reactivex.Single<kotlin.Pair<List<ListItem>, Integer>> loadSecurityQuestionOptions()
	{
		// Each question is paired with its index. getFirst() is the question and getSecond() is its position. The
		// selection action sends that pair back through QuestionSelectedCallback. The list is
		// paired with selectedQuestionIndex as it stands when built, which is -1 if nothing was
		// picked yet.
		io.reactivex.Single<kotlin.Pair<List<ListItem>, Integer>> securityQuestions = getUserInteractor().getAccountId()
				.flatMap(it -> getAccountInteractor().getSecurityQuestions(it))
				.compose(RxTransformers.Companion.indexedListTransformer())
				.flatMap(questions -> io.reactivex.Observable.fromIterable(questions)
						.map(question -> new LabelActionItem(question.getFirst().getQuestionContent(),
								new ValueAction<>(new kotlin.Pair<>(question.getFirst(), question.getSecond()),
										new QuestionSelectedCallback())))
						.compose(RxTransformers.Companion.copyListTransformer())
						.map(listRadioItems -> new kotlin.Pair<>(listRadioItems, selectedQuestionIndex))
						.singleOrError());
		// The Single is returned unsubscribed and is not added to the disposables here, so the
		// caller owns the subscription; selectedQuestionIndex is read when the list is mapped.
		return securityQuestions;
	}

	private void handleQuestionSelected(kotlin.Pair<SecurityQuestion, Integer> data)
	{
		// The index is stored even if the pair's question is null, while the view is updated only
		// for a non-null question.
		selectedQuestionIndex = data.getSecond();

		selectedQuestion = data.getFirst();
		if (selectedQuestion != null)
		{
			View view = getView();
			if (view != null)
				view.showSelectedQuestion(selectedQuestion.getQuestionContent());
		}

	}

	/**
	 * Replaces the analytics object with a page view for the profile section's
	 * change-security-question screen.
	 */
	@Override
	public void clearViewState()
	{
		final String SITE_SECTION = "MyCarrierApp";
		final String PROFILE = "Profile";
		final String CHANGE_SECURITY_QUESTION = "Change Security Question";
		setAnalyticsObject(new PageViewEvent(SITE_SECTION, PROFILE, null,
				CHANGE_SECURITY_QUESTION, null));
	}

	/**
	 * Errors reported through this callback follow the same mapping and processing path as a
	 * failed update.
	 */
	@Override
	public void onError(Throwable error)
	{
		// Process global errors.
		processGlobalError(ErrorMapper.toGlobalError(error), false);
	}

	/**
	 * Callbacks the presenter drives; showAlert takes string resource ids for the title and the
	 * message.
	 */
	public interface View extends AccountView
	{
		void showCurrentQuestion(String securityQuestion);

		void showAlert(int titleResId, int messageResId, ButtonDialog.DialogType dialogType);

		void showSelectedQuestion(String title);

		void showLoading();

		void hideLoading();

		void onSecurityAnswerUpdated();
	}

	/**
	 * A Kotlin one-argument function, with arity 1 passed to Lambda's constructor, so that
	 * ValueAction can call it; it forwards the selected pair to handleQuestionSelected and returns
	 * Unit.
	 */
	private final class QuestionSelectedCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit>
			implements kotlin.jvm.functions.Function1<kotlin.Pair<SecurityQuestion, Integer>, kotlin.Unit>
	{
		QuestionSelectedCallback()
		{
			super(1);
		}

		@Override
		public kotlin.Unit invoke(kotlin.Pair<SecurityQuestion, Integer> data)
		{
			handleQuestionSelected(data);
			return kotlin.Unit.INSTANCE;
		}
	}
}
