package app.di2;

import app.di.KoinModuleLambda;

import s9.a_2;

public abstract class ExtraModules {
    public static final a_2 module;

    static {
        // Built once at class load, the same way as the modules in AppModules.
        KoinModuleLambda lambda = KoinModuleLambda.module;
        a_2 newModule = new a_2(false);
        lambda.invoke(newModule);
        module = newModule;
    }
}
