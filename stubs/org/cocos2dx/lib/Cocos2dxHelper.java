/*
 * Stand-in for the Cocos2d-x engine's helper, which this project does not rebuild. There is no GL
 * thread here: a runnable meant for it runs at once on the caller's thread.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        // The engine queues it instead.
        runnable.run();
    }
}
