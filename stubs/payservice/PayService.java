package payservice;

/**
 * Stand-in for the payment service that the coin purchase hands its order to. It is not rebuilt:
 * every order is answered unpaid (status 6001, cancelled by the user). Only a test's own call to
 * {@link #answerPaidForTest} makes it answer paid (status 9000) with the order's fields.
 */
public final class PayService {

	private static volatile boolean paid;

	private PayService() {
	}

	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	/** Answers in the service's form: resultStatus={..};memo={..};result={..}. */
	public static String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={unpaid};result={}";
	}
}
