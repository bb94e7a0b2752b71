/*
 * Runs a scripted session of the app for manual inspection, not as a pass/fail test. start reads
 * one step per line from the file named by the start.steps property and opens MainActivity in a
 * Screen. Before the first step and after each one it prints the screen's texts. Each step goes
 * through run, which splits it into a command word and arguments and calls the matching Screen
 * method. A step that throws an AssertionError or RuntimeException is reported and the script goes
 * on. The open helper builds the intent for the "open" command.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start (see README): starts the replacement server, opens MainActivity as the launcher
 * does, then runs the steps in the file named by -Dstart.steps, a step a line, printing what the
 * screen shows after each and saving a screenshot at the end (-Dstart.shot, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        // An empty default means no steps file, so the run only opens the first screen, prints it
        // and takes the shot.
        String stepsFile = System.getProperty("start.steps", "");
        // Lines are read as UTF-8 so that non-ASCII text in a "type" step reaches the screen
        // unchanged.
        List<String> steps = stepsFile.isEmpty() ? new ArrayList<>() : Files.readAllLines(new File(stepsFile).toPath(), StandardCharsets.UTF_8);
        // Checked exceptions from run, such as ClassNotFoundException from an "open" step, are not
        // caught below and end the run, but try-with-resources still closes the screen.
        try (Screen screen = new Screen()) {
            screen.open(MainActivity.class);
            System.out.println(screen.texts());
            for (String step : steps) {
                if (step.trim().isEmpty()) continue;
                System.out.println("> " + step);
                // Records how many results existed before the step, so the loop below prints only
                // the ones that step added; 3 before and 5 after prints the last two.
                int answered = screen.results.size();
                try {
                    run(screen, step.trim());
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("Step failed: " + e.getMessage());
                }
                for (String result : screen.results.subList(answered, screen.results.size())) System.out.println("== " + result);
                System.out.println(screen.texts());
            }
            File shot = new File(System.getProperty("start.shot", "target/screen.png"));
            // The shot is skipped when no activity is showing, for example after "back" has left
            // the last one.
            if (screen.activity() != null) {
                screen.shot(shot);
                System.out.println("Screenshot: " + shot.getAbsolutePath());
            }
        }
    }

    /** An intent for screen.CLASS with the string extras KEY=VALUE, as another app would send. */
    @SuppressWarnings("unchecked")
    private static Intent open(List<String> args) throws ClassNotFoundException {
        // The first argument is a simple class name looked up in the screen subpackage of
        // MainActivity's package; a name that is not there throws ClassNotFoundException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(MainActivity.class.getPackage().getName() + ".screen." + args.get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (String extra : args.subList(1, args.size())) {
            // Each extra is split at its first '=', so "q=a=b" gives key "q" and value "a=b"; an
            // extra without '=' makes substring(0, -1) throw, which start reports as a failed
            // step.
            intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        return intent;
    }

    private static void run(Screen screen, String step) throws Exception {
        // The limit of 2 keeps everything after the first space in rest, so free-text arguments
        // keep their inner spaces, while args splits rest again on single spaces.
        String[] word = step.split(" ", 2);
        String rest = word.length > 1 ? word[1] : "";
        // With no arguments rest is "" and args is [""], so args.get(0) gives "" instead of
        // throwing.
        List<String> args = Arrays.asList(rest.split(" "));
        switch (word[0]) {
            case "click": screen.click(args.get(0), args.size() > 1 ? Integer.parseInt(args.get(1)) : 0); break;
            case "tap": screen.tap(rest); break;
            // The first argument names the target and the text is everything after it and one
            // space: "type edit hello world" types "hello world" into "edit".
            case "type": screen.type(args.get(0), rest.substring(args.get(0).length() + 1)); break;
            case "back": screen.back(); break;
            case "wait": screen.waitFor(Long.parseLong(rest)); break;
            case "google": screen.google(args.get(0), rest.substring(args.get(0).length() + 1)); break;
            case "cancel": screen.cancel(); break;
            case "date": screen.date(Integer.parseInt(args.get(0)), Integer.parseInt(args.get(1)), Integer.parseInt(args.get(2))); break;
            case "pinch": screen.pinch(args.get(0), Float.parseFloat(args.get(1)), Float.parseFloat(args.get(2))); break;
            // The first argument, then the middle ones joined by spaces, then the last: "facebook
            // a b c d" passes "a", "b c" and "d".
            case "facebook": screen.facebook(args.get(0), String.join(" ", args.subList(1, args.size() - 1)), args.get(args.size() - 1)); break;
            case "open": screen.open(open(args)); break;
            case "pull": screen.pull(rest); break;
            case "icon": screen.icon(args.get(0), args.size() > 1 ? Integer.parseInt(args.get(1)) : 0); break;
            case "buffer": screen.buffer(Integer.parseInt(rest)); break;
            case "pick": screen.pick(new File(rest)); break;
            case "allow": screen.permissions(true); break;
            case "deny": screen.permissions(false); break;
            case "scroll": screen.scroll(args.get(0), Integer.parseInt(args.get(1))); break;
            case "drag": screen.drag(args.get(0), Float.parseFloat(args.get(1)), Float.parseFloat(args.get(2)), Float.parseFloat(args.get(3)), Float.parseFloat(args.get(4))); break;
            case "outside": System.out.println(screen.outside); break;
            case "shot": screen.shot(new File(rest)); System.out.println("Screenshot: " + rest); break;
            // An unknown command is printed rather than thrown, so one typo does not stop the
            // script.
            default: System.out.println("Unknown step: " + step);
        }
    }
}
