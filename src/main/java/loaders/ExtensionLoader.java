/*
 * Keeps a class name and its parameter types. Each getConstructor call loads the class, checks
 * that it is an Extractor and looks up the matching constructor.
 */
package loaders;

import java.lang.reflect.Constructor;

import extractors.Extractor;

/**
 * Finds the public constructor of an extension's Extractor class, loaded by name.
 */
public final class ExtensionLoader {
    public final String className;
    public final Class<?>[] parameterTypes;

    public ExtensionLoader(String className, Class<?>... parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    /**
     * A class that is no Extractor throws ClassCastException.
     */
    public Constructor<? extends Extractor> getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Class.forName also initializes the class. getConstructor finds only a public constructor
        // whose parameter types match exactly.
        return Class.forName(className).asSubclass(Extractor.class).getConstructor(parameterTypes);
    }
}
