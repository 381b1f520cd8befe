/*
 * Builds one Koin module from the view-model definitions when the class loads and keeps it in a
 * static field.
 */
package app.di2;

import app.di.KoinModuleLambda;

import org.koin.core.module.Module;

public abstract class ExtraModules {
    public static final Module module;

    static {
        KoinModuleLambda lambda = KoinModuleLambda.VIEW_MODEL_MODULE;
        Module newModule = new Module(false);
        lambda.invoke(newModule);
        module = newModule;
    }
}
