package stub.backend;

/**
 * A business refusal of the backend stand-in: answered as {"code": code, "msg": msg} (400 unless
 * told), which the app's BaseObserver hands to onError(code, msg).
 */
public class Refusal extends RuntimeException {
    public final int code;

    public Refusal(String msg) {
        this(400, msg);
    }

    public Refusal(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
