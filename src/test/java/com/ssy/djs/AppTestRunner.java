/*
 * Adds two hooks around each test to the Robolectric runner. The class loader configuration is
 * made unique per test method. Before a main-process test, the shadow process gets the pid of a
 * helper process whose command name is the package, so the app reads its process name as its
 * package. The JVM's default crash handler is kept before the test and put back after it, because
 * the app installs its own.
 */
package com.ssy.djs;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowProcess;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

/**
 * Runs each test in a sandbox of its own, so that the app's singletons start fresh as in a new
 * process, and does the host's part that Robolectric does not: the app's main process is named
 * after its package, as on a device, unless the test is marked {@link SubProcess}.
 */
public class AppTestRunner extends RobolectricTestRunner {
    /**
     * One helper process, started on first need and reused by every main-process test in this JVM.
     */
    private static Process mainProcess;
    /**
     * The handler in place before the test, put back so the app's handler does not outlive its
     * sandbox.
     */
    private Thread.UncaughtExceptionHandler jvmCrashHandler;

    /**
     * The app runs in a process of its own that is not its main one.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface SubProcess {
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A class name that differs for each test makes a configuration, and so a sandbox, of its own.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("process." + method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // SubProcess tests keep Robolectric's own pid, so the app sees a process name other than
        // its package.
        if (method.getAnnotation(SubProcess.class) == null) {
            if (mainProcess == null) {
                // exec -a sets the command name of the cat process to the package name, and cat
                // waits on its open stdin, so the process stays alive for its pid to be used.
                mainProcess = new ProcessBuilder("bash", "-c", "exec -a com.ssy.djs cat").start();
            }
            // ShadowProcess is called through the sandbox's loader, because the app sees the
            // sandbox's copy of the class, not the one this runner loaded.
            sandbox.bootstrappedClass(ShadowProcess.class).getMethod("setPid", int.class)
                    .invoke(null, (int) mainProcess.pid());
        }
        // Taken before super.beforeTest, which sets up the application whose code may replace the
        // handler.
        jvmCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * The app's crash handler goes with its sandbox: the JVM's is put back.
     */
    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        // Restored after Robolectric's own teardown has run.
        super.finallyAfterTest(method);
        Thread.setDefaultUncaughtExceptionHandler(jvmCrashHandler);
    }
}
