/*
 * Builds seven Koin modules once, when the class is first loaded, by running each KoinModuleLambda
 * definition block against a fresh Module and storing the result in a static field. After class
 * initialisation the fields are never reassigned, so every caller shares the same Module
 * instances.
 */
package app.di2;

import app.di.KoinModuleLambda;

import org.koin.core.module.Module;

/**
 * Holds only static state, and the abstract modifier keeps it from being instantiated.
 */
public abstract class AppModules {
    public static final Module firstModule;

    public static final Module secondModule;

    public static final Module thirdModule;

    public static final Module fourthModule;

    public static final Module fifthModule;

    public static final Module sixthModule;

    public static final Module seventhModule;

    static {
        // The lambda is invoked before the field is assigned, so each module already carries its
        // definitions when it is published.
        KoinModuleLambda lambda1 = KoinModuleLambda.DAO_MODULE;
        Module module1 = new Module(false);
        lambda1.invoke(module1);
        firstModule = module1;

        KoinModuleLambda lambda2 = KoinModuleLambda.PREFERENCES_MODULE;
        Module module2 = new Module(false);
        lambda2.invoke(module2);
        secondModule = module2;

        KoinModuleLambda lambda3 = KoinModuleLambda.DATABASE_MODULE;
        Module module3 = new Module(false);
        lambda3.invoke(module3);
        thirdModule = module3;

        KoinModuleLambda lambda4 = KoinModuleLambda.DATA_MODULE;
        Module module4 = new Module(false);
        lambda4.invoke(module4);
        fourthModule = module4;

        KoinModuleLambda lambda5 = KoinModuleLambda.NETWORK_SERVICE_MODULE;
        Module module5 = new Module(false);
        lambda5.invoke(module5);
        fifthModule = module5;

        KoinModuleLambda lambda6 = KoinModuleLambda.STORE_MODULE;
        Module module6 = new Module(false);
        lambda6.invoke(module6);
        sixthModule = module6;

        // The app module is built last, after the data, storage and network modules.
        KoinModuleLambda lambda7 = KoinModuleLambda.APP_MODULE;
        Module module7 = new Module(false);
        lambda7.invoke(module7);
        seventhModule = module7;
    }

}
