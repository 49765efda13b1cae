// Part of the stand-in for the app's backends: a request the server turns down.
package backend;

/**
 * A refusal: its code is the HTTP status on the JSON backend (422, 424, 426, 428, 401, 404) and the
 * _statuscode on the form backend ("402001" for a missing or unknown _token); the message is the
 * form backend's _statusmsg.
 */
public class Refusal extends Exception {
    public final int code;

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
