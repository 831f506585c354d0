package billing;

/**
 * Stand-in for the payment service: no billing happens here. It answers unpaid; only a test's own
 * call to setAnswerPaid makes it answer paid.
 */
public class PaymentService {

    public interface Callback {
        void onResult(boolean _paid, String _message);
    }

    private static boolean answerPaid = false;

    public static void setAnswerPaid(boolean _paid) {
        answerPaid = _paid;
    }

    public static void pay(String _product, String _count, String _desc, Callback _callback) {
        if (answerPaid) {
            _callback.onResult(true, _product);
        } else {
            _callback.onResult(false, "未支付:" + _product + " x" + _count + " " + _desc);
        }
    }
}
