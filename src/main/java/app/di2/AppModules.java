package app.di2;

import app.di.KoinModuleLambda;

import s9.a_2;

public abstract class AppModules {
    public static final a_2 firstModule;

    public static final a_2 secondModule;

    public static final a_2 thirdModule;

    public static final a_2 fourthModule;

    public static final a_2 fifthModule;

    public static final a_2 sixthModule;

    public static final a_2 seventhModule;

    static {
        KoinModuleLambda lambda1 = KoinModuleLambda.firstModule;
        // The false flag is passed unchanged to every module here and in ExtraModules.
        a_2 module1 = new a_2(false);
        lambda1.invoke(module1);
        firstModule = module1;

        KoinModuleLambda lambda2 = KoinModuleLambda.secondModule;
        a_2 module2 = new a_2(false);
        lambda2.invoke(module2);
        secondModule = module2;

        KoinModuleLambda lambda3 = KoinModuleLambda.thirdModule;
        a_2 module3 = new a_2(false);
        lambda3.invoke(module3);
        thirdModule = module3;

        KoinModuleLambda lambda4 = KoinModuleLambda.fourthModule;
        a_2 module4 = new a_2(false);
        lambda4.invoke(module4);
        fourthModule = module4;

        KoinModuleLambda lambda5 = KoinModuleLambda.fifthModule;
        a_2 module5 = new a_2(false);
        lambda5.invoke(module5);
        fifthModule = module5;

        KoinModuleLambda lambda6 = KoinModuleLambda.sixthModule;
        a_2 module6 = new a_2(false);
        lambda6.invoke(module6);
        sixthModule = module6;

        KoinModuleLambda lambda7 = KoinModuleLambda.seventhModule;
        a_2 module7 = new a_2(false);
        lambda7.invoke(module7);
        seventhModule = module7;
    }

}
