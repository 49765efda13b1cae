/*
 * Runs the app under Robolectric as an interactive session. main runs the single session test
 * through JUnitCore so that the Robolectric runner sets up the Android environment. session starts
 * the stub server, launches the app through Host, then reads commands line by line from standard
 * input. Each command is dispatched to a Host action, and the current screen is printed after it.
 * A failing command prints its message after "! " and the session goes on. It ends on "quit" or at
 * the end of input, and stops the server.
 */
package com.peltario.mayiangel.host;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import backend.Server;

/**
 * The start command: the app under Robolectric, started through its launcher activity, driven by
 * plain commands on standard input; after each command it prints the current screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
    /**
     * This is printed once at the start and again for any unknown command.
     */
    static final String HELP = "commands: tap <id|text> | longtap <id|text> | touch <id|text> <percent> | pick <file> | row <list id> <index> | longrow <list id> <index>"
            + " | type <id> <text> | enter <id> | swipe <pager id> [back] | back | wait <ms> | start <activity class> [key=value|key:i=number ...]"
            + " | broadcast <action> [key=value ...] | screen | quit";

    public static void main(String[] args) {
        // This property is set before the run, so the runner sees it when it loads the Android
        // classes.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Console.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the session test passed, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        // The server is started here directly, not by the Backend rule, so this method stops it
        // itself when the session ends.
        Server server = Backend.startForApp();
        Host host = new Host();
        System.out.println(HELP);
        host.launch();
        System.out.print(host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // Splitting the trimmed line on runs of whitespace gives an empty first word for a
            // blank line, which is then skipped.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("quit")) {
                break;
            }
            try {
                // Any Throwable is caught, including Host's AssertionError for a view it cannot
                // find, so one bad command does not end the session.
                run(host, words, line.trim());
            } catch (Throwable e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(host.screen());
        }
        server.stop();
    }

    private static void run(Host host, String[] words, String line) {
        // rest is the line from the first argument onward, with its inner spacing kept. The search
        // starts after the command word so that a match inside the command itself is skipped. For
        // "tap Save  now", rest is "Save  now".
        String rest = words.length > 1 ? line.substring(line.indexOf(words[1], words[0].length())) : "";
        switch (words[0]) {
            case "tap":
                host.tap(rest);
                break;
            case "longtap":
                host.longTap(rest);
                break;
            case "touch":
                // The target is everything before the last space, and the percent is the last
                // word. "touch seek bar 50" touches "seek bar" at 50 percent.
                host.touch(rest.substring(0, rest.lastIndexOf(' ')).trim(), Integer.parseInt(words[words.length - 1]));
                break;
            case "pick":
                host.pick(new File(rest));
                break;
            case "row":
                host.tapRow(words[1], Integer.parseInt(words[2]));
                break;
            case "longrow":
                host.longTapRow(words[1], Integer.parseInt(words[2]));
                break;
            case "type":
                // The text starts at the third word and keeps its spacing. With no third word, the
                // field is set to an empty string.
                host.type(words[1], words.length > 2 ? rest.substring(rest.indexOf(words[2], words[1].length())) : "");
                break;
            case "enter":
                host.enter(words[1]);
                break;
            case "back":
                host.back();
                break;
            case "swipe":
                host.swipe(words[1], words.length > 2 && words[2].equals("back"));
                break;
            case "wait":
                // This calls Host's wait(int), which advances the main looper's clock; it is not
                // Object.wait.
                host.wait(Integer.parseInt(words[1]));
                break;
            case "start":
                host.start(words[1], extras(words));
                break;
            case "broadcast":
                // setPackage limits the broadcast to the app under test.
                host.broadcast(new Intent(words[1]).putExtras(extras(words)).setPackage(host.app().getPackageName()));
                break;
            case "screen":
                break;
            default:
                System.out.println(HELP);
        }
    }

    /**
     * Each word from the third one on is a key=value pair, split at its first '='. So "q=a=b"
     * gives the value "a=b". A key ending in ":i" is stored as an int under the key without that
     * suffix: "id:i=5" puts 5 under "id". A word with no '=' throws, and session prints the error.
     */
    private static Bundle extras(String[] words) {
        Bundle bundle = new Bundle();
        for (String pair : Arrays.copyOfRange(words, 2, words.length)) {
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (key.endsWith(":i")) {
                bundle.putInt(key.substring(0, key.length() - 2), Integer.parseInt(value));
            } else {
                bundle.putString(key, value);
            }
        }
        return bundle;
    }
}
