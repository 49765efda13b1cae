// Part of the stand-in for the app's backends: the SMS gateway that sends verification codes.
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Makes a six-digit code per phone, valid for five minutes, and "sends" it as a line on standard
 * output, as a gateway's log would show it (the start command's console shows it). The last code
 * sent to each phone stays readable for tests.
 */
public class SmsGateway {
    private static final long LIFETIME_MS = 5 * 60 * 1000;

    private final State state;
    private final Random random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> expiries = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();

    SmsGateway(State state) {
        this.state = state;
    }

    void send(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (this) {
            codes.put(phone, code);
            expiries.put(phone, state.now() + LIFETIME_MS);
            sent.put(phone, code);
        }
        System.out.println("[sms gateway] to " + phone + ": 您的验证码是" + code + "，5分钟内有效");
    }

    /** 428 when no code is waiting for the phone, 426 when it has expired, 422 when it differs. */
    synchronized void check(String phone, String code) throws Refusal {
        if (!codes.containsKey(phone)) {
            throw new Refusal(428, "请先获取验证码");
        }
        if (state.now() > expiries.get(phone)) {
            throw new Refusal(426, "验证码过期");
        }
        if (!codes.get(phone).equals(code)) {
            throw new Refusal(422, "验证码错误");
        }
    }

    /** The code has done its work: it cannot be used again. */
    synchronized void use(String phone) {
        codes.remove(phone);
        expiries.remove(phone);
    }

    /** The last code sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return sent.get(phone);
    }
}
