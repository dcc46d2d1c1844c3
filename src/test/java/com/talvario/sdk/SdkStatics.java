package com.talvario.sdk;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Robolectric makes a new Application for each test in one class loader, while the SDK keeps its
 * managers in static singletons holding the previous test's Context and stores: this drops them
 * (every static, non-final "instance"/"sInstance" of com.talvario, the configuration and
 * preference holders, the init flag), so that the next app start builds them anew as a process
 * start does (TestConsumerApplication does the same for Koin and WorkManager).
 */
public final class SdkStatics {
    private SdkStatics() {}

    public static void reset() {
        try {
            for (Class<?> c : sdkClasses()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.getType().isPrimitive()) continue;
                    if (f.getName().equals("instance") || f.getName().equals("sInstance")) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
            set(Sdk.class, "initialized", false);
            set(AppConfiguration.class, "configuration", null);
            set(com.talvario.sdk.util.Sp.class, "sdkPrefs", null);
            set(com.talvario.sdk.util.Sp.class, "sdkPrefsPersisted", null);
            // The process-wide bus is final and stays: it drops the earlier test's subscribers, whose
            // managers would otherwise take this test's events and open that test's stores again.
            com.squareup.otto.Bus bus = com.talvario.sdk.bus.BusProvider.getInstance();
            for (String registry : new String[]{"handlersByType", "producersByType"}) {
                Field f = com.squareup.otto.Bus.class.getDeclaredField(registry);
                f.setAccessible(true);
                ((java.util.Map<?, ?>) f.get(bus)).clear();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static List<Class<?>> sdkClasses() throws Exception {
        URL location = Sdk.class.getClassLoader().getResource("com/talvario/sdk/Sdk.class");
        Path root = Paths.get(location.toURI()).getParent().getParent().getParent().getParent();
        Path sdk = root.resolve("com/talvario");
        ClassLoader loader = Sdk.class.getClassLoader();
        try (Stream<Path> files = Files.walk(sdk)) {
            List<String> names = files.map(p -> root.relativize(p).toString())
                    .filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - 6).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList());
            List<Class<?>> out = new java.util.ArrayList<>();
            for (String n : names) {
                try {
                    out.add(Class.forName(n, false, loader));
                } catch (Throwable ignored) {
                    // a class that can't be loaded here holds no instance either
                }
            }
            return out;
        }
    }
}
