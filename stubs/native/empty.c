/*
 * Stand-in for the native libraries that App loads and no JVM can run: libmsaoaidsec (the MSA OAID
 * SDK's) and libcpuinfo-libs (the device-info module's). build/Prep.java compiles this file into an
 * empty shared library under each name, in target/native, so that System.loadLibrary finds them.
 */
