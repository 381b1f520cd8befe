// Stand-in for the GroMore mediation ValueSet (Pangle/GroMore, which no registry here serves): the
// values that travel with a bridge call, each under a numeric key.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    int intValue(int key);

    boolean containsKey(int key);
}
