package com.daltetia.dsq;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: starts the server replacement, runs the launcher under Robolectric,
 * lets the splash delay pass and saves each screen shown under target/screens (StartTest).
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartTest.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
