/*
 * Drives the app's own HttpUtils against a Backend rule and checks the status codes and bodies it
 * returns. One test covers the SMS code rules for registration and login; the other covers token
 * checks on a profile call and an image upload. The send helper runs each request through a
 * StringCallback, and host.settle lets the callback run before the Reply is read.
 */
package com.peltario.mayiangel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltario.mayiangel.config.HttpApiUrl;
import com.peltario.mayiangel.config.HttpsApiUrl;
import com.peltario.mayiangel.host.Backend;
import com.peltario.mayiangel.host.Host;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.StringCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.Call;
import okhttp3.MediaType;

/** The replacement backend answers the app's own HTTP helper from its state. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own Backend and Host.
     */
    @Rule
    public final Backend backend = new Backend();
    private final Host host = new Host();

    @Test
    public void registerAndLogInFollowTheCodeAndPasswordRules() {
        String phone = "13900000009";
        // Registering before any code was sent gets 428.
        assertEquals(428, json("member/register/app/", "{phone:'" + phone + "',securityCode:'1',password:'pw1'}").status);
        json("sms/sendcode/", "{phone:'" + phone + "'}");
        // The code is read from the backend, since no real SMS is sent.
        String code = backend.lastCode(phone);
        assertEquals(422, json("member/register/app/", "{phone:'" + phone + "',securityCode:'x',password:'pw1'}").status);
        Reply registered = json("member/register/app/", "{phone:'" + phone + "',securityCode:'" + code + "',password:'pw1'}");
        assertEquals(200, registered.status);
        int id = registered.data().get("id").getAsInt();
        // Registering the same phone again with the same code gets 424.
        assertEquals(424, json("member/register/app/", "{phone:'" + phone + "',securityCode:'" + code + "',password:'pw1'}").status);

        assertEquals(422, json("member/login/", "{phone:'" + phone + "',password:'pw2',loginSource:''}").status);
        JsonObject member = json("member/login/", "{phone:'" + phone + "',password:'pw1',loginSource:''}").data();
        assertEquals(id, member.get("id").getAsInt());
        // The login reply carries the member's id and never the password field.
        assertFalse(member.has("password"));

        json("sms/sendcode/", "{phone:'" + phone + "'}");
        // After the backend clock moves on six minutes, the code sent before it is rejected with
        // 426.
        backend.server.state.advance(Duration.ofMinutes(6));
        assertEquals(426, json("member/login2/", "{phone:'" + phone + "',securityCode:'" + backend.lastCode(phone) + "'}").status);
        json("sms/sendcode/", "{phone:'" + phone + "'}");
        assertEquals(422, json("member/login2/", "{phone:'" + phone + "',securityCode:'x'}").status);
        assertEquals(id, json("member/login2/", "{phone:'" + phone + "',securityCode:'" + backend.lastCode(phone) + "'}").data().get("id").getAsInt());
        // Using the code again after a successful login gets 428, the same as when no code was
        // pending.
        assertEquals(428, json("member/login2/", "{phone:'" + phone + "',securityCode:'" + backend.lastCode(phone) + "'}").status);
    }

    @Test
    public void tokenCallsAndUploadsTakeOnlyAnIssuedToken() throws Exception {
        HttpUtils detail = HttpUtils.post().url(HttpsApiUrl.url + "login/detail/").addParams("real_name", "林晓")
                .addParams("nick_name", "晓晓").addParams("usertype", "2");
        // Without _token, the call's head status code is 402001.
        assertEquals("402001", send(detail).head());
        Reply login = send(HttpUtils.post().url(HttpsApiUrl.url + "login/login/").addParams("phone", "13800000001").addParams("password", "123456"));
        assertEquals("0", login.head());
        String token = login.json.getAsJsonObject("body").getAsJsonObject("data").get("token").getAsString();
        assertEquals("0", send(detail.addParams("_token", token)).head());
        // The test expects the logged-in member to be id 1, whose enterpriserType now matches the
        // usertype 2 sent above.
        assertEquals(2, json("member/info/", "{id:1}").data().get("enterpriserType").getAsInt());

        File image = File.createTempFile("head", ".png");
        Files.write(image.toPath(), "png bytes".getBytes(StandardCharsets.UTF_8));
        HttpUtils upload = HttpUtils.postForm().addFile("Filedata", "user_head_image.png", image)
                .url("https://www.app-host.example/uploadImage.json");
        // The upload is refused with err 402001 until the issued token is added.
        assertEquals("402001", send(upload).json.get("err").getAsString());
        Reply stored = send(upload.addParams("_token", token));
        assertEquals("0", stored.json.get("err").getAsString());
        // data holds the stored file's path, and fetching it returns the uploaded bytes unchanged.
        assertEquals("png bytes", send(HttpUtils.get().url("http://file.example/" + stored.json.get("data").getAsString())).body);
        // This file is read through a plain URL stream rather than HttpUtils, and only its first
        // eight characters are compared.
        try (InputStream apk = new URL("http://files.app.example/apk/mayiangel-1.1.0.apk").openStream()) {
            assertEquals("Stand-in", new String(apk.readAllBytes(), StandardCharsets.UTF_8).substring(0, 8));
        }
    }

    /**
     * Gson parses leniently, so the single-quoted literals used above come out as strict JSON. For
     * example, {phone:'1'} becomes {"phone":"1"}.
     */
    private Reply json(String path, String json) {
        return send(HttpUtils.postString().url(HttpApiUrl.url + path)
                .content(JsonParser.parseString(json).toString()).mediaType(MediaType.parse("application/json; charset=utf-8")));
    }

    /** Sends through the app's HTTP helper and lets the host run until the reply is handled. */
    private Reply send(HttpUtils request) {
        Reply reply = new Reply();
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, int status) {
                // On error only the status is kept, so body and json stay null, and the status
                // stays 0 if no reply came.
                reply.status = status;
            }

            @Override
            public void onResponse(String body, int id, int status) {
                reply.status = status;
                reply.body = body;
                // Only bodies starting with { are parsed. Others, such as the fetched file, leave
                // json null, which data() and head() cannot handle.
                reply.json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : null;
            }
        });
        host.settle();
        return reply;
    }

    private static class Reply {
        int status;
        String body;
        JsonObject json;

        /**
         * Needs a JSON object body that has a data object.
         */
        JsonObject data() {
            return json.getAsJsonObject("data");
        }

        /**
         * Reads head._statuscode as a string; "0" means the call succeeded.
         */
        String head() {
            return json.getAsJsonObject("head").get("_statuscode").getAsString();
        }
    }
}
