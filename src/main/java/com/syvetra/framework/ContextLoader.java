/*
 * Scans the main class's package for classes marked Bean or Action, builds objects from them and
 * maps chat text to action methods. load works in four ordered passes: it constructs each class
 * with its no-argument constructor, adds Bean method results and registers Action methods, fills
 * Inject fields, then runs PostConstruct methods, so injection finishes before any PostConstruct
 * runs.
 */
package com.syvetra.framework;

import com.syvetra.framework.anno.Action;
import com.syvetra.framework.anno.Bean;
import com.syvetra.framework.anno.Inject;

import org.reflections.Reflections;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.annotation.PostConstruct;

import static org.reflections.scanners.Scanners.TypesAnnotated;

public class ContextLoader {
    private static final Map<String, Callable<Object>> actions = new HashMap<>();

    public static void load(Class<?> mainClass) {
        try {
            List<Object> beans = new ArrayList<>();
            for (Class<?> c : new Reflections(mainClass.getPackageName())
                    .get(TypesAnnotated.with(Bean.class, Action.class).asClass())) {
                beans.add(c.getDeclaredConstructor().newInstance());
            }
            // Iterates a copy because Bean method results are appended to beans inside this loop;
            // the objects added here are not scanned for Bean or Action methods themselves.
            for (Object obj : new ArrayList<>(beans)) {
                Action prefix = obj.getClass().getAnnotation(Action.class);
                for (Method m : obj.getClass().getDeclaredMethods()) {
                    m.setAccessible(true);
                    if (m.isAnnotationPresent(Bean.class)) {
                        beans.add(m.invoke(obj));
                    }
                    Action action = m.getAnnotation(Action.class);
                    if (action != null) {
                        // The key joins the class prefix and the method value, so class Action
                        // "bot " with method Action "img" gives "bot img"; a repeated key keeps
                        // the last registration.
                        actions.put((prefix == null ? "" : prefix.value()) + action.value(), () -> m.invoke(obj));
                    }
                }
            }
            for (Object obj : beans) {
                for (Field f : obj.getClass().getDeclaredFields()) {
                    if (f.isAnnotationPresent(Inject.class)) {
                        f.setAccessible(true);
                        // Takes the first bean in list order that is an instance of the field
                        // type, possibly obj itself, or null if none matches.
                        f.set(obj, beans.stream().filter(f.getType()::isInstance).findFirst().orElse(null));
                    }
                }
            }
            for (Object obj : beans) {
                for (Method m : obj.getClass().getDeclaredMethods()) {
                    if (m.isAnnotationPresent(PostConstruct.class)) {
                        m.setAccessible(true);
                        m.invoke(obj);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object invoke(String message) {
        try {
            // Text that matches no key gives null, which BotConfig's listener treats as no reply.
            return actions.getOrDefault(message, () -> null).call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
