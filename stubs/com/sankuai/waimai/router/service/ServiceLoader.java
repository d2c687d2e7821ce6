// Stand-in for WMRouter's ServiceLoader (not served by any registry): keeps the implementation
// classes registered for an interface and creates them on request.
package com.sankuai.waimai.router.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceLoader {

    private static final Map<Class<?>, Map<String, Class<?>>> SERVICES = new HashMap<>();
    private static final Map<Class<?>, Object> SINGLETONS = new HashMap<>();
    private static final Set<Class<?>> SINGLETON_CLASSES = new HashSet<>();

    /**
     * Registering the same key again replaces the earlier class.
     */
    public static synchronized void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        Map<String, Class<?>> impls = SERVICES.get(interfaceClass);
        if (impls == null) {
            impls = new LinkedHashMap<>();
            SERVICES.put(interfaceClass, impls);
        }
        impls.put(key, implementClass);
        if (singleton) {
            SINGLETON_CLASSES.add(implementClass);
        }
    }

    /**
     * One instance of every class registered for the interface, in registration order. Singletons
     * are created once; the others anew on each call.
     */
    public static synchronized <T> List<T> getAll(Class<T> interfaceClass) {
        List<T> result = new ArrayList<>();
        Map<String, Class<?>> impls = SERVICES.get(interfaceClass);
        if (impls == null) {
            return result;
        }
        for (Class<?> impl : impls.values()) {
            Object instance = SINGLETONS.get(impl);
            if (instance == null) {
                try {
                    instance = impl.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + impl.getName(), e);
                }
                if (SINGLETON_CLASSES.contains(impl)) {
                    SINGLETONS.put(impl, instance);
                }
            }
            result.add(interfaceClass.cast(instance));
        }
        return result;
    }
}
