/*
 * Starts the local EU server on the address in the SDK params, launches the app the way TestApp
 * does, and prints what happened. It prints the application class and process name, each lifecycle
 * change logged under LifecycleMonitor, and the scripts handed to the engine. The server is
 * stopped however the launch ends.
 */
package com.ssy.djs;

import com.eu.sdk.EUApplicationImple;
import com.eu.sdk.EUSDK;
import com.eu.server.EUServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would, under Robolectric, with the EU server stand-in on this
 * machine, and prints what it did: the README's start command runs it.
 */
@RunWith(AppTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The SDK params are read before the launch, so they must already be available once the
        // runner has created the application.
        HttpServer server = EUServer.start(EUSDK.getInstance().getSDKParams().getString("EU_SERVER_URL"));
        try {
            System.out.println(RuntimeEnvironment.getApplication().getClass().getName() + " created in process "
                    + EUApplicationImple.getProcessName());
            TestApp.launch();
            for (String change : TestApp.messages("LifecycleMonitor")) {
                // Dropping the fixed prefix leaves just the change itself.
                System.out.println(change.replace("Lifecycle status change: ", ""));
            }
            System.out.println("The script side received: " + TestApp.scripts());
        } finally {
            // stop(0) returns without waiting for open exchanges; it sits in finally so a failed
            // launch does not leave the port held.
            server.stop(0);
        }
    }
}
